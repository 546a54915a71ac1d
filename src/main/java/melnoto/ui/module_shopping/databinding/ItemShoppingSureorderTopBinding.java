/*
 * Declares the binding type for the top layout. It holds the bound cart item and leaves setData to
 * the implementation. Its inflate and bind entry points all end in ViewDataBinding with the
 * item_shopping_sureorder_top layout, and the overloads without a component argument fill in
 * DataBindingUtil's default component.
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

public abstract class ItemShoppingSureorderTopBinding extends ViewDataBinding {

    // variables
    @Bindable
    protected ShopCarListBean.Shop.ShoppingCartItem mData;

    /**
     * The layout has no views with ids, so only the component, the root and the tracked-field
     * count are passed up.
     */
    protected ItemShoppingSureorderTopBinding(Object _bindingComponent, View _root, int _localFieldCount
        ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    /**
     * Implementations must store the value in mData and schedule a rebind; getData simply returns
     * that field.
     */
    public abstract void setData(@Nullable ShopCarListBean.Shop.ShoppingCartItem Data);

    @Nullable
    public ShopCarListBean.Shop.ShoppingCartItem getData() {
        return mData;
    }

    /**
     * When attachToRoot is false, the parent only supplies layout params, and the caller adds the
     * view itself.
     */
    @NonNull
    public static ItemShoppingSureorderTopBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemShoppingSureorderTopBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (ItemShoppingSureorderTopBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.item_shopping_sureorder_top, root, attachToRoot, bindingComponent);
    }
    /**
     * Passes a null parent with no attach, so the result is a detached view tree.
     */
    @NonNull
    public static ItemShoppingSureorderTopBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemShoppingSureorderTopBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (ItemShoppingSureorderTopBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.item_shopping_sureorder_top, null, false, bindingComponent);
    }
    /**
     * Wraps a view already inflated from item_shopping_sureorder_top instead of inflating a new
     * one.
     */
    public static ItemShoppingSureorderTopBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemShoppingSureorderTopBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (ItemShoppingSureorderTopBinding)bind(bindingComponent, view, R.layout.item_shopping_sureorder_top);
    }
}
