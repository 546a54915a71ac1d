/*
 * Pushes the order list screen's title and presenter into the included title bar binding,
 * deferring each change to a rebind pass. Setters store the value, set a bit in mDirtyFlags and
 * request a rebind. executeBindings then snapshots and clears those bits under the object lock. It
 * forwards only the values whose bit, or the full-refresh bit 0x8, is set, and then runs the title
 * bar's own pending bindings. The tab strip and pager are only located here and are not bound to
 * any value.
 */
package melnoto.ui.module_shopping.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import melnoto.ui.module_shopping.BR;
import melnoto.ui.module_shopping.R;

public class OrderListActivityBindingImpl extends OrderListActivityBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Four slots: 0 is the root LinearLayout, 1 the included title bar, 2 and 3 the tab strip
        // and pager; the count matches the 4 passed to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, 
            new String[] {"base_title_bar"},
            new int[] {1},
            new int[] {R.layout.base_title_bar});
        // Views that have ids but no expressions are mapped to their slot indexes, so mapBindings
        // puts them in bindings[2] and bindings[3].
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tab_shop_order_list, 2);
        sViewsWithIds.put(R.id.vp_shop_order_list, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Binding of the included base_title_bar layout from slot 1; every value this class binds goes
     * into it.
     */
    @Nullable
    private final BaseTitleBarBinding mboundView01;
    /**
     * Bit map: 0x2 is presenter, 0x4 is title, 0x8 is full refresh. The initial -1L marks
     * everything, but the constructor's invalidateAll replaces it with 0x8.
     */
    private long mDirtyFlags = -1L;
    public OrderListActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    /**
     * Takes the slot array from mapBindings; slots 2 and 3 go to the superclass fields, and slots
     * 1 and 0 are kept here.
     */
    private OrderListActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.androidkun.xtablayout.XTabLayout) bindings[2]
            , (androidx.viewpager.widget.ViewPager) bindings[3]
            );
        this.mboundView01 = (BaseTitleBarBinding) bindings[1];
        // Registers the title bar as a contained binding; invalidation, pending checks and the
        // lifecycle owner are also forwarded to it explicitly below.
        setContainedBinding(this.mboundView01);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Schedules the first pass with only the full-refresh bit. That pass pushes presenter,
        // title and visibility even if neither variable has been set, so the title bar starts with
        // nulls.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        // Also invalidates the title bar, so its own bindings rerun in the same pass.
        mboundView01.invalidateAll();
        requestRebind();
    }

    /**
     * Reports pending work while this binding has dirty bits or while the title bar still has
     * pending bindings.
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
     * Dispatches on the variable id and returns false for an id this layout does not declare. A
     * value of the wrong type makes the cast throw ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.vm == variableId) {
            setVm((melnoto.ui.module_shopping.shopping.order.list.viewmodel.OrderListViewModel) variable);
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
     * executeBindings never reads mVm, so this only stores the reference and schedules no pass.
     */
    public void setVm(@Nullable melnoto.ui.module_shopping.shopping.order.list.viewmodel.OrderListViewModel Vm) {
        this.mVm = Vm;
    }
    /**
     * The bit is set under the lock before notifying and requesting a rebind. A pass that has
     * already taken its snapshot leaves the bit for the next pass.
     */
    public void setPresenter(@Nullable melnoto.ui.module_core.view.base.Presenter Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.presenter);
        super.requestRebind();
    }
    public void setTitle(@Nullable java.lang.String Title) {
        this.mTitle = Title;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.title);
        super.requestRebind();
    }

    /**
     * Forwards the lifecycle owner so the included title bar uses the same owner.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView01.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * With a local field count of 0, no observable fields are registered, so there is never a
     * field change to handle.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Example: after setTitle alone the snapshot is 0x4. 0x4 & 0xa is 0 and 0x4 & 0xc is 0x4, so
     * only the title is forwarded. After invalidateAll the snapshot is 0x8, which passes all three
     * tests.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock; a bit a setter sets after this point stays in place
        // for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Fields are read once into locals, so each value used in this pass is consistent.
        melnoto.ui.module_core.view.base.Presenter presenterVar = mPresenter;
        java.lang.String titleVar = mTitle;
        if ((dirtyFlags & 0xaL) != 0) {
            mboundView01.setPresenter(presenterVar);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            mboundView01.setTitle(titleVar);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            mboundView01.setVisible(1);
        }
        // Runs the title bar's pending bindings now, after its new values have been set.
        executeBindingsOn(mboundView01);
    }
}
