/*
 * Concrete binding for the address list item. It resolves views from the inflated tree once, then
 * copies the name, the phone and a joined address string from an AddressPostBean into three text
 * views. setItem and invalidateAll set bits in mDirtyFlags and request a rebind. executeBindings
 * later reads and clears those bits under the object's lock and writes all three texts when either
 * the item bit or the full-refresh bit is set. The lock guards only the flag word.
 */
package melnoto.ui.module_shopping.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import melnoto.ui.module_shopping.BR;
import melnoto.ui.module_shopping.R;

public class ItemAddressListBindingImpl extends ItemAddressListBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots in the array that mapBindings fills. Slots 4 to 7 hold the id'd
        // views handed to the superclass, while slots 0 to 3 are the root and the three data-bound
        // text views.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.content, 4);
        sViewsWithIds.put(R.id.img_address_default, 5);
        sViewsWithIds.put(R.id.btn_edit_address, 6);
        sViewsWithIds.put(R.id.right, 7);
    }
    // views
    @NonNull
    private final com.guanaj.easyswipemenulibrary.EasySwipeMenuLayout mboundView0;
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

    public ItemAddressListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: the root, three bound text views and the four views listed in
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ItemAddressListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[6]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[7]
            );
        this.mboundView0 = (com.guanaj.easyswipemenulibrary.EasySwipeMenuLayout) bindings[0];
        // Clears the tag that marked this view for lookup during mapBindings; the root is then
        // tagged with this binding by setRootTag.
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
                // Plain assignment, not OR: a full refresh replaces pending bits with flag 1.
                // executeBindings treats that the same as a changed item because it tests the mask
                // 0x3.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit counts as pending, including the all-ones starting value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.item is accepted; any other id returns false, so the caller can tell the
        // variable is not part of this layout. A value of the wrong type throws ClassCastException
        // at the cast.
        if (BR.item == variableId) {
            setItem((melnoto.ui.module_shopping.shopping.address.AddressPostBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable melnoto.ui.module_shopping.shopping.address.AddressPostBean Item) {
        this.mItem = Item;
        synchronized(this) {
            // OR keeps a pending full refresh. For example, after invalidateAll the word is 0x2,
            // setItem makes it 0x3, and one executeBindings pass handles both.
            mDirtyFlags |= 0x1L;
        }
        // Listeners hear of the new item at once, but the views change only when the scheduled
        // executeBindings runs.
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (local field count 0), so no field change ever
        // triggers a rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and reset happen under one lock, so a setItem arriving during binding sets
            // a fresh bit and causes another pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // mItem is read outside the lock, so the pass uses whatever item was last assigned when
        // binding starts.
        melnoto.ui.module_shopping.shopping.address.AddressPostBean item = mItem;
        java.lang.String itemName = null;
        java.lang.String itemPhone = null;
        java.lang.String itemAddress = null;

        if ((dirtyFlags & 0x3L) != 0) {
            // With a null item the three strings stay null, and the text views are given null text
            // rather than skipped.
            if (item != null) {
                // read item.getName()
                itemName = item.getName();
                // read item.getPhone()
                itemPhone = item.getPhone();
                // read ((item.getProvince() + item.getCity()) + item.getArea()) + item.getDetail()
                itemAddress = ((item.getProvince() + item.getCity()) + item.getArea()) + item.getDetail();
            }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, itemName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, itemPhone);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, itemAddress);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
    //end
}
