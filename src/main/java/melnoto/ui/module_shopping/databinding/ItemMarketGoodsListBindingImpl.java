/*
 * Fills one goods list row: it finds the six views of the row, keeps a dirty bit mask of pending
 * changes, and copies the item's name, price, pay count and delivery address into four text views.
 * setItem or invalidateAll set bits and request a rebind; executeBindings later takes and clears
 * the bits under the instance lock and writes the views only when a bit covering the item is set.
 * The constructor runs invalidateAll, so the first pass always writes all four texts, even before
 * any item is set.
 */
package melnoto.ui.module_shopping.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import melnoto.ui.module_shopping.BR;
import melnoto.ui.module_shopping.R;

public class ItemMarketGoodsListBindingImpl extends ItemMarketGoodsListBinding {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new android.util.SparseIntArray();
    // The image view is found by its id and stored in slot 5; the four text views and the root
    // fill slots 0 to 4, so mapBindings needs 6 slots.
    sViewsWithIds.put(R.id.img_good_head, 5);
  }
  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;
  @NonNull
  private final android.widget.TextView mboundView1;
  @NonNull
  private final android.widget.TextView mboundView2;
  @NonNull
  private final android.widget.TextView mboundView3;
  @NonNull
  private final android.widget.TextView mboundView4;

  public ItemMarketGoodsListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private ItemMarketGoodsListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.ruffian.library.widget.RImageView) bindings[5]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // Clears the tag that mapBindings used to find this view.
    this.mboundView0.setTag(null);
    this.mboundView1 = (android.widget.TextView) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView2 = (android.widget.TextView) bindings[2];
    this.mboundView2.setTag(null);
    this.mboundView3 = (android.widget.TextView) bindings[3];
    this.mboundView3.setTag(null);
    this.mboundView4 = (android.widget.TextView) bindings[4];
    this.mboundView4.setTag(null);
    setRootTag(root);
    // Sets the bit 0x2, which executeBindings tests with the mask 0x3, so the first binding pass
    // writes every text view.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns instead of ORing, so any pending item bit is replaced; this does no harm because
        // 0x2 alone already triggers the full write.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // True from construction or a setter until executeBindings has cleared the mask.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Returns false for any other variable id so that the caller can tell the id is not used by
    // this layout.
    if (BR.item == variableId) {
      setItem((melnoto.ui.module_shopping.list.bean.ShopGoodListBean.Items.Item) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setItem(@Nullable melnoto.ui.module_shopping.list.bean.ShopGoodListBean.Items.Item Item) {
    this.mItem = Item;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.item);
    // Setting the same item again still marks it dirty and rebinds.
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
      // Taking and clearing the mask in one locked step means a setter that runs during the pass
      // sets a new bit and gets its own later pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    melnoto.ui.module_shopping.list.bean.ShopGoodListBean.Items.Item item = mItem;
    java.lang.String itemPayNumberJavaLangString = null;
    java.lang.String itemDeliveryAddress = null;
    double itemMinPrice = 0.0;
    java.lang.String itemName = null;
    int itemPayNumber = 0;
    java.lang.String itemMinPriceJavaLangString = null;

    // Mask 0x3 covers the item bit 0x1 and the invalidate bit 0x2; for example after setItem the
    // mask is 0x1, and 0x1 & 0x3 = 0x1, so the fields are read.
    if ((dirtyFlags & 0x3L) != 0) {



        // With a null item the defaults stay: null name and address, pay count 0 shown as "0",
        // price 0.0 shown as "0.0".
        if (item != null) {
          // read item.name
          itemName = item.getName();
          // read item.payNumber
          itemPayNumber = item.getPayNumber();
          // read item.deliveryAddress
          itemDeliveryAddress = item.getDeliveryAddress();
          // read item.minPrice
          itemMinPrice = item.getMinPrice();
        }


        // read (item.payNumber) + (\"\")
        itemPayNumberJavaLangString = (itemPayNumber) + ("");
        // read java.lang.String.valueOf(item.minPrice)
        itemMinPriceJavaLangString = java.lang.String.valueOf(itemMinPrice);
    }
    // Same mask as the read above, so the views are written only in a pass where the values were
    // just computed.
    if ((dirtyFlags & 0x3L) != 0) {

        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, itemName);
        // String.valueOf on the double keeps one decimal place at least, so a price of 12 shows as
        // "12.0" and 12.5 as "12.5".
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, itemMinPriceJavaLangString);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, itemPayNumberJavaLangString);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, itemDeliveryAddress);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): item
      flag 1 (0x2L): null
    flag mapping end*/
}
