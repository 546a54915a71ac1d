/*
 * Binds the my_shop_order_activity layout to a MyShopOrderViewModel, a Presenter and a title
 * string. It exposes two LinearLayouts, passed in at construction, for calling code to use
 * directly. Each variable has a protected field, a getter and an abstract setter that a concrete
 * subclass implements. The inflate and bind overloads all use R.layout.my_shop_order_activity, and
 * the short forms pass DataBindingUtil.getDefaultComponent().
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

import melnoto.ui.module_core.view.base.Presenter;
import melnoto.ui.module_shopping.R;
import melnoto.ui.module_shopping.mine.viewmodel.MyShopOrderViewModel;

/**
 * 我的订单
 */

public abstract class MyShopOrderActivityBinding extends ViewDataBinding {
  /**
   * View model last given to setVm; getVm returns it, and it is null until set.
   */
  @Bindable
  protected MyShopOrderViewModel mVm;
  /**
   * Presenter last given to setPresenter; getPresenter returns it.
   */
  @Bindable
  protected Presenter mPresenter;
  /**
   * Title last given to setTitle; getTitle returns it.
   */
  @Bindable
  protected String mTitle;
  /**
   * Final references to the two LinearLayouts, fixed when the binding is constructed.
   */
  @NonNull
  public final LinearLayout btnHotelOrders;
  @NonNull
  public final LinearLayout btnShoppingOrders;

  protected MyShopOrderActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout btnHotelOrders, LinearLayout btnShoppingOrders) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnHotelOrders = btnHotelOrders;
    this.btnShoppingOrders = btnShoppingOrders;
  }

  /**
   * Implemented by a subclass; only the stored field and its getter are defined here.
   */
  public abstract void setVm(@Nullable MyShopOrderViewModel vm);

  public abstract void setPresenter(@Nullable Presenter presenter);

  public abstract void setTitle(@Nullable String title);

  @Nullable
  public MyShopOrderViewModel getVm() {
    return mVm;
  }

  @Nullable
  public Presenter getPresenter() {
    return mPresenter;
  }

  @Nullable
  public String getTitle() {
    return mTitle;
  }

  @NonNull
  public static MyShopOrderActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MyShopOrderActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the new view is added to root; the method returns the binding
    // either way.
    return ViewDataBinding.<MyShopOrderActivityBinding>inflateInternal(inflater, R.layout.my_shop_order_activity, root, attachToRoot, component);
  }

  @NonNull
  public static MyShopOrderActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MyShopOrderActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attaching, so the caller must add binding.getRoot() itself.
    return ViewDataBinding.<MyShopOrderActivityBinding>inflateInternal(inflater, R.layout.my_shop_order_activity, null, false, component);
  }

  public static MyShopOrderActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MyShopOrderActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast requires that the view came from my_shop_order_activity, so that the binding found
    // for it is of this class.
    return (MyShopOrderActivityBinding)bind(component, view, R.layout.my_shop_order_activity);
  }
}
