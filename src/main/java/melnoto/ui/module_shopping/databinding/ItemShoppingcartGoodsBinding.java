/*
 * Declares the binding for one cart goods row. It keeps the bound ShoppingCartItem in mData and
 * exposes seven views with ids as public final fields for callers to wire: the add, remove and
 * select buttons, a content container, the count EditText, the product image and a view named
 * right. The implementation passes these views into the constructor once. The inflate and bind
 * overloads all resolve to item_shoppingcart_goods, using DataBindingUtil's default component when
 * none is given.
 */
package melnoto.ui.module_shopping.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import melnoto.ui.module_shopping.R;
import melnoto.ui.module_shopping.shopping.bean.ShopCarListBean;

public abstract class ItemShoppingcartGoodsBinding extends ViewDataBinding {

    // variables
    @Bindable
    protected ShopCarListBean.Shop.ShoppingCartItem mData;
      /**
       * The implementation's executeBindings does not write to these views, so handlers and
       * contents must be set through the fields.
       */
      @NonNull
    public final android.widget.ImageView btnAddGood;
      @NonNull
    public final android.widget.ImageView btnRemoveGood;
      @NonNull
    public final com.ruffian.library.widget.RTextView btnSelectGood;
      @NonNull
    public final android.widget.LinearLayout content;
      /**
       * No expression binds this field's text, so any count shown in it has to be set through this
       * field.
       */
      @NonNull
    public final android.widget.EditText editShopCount;
      @NonNull
    public final com.ruffian.library.widget.RImageView imgGoodHead;
      @NonNull
    public final android.widget.TextView right;

    /**
     * The seven views arrive already cast from the tree walk and are stored as given. Because the
     * fields are final, they cannot be swapped after construction.
     */
    protected ItemShoppingcartGoodsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView btnAddGood, android.widget.ImageView btnRemoveGood, com.ruffian.library.widget.RTextView btnSelectGood, android.widget.LinearLayout content, android.widget.EditText editShopCount, com.ruffian.library.widget.RImageView imgGoodHead, android.widget.TextView right) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnAddGood = btnAddGood;
        this.btnRemoveGood = btnRemoveGood;
        this.btnSelectGood = btnSelectGood;
        this.content = content;
        this.editShopCount = editShopCount;
        this.imgGoodHead = imgGoodHead;
        this.right = right;
    }
    /**
     * Implementations store the value in mData and request a rebind.
     */
    public abstract void setData(@Nullable ShopCarListBean.Shop.ShoppingCartItem Data);

    @Nullable
    public ShopCarListBean.Shop.ShoppingCartItem getData() {
        return mData;
    }

    /**
     * Forwards with the default component. When attachToRoot is false, root only supplies layout
     * params.
     */
    @NonNull
    public static ItemShoppingcartGoodsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemShoppingcartGoodsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (ItemShoppingcartGoodsBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.item_shoppingcart_goods, root, attachToRoot, bindingComponent);
    }
    /**
     * Inflates with no parent and without attaching, so the caller adds the view to its container.
     */
    @NonNull
    public static ItemShoppingcartGoodsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemShoppingcartGoodsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (ItemShoppingcartGoodsBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.item_shoppingcart_goods, null, false, bindingComponent);
    }
    /**
     * Wraps a view already inflated from item_shoppingcart_goods instead of inflating a new one.
     */
    public static ItemShoppingcartGoodsBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemShoppingcartGoodsBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (ItemShoppingcartGoodsBinding)bind(bindingComponent, view, R.layout.item_shoppingcart_goods);
    }
}
