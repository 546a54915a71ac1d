/*
 * Ties the order-list header layout item_shop_order_list_top to one order item held in mData. This
 * abstract class keeps the item and provides the static factories, while a subclass implements
 * setData and writes the values into the views. Callers either inflate a new layout or bind a view
 * that is already inflated. Both paths reach ViewDataBinding with this layout id, and the
 * overloads without a component pass DataBindingUtil's default component.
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
import melnoto.ui.module_shopping.R;

/**
 * 订单店铺名与订单状态
 */
public abstract class ItemShopOrderListTopBinding extends ViewDataBinding {
  /**
   * The order item on display. It may be null, and the subclass reads it each time it rebinds.
   */
  @Bindable
  protected melnoto.ui.module_shopping.shopping.order.bean.OrderListbean.Item mData;

  protected ItemShopOrderListTopBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Abstract here; the implementing class stores the item and schedules a rebind.
   */
  public abstract void setData(@Nullable melnoto.ui.module_shopping.shopping.order.bean.OrderListbean.Item data);

  @Nullable
  public melnoto.ui.module_shopping.shopping.order.bean.OrderListbean.Item getData() {
    return mData;
  }

  @NonNull
  public static ItemShopOrderListTopBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemShopOrderListTopBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates item_shop_order_list_top and returns its binding. When attachToRoot is true, the
    // new view is added to root.
    return ViewDataBinding.<ItemShopOrderListTopBinding>inflateInternal(inflater, R.layout.item_shop_order_list_top, root, attachToRoot, component);
  }

  @NonNull
  public static ItemShopOrderListTopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemShopOrderListTopBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates without a parent and without attaching, so the caller must add the returned root
    // view to a container.
    return ViewDataBinding.<ItemShopOrderListTopBinding>inflateInternal(inflater, R.layout.item_shop_order_list_top, null, false, component);
  }

  public static ItemShopOrderListTopBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemShopOrderListTopBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding for an existing view through a cast, so the view must have been inflated
    // from item_shop_order_list_top.
    return (ItemShopOrderListTopBinding)bind(component, view, R.layout.item_shop_order_list_top);
  }
}
