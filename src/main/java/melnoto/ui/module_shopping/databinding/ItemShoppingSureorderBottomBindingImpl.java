/*
 * Keeps one cart item's row in the bottom layout in step with two variables. A Boolean shows or
 * hides the buy-count row, and a ShoppingCartItem supplies the quantity, total price and name for
 * four text views. Each setter records a bit in mDirtyFlags and asks for a rebind. executeBindings
 * later takes and clears those bits under the lock and updates only the views whose bits are set.
 * The name EditText also works in reverse: an inverse listener copies typed text back into the
 * item through setProductName.
 */
package melnoto.ui.module_shopping.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import melnoto.ui.module_shopping.BR;
import melnoto.ui.module_shopping.R;

public class ItemShoppingSureorderBottomBindingImpl extends ItemShoppingSureorderBottomBinding  {

    /**
     * No included layouts, so mapBindings receives null for them.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the two button ids to binding slots 6 and 7, while the constructor reads slots 0 to 5
     * as the tagged views.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.btn_remove_good, 6);
        sViewsWithIds.put(R.id.btn_add_good, 7);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.EditText mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    // listeners
    private androidx.databinding.InverseBindingListener mboundView3androidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Called when the name EditText reports a text change; it reads the field's current text
        // and stores it in the bound item. mData is copied into a local first so the null check
        // and the setter call see the same item.
        @Override
        public void onChange() {
            // Inverse of data.productName
            //         is data.setProductName((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView3);
            // localize variables for thread safety
            // data
            melnoto.ui.module_shopping.shopping.bean.ShopCarListBean.Shop.ShoppingCartItem data = mData;
            // data != null
            boolean dataJavaLangObjectNull = false;



            dataJavaLangObjectNull = (data) != (null);
            // With no item bound, the typed text is not stored anywhere.
            if (dataJavaLangObjectNull) {


                data.setProductName(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    // dirty flag
    private long mDirtyFlags = -1L;

    /**
     * Collects all 8 views in one walk of the tree, then hands the array to the private
     * constructor.
     */
    public ItemShoppingSureorderBottomBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    /**
     * Slot 7 (add button) and slot 6 (remove button) go to the superclass in that order, followed
     * by slot 1 as lnBuyCount.
     */
    private ItemShoppingSureorderBottomBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.LinearLayout) bindings[1]
            );
        // Clearing the tags removes the binding markers that mapBindings used to locate these
        // views.
        this.lnBuyCount.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.EditText) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        setRootTag(root);
        // Sets the full-rebind bit so the first executeBindings fills every view and installs the
        // text watcher.
        invalidateAll();
    }

    /**
     * Overwrites any pending bits with 0x4 alone. That bit lies inside both the 0x5 and 0x6 masks
     * and is the only bit that installs the watcher, so this one bit forces a complete pass.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    /**
     * True while any bit is set; the initial -1L keeps this true until the first executeBindings
     * clears it.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Dispatches by BR id and returns false for an id this layout does not use, so the caller can
     * tell the value was ignored. A value of the wrong type fails at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.single == variableId) {
            setSingle((java.lang.Boolean) variable);
        }
        else if (BR.data == variableId) {
            setData((melnoto.ui.module_shopping.shopping.bean.ShopCarListBean.Shop.ShoppingCartItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the flag, sets bit 0x1 and schedules a rebind; only the buy-count visibility depends
     * on it.
     */
    @Override
    public void setSingle(@Nullable java.lang.Boolean Single) {
        this.mSingle = Single;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.single);
        super.requestRebind();
    }
    /**
     * Sets bit 0x2, which drives all four text views but not the visibility.
     */
    @Override
    public void setData(@Nullable melnoto.ui.module_shopping.shopping.bean.ShopCarListBean.Shop.ShoppingCartItem Data) {
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.data);
        super.requestRebind();
    }

    /**
     * The local field count is 0, so no observable is tracked and nothing reports a change here.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Example: after only setData, dirtyFlags is 0x2. Since 0x2 & 0x5 is 0, visibility is left
     * alone; since 0x2 & 0x6 is nonzero, the texts update; and the watcher step is skipped.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and zeroing the bits in one locked step means a setter called during the rest of
        // this method leaves its bit for the next pass instead of losing it.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean Single = mSingle;
        melnoto.ui.module_shopping.shopping.bean.ShopCarListBean.Shop.ShoppingCartItem Data = mData;
        // These defaults stand when the item is null: quantity 0 and price 0.0 become "0" and
        // "0.0", and the name stays null.
        int singleVisibility = 0;
        int dataPurchaseQuantity = 0;
        double dataTotalPrice = 0.0;
        java.lang.String dataProductName = null;
        java.lang.String purchaseQuantityText = null;
        java.lang.String totalPriceText = null;

        if ((dirtyFlags & 0x5L) != 0) {
            // A null Boolean unboxes to false, so an unset flag hides the row with GONE.
            boolean safeUnboxSingle = androidx.databinding.ViewDataBinding.safeUnbox(Single);
            if ((dirtyFlags & 0x5L) != 0) {
                if (safeUnboxSingle) {
                    dirtyFlags |= 0x10L;
                }
                else {
                    dirtyFlags |= 0x8L;
                }
            }
            // the count row is only shown when "single" is true
            singleVisibility = safeUnboxSingle ? android.view.View.VISIBLE : android.view.View.GONE;
        }
        if ((dirtyFlags & 0x6L) != 0) {
            if (Data != null) {
                dataPurchaseQuantity = Data.getPurchaseQuantity();
                dataTotalPrice = Data.getTotalPrice();
                dataProductName = Data.getProductName();
            }
            purchaseQuantityText = java.lang.String.valueOf(dataPurchaseQuantity);
            // The price is formatted by String.valueOf on a double, so a total of 25 shows as
            // "25.0" and 19.9 as "19.9".
            totalPriceText = java.lang.String.valueOf(dataTotalPrice);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            this.lnBuyCount.setVisibility(singleVisibility);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // The same quantity string goes to two text views, slots 2 and 4.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, purchaseQuantityText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, dataProductName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, purchaseQuantityText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, totalPriceText);
        }
        // The watcher is installed only on a full rebind. Only the attribute-changed listener is
        // passed, so each text change in the name field calls onChange above.
        if ((dirtyFlags & 0x4L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView3, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView3androidTextAttrChanged);
        }
    }
    /* flag mapping
        flag 0 (0x1L): single
        flag 1 (0x2L): data
        flag 2 (0x4L): null
    flag mapping end*/
}
