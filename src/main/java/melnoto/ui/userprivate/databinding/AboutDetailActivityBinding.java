/*
 * Abstract binding for the about-detail layout. It holds the title-bar views and the web view
 * found in the inflated tree, plus three bindable variables that the concrete subclass fills
 * through its abstract setters. Every inflate overload ends in ViewDataBinding.inflateInternal
 * with R.layout.about_detail_activity, and every bind overload ends in ViewDataBinding.bind with
 * that same id, so callers get the subclass picked by the module's mapper. Overloads without a
 * component argument pass DataBindingUtil.getDefaultComponent().
 */
package melnoto.ui.userprivate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obbevio.view.weight.X5WebView;

import melnoto.ui.module_core.view.base.Presenter;
import melnoto.ui.userprivate.R;
import melnoto.ui.userprivate.about.viewmodel.AboutDetailViewModel;

public abstract class AboutDetailActivityBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout btnAboutUs;

  @NonNull
  public final ImageView btnFinish;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final X5WebView webAboutDetail;

  /**
   * The getters return these fields as stored; only the subclass setters write them, and those
   * setters may also schedule a view refresh.
   */
  @Bindable
  protected Presenter mPresenter;

  @Bindable
  protected AboutDetailViewModel mVm;

  @Bindable
  protected String mTitle;

  /**
   * The subclass has already located and cast the view arguments; _localFieldCount is passed to
   * ViewDataBinding unchanged.
   */
  protected AboutDetailActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout btnAboutUs, ImageView btnFinish, TextView tvTitle, X5WebView webAboutDetail) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAboutUs = btnAboutUs;
    this.btnFinish = btnFinish;
    this.tvTitle = tvTitle;
    this.webAboutDetail = webAboutDetail;
  }

  public abstract void setPresenter(@Nullable Presenter presenter);

  @Nullable
  public Presenter getPresenter() {
    return mPresenter;
  }

  public abstract void setVm(@Nullable AboutDetailViewModel vm);

  @Nullable
  public AboutDetailViewModel getVm() {
    return mVm;
  }

  public abstract void setTitle(@Nullable String title);

  @Nullable
  public String getTitle() {
    return mTitle;
  }

  @NonNull
  public static AboutDetailActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Whether the tree is attached depends on attachToRoot; with false, the root only supplies
    // layout parameters, as with LayoutInflater.inflate.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AboutDetailActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AboutDetailActivityBinding>inflateInternal(inflater, R.layout.about_detail_activity, root, attachToRoot, component);
  }

  @NonNull
  public static AboutDetailActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AboutDetailActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the returned tree is detached and has no parent layout
    // parameters.
    return ViewDataBinding.<AboutDetailActivityBinding>inflateInternal(inflater, R.layout.about_detail_activity, null, false, component);
  }

  public static AboutDetailActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AboutDetailActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the mapper, which throws unless the view's tag names this layout.
    return (AboutDetailActivityBinding)bind(component, view, R.layout.about_detail_activity);
  }
}
