/*
 * Gives typed access to the pay result screen: two buttons, a RecyclerView and five bindable
 * values (view model, title, success flag, presenter and order detail data). The abstract setters
 * are left to an implementing class, which decides how each value reaches the views. The getters
 * return the stored fields. Instances come from static inflate and bind methods that resolve to
 * R.layout.shop_pay_state_activity, and values are set on the binding after it is obtained.
 */
package melnoto.ui.module_shopping.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ruffian.library.widget.RTextView;

import melnoto.ui.module_core.view.base.Presenter;
import melnoto.ui.module_shopping.R;
import melnoto.ui.module_shopping.shopping.order.detail.bean.OrderDetailBean;
import melnoto.ui.module_shopping.shopping.pay.state.viewmodel.ShopPayStateViewModel;

public abstract class ShopPayStateActivityBinding extends ViewDataBinding {
  /**
   * The views are final and set once by the constructor, so they are usable as soon as inflate or
   * bind returns.
   */
  @NonNull
  public final RTextView btnBackToHome;

  @NonNull
  public final RTextView btnSeeOrderList;

  @NonNull
  public final RecyclerView recyclerList;

  /**
   * Every bindable field is written only by an implementation of its setter, so each getter
   * returns null until that setter runs.
   */
  @Bindable
  protected ShopPayStateViewModel mVm;

  @Bindable
  protected String mTitle;

  /**
   * Boxed Boolean, so it can be null as well as true or false; getSuccess returns it exactly as
   * stored.
   */
  @Bindable
  protected Boolean mSuccess;

  @Bindable
  protected Presenter mPresenter;

  /**
   * Holds an OrderDetailBean from the order detail package; getData returns null until setData is
   * called.
   */
  @Bindable
  protected OrderDetailBean mData;

  /**
   * The three views must come from the same inflated shop_pay_state_activity layout, passed as
   * both buttons and then the list.
   */
  protected ShopPayStateActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RTextView btnBackToHome, RTextView btnSeeOrderList, RecyclerView recyclerList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBackToHome = btnBackToHome;
    this.btnSeeOrderList = btnSeeOrderList;
    this.recyclerList = recyclerList;
  }

  public abstract void setVm(@Nullable ShopPayStateViewModel vm);

  @Nullable
  public ShopPayStateViewModel getVm() {
    return mVm;
  }

  public abstract void setTitle(@Nullable String title);

  @Nullable
  public String getTitle() {
    return mTitle;
  }

  /**
   * Abstract, so the implementing class decides whether a new flag triggers a rebind.
   */
  public abstract void setSuccess(@Nullable Boolean success);

  @Nullable
  public Boolean getSuccess() {
    return mSuccess;
  }

  public abstract void setPresenter(@Nullable Presenter presenter);

  @Nullable
  public Presenter getPresenter() {
    return mPresenter;
  }

  /**
   * Abstract like the other setters; how the data reaches the views is up to the implementing
   * class.
   */
  public abstract void setData(@Nullable OrderDetailBean data);

  @Nullable
  public OrderDetailBean getData() {
    return mData;
  }

  /**
   * Uses the default binding component.
   */
  @NonNull
  public static ShopPayStateActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ShopPayStateActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ShopPayStateActivityBinding>inflateInternal(inflater, R.layout.shop_pay_state_activity, root, attachToRoot, component);
  }

  @NonNull
  public static ShopPayStateActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and without attaching, so the caller must add the returned root.
   */
  @Deprecated
  @NonNull
  public static ShopPayStateActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ShopPayStateActivityBinding>inflateInternal(inflater, R.layout.shop_pay_state_activity, null, false, component);
  }

  public static ShopPayStateActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast assumes view is the root of a shop_pay_state_activity layout.
   */
  @Deprecated
  public static ShopPayStateActivityBinding bind(@NonNull View view, @Nullable Object component) {
    return (ShopPayStateActivityBinding)bind(component, view, R.layout.shop_pay_state_activity);
  }
}
