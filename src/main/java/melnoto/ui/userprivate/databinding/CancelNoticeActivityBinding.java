/*
 * Gives typed access to the cancel_notice_activity layout. It holds four view fields (a next
 * button, a finish image, a rule checkbox and a phone text) and two bindable variables, a
 * presenter and a view model, whose abstract setters the Impl subclass supplies. Every static
 * factory ends in ViewDataBinding: it either inflates the layout through inflateInternal or binds
 * an existing view by the layout id. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent().
 */
package melnoto.ui.userprivate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import com.ruffian.library.widget.RTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import melnoto.ui.module_core.view.base.Presenter;
import melnoto.ui.userprivate.R;
import melnoto.ui.userprivate.cancel.viewmodel.CancelNoticeViewModel;

public abstract class CancelNoticeActivityBinding extends ViewDataBinding {
  @NonNull
  public final RTextView btnCancelNext;

  @NonNull
  public final ImageView btnFinish;

  @NonNull
  public final CheckBox ckUserCancelRule;

  @NonNull
  public final TextView tvUserPhone;

  @Bindable
  protected Presenter mPresenter;

  @Bindable
  protected CancelNoticeViewModel mVm;

  /**
   * The view arguments arrive already found in the inflated layout and are stored in final fields,
   * so a binding never points at other views later.
   */
  protected CancelNoticeActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RTextView btnCancelNext,
      ImageView btnFinish,
      CheckBox ckUserCancelRule,
      TextView tvUserPhone) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCancelNext = btnCancelNext;
    this.btnFinish = btnFinish;
    this.ckUserCancelRule = ckUserCancelRule;
    this.tvUserPhone = tvUserPhone;
  }

  public abstract void setPresenter(@Nullable Presenter presenter);

  @Nullable
  public Presenter getPresenter() {
    return mPresenter;
  }

  public abstract void setVm(@Nullable CancelNoticeViewModel vm);

  @Nullable
  public CancelNoticeViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static CancelNoticeActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CancelNoticeActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters, and the caller must add the
    // returned root view itself.
    return ViewDataBinding.<CancelNoticeActivityBinding>inflateInternal(inflater, R.layout.cancel_notice_activity, root, attachToRoot, component);
  }

  @NonNull
  public static CancelNoticeActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CancelNoticeActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root view comes back detached and without parent layout
    // parameters.
    return ViewDataBinding.<CancelNoticeActivityBinding>inflateInternal(inflater, R.layout.cancel_notice_activity, null, false, component);
  }

  public static CancelNoticeActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CancelNoticeActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects a view inflated from cancel_notice_activity and casts the binding found for it to
    // this type.
    return (CancelNoticeActivityBinding)bind(component, view, R.layout.cancel_notice_activity);
  }
}
