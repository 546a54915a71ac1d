/*
 * Typed binding for the goods-parameter list item layout. It exposes no views by id and carries
 * one bindable ShopGoodDetailBean.Property. inflate builds a new tree from
 * R.layout.item_good_info_list, and bind wraps an existing one. Either can take a binding
 * component or fall back to the default from DataBindingUtil. The concrete subclass's setItem
 * decides how the property reaches the views.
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
 * 商品参数列表项
 */
public abstract class ItemGoodInfoListBinding extends ViewDataBinding {
  /**
   * Backing field returned by getItem; the subclass's setItem writes it.
   */
  @Bindable
  protected melnoto.ui.module_shopping.shopping.detail.bean.ShopGoodDetailBean.Property mItem;

  protected ItemGoodInfoListBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setItem(@Nullable melnoto.ui.module_shopping.shopping.detail.bean.ShopGoodDetailBean.Property item);

  @Nullable
  public melnoto.ui.module_shopping.shopping.detail.bean.ShopGoodDetailBean.Property getItem() {
    return mItem;
  }

  @NonNull
  public static ItemGoodInfoListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates to the four-argument form with the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemGoodInfoListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemGoodInfoListBinding>inflateInternal(inflater, R.layout.item_good_info_list, root, attachToRoot, component);
  }

  @NonNull
  public static ItemGoodInfoListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemGoodInfoListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent and no attaching: the caller is responsible for adding the returned root to a
    // container.
    return ViewDataBinding.<ItemGoodInfoListBinding>inflateInternal(inflater, R.layout.item_good_info_list, null, false, component);
  }

  public static ItemGoodInfoListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemGoodInfoListBinding bind(@NonNull View view, @Nullable Object component) {
    // Resolves the binding for item_good_info_list on an existing view and casts it to this type.
    return (ItemGoodInfoListBinding)bind(component, view, R.layout.item_good_info_list);
  }
}
