/*
 * Fills the order list bottom row: it finds ten views, tracks pending changes in a bit mask, and
 * copies the count and total strings into two text views. setCount and setTotal each set their own
 * bit and request a rebind; executeBindings takes and clears the mask under the instance lock and
 * writes each text view only if its own bit or the invalidate bit is set. The constructor calls
 * invalidateAll, so the first pass writes both texts even when both values are still null. setData
 * only stores its value.
 */
package melnoto.ui.module_shopping.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import melnoto.ui.module_shopping.BR;
import melnoto.ui.module_shopping.R;

public class ItemShopOrderListBottomBindingImpl extends ItemShopOrderListBottomBinding {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new android.util.SparseIntArray();
    // Slots 3 to 9 are found by view id and slots 0 to 2 are the tagged root and two text views,
    // which is why mapBindings is asked for 10 slots.
    sViewsWithIds.put(R.id.ln_order_operation, 3);
    sViewsWithIds.put(R.id.ln_order_status, 4);
    sViewsWithIds.put(R.id.btn_order_trafic, 5);
    sViewsWithIds.put(R.id.btn_sure_order, 6);
    sViewsWithIds.put(R.id.btn_delete_order, 7);
    sViewsWithIds.put(R.id.btn_cancel_order, 8);
    sViewsWithIds.put(R.id.btn_pay_order, 9);
  }
  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;
  @NonNull
  private final android.widget.TextView mboundView1;
  @NonNull
  private final android.widget.TextView mboundView2;

  public ItemShopOrderListBottomBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }
  private ItemShopOrderListBottomBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The order of these casts must follow the superclass constructor's parameters, cancel,
    // delete, traffic, pay and sure buttons, then the two containers, matching slots 8, 7, 5, 9,
    // 6, 3, 4.
    super(bindingComponent, root, 0
        , (com.ruffian.library.widget.RTextView) bindings[8]
        , (com.ruffian.library.widget.RTextView) bindings[7]
        , (com.ruffian.library.widget.RTextView) bindings[5]
        , (com.ruffian.library.widget.RTextView) bindings[9]
        , (com.ruffian.library.widget.RTextView) bindings[6]
        , (android.widget.LinearLayout) bindings[3]
        , (android.widget.LinearLayout) bindings[4]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (android.widget.TextView) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView2 = (android.widget.TextView) bindings[2];
    this.mboundView2.setTag(null);
    setRootTag(root);
    // Sets bit 0x8, which both masks in executeBindings include, so the first pass writes count
    // and total.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns rather than ORing; this loses no update, because 0x8 alone already causes both
        // texts to be written.
        mDirtyFlags = 0x8L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // True after construction or a setter until a binding pass clears the mask.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // The variable ids are checked in turn; an id that is none of the three returns false so the
    // caller knows this layout does not use it.
    if (BR.count == variableId) {
      setCount((java.lang.String) variable);
    }
    else if (BR.data == variableId) {
      setData((melnoto.ui.module_shopping.shopping.order.bean.OrderListbean.Item) variable);
    }
    else if (BR.total == variableId) {
      setTotal((java.lang.String) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setCount(@Nullable java.lang.String Count) {
    this.mCount = Count;
    synchronized(this) {
      // Only bit 0x1 is set, so in the next pass 0x1 & 0x9 is nonzero while 0x1 & 0xc is 0, and
      // only the count view is written.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.count);
    super.requestRebind();
  }

  @Override
  public void setData(@Nullable melnoto.ui.module_shopping.shopping.order.bean.OrderListbean.Item Data) {
    // Only stores the value; no dirty bit is set and no rebind requested, and executeBindings
    // never reads it.
    this.mData = Data;
  }

  @Override
  public void setTotal(@Nullable java.lang.String Total) {
    this.mTotal = Total;
    synchronized(this) {
      // Bit 0x4 matches the mask 0xc but not 0x9, so only the total view is rewritten.
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(BR.total);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      // Reading and clearing in one locked step lets a setter that runs during the pass set fresh
      // bits for a later pass instead of being lost.
      mDirtyFlags = 0;
    }
    java.lang.String count = mCount;
    java.lang.String total = mTotal;

    // Mask 0x9 joins the count bit 0x1 with the invalidate bit 0x8.
    if ((dirtyFlags & 0x9L) != 0) {

        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, count);
    }
    // Mask 0xc joins the total bit 0x4 with the invalidate bit 0x8; for example setCount then
    // setTotal before a pass gives 0x5, and both views are written.
    if ((dirtyFlags & 0xcL) != 0) {

        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, total);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): count
      flag 1 (0x2L): data
      flag 2 (0x4L): total
      flag 3 (0x8L): null
    flag mapping end*/
}
