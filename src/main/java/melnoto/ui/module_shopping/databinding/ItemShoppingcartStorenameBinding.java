/*
 * Binds the item_shoppingcart_storename row layout of a shopping-cart list to one
 * ShopCarListBean.Shop.ShoppingCartItem. The abstract class holds the bound item and the row's
 * LinearLayout. A concrete subclass implements setData and updates the views. Every inflate
 * overload ends in ViewDataBinding.inflateInternal with this layout. bind attaches to a view that
 * is already inflated. The overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent() to the fuller overload.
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

import melnoto.ui.module_shopping.R;
import melnoto.ui.module_shopping.shopping.bean.ShopCarListBean;

/**
 * 购物车 - 商店名字
 */

public abstract class ItemShoppingcartStorenameBinding extends ViewDataBinding {
  /**
   * Item last handed to setData and returned unchanged by getData; it is null until the first
   * setData, and the subclass reads it when it rebinds.
   */
  @Bindable
  protected ShopCarListBean.Shop.ShoppingCartItem mData;
  /**
   * LinearLayout from the layout, passed in at construction and final, so it stays the same view
   * for the binding's whole life.
   */
  @NonNull
  public final LinearLayout btnSelectCurrentStore;

  protected ItemShoppingcartStorenameBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout btnSelectCurrentStore) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSelectCurrentStore = btnSelectCurrentStore;
  }

  /**
   * The subclass stores the item, marks it dirty and requests a rebind, so the views change on the
   * next binding pass, not inside this call.
   */
  public abstract void setData(@Nullable ShopCarListBean.Shop.ShoppingCartItem data);

  @Nullable
  public ShopCarListBean.Shop.ShoppingCartItem getData() {
    return mData;
  }

  @NonNull
  public static ItemShoppingcartStorenameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemShoppingcartStorenameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the new view is added to root; the return value is always the
    // binding, never the view.
    return ViewDataBinding.<ItemShoppingcartStorenameBinding>inflateInternal(inflater, R.layout.item_shoppingcart_storename, root, attachToRoot, component);
  }

  @NonNull
  public static ItemShoppingcartStorenameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemShoppingcartStorenameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attaching, so the caller must add binding.getRoot() to a container itself.
    return ViewDataBinding.<ItemShoppingcartStorenameBinding>inflateInternal(inflater, R.layout.item_shoppingcart_storename, null, false, component);
  }

  public static ItemShoppingcartStorenameBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemShoppingcartStorenameBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must come from item_shoppingcart_storename, because the cast assumes the binding
    // found for it is of this class.
    return (ItemShoppingcartStorenameBinding)bind(component, view, R.layout.item_shoppingcart_storename);
  }
}
