/*
 * Binds the shopping-cart screen to its views. The constructor maps the layout into eight slots,
 * and title, money, total count and presenter are kept as bindable variables. These values fill
 * the money text, the checkout button text and an included title bar. Setters store a value, set
 * one dirty bit and request a rebind; executeBindings takes and clears the bits under the lock and
 * refreshes only the views whose masks overlap them. The two buttons route clicks through numbered
 * listeners to _internalCallbackOnClick, which hands the view to the current presenter.
 */
package melnoto.ui.module_shopping.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import melnoto.ui.module_shopping.BR;
import melnoto.ui.module_shopping.R;

public class ShoppingCartActivityBindingImpl extends ShoppingCartActivityBinding  implements melnoto.ui.module_shopping.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The root (slot 0) contains the base_title_bar include, whose binding fills slot 4 of the
        // 8-slot array.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0, 
            new String[] {"base_title_bar"},
            new int[] {4},
            new int[] {R.layout.base_title_bar});
        // Views found by id: swipe_refresh in slot 5, recycler_list in 6 and
        // ln_shopping_cart_money in 7; slots 0 to 3 come from tagged views.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.swipe_refresh, 5);
        sViewsWithIds.put(R.id.recycler_list, 6);
        sViewsWithIds.put(R.id.ln_shopping_cart_money, 7);
    }
    // views
    @Nullable
    private final melnoto.ui.module_shopping.databinding.BaseTitleBarBinding titleBar;
    /**
     * Root layout; mboundView2 shows the money-symbol resource followed by the money string.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView2;
    // variables
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    /**
     * mCallback1 goes on btnSelectGood and mCallback2 on btnCloseMoney, with source ids 1 and 2.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    // values
    // listeners
    // Inverse Binding Event Handlers

    public ShoppingCartActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ShoppingCartActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 3 is btnCloseMoney and slot 1 btnSelectGood, so the slot order differs from the
        // order of the base-class parameters.
        super(bindingComponent, root, 0
            , (com.ruffian.library.widget.RTextView) bindings[3]
            , (com.ruffian.library.widget.RTextView) bindings[1]
            , (android.widget.LinearLayout) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[5]
            );
        // Clears the lookup tags on each tagged view once it is held.
        this.btnCloseMoney.setTag(null);
        this.btnSelectGood.setTag(null);
        this.titleBar = (melnoto.ui.module_shopping.databinding.BaseTitleBarBinding) bindings[4];
        // Ties the title bar to this binding so the invalidation, pending check, lifecycle and
        // execution steps below reach it.
        setContainedBinding(this.titleBar);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new melnoto.ui.module_shopping.generated.callback.OnClickListener(this, 1);
        mCallback2 = new melnoto.ui.module_shopping.generated.callback.OnClickListener(this, 2);
        // Must follow the listener setup, since the full refresh it triggers attaches mCallback1
        // and mCallback2.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the full-refresh bit 0x10, which is part of every mask in
                // executeBindings, and replaces the all-ones initial value.
                mDirtyFlags = 0x10L;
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
        // Also pending when only the title bar has unapplied changes.
        if (titleBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Unknown ids return false; a value of the wrong type throws at the cast.
        boolean variableSet = true;
        if (BR.title == variableId) {
            setTitle((java.lang.String) variable);
        }
        else if (BR.vm == variableId) {
            setVm((melnoto.ui.module_shopping.shopping.viewmodel.ShoppingCartViewModel) variable);
        }
        else if (BR.money == variableId) {
            setMoney((java.lang.String) variable);
        }
        else if (BR.totalCount == variableId) {
            setTotalCount((java.lang.String) variable);
        }
        else if (BR.presenter == variableId) {
            setPresenter((melnoto.ui.module_core.view.base.Presenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setTitle(@Nullable java.lang.String Title) {
        this.mTitle = Title;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.title);
        super.requestRebind();
    }

    public void setVm(@Nullable melnoto.ui.module_shopping.shopping.viewmodel.ShoppingCartViewModel Vm) {
        // Stores the view model only: no dirty bit, no notification, no rebind.
        this.mVm = Vm;
    }

    public void setMoney(@Nullable java.lang.String Money) {
        this.mMoney = Money;
        synchronized(this) {
            // Bit 0x2 selects the money text (mask 0x12).
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.money);
        super.requestRebind();
    }

    public void setTotalCount(@Nullable java.lang.String TotalCount) {
        this.mTotalCount = TotalCount;
        synchronized(this) {
            // Bit 0x4 selects the checkout button text (mask 0x14).
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.totalCount);
        super.requestRebind();
    }

    public void setPresenter(@Nullable melnoto.ui.module_core.view.base.Presenter Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            // Bit 0x8 selects titleBar.setPresenter (mask 0x18).
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.presenter);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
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
        // Snapshot and clear under the lock, so a bit set by a setter during this pass is kept for
        // the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String title = mTitle;
        java.lang.String money = mMoney;
        java.lang.String totalCount = mTotalCount;
        melnoto.ui.module_core.view.base.Presenter presenter = mPresenter;
        java.lang.String stringMoneySymbolMoney = null;
        java.lang.String javaLangStringTotalCount = null;

        // The money string is appended to the symbol resource unchanged, e.g. money 25.00 gives
        // the symbol then 25.00; a null money appends the text null.
        if ((dirtyFlags & 0x12L) != 0) {
            // read @string/string_money_symbol + money
            stringMoneySymbolMoney = mboundView2.getResources().getString(R.string.string_money_symbol) + money;
        }
        // Builds 结算( + totalCount + ), a checkout label with the count, e.g. totalCount 3 gives
        // 结算(3).
        if ((dirtyFlags & 0x14L) != 0) {
            // read "结算(" + totalCount + ")"
            javaLangStringTotalCount = ("结算(" + totalCount) + (")");
        }
        // batch finished
        if ((dirtyFlags & 0x10L) != 0) {
            // api target 1

            this.btnSelectGood.setOnClickListener(mCallback1);
            // Listeners go on only in a full refresh. Example: setMoney alone leaves flags 0x2,
            // which only mask 0x12 matches, so just mboundView2 changes.
            this.btnCloseMoney.setOnClickListener(mCallback2);
            // setVisible(1) on the title bar runs only with bit 0x10.
            this.titleBar.setVisible(1);
        }
        if ((dirtyFlags & 0x12L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, stringMoneySymbolMoney);
        }
        // The checkout label is written onto btnCloseMoney, the same button that carries
        // mCallback2.
        if ((dirtyFlags & 0x14L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.btnCloseMoney, javaLangStringTotalCount);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            // api target 1

            this.titleBar.setPresenter(presenter);
        }
        if ((dirtyFlags & 0x11L) != 0) {
            // api target 1

            this.titleBar.setTitle(title);
        }
        // Applies the title bar's own bindings after its title and presenter were pushed above.
        executeBindingsOn(titleBar);
    }
    // Listener Stub Implementations
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Id 1 is btnSelectGood and id 2 btnCloseMoney; both forward the clicked view to
        // presenter.onClick, reading mPresenter at click time, and do nothing when no presenter is
        // set.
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
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): title
        flag 1 (0x2L): money
        flag 2 (0x4L): totalCount
        flag 3 (0x8L): presenter
        flag 4 (0x10L): null
    flag mapping end*/
    //end
}
