/*
 * Abstract binding for the cancel_check_activity layout. It holds five views (two RTextView
 * buttons, an ImageView, an EditText and a TextView) plus the presenter and vm variables, whose
 * setters live in CancelCheckActivityBindingImpl. The inflate overloads build the view tree from
 * the layout, and bind wraps one that is already inflated. The overloads without a component use
 * the default DataBindingComponent.
 */
package melnoto.ui.userprivate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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
import melnoto.ui.userprivate.cancel.viewmodel.CancelCheckViewModel;

public abstract class CancelCheckActivityBinding extends ViewDataBinding {
  @NonNull
  public final RTextView btnCheckNext;

  @NonNull
  public final ImageView btnFinish;

  @NonNull
  public final RTextView btnSendCode;

  @NonNull
  public final EditText editPhoneCode;

  @NonNull
  public final TextView tvUserPhone;

  @Bindable
  protected Presenter mPresenter;

  @Bindable
  protected CancelCheckViewModel mVm;

  /**
   * The subclass passes the views in this fixed order, taken from its mapped slots 3, 1, 2, 5 and
   * 4.
   */
  protected CancelCheckActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RTextView btnCheckNext,
      ImageView btnFinish,
      RTextView btnSendCode,
      EditText editPhoneCode,
      TextView tvUserPhone) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCheckNext = btnCheckNext;
    this.btnFinish = btnFinish;
    this.btnSendCode = btnSendCode;
    this.editPhoneCode = editPhoneCode;
    this.tvUserPhone = tvUserPhone;
  }

  /**
   * Implemented to record a dirty bit and request a rebind; the presenter receives the clicks of
   * the three buttons.
   */
  public abstract void setPresenter(@Nullable Presenter presenter);

  @Nullable
  public Presenter getPresenter() {
    return mPresenter;
  }

  /**
   * The implementation only stores the value.
   */
  public abstract void setVm(@Nullable CancelCheckViewModel vm);

  @Nullable
  public CancelCheckViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static CancelCheckActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CancelCheckActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CancelCheckActivityBinding>inflateInternal(inflater, R.layout.cancel_check_activity, root, attachToRoot, component);
  }

  @NonNull
  public static CancelCheckActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CancelCheckActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root element's layout_* attributes are not turned into layout
    // parameters.
    return ViewDataBinding.<CancelCheckActivityBinding>inflateInternal(inflater, R.layout.cancel_check_activity, null, false, component);
  }

  /**
   * Use this when the layout was inflated elsewhere; no new views are created.
   */
  public static CancelCheckActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CancelCheckActivityBinding bind(@NonNull View view, @Nullable Object component) {
    return (CancelCheckActivityBinding)bind(component, view, R.layout.cancel_check_activity);
  }
}
