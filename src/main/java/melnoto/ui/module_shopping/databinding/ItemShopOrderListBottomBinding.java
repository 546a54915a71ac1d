/*
 * Binds the shop order list bottom row: it exposes five action buttons and two containers, and
 * holds three bindable values, a count string, an order item and a total string. Callers set these
 * through the abstract setters, and ItemShopOrderListBottomBindingImpl writes the count and total
 * into two text views on its next binding pass. The getters only return the stored fields.
 * Instances come from inflating item_shop_order_list_bottom or from binding an existing view of
 * that layout.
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

import com.ruffian.library.widget.RTextView;

import melnoto.ui.module_shopping.R;
import melnoto.ui.module_shopping.shopping.order.bean.OrderListbean;

public abstract class ItemShopOrderListBottomBinding extends ViewDataBinding {
  @NonNull
  public final RTextView btnCancelOrder;

  @NonNull
  public final RTextView btnDeleteOrder;

  @NonNull
  public final RTextView btnOrderTrafic;

  @NonNull
  public final RTextView btnPayOrder;

  @NonNull
  public final RTextView btnSureOrder;

  /**
   * Holds the action buttons; callers use this and the status container together with the buttons
   * to drive the order actions in code.
   */
  @NonNull
  public final LinearLayout lnOrderOperation;

  @NonNull
  public final LinearLayout lnOrderStatus;

  /**
   * Text shown in one of the row's text views; null until setCount is called.
   */
  @Bindable
  protected String mCount;

  /**
   * Stored for callers to read back with getData; the row's text views are not filled from it.
   */
  @Bindable
  protected OrderListbean.Item mData;

  /**
   * Text shown in the second text view of the row; null until setTotal is called.
   */
  @Bindable
  protected String mTotal;

  protected ItemShopOrderListBottomBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RTextView btnCancelOrder, RTextView btnDeleteOrder,
      RTextView btnOrderTrafic, RTextView btnPayOrder, RTextView btnSureOrder,
      LinearLayout lnOrderOperation, LinearLayout lnOrderStatus) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCancelOrder = btnCancelOrder;
    this.btnDeleteOrder = btnDeleteOrder;
    this.btnOrderTrafic = btnOrderTrafic;
    this.btnPayOrder = btnPayOrder;
    this.btnSureOrder = btnSureOrder;
    this.lnOrderOperation = lnOrderOperation;
    this.lnOrderStatus = lnOrderStatus;
  }

  /**
   * Implementations store the value and mark it dirty so the view updates on the next binding
   * pass.
   */
  public abstract void setCount(@Nullable String count);

  @Nullable
  public String getCount() {
    return mCount;
  }

  /**
   * Implementations store the order item; getData reads it back.
   */
  public abstract void setData(@Nullable OrderListbean.Item data);

  @Nullable
  public OrderListbean.Item getData() {
    return mData;
  }

  /**
   * Implementations store the total and schedule a rebind for its text view.
   */
  public abstract void setTotal(@Nullable String total);

  @Nullable
  public String getTotal() {
    return mTotal;
  }

  @NonNull
  public static ItemShopOrderListBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default binding component on to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemShopOrderListBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates item_shop_order_list_bottom; attachToRoot decides whether the row is added to root
    // or only takes its layout params.
    return ViewDataBinding.<ItemShopOrderListBottomBinding>inflateInternal(inflater, R.layout.item_shop_order_list_bottom, root, attachToRoot, component);
  }

  @NonNull
  public static ItemShopOrderListBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemShopOrderListBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is used, so the caller must add the returned row to a container.
    return ViewDataBinding.<ItemShopOrderListBottomBinding>inflateInternal(inflater, R.layout.item_shop_order_list_bottom, null, false, component);
  }

  public static ItemShopOrderListBottomBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemShopOrderListBottomBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Only valid for a view inflated from item_shop_order_list_bottom, since bind uses that layout
    // id to pick the class.
    return (ItemShopOrderListBottomBinding)bind(component, view, R.layout.item_shop_order_list_bottom);
  }
}
