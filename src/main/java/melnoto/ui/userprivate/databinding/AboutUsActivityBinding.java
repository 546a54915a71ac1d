/*
 * Abstract binding for the about-us layout. It exposes the finish button and two row views from
 * the inflated tree, along with the Presenter and AboutUsViewModel variables that the subclass
 * sets. The inflate and bind overloads all resolve to R.layout.about_us_activity, and those
 * without a component use DataBindingUtil.getDefaultComponent().
 */
package melnoto.ui.userprivate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import melnoto.ui.module_core.view.base.Presenter;
import melnoto.ui.userprivate.R;
import melnoto.ui.userprivate.about.viewmodel.AboutUsViewModel;

public abstract class AboutUsActivityBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout btnAboutUs;

  @NonNull
  public final ImageView btnFinish;

  @NonNull
  public final LinearLayout btnPrivateRule;

  /**
   * getPresenter and getVm return these fields as stored; only the subclass setters write them.
   */
  @Bindable
  protected Presenter mPresenter;

  @Bindable
  protected AboutUsViewModel mVm;

  /**
   * Receives the three views, already cast by the subclass, in the order btnAboutUs, btnFinish,
   * btnPrivateRule.
   */
  protected AboutUsActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout btnAboutUs, ImageView btnFinish, LinearLayout btnPrivateRule) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAboutUs = btnAboutUs;
    this.btnFinish = btnFinish;
    this.btnPrivateRule = btnPrivateRule;
  }

  public abstract void setPresenter(@Nullable Presenter presenter);

  @Nullable
  public Presenter getPresenter() {
    return mPresenter;
  }

  public abstract void setVm(@Nullable AboutUsViewModel vm);

  @Nullable
  public AboutUsViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static AboutUsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload so that every inflate shares one path to
    // inflateInternal.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AboutUsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AboutUsActivityBinding>inflateInternal(inflater, R.layout.about_us_activity, root, attachToRoot, component);
  }

  @NonNull
  public static AboutUsActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AboutUsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and false: the tree comes back unattached.
    return ViewDataBinding.<AboutUsActivityBinding>inflateInternal(inflater, R.layout.about_us_activity, null, false, component);
  }

  public static AboutUsActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AboutUsActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an existing view; the mapper throws unless the view's tag is the about_us_activity
    // tag.
    return (AboutUsActivityBinding)bind(component, view, R.layout.about_us_activity);
  }
}
