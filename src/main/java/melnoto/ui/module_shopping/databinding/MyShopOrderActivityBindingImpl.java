/*
 * Binds the my-shop-order screen. The layout has a root LinearLayout, two clickable LinearLayouts
 * for shopping orders and hotel orders, and an included base_title_bar whose own binding receives
 * the title, the presenter and a visibility value. Both click listeners lead to
 * _internalCallbackOnClick, which passes the clicked view to the presenter set at that moment. The
 * dirty bits are 0x1 for the presenter, 0x2 for the title and 0x4 for a full refresh.
 * executeBindings writes only the parts whose bits are set, then runs the title bar's pending
 * bindings. setVm stores the view model, but no binding here reads it.
 */
package melnoto.ui.module_shopping.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import melnoto.ui.module_shopping.BR;
import melnoto.ui.module_shopping.R;

public class MyShopOrderActivityBindingImpl extends MyShopOrderActivityBinding  implements melnoto.ui.module_shopping.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Four slots: the root, the two order buttons and the included title bar.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(4);
        // The include sits under the root (index 0), and its binding is placed in slot 3.
        sIncludes.setIncludes(0, 
            new String[] {"base_title_bar"},
            new int[] {3},
            new int[] {R.layout.base_title_bar});
        sViewsWithIds = null;
    }
    // views
    @Nullable
    private final melnoto.ui.module_shopping.databinding.BaseTitleBarBinding titleBar;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // variables
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    // values
    // listeners
    // Inverse Binding Event Handlers

    public MyShopOrderActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private MyShopOrderActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[1]
            );
        // The two order buttons reach the parent as bindings[2] and bindings[1] and become
        // btnHotelOrders and btnShoppingOrders; their binding tags are cleared here.
        this.btnHotelOrders.setTag(null);
        this.btnShoppingOrders.setTag(null);
        this.titleBar = (melnoto.ui.module_shopping.databinding.BaseTitleBarBinding) bindings[3];
        // Links the included title bar binding to this one as a contained child.
        setContainedBinding(this.titleBar);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new melnoto.ui.module_shopping.generated.callback.OnClickListener(this, 1);
        // Each listener carries a source id, 1 for shopping and 2 for hotel, and calls back into
        // _internalCallbackOnClick. Both are created once and attached during the first full
        // refresh.
        mCallback2 = new melnoto.ui.module_shopping.generated.callback.OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only the full-refresh bit 0x4 is set. It passes the 0x4, 0x5 and 0x6 tests, so
                // listeners, visibility, presenter and title are all written.
                mDirtyFlags = 0x4L;
        }
        // Invalidates the title bar as well, so a full refresh also reaches the included layout.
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
        // Pending work inside the title bar counts as pending for this binding too.
        if (titleBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Three variable ids are recognized; any other id returns false.
        if (BR.vm == variableId) {
            setVm((melnoto.ui.module_shopping.mine.viewmodel.MyShopOrderViewModel) variable);
        }
        else if (BR.presenter == variableId) {
            setPresenter((melnoto.ui.module_core.view.base.Presenter) variable);
        }
        else if (BR.title == variableId) {
            setTitle((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVm(@Nullable melnoto.ui.module_shopping.mine.viewmodel.MyShopOrderViewModel Vm) {
        // Only stores the view model. No bit is set and no notification is sent, so this call
        // never causes a rebind.
        this.mVm = Vm;
    }

    public void setPresenter(@Nullable melnoto.ui.module_core.view.base.Presenter Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            // Bit 0x1 routes the next pass into the presenter block only.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.presenter);
        super.requestRebind();
    }

    public void setTitle(@Nullable java.lang.String Title) {
        this.mTitle = Title;
        synchronized(this) {
            // Bit 0x2 routes the next pass into the title block only.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.title);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Gives the included title bar the same lifecycle owner as this binding.
        titleBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Local copies are taken after the bits are cleared, so each pass uses one consistent pair
        // of values.
        melnoto.ui.module_core.view.base.Presenter presenter = mPresenter;
        java.lang.String title = mTitle;

        // batch finished
        if ((dirtyFlags & 0x4L) != 0) {
            // api target 1

            this.btnShoppingOrders.setOnClickListener(mCallback1);
            // Listeners and visibility value 1 are applied only on a full refresh. Because the
            // listeners read the presenter at click time, setPresenter alone does not need to
            // reattach them.
            this.btnHotelOrders.setOnClickListener(mCallback2);
            this.titleBar.setVisible(1);
        }
        // 0x5 matches the presenter bit or a full refresh. After setPresenter the bits are 0x1,
        // and 0x1 & 0x5 is nonzero, so the presenter is passed down. 0x1 & 0x6 is zero, so the
        // title is not sent again.
        if ((dirtyFlags & 0x5L) != 0) {
            // api target 1

            this.titleBar.setPresenter(presenter);
        }
        // 0x6 matches the title bit or a full refresh. After setTitle the bits are 0x2, and 0x2 &
        // 0x5 is zero, so only the title reaches the title bar.
        if ((dirtyFlags & 0x6L) != 0) {
            // api target 1

            this.titleBar.setTitle(title);
        }
        // Runs the title bar's pending bindings now, so the values just passed down appear in this
        // same pass.
        executeBindingsOn(titleBar);
    }
    // Listener Stub Implementations
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Both source ids forward the click the same way, so the presenter can only tell the
        // buttons apart by the view it receives.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // presenter
                melnoto.ui.module_core.view.base.Presenter presenter = mPresenter;
                // presenter != null
                boolean presenterJavaLangObjectNull = false;

                // The presenter is read at click time. If none has been set, the click does
                // nothing.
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

                // Same null check as case 1. A hotel-orders click is dropped until a presenter
                // exists.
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
        flag 0 (0x1L): presenter
        flag 1 (0x2L): title
        flag 2 (0x4L): null
    flag mapping end*/
    //end
}
