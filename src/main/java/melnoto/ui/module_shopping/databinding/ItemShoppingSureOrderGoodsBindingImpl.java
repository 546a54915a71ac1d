/*
 * Shows three things for one cart item in three text views: the product name, the unit price
 * prefixed with the currency-symbol string resource, and "x" followed by the purchase quantity.
 * setData sets dirty bit 0x1 and requests a rebind. executeBindings takes the bits under the lock
 * and rewrites all three texts when bit 0x1 or the full-refresh bit 0x2 is set. The image view is
 * found by id and passed to the parent class without any bound value.
 */
package melnoto.ui.module_shopping.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import melnoto.ui.module_shopping.BR;
import melnoto.ui.module_shopping.R;

public class ItemShoppingSureOrderGoodsBindingImpl extends ItemShoppingSureOrderGoodsBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The image is found by its id and placed in slot 4, after the root and the three tagged
        // text views in slots 0 to 3.
        sViewsWithIds.put(R.id.img_good_head, 4);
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
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public ItemShoppingSureOrderGoodsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 is the array size: four tagged views plus the image mapped by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemShoppingSureOrderGoodsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The image in slot 4 goes to the parent constructor, which keeps it as imgGoodHead.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the full-refresh bit. It passes the 0x3 test, so the first pass after
                // construction writes all three texts.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the data variable is accepted; any other id returns false.
        if (BR.data == variableId) {
            setData((melnoto.ui.module_shopping.shopping.bean.ShopCarListBean.Shop.ShoppingCartItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setData(@Nullable melnoto.ui.module_shopping.shopping.bean.ShopCarListBean.Shop.ShoppingCartItem Data) {
        this.mData = Data;
        synchronized(this) {
            // OR preserves a full-refresh bit that may already be pending.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.data);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing inside the item is observed. A later change to its price or quantity shows only
        // after setData or invalidateAll.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the bits under the lock lets a concurrent setData mark a fresh
            // pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        melnoto.ui.module_shopping.shopping.bean.ShopCarListBean.Shop.ShoppingCartItem data = mData;
        java.lang.String dataProductName = null;
        double dataPrice = 0.0;
        int dataPurchaseQuantity = 0;
        java.lang.String stringMoneySymbolDataPrice = null;
        java.lang.String javaLangStringXDataPurchaseQuantity = null;

        if ((dirtyFlags & 0x3L) != 0) {
            // With a null item the name stays null, the price stays 0.0 and the quantity 0. The
            // price and quantity texts are still built from those defaults.
            if (data != null) {
                // read data.getProductName()
                dataProductName = data.getProductName();
                // read data.getUnitPrice()
                dataPrice = data.getUnitPrice();
                // read data.getPurchaseQuantity()
                dataPurchaseQuantity = data.getPurchaseQuantity();
            }
            // read @string/string_money_symbol + price
            stringMoneySymbolDataPrice = mboundView2.getResources().getString(R.string.string_money_symbol) + dataPrice;
            // read "x" + purchaseQuantity
            javaLangStringXDataPurchaseQuantity = ("x") + (dataPurchaseQuantity);
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, dataProductName);
            // The price text is the resource symbol joined to the double by Java's default
            // formatting. A unit price of 12.5 gives the symbol then "12.5", a price of 10 gives
            // the symbol then "10.0", and a null item gives the symbol then "0.0".
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, stringMoneySymbolDataPrice);
            // The quantity text is "x" plus the int. A quantity of 3 shows "x3", and a null item
            // shows "x0".
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, javaLangStringXDataPurchaseQuantity);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): null
    flag mapping end*/
    //end
}
