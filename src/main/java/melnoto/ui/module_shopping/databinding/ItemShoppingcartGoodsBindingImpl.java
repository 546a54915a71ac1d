/*
 * Fills a cart goods row from a ShoppingCartItem, writing the product name and unit price into two
 * text views. The buttons, image and count field inherited from the superclass are left to other
 * code. setData sets bit 0x1 and schedules a rebind. executeBindings takes and clears the bits
 * under the lock and writes both texts whenever bit 0x1 or the full-rebind bit 0x2 is set.
 */
package melnoto.ui.module_shopping.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import melnoto.ui.module_shopping.BR;
import melnoto.ui.module_shopping.R;

public class ItemShoppingcartGoodsBindingImpl extends ItemShoppingcartGoodsBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the seven views with ids to slots 3 through 9; slots 0 to 2 hold the tagged root and
     * the two text views.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.content, 3);
        sViewsWithIds.put(R.id.btn_select_good, 4);
        sViewsWithIds.put(R.id.img_good_head, 5);
        sViewsWithIds.put(R.id.btn_remove_good, 6);
        sViewsWithIds.put(R.id.edit_shop_count, 7);
        sViewsWithIds.put(R.id.btn_add_good, 8);
        sViewsWithIds.put(R.id.right, 9);
    }
    // views
    @NonNull
    private final com.guanaj.easyswipemenulibrary.EasySwipeMenuLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;

    /**
     * Collects 10 slots in one walk of the tree before the private constructor runs.
     */
    public ItemShoppingcartGoodsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ItemShoppingcartGoodsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots go to the superclass in its parameter order; for example, slot 8 becomes
        // btnAddGood and slot 6 becomes btnRemoveGood.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[6]
            , (com.ruffian.library.widget.RTextView) bindings[4]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.EditText) bindings[7]
            , (com.ruffian.library.widget.RImageView) bindings[5]
            , (android.widget.TextView) bindings[9]
            );
        // The root is a swipe-menu layout that wraps the row content.
        this.mboundView0 = (com.guanaj.easyswipemenulibrary.EasySwipeMenuLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // The all-ones initializer has already run, so this leaves only 0x2 pending for the first
        // pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any bit, including the initial all-ones value, counts as pending until executeBindings
        // clears it.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only BR.data is accepted; any other id returns false and is ignored.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.data == variableId) {
            setData((melnoto.ui.module_shopping.shopping.bean.ShopCarListBean.Shop.ShoppingCartItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setData(@Nullable melnoto.ui.module_shopping.shopping.bean.ShopCarListBean.Shop.ShoppingCartItem Data) {
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.data);
        super.requestRebind();
    }

    /**
     * Returns false because no observable is tracked, so edits inside the item stay off screen
     * until setData is called again.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        double dataUnitPrice = 0.0;
        melnoto.ui.module_shopping.shopping.bean.ShopCarListBean.Shop.ShoppingCartItem Data = mData;
        java.lang.String dataProductName = null;
        java.lang.String unitPriceText = null;

        // The 0x3 mask covers both a newly set item and a full rebind.
        if ((dirtyFlags & 0x3L) != 0) {
            // With a null item the price stays 0.0 and the name stays null, so the row shows "0.0"
            // and an empty name.
            if (Data != null) {
                dataUnitPrice = Data.getUnitPrice();
                dataProductName = Data.getProductName();
            }
            // String.valueOf on a double formats the price, so a unit price of 12.5 shows as
            // "12.5" and a price of 8 shows as "8.0".
            unitPriceText = java.lang.String.valueOf(dataUnitPrice);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // mboundView1 receives the name and mboundView2 receives the price text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, dataProductName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, unitPriceText);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): null
    flag mapping end*/
}
