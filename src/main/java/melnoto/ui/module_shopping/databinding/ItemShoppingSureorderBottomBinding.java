/*
 * Binding for the confirm-order shop footer layout item_shopping_sureorder_bottom. It holds two
 * bindable variables, a cart item and a nullable Boolean single flag. It also exposes the add and
 * remove image buttons and the buy-count container as public views. Both setters are abstract and
 * left to a subclass. The static inflate and bind methods reach ViewDataBinding with this layout
 * id, using DataBindingUtil's default component when none is given.
 */
package melnoto.ui.module_shopping.databinding;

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
import melnoto.ui.module_shopping.R;

/**
 * 确认订单店铺合计：购买数量、买家留言与小计
 */
public abstract class ItemShoppingSureorderBottomBinding extends ViewDataBinding {
  /**
   * Add-goods image view, passed in by the subclass from its mapped views.
   */
  @NonNull
  public final ImageView btnAddGood;

  /**
   * Remove-goods image view, passed in the same way.
   */
  @NonNull
  public final ImageView btnRemoveGood;

  /**
   * Container holding the buy-count controls.
   */
  @NonNull
  public final LinearLayout lnBuyCount;

  /**
   * A boxed Boolean, so it can be null as well as true or false.
   */
  @Bindable
  protected Boolean mSingle;

  /**
   * The cart item whose values the footer shows. It may be null.
   */
  @Bindable
  protected melnoto.ui.module_shopping.shopping.bean.ShopCarListBean.Shop.ShoppingCartItem mData;

  /**
   * The three view references come from the subclass after it maps the layout, and they are stored
   * once in final fields.
   */
  protected ItemShoppingSureorderBottomBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView btnAddGood, ImageView btnRemoveGood, LinearLayout lnBuyCount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAddGood = btnAddGood;
    this.btnRemoveGood = btnRemoveGood;
    this.lnBuyCount = lnBuyCount;
  }

  public abstract void setSingle(@Nullable Boolean single);

  @Nullable
  public Boolean getSingle() {
    return mSingle;
  }

  public abstract void setData(@Nullable melnoto.ui.module_shopping.shopping.bean.ShopCarListBean.Shop.ShoppingCartItem data);

  @Nullable
  public melnoto.ui.module_shopping.shopping.bean.ShopCarListBean.Shop.ShoppingCartItem getData() {
    return mData;
  }

  @NonNull
  public static ItemShoppingSureorderBottomBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemShoppingSureorderBottomBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates item_shopping_sureorder_bottom under root, attaching it only when attachToRoot is
    // true.
    return ViewDataBinding.<ItemShoppingSureorderBottomBinding>inflateInternal(inflater, R.layout.item_shopping_sureorder_bottom, root, attachToRoot, component);
  }

  @NonNull
  public static ItemShoppingSureorderBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemShoppingSureorderBottomBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates detached, so the caller adds the returned root to a parent.
    return ViewDataBinding.<ItemShoppingSureorderBottomBinding>inflateInternal(inflater, R.layout.item_shopping_sureorder_bottom, null, false, component);
  }

  public static ItemShoppingSureorderBottomBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemShoppingSureorderBottomBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for views inflated from item_shopping_sureorder_bottom.
    return (ItemShoppingSureorderBottomBinding)bind(component, view, R.layout.item_shopping_sureorder_bottom);
  }
}
