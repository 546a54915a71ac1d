/*
 * Declares a binding for the cart's bottom layout that carries no variables and exposes no views.
 * It serves only to inflate item_shoppingcart_bottom or to wrap an existing view of it. Each
 * overload without a component argument forwards with DataBindingUtil's default component.
 */
package melnoto.ui.module_shopping.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import melnoto.ui.module_shopping.R;

/**
 * This class adds no variables or view fields, so anything shown in this layout must be set on its
 * views directly.
 */
public abstract class ItemShoppingcartBottomBinding extends ViewDataBinding {

    protected ItemShoppingcartBottomBinding(Object _bindingComponent, View _root, int _localFieldCount
        ) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    /**
     * When attachToRoot is true, the inflated tree is added to root; when false, root only
     * supplies layout params.
     */
    @NonNull
    public static ItemShoppingcartBottomBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemShoppingcartBottomBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (ItemShoppingcartBottomBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.item_shoppingcart_bottom, root, attachToRoot, bindingComponent);
    }
    /**
     * Inflates with no parent and without attaching, so the caller must add the returned root view
     * itself.
     */
    @NonNull
    public static ItemShoppingcartBottomBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemShoppingcartBottomBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (ItemShoppingcartBottomBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.item_shoppingcart_bottom, null, false, bindingComponent);
    }
    /**
     * Wraps a view already inflated from item_shoppingcart_bottom, for example one held by a list
     * view holder.
     */
    public static ItemShoppingcartBottomBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemShoppingcartBottomBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (ItemShoppingcartBottomBinding)bind(bindingComponent, view, R.layout.item_shoppingcart_bottom);
    }
}
