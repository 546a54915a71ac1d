/*
 * Binds the payment-result screen to its views. The constructor maps the inflated layout into
 * slots, and the title, success flag, presenter and order bean are kept as bindable variables.
 * These values fill a result icon, a result text, an order-number text and an included title bar.
 * Each setter stores its value, sets one bit in mDirtyFlags and requests a rebind; executeBindings
 * later takes and clears those bits under the lock and updates only the views whose mask overlaps
 * them. Clicks on the two buttons go through numbered listeners into _internalCallbackOnClick,
 * which forwards the view to the current presenter.
 */
package melnoto.ui.module_shopping.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import melnoto.ui.module_shopping.BR;
import melnoto.ui.module_shopping.R;

public class ShopPayStateActivityBindingImpl extends ShopPayStateActivityBinding  implements melnoto.ui.module_shopping.generated.callback.OnClickListener.Listener {

    /**
     * Says that the root (slot 0) holds one include, the base_title_bar layout, whose binding goes
     * into slot 6 of the bindings array.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The 8 matches the array size passed to mapBindings: slots 0 to 5 are tagged views, 6 is
        // the title bar and 7 the recycler list.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0, 
            new String[] {"base_title_bar"},
            new int[] {6},
            new int[] {R.layout.base_title_bar});
        // Views found by id rather than by tag; recycler_list lands in slot 7 and reaches the base
        // class as its RecyclerView.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.recycler_list, 7);
    }
    // views
    @Nullable
    private final melnoto.ui.module_shopping.databinding.BaseTitleBarBinding titleBar;
    /**
     * Root layout; mboundView1 is the result icon, mboundView2 the result text and mboundView3 the
     * order-number text, as written in executeBindings.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    // variables
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    /**
     * mCallback1 and mCallback2 carry source ids 1 and 2 and are attached to btnBackToHome and
     * btnSeeOrderList during a full refresh.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    // values
    // listeners
    // Inverse Binding Event Handlers

    public ShopPayStateActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Maps the view tree into an 8-slot array before the private constructor reads it by
        // index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ShopPayStateActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 4 and 5 become the two buttons and slot 7 the recycler list; the 0 is the count of
        // observed local fields, so onFieldChange never has anything to handle.
        super(bindingComponent, root, 0
            , (com.ruffian.library.widget.RTextView) bindings[4]
            , (com.ruffian.library.widget.RTextView) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            );
        // Clears the tags mapBindings used to locate these views once each view is held.
        this.btnBackToHome.setTag(null);
        this.btnSeeOrderList.setTag(null);
        this.titleBar = (melnoto.ui.module_shopping.databinding.BaseTitleBarBinding) bindings[6];
        // Links the included title-bar binding to this one; invalidateAll, hasPendingBindings,
        // setLifecycleOwner and executeBindings below all reach into it.
        setContainedBinding(this.titleBar);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new melnoto.ui.module_shopping.generated.callback.OnClickListener(this, 1);
        mCallback2 = new melnoto.ui.module_shopping.generated.callback.OnClickListener(this, 2);
        // Must run after both listeners exist, because the full refresh it requests attaches
        // mCallback1 and mCallback2.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags with the full-refresh bit 0x10 rather than OR-ing it in,
                // which also drops the all-ones start value; every mask in executeBindings
                // contains 0x10, so the next pass updates all views.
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
        // The binding still counts as pending when its own flags are clear but the title bar has
        // unapplied changes.
        if (titleBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for an id this layout doesn't declare, so the caller can tell the value
        // was ignored; a value of the wrong type throws at the cast.
        boolean variableSet = true;
        if (BR.vm == variableId) {
            setVm((melnoto.ui.module_shopping.shopping.pay.state.viewmodel.ShopPayStateViewModel) variable);
        }
        else if (BR.title == variableId) {
            setTitle((java.lang.String) variable);
        }
        else if (BR.success == variableId) {
            setSuccess((java.lang.Boolean) variable);
        }
        else if (BR.presenter == variableId) {
            setPresenter((melnoto.ui.module_core.view.base.Presenter) variable);
        }
        else if (BR.data == variableId) {
            setData((melnoto.ui.module_shopping.shopping.order.detail.bean.OrderDetailBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVm(@Nullable melnoto.ui.module_shopping.shopping.pay.state.viewmodel.ShopPayStateViewModel Vm) {
        // Only stores the view model: it sets no bit, sends no notification and requests no
        // rebind, and executeBindings never reads mVm.
        this.mVm = Vm;
    }

    public void setTitle(@Nullable java.lang.String Title) {
        this.mTitle = Title;
        synchronized(this) {
            // Bit 0x1 later selects the titleBar.setTitle step (mask 0x11).
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.title);
        super.requestRebind();
    }

    public void setSuccess(@Nullable java.lang.Boolean Success) {
        this.mSuccess = Success;
        synchronized(this) {
            // Bit 0x2 selects the icon and result text (mask 0x12).
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.success);
        super.requestRebind();
    }

    public void setPresenter(@Nullable melnoto.ui.module_core.view.base.Presenter Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            // Bit 0x4 selects titleBar.setPresenter (mask 0x14); clicks read mPresenter directly,
            // so they use a new presenter even before the rebind runs.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.presenter);
        super.requestRebind();
    }

    public void setData(@Nullable melnoto.ui.module_shopping.shopping.order.detail.bean.OrderDetailBean Data) {
        this.mData = Data;
        synchronized(this) {
            // Bit 0x8 selects the order-number text (mask 0x18).
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.data);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same owner to the included title bar so both follow one lifecycle.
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
        // Copies and clears the flags under the lock; a setter that runs during this pass sets its
        // bit in the cleared field, and the next pass picks it up.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads each variable once so the whole pass works from one consistent set of values.
        java.lang.String title = mTitle;
        java.lang.Boolean success = mSuccess;
        melnoto.ui.module_core.view.base.Presenter presenter = mPresenter;
        melnoto.ui.module_shopping.shopping.order.detail.bean.OrderDetailBean data = mData;
        android.graphics.drawable.Drawable successIconBuySuccessIconBuyFail = null;
        java.lang.String successText = null;
        java.lang.String stringOrderNoDataOrderNo = null;

        if ((dirtyFlags & 0x12L) != 0) {
            // A null success unboxes to false, so an unset flag shows icon_buy_fail and 支付失败
            // (payment failed); true gives icon_buy_success and 支付成功 (payment succeeded).
            boolean safeUnboxSuccess = androidx.databinding.ViewDataBinding.safeUnbox(success);
            // read success ? @drawable/icon_buy_success : @drawable/icon_buy_fail
            successIconBuySuccessIconBuyFail = (safeUnboxSuccess) ? (getDrawableFromResource(mboundView1, R.drawable.icon_buy_success)) : (getDrawableFromResource(mboundView1, R.drawable.icon_buy_fail));
            successText = (safeUnboxSuccess) ? ("支付成功") : ("支付失败");
        }
        if ((dirtyFlags & 0x18L) != 0) {
            // With null data the string stays null and the order-number view is given null;
            // otherwise the label resource is followed by the order number, e.g. label plus 123.
            if (data != null) {
                // read @string/string_order_no + data.orderNo
                stringOrderNoDataOrderNo = mboundView3.getResources().getString(R.string.string_order_no) + data.getOrderNo();
            }
        }
        // batch finished
        if ((dirtyFlags & 0x10L) != 0) {
            // api target 1

            this.btnBackToHome.setOnClickListener(mCallback1);
            // Listeners are attached only in a full refresh (bit 0x10), and the constructor's
            // invalidateAll ensures one such pass.
            this.btnSeeOrderList.setOnClickListener(mCallback2);
            // The title bar's setVisible(1) also runs only in a full refresh.
            this.titleBar.setVisible(1);
        }
        // Example: after setData alone the flags are 0x8; 0x8 & 0x12 is 0, so the icon and result
        // text are skipped, while 0x8 & 0x18 is nonzero, so only the order-number text is
        // rewritten.
        if ((dirtyFlags & 0x12L) != 0) {
            // api target 1

            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mboundView1, successIconBuySuccessIconBuyFail);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, successText);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, stringOrderNoDataOrderNo);
        }
        if ((dirtyFlags & 0x14L) != 0) {
            // api target 1

            this.titleBar.setPresenter(presenter);
        }
        if ((dirtyFlags & 0x11L) != 0) {
            // api target 1

            this.titleBar.setTitle(title);
        }
        // Runs the title bar's own pending bindings last, so its views pick up the title and
        // presenter pushed into it above.
        executeBindingsOn(titleBar);
    }
    // Listener Stub Implementations
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the id each listener got in the constructor: 1 for btnBackToHome and 2 for
        // btnSeeOrderList. Both cases forward the clicked view to the same presenter.onClick, so
        // the presenter tells the buttons apart by the view. A null presenter or an unknown id
        // makes the click do nothing.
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
        flag 1 (0x2L): success
        flag 2 (0x4L): presenter
        flag 3 (0x8L): data
        flag 4 (0x10L): null
    flag mapping end*/
    //end
}
