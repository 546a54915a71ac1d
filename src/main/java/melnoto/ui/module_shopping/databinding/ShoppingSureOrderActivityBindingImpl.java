/*
 * Binds the order-confirmation screen to its views. The constructor maps twelve layout slots, and
 * title, address, presenter, total and count are kept as bindable variables. These values fill the
 * address name, phone and full address, the item count, the money total and the title bar. Each
 * setter stores a value, sets one dirty bit and requests a rebind; executeBindings takes and
 * clears the bits under the lock and updates each view group whose mask overlaps them. Three click
 * targets share numbered listeners that forward the clicked view to the current presenter.
 */
package melnoto.ui.module_shopping.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import melnoto.ui.module_shopping.BR;
import melnoto.ui.module_shopping.R;

public class ShoppingSureOrderActivityBindingImpl extends ShoppingSureOrderActivityBinding  implements melnoto.ui.module_shopping.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Twelve slots: the root (slot 0) holds the base_title_bar include, whose binding goes
        // into slot 9.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(12);
        sIncludes.setIncludes(0, 
            new String[] {"base_title_bar"},
            new int[] {9},
            new int[] {R.layout.base_title_bar});
        // img_address_default and recycler_list are found by id into slots 10 and 11; the other
        // slots come from tagged views.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.img_address_default, 10);
        sViewsWithIds.put(R.id.recycler_list, 11);
    }
    // views
    @Nullable
    private final melnoto.ui.module_shopping.databinding.BaseTitleBarBinding titleBar;
    /**
     * Root layout; mboundView2, 3 and 4 show name, phone and full address, mboundView6 the item
     * count and mboundView7 the money total.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView6;
    @NonNull
    private final android.widget.TextView mboundView7;
    // variables
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    /**
     * Source ids 1 to 3 go on lnChangeAddress, lnAddNewaddress and btnPostOrder respectively.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    // values
    // listeners
    // Inverse Binding Event Handlers

    public ShoppingSureOrderActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size 12 must match IncludedLayouts(12) above, or slots 10 and 11 would fall
        // outside it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ShoppingSureOrderActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes the five views the base class exposes, taken from slots 8, 10, 5, 1 and 11; the 0
        // means no observed local fields.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[8]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[11]
            );
        // Clears the lookup tags on each tagged view once it is held.
        this.btnPostOrder.setTag(null);
        this.lnAddNewaddress.setTag(null);
        this.lnChangeAddress.setTag(null);
        this.titleBar = (melnoto.ui.module_shopping.databinding.BaseTitleBarBinding) bindings[9];
        // Registers the title bar as a contained binding; the overrides below forward
        // invalidation, pending checks and the lifecycle owner to it.
        setContainedBinding(this.titleBar);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new melnoto.ui.module_shopping.generated.callback.OnClickListener(this, 1);
        mCallback2 = new melnoto.ui.module_shopping.generated.callback.OnClickListener(this, 2);
        mCallback3 = new melnoto.ui.module_shopping.generated.callback.OnClickListener(this, 3);
        // Comes after the three listeners are built, because the first full pass attaches them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Here the full-refresh bit is 0x20, because the five variables use bits 0x1 to
                // 0x10; every mask below contains 0x20.
                mDirtyFlags = 0x20L;
        }
        titleBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending also when only the title bar has unapplied changes.
        if (titleBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for ids this layout doesn't declare; total must be a Double and count an
        // Integer, or the cast throws.
        boolean variableSet = true;
        if (BR.vm == variableId) {
            setVm((melnoto.ui.module_shopping.shopping.order.viewmodel.ShoppingSureOrderViewModel) variable);
        }
        else if (BR.title == variableId) {
            setTitle((java.lang.String) variable);
        }
        else if (BR.address == variableId) {
            setAddress((melnoto.ui.module_shopping.shopping.address.AddressPostBean) variable);
        }
        else if (BR.presenter == variableId) {
            setPresenter((melnoto.ui.module_core.view.base.Presenter) variable);
        }
        else if (BR.total == variableId) {
            setTotal((java.lang.Double) variable);
        }
        else if (BR.count == variableId) {
            setCount((java.lang.Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVm(@Nullable melnoto.ui.module_shopping.shopping.order.viewmodel.ShoppingSureOrderViewModel Vm) {
        // Stores the view model without setting a bit or requesting a rebind; executeBindings
        // never reads it.
        this.mVm = Vm;
    }

    public void setTitle(@Nullable java.lang.String Title) {
        this.mTitle = Title;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.title);
        super.requestRebind();
    }

    public void setAddress(@Nullable melnoto.ui.module_shopping.shopping.address.AddressPostBean Address) {
        this.mAddress = Address;
        synchronized(this) {
            // Bit 0x2 selects the three address texts (mask 0x22).
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.address);
        super.requestRebind();
    }

    public void setPresenter(@Nullable melnoto.ui.module_core.view.base.Presenter Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            // Bit 0x4 selects titleBar.setPresenter (mask 0x24).
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.presenter);
        super.requestRebind();
    }

    public void setTotal(@Nullable java.lang.Double Total) {
        this.mTotal = Total;
        synchronized(this) {
            // Bit 0x8 selects the total text (mask 0x28).
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.total);
        super.requestRebind();
    }

    public void setCount(@Nullable java.lang.Integer Count) {
        this.mCount = Count;
        synchronized(this) {
            // Bit 0x10 selects the count text (mask 0x30); in this class 0x10 is a variable bit,
            // not the full-refresh bit.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.count);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Gives the included title bar the same lifecycle owner.
        titleBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero observed local fields, no field change is ever reported.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so a bit set by a setter during this pass survives
        // for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String title = mTitle;
        melnoto.ui.module_shopping.shopping.address.AddressPostBean address = mAddress;
        melnoto.ui.module_core.view.base.Presenter presenter = mPresenter;
        java.lang.Double total = mTotal;
        java.lang.Integer count = mCount;
        java.lang.String addressName = null;
        java.lang.String addressPhone = null;
        java.lang.String addressDetail = null;
        java.lang.String javaLangStringCount = null;
        java.lang.String stringMoneySymbolTotal = null;

        if ((dirtyFlags & 0x22L) != 0) {
            // A null address leaves all three strings null, and the three views receive null. The
            // full address joins province, city, area and detail with no separator, e.g. parts A,
            // B, C, D give ABCD; a null part appears as the text null.
            if (address != null) {
                // read address.getName()
                addressName = address.getName();
                // read address.getPhone()
                addressPhone = address.getPhone();
                // read ((address.getProvince() + address.getCity()) + address.getArea()) + address.getDetail()
                addressDetail = ((address.getProvince() + address.getCity()) + address.getArea()) + address.getDetail();
            }
        }
        // safeUnbox turns a null count into 0, so count 3 gives 共3件 (3 items in all) and null
        // gives 共0件.
        if ((dirtyFlags & 0x30L) != 0) {
            // read "共" + count + "件"
            javaLangStringCount = (("共") + (androidx.databinding.ViewDataBinding.safeUnbox(count))) + ("件");
        }
        // A null total unboxes to 0.0; the double is appended with Java's default formatting, e.g.
        // 12.5 gives the symbol then 12.5, and 10 gives 10.0.
        if ((dirtyFlags & 0x28L) != 0) {
            // read @string/string_money_symbol + total
            stringMoneySymbolTotal = mboundView7.getResources().getString(R.string.string_money_symbol) + androidx.databinding.ViewDataBinding.safeUnbox(total);
        }
        // batch finished
        if ((dirtyFlags & 0x20L) != 0) {
            // api target 1

            this.lnChangeAddress.setOnClickListener(mCallback1);
            // These listeners are set only during a full refresh (bit 0x20).
            this.lnAddNewaddress.setOnClickListener(mCallback2);
            this.btnPostOrder.setOnClickListener(mCallback3);
            // setVisible(1) on the title bar also runs only with bit 0x20.
            this.titleBar.setVisible(1);
        }
        // Example: setTotal(12.5) alone leaves flags 0x8; of the masks only 0x28 overlaps it, so
        // only mboundView7 is rewritten.
        if ((dirtyFlags & 0x22L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, addressName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, addressPhone);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, addressDetail);
        }
        if ((dirtyFlags & 0x30L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, javaLangStringCount);
        }
        if ((dirtyFlags & 0x28L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, stringMoneySymbolTotal);
        }
        if ((dirtyFlags & 0x24L) != 0) {
            // api target 1

            this.titleBar.setPresenter(presenter);
        }
        if ((dirtyFlags & 0x21L) != 0) {
            // api target 1

            this.titleBar.setTitle(title);
        }
        // Runs the title bar's pending bindings after its title and presenter were pushed above.
        executeBindingsOn(titleBar);
    }
    // Listener Stub Implementations
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Ids 1, 2 and 3 are lnChangeAddress, lnAddNewaddress and btnPostOrder. All three forward
        // the clicked view to presenter.onClick, reading mPresenter at click time, and a null
        // presenter or unknown id does nothing.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // presenter
                melnoto.ui.module_core.view.base.Presenter presenter = mPresenter;
                // presenter != null
                boolean presenterJavaLangObjectNull = false;

                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {

                    presenter.onClick(callbackArg_0);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // presenter
                melnoto.ui.module_core.view.base.Presenter presenter = mPresenter;
                // presenter != null
                boolean presenterJavaLangObjectNull = false;

                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {

                    presenter.onClick(callbackArg_0);
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // presenter
                melnoto.ui.module_core.view.base.Presenter presenter = mPresenter;
                // presenter != null
                boolean presenterJavaLangObjectNull = false;

                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {

                    presenter.onClick(callbackArg_0);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): title
        flag 1 (0x2L): address
        flag 2 (0x4L): presenter
        flag 3 (0x8L): total
        flag 4 (0x10L): count
        flag 5 (0x20L): null
    flag mapping end*/
    //end
}
