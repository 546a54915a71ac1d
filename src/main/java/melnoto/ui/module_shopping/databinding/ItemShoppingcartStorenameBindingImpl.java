/*
 * Concrete binding for the store-name row: it finds the row's two views, records pending work in
 * mDirtyFlags and writes the item's product name into a TextView. setData and invalidateAll set a
 * flag bit and request a rebind; executeBindings later reads and clears the bits under this
 * object's lock and sets the text only when a bit is present. The constructor ends with
 * invalidateAll, so the first pass writes the text even if no item was ever set.
 */
package melnoto.ui.module_shopping.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import melnoto.ui.module_shopping.BR;
import melnoto.ui.module_shopping.shopping.bean.ShopCarListBean;

public class ItemShoppingcartStorenameBindingImpl extends ItemShoppingcartStorenameBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // No included layouts and no views found only by id: both views are located through their
    // binding tags, in slots 0 and 1.
    sIncludes = null;
    sViewsWithIds = null;
  }
  @NonNull
  private final TextView mboundView1;

  public ItemShoppingcartStorenameBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Two slots: index 0 is the root LinearLayout, index 1 the TextView that shows the product
    // name.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }
  private ItemShoppingcartStorenameBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (LinearLayout) bindings[0]
        );
    // Clears the tag that was used to locate the view, once the reference has been taken.
    this.btnSelectCurrentStore.setTag(null);
    this.mboundView1 = (TextView) bindings[1];
    this.mboundView1.setTag(null);
    setRootTag(root);
    // Sets the full-refresh bit, so the first executeBindings writes the text.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigning 0x2 drops a pending 0x1 bit, but executeBindings tests 0x3, so either bit
        // alone leads to the same work.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The local field count is 0, so nothing inside the item is observed; changes to the item's
    // fields show only after a new setData or invalidateAll.
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only BR.data is accepted, and any other id returns false. An object of the wrong type throws
    // ClassCastException at the cast.
    if (BR.data == variableId) {
      setData((ShopCarListBean.Shop.ShoppingCartItem) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setData(@Nullable ShopCarListBean.Shop.ShoppingCartItem Data) {
    this.mData = Data;
    synchronized(this) {
      // OR keeps a full-refresh bit that may already be pending.
      mDirtyFlags |= 0x1L;
    }
    // Listeners on the binding hear about the change now, while the TextView updates later, in
    // executeBindings.
    notifyPropertyChanged(BR.data);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // The bits are copied and cleared under the lock, so a setData that arrives during this pass
      // sets a fresh bit and gets a pass of its own.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String dataProductName = null;
    melnoto.ui.module_shopping.shopping.bean.ShopCarListBean.Shop.ShoppingCartItem data = mData;

    // 0x3 means item changed (0x1) or full refresh (0x2). For example, flags 0x1 after setData
    // give 0x1 & 0x3 = 0x1, which is not 0, so the name is read.
    if ((dirtyFlags & 0x3L) != 0) {



      // With a null item, dataProductName stays null, and setText below then receives null, which
      // leaves the TextView without text.
      if (data != null) {
        // read data.productName
        dataProductName = data.getProductName();
      }
    }
    if ((dirtyFlags & 0x3L) != 0) {

      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, dataProductName);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): data
      flag 1 (0x2L): null
    flag mapping end*/
}
