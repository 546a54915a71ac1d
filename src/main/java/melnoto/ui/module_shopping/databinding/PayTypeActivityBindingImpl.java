/*
 * Binds the payment type screen. It writes the total as text into a TextView, forwards title and
 * presenter to the included title bar, and routes clicks on the two option rows and the pay button
 * to the presenter. Setters record a bit in mDirtyFlags and request a rebind. executeBindings
 * snapshots and clears the bits under the lock and updates only the views whose bit, or the
 * full-refresh bit 0x10, is set. Each click listener calls back into _internalCallbackOnClick with
 * a fixed source id and reads the presenter at click time, so the listeners are attached once and
 * never rebound.
 */
package melnoto.ui.module_shopping.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import melnoto.ui.module_shopping.BR;
import melnoto.ui.module_shopping.R;

public class PayTypeActivityBindingImpl extends PayTypeActivityBinding implements melnoto.ui.module_shopping.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Six slots: 0 is the root, 1 the total TextView, 2 to 4 the option rows and pay button,
        // and 5 the included title bar.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, 
            new String[] {"base_title_bar"},
            new int[] {5},
            new int[] {R.layout.base_title_bar});
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Shows the total; only executeBindings writes its text.
     */
    @NonNull
    private final android.widget.TextView mboundView1;
    @Nullable
    private final BaseTitleBarBinding mboundView01;
    // listeners
    @Nullable
    private final View.OnClickListener mCallback21;
    @Nullable
    private final View.OnClickListener mCallback19;
    @Nullable
    private final View.OnClickListener mCallback20;
    /**
     * Bit map: 0x1 is total, 0x4 presenter, 0x8 title, 0x10 full refresh. The constructor's
     * invalidateAll replaces the initial -1L with 0x10.
     */
    private long mDirtyFlags = -1L;
    public PayTypeActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private PayTypeActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (com.ruffian.library.widget.RTextView) bindings[4]
            );
        // Tags on these views are cleared once they are held in the slot array.
        this.btnPayAlipay.setTag(null);
        this.btnPayBank.setTag(null);
        this.btnToPay.setTag(null);
        // Binding of the included base_title_bar layout from slot 5; title, presenter and
        // visibility are pushed into it.
        this.mboundView01 = (BaseTitleBarBinding) bindings[5];
        setContainedBinding(this.mboundView01);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // listeners
        mCallback21 = new melnoto.ui.module_shopping.generated.callback.OnClickListener(this, 3);
        // Created here, before invalidateAll schedules the first pass that attaches them to the
        // views.
        mCallback19 = new melnoto.ui.module_shopping.generated.callback.OnClickListener(this, 1);
        mCallback20 = new melnoto.ui.module_shopping.generated.callback.OnClickListener(this, 2);
        // Schedules a full pass: listeners, title bar visibility, presenter, title and total text
        // are all written, and an unset total shows as 0.0.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
        }
        // Also invalidates the title bar, so its bindings rerun in the same pass.
        mboundView01.invalidateAll();
        requestRebind();
    }

    /**
     * Pending while any bit is set here or while the title bar still has work left.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView01.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Returns false for an id this layout does not declare; a value of the wrong type makes the
     * cast throw ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.total == variableId) {
            setTotal((java.lang.Double) variable);
        }
        else if (BR.vm == variableId) {
            setVm((melnoto.ui.module_shopping.shopping.pay.pay.viewmodel.PayTypeViewModel) variable);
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

    /**
     * Each setter stores the value first, then sets its bit under the lock, then notifies and
     * requests a rebind, so a pass that snapshots after the store sees the new value.
     */
    public void setTotal(@Nullable java.lang.Double Total) {
        this.mTotal = Total;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.total);
        super.requestRebind();
    }
    /**
     * mVm is never read in executeBindings, so no bit is set and no pass is requested.
     */
    public void setVm(@Nullable melnoto.ui.module_shopping.shopping.pay.pay.viewmodel.PayTypeViewModel Vm) {
        this.mVm = Vm;
    }
    public void setPresenter(@Nullable melnoto.ui.module_core.view.base.Presenter Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.presenter);
        super.requestRebind();
    }
    public void setTitle(@Nullable java.lang.String Title) {
        this.mTitle = Title;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.title);
        super.requestRebind();
    }

    /**
     * Forwards the lifecycle owner to the included title bar as well.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView01.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * No observable fields are registered (local field count 0), so there is no field change to
     * handle.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Example: setTotal(12.5) then setTitle("Pay") before a pass leaves 0x9. 0x9 & 0x11 and 0x9 &
     * 0x18 are nonzero, while 0x9 & 0x10 and 0x9 & 0x14 are zero. So the text becomes "12.5", the
     * title is forwarded, and the listeners and presenter are left as they were.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Fields are read once into locals so this pass works on one consistent set of values.
        java.lang.Double totalVar = mTotal;
        melnoto.ui.module_core.view.base.Presenter presenterVar = mPresenter;
        java.lang.String titleVar = mTitle;
        java.lang.String totalStringValueMboundView1 = null;
        // safeUnbox turns a null total into 0.0, so the text reads "0.0" rather than "null".
        if ((dirtyFlags & 0x11L) != 0) {
            totalStringValueMboundView1 = java.lang.String.valueOf(androidx.databinding.ViewDataBinding.safeUnbox(totalVar));
        }
        // Listeners and title bar visibility depend on no variable, so they are written only on a
        // full refresh.
        if ((dirtyFlags & 0x10L) != 0) {
            this.btnPayAlipay.setOnClickListener(mCallback19);
            this.btnPayBank.setOnClickListener(mCallback20);
            this.btnToPay.setOnClickListener(mCallback21);
            this.mboundView01.setVisible(1);
        }
        // 0x14 means presenter or full refresh; 0x18 below means title or full refresh.
        if ((dirtyFlags & 0x14L) != 0) {
            this.mboundView01.setPresenter(presenterVar);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            this.mboundView01.setTitle(titleVar);
        }
        // Uses the same mask as the string computation above, so the text is written only in a
        // pass where it was just computed.
        if ((dirtyFlags & 0x11L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, totalStringValueMboundView1);
        }
        // Runs the title bar's pending bindings after its new values have been set.
        executeBindingsOn(mboundView01);
    }

    /**
     * Called by each listener with its source id and the clicked view. Every case reads mPresenter
     * once and, if it is not null, passes the clicked view to its onClick, so a click before
     * setPresenter is ignored.
     */
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        boolean presenterJavaLangObjectNull = false;
        melnoto.ui.module_core.view.base.Presenter presenterVar = null;
        // A source id other than 1, 2 or 3 matches no case and does nothing.
        switch(sourceId) {
            // Source id 3 is btnToPay.
            case 3: {
                // localize variables for thread safety
                presenterVar = mPresenter;

                presenterJavaLangObjectNull = (presenterVar) != (null);
                if (presenterJavaLangObjectNull) {
                    presenterVar.onClick(callbackArg_0);
                }
                break;
            }
            // Source id 1 is btnPayAlipay.
            case 1: {
                // localize variables for thread safety
                presenterVar = mPresenter;

                presenterJavaLangObjectNull = (presenterVar) != (null);
                if (presenterJavaLangObjectNull) {
                    presenterVar.onClick(callbackArg_0);
                }
                break;
            }
            // Source id 2 is btnPayBank.
            case 2: {
                // localize variables for thread safety
                presenterVar = mPresenter;

                presenterJavaLangObjectNull = (presenterVar) != (null);
                if (presenterJavaLangObjectNull) {
                    presenterVar.onClick(callbackArg_0);
                }
                break;
            }
        }
    }
}
