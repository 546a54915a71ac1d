/*
 * Gives typed access to the payment type screen: two option rows, a pay button and four bindable
 * values (view model, title, presenter and total). PayTypeActivityBindingImpl fills these through
 * the abstract setters. It also turns the total into text and the clicks into presenter calls; the
 * getters here only read back what was stored. Every static factory resolves to
 * R.layout.pay_type_activity.
 */
package melnoto.ui.module_shopping.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ruffian.library.widget.RTextView;

import melnoto.ui.module_core.view.base.Presenter;
import melnoto.ui.module_shopping.R;
import melnoto.ui.module_shopping.shopping.pay.pay.viewmodel.PayTypeViewModel;

public abstract class PayTypeActivityBinding extends ViewDataBinding {
  /**
   * The option rows and pay button are public so callers can reach them; their click listeners are
   * attached by the implementing class.
   */
  @NonNull
  public final LinearLayout btnPayAlipay;

  @NonNull
  public final LinearLayout btnPayBank;

  @NonNull
  public final RTextView btnToPay;

  @Bindable
  protected PayTypeViewModel mVm;

  @Bindable
  protected String mTitle;

  @Bindable
  protected Presenter mPresenter;

  /**
   * Boxed so it can be null; the implementation shows a null total as 0.0.
   */
  @Bindable
  protected Double mTotal;

  /**
   * The three views arrive from the implementation's slot array in this order: the two option
   * rows, then the pay button.
   */
  protected PayTypeActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout btnPayAlipay, LinearLayout btnPayBank, RTextView btnToPay) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnPayAlipay = btnPayAlipay;
    this.btnPayBank = btnPayBank;
    this.btnToPay = btnToPay;
  }

  public abstract void setVm(@Nullable PayTypeViewModel vm);

  @Nullable
  public PayTypeViewModel getVm() {
    return mVm;
  }

  public abstract void setTitle(@Nullable String title);

  @Nullable
  public String getTitle() {
    return mTitle;
  }

  public abstract void setPresenter(@Nullable Presenter presenter);

  @Nullable
  public Presenter getPresenter() {
    return mPresenter;
  }

  /**
   * Setting a total makes the implementation rewrite the amount text on the next pass.
   */
  public abstract void setTotal(@Nullable Double total);

  @Nullable
  public Double getTotal() {
    return mTotal;
  }

  /**
   * Uses the default binding component.
   */
  @NonNull
  public static PayTypeActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PayTypeActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PayTypeActivityBinding>inflateInternal(inflater, R.layout.pay_type_activity, root, attachToRoot, component);
  }

  @NonNull
  public static PayTypeActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent, so the caller must attach the returned root itself.
   */
  @Deprecated
  @NonNull
  public static PayTypeActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<PayTypeActivityBinding>inflateInternal(inflater, R.layout.pay_type_activity, null, false, component);
  }

  public static PayTypeActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast assumes view is the root of a pay_type_activity layout.
   */
  @Deprecated
  public static PayTypeActivityBinding bind(@NonNull View view, @Nullable Object component) {
    return (PayTypeActivityBinding)bind(component, view, R.layout.pay_type_activity);
  }
}
