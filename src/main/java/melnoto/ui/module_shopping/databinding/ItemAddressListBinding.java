/*
 * Typed binding for the shipping-address list item layout. It exposes four views found by id: an
 * edit button, a content row, a default-address marker and a text view named right. It also holds
 * one bindable AddressPostBean. Callers get an instance from inflate, which builds a new view tree
 * from R.layout.item_address_list, or from bind, which wraps an existing view. The concrete
 * subclass decides how setItem pushes the bean into the views.
 */
package melnoto.ui.module_shopping.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import melnoto.ui.module_shopping.R;

/**
 * 收货地址列表项
 */
public abstract class ItemAddressListBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btnEditAddress;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final ImageView imgAddressDefault;

  @NonNull
  public final TextView right;

  /**
   * Backing field for getItem, written by the subclass's setItem before it schedules a rebind.
   */
  @Bindable
  protected melnoto.ui.module_shopping.shopping.address.AddressPostBean mItem;

  protected ItemAddressListBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView btnEditAddress, LinearLayout content, ImageView imgAddressDefault, TextView right) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnEditAddress = btnEditAddress;
    this.content = content;
    this.imgAddressDefault = imgAddressDefault;
    this.right = right;
  }

  public abstract void setItem(@Nullable melnoto.ui.module_shopping.shopping.address.AddressPostBean item);

  @Nullable
  public melnoto.ui.module_shopping.shopping.address.AddressPostBean getItem() {
    return mItem;
  }

  @NonNull
  public static ItemAddressListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default binding component from DataBindingUtil, so callers need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemAddressListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemAddressListBinding>inflateInternal(inflater, R.layout.item_address_list, root, attachToRoot, component);
  }

  @NonNull
  public static ItemAddressListBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attaching, using the default
    // component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemAddressListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // The parent is null and attachToRoot is false, so the returned root belongs to no parent and
    // the caller must add it to a container.
    return ViewDataBinding.<ItemAddressListBinding>inflateInternal(inflater, R.layout.item_address_list, null, false, component);
  }

  public static ItemAddressListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemAddressListBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for item_address_list on the given view and casts it to this type.
    return (ItemAddressListBinding)bind(component, view, R.layout.item_address_list);
  }
}
