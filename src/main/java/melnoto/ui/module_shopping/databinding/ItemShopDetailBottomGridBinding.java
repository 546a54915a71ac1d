/*
 * Binds the shop detail bottom grid layout and exposes its GridLayout so callers can add cells to
 * it in code. It declares no bindable variables, so nothing is written into the grid by binding.
 * Each inflate and bind overload targets item_shop_detail_bottom_grid, and the shorter overloads
 * fill in the default binding component before delegating.
 */
package melnoto.ui.module_shopping.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import melnoto.ui.module_shopping.R;

public abstract class ItemShopDetailBottomGridBinding extends ViewDataBinding {
  @NonNull
  public final GridLayout gridShopBottom;

  protected ItemShopDetailBottomGridBinding(Object _bindingComponent, View _root,
      int _localFieldCount, GridLayout gridShopBottom) {
    super(_bindingComponent, _root, _localFieldCount);
    this.gridShopBottom = gridShopBottom;
  }

  @NonNull
  public static ItemShopDetailBottomGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as calling the four-argument overload with DataBindingUtil.getDefaultComponent().
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemShopDetailBottomGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates item_shop_detail_bottom_grid; attachToRoot decides whether the grid row is added to
    // root at once or only takes its layout params.
    return ViewDataBinding.<ItemShopDetailBottomGridBinding>inflateInternal(inflater, R.layout.item_shop_detail_bottom_grid, root, attachToRoot, component);
  }

  @NonNull
  public static ItemShopDetailBottomGridBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemShopDetailBottomGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Builds the row with no parent, so it stays unattached until the caller adds it to a view
    // group.
    return ViewDataBinding.<ItemShopDetailBottomGridBinding>inflateInternal(inflater, R.layout.item_shop_detail_bottom_grid, null, false, component);
  }

  public static ItemShopDetailBottomGridBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemShopDetailBottomGridBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only when the view was inflated from item_shop_detail_bottom_grid, because
    // bind chooses the class by that layout id.
    return (ItemShopDetailBottomGridBinding)bind(component, view, R.layout.item_shop_detail_bottom_grid);
  }
}
