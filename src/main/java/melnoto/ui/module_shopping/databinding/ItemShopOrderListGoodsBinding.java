/*
 * Typed binding for the order goods list item layout. It exposes the product image view found by
 * id and carries one bindable OrderListbean.Item.OrderItem under the variable name data. inflate
 * creates a new view tree from R.layout.item_shop_order_list_goods, and bind wraps an existing
 * one. The concrete subclass's setData formats the item's text fields into the row.
 */
package melnoto.ui.module_shopping.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import melnoto.ui.module_shopping.R;

/**
 * 订单商品列表项
 */
public abstract class ItemShopOrderListGoodsBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgGoodHead;

  /**
   * Backing field returned by getData; the subclass's setData writes it before scheduling a
   * rebind.
   */
  @Bindable
  protected melnoto.ui.module_shopping.shopping.order.bean.OrderListbean.Item.OrderItem mData;

  protected ItemShopOrderListGoodsBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView imgGoodHead) {
    super(_bindingComponent, _root, _localFieldCount);
    // The image view is stored as-is; no binding expression touches it, so it is loaded outside
    // the binding.
    this.imgGoodHead = imgGoodHead;
  }

  public abstract void setData(@Nullable melnoto.ui.module_shopping.shopping.order.bean.OrderListbean.Item.OrderItem data);

  @Nullable
  public melnoto.ui.module_shopping.shopping.order.bean.OrderListbean.Item.OrderItem getData() {
    return mData;
  }

  @NonNull
  public static ItemShopOrderListGoodsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default component from DataBindingUtil, so callers without custom adapters need not
    // pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemShopOrderListGoodsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemShopOrderListGoodsBinding>inflateInternal(inflater, R.layout.item_shop_order_list_goods, root, attachToRoot, component);
  }

  @NonNull
  public static ItemShopOrderListGoodsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemShopOrderListGoodsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent and no attaching mean the caller must add the returned root to a container.
    return ViewDataBinding.<ItemShopOrderListGoodsBinding>inflateInternal(inflater, R.layout.item_shop_order_list_goods, null, false, component);
  }

  public static ItemShopOrderListGoodsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemShopOrderListGoodsBinding bind(@NonNull View view, @Nullable Object component) {
    // Resolves the binding for item_shop_order_list_goods on an existing view and casts it to this
    // type.
    return (ItemShopOrderListGoodsBinding)bind(component, view, R.layout.item_shop_order_list_goods);
  }
}
