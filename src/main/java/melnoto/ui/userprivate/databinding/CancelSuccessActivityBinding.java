/*
 * Gives typed access to the cancel_success_activity layout: a finish image and an RTextView button
 * as final fields, plus a presenter and a view model as bindable variables whose setters the Impl
 * subclass supplies. The static inflate and bind methods hand the layout id to ViewDataBinding,
 * and the overloads without a component use DataBindingUtil.getDefaultComponent().
 */
package melnoto.ui.userprivate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import com.ruffian.library.widget.RTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import melnoto.ui.module_core.view.base.Presenter;
import melnoto.ui.userprivate.R;
import melnoto.ui.userprivate.cancel.viewmodel.CancelSuccessViewModel;

public abstract class CancelSuccessActivityBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btnFinish;

  @NonNull
  public final RTextView btnKnow;

  @Bindable
  protected Presenter mPresenter;

  @Bindable
  protected CancelSuccessViewModel mVm;

  /**
   * The views come in already located in the inflated layout, in the order the Impl's constructor
   * passes them.
   */
  protected CancelSuccessActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView btnFinish,
      RTextView btnKnow) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnFinish = btnFinish;
    this.btnKnow = btnKnow;
  }

  public abstract void setPresenter(@Nullable Presenter presenter);

  @Nullable
  public Presenter getPresenter() {
    return mPresenter;
  }

  public abstract void setVm(@Nullable CancelSuccessViewModel vm);

  @Nullable
  public CancelSuccessViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static CancelSuccessActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root and attachToRoot keep their LayoutInflater meaning: with false, root only lends layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CancelSuccessActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CancelSuccessActivityBinding>inflateInternal(inflater, R.layout.cancel_success_activity, root, attachToRoot, component);
  }

  @NonNull
  public static CancelSuccessActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CancelSuccessActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the caller places the returned root itself.
    return ViewDataBinding.<CancelSuccessActivityBinding>inflateInternal(inflater, R.layout.cancel_success_activity, null, false, component);
  }

  public static CancelSuccessActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CancelSuccessActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view that already carries this layout's content and casts the binding found for it
    // to this type.
    return (CancelSuccessActivityBinding)bind(component, view, R.layout.cancel_success_activity);
  }
}
