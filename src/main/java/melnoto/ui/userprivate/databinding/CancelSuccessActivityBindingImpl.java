/*
 * Wires the cancel success layout to a presenter. The constructor locates the root and two views,
 * creates one click callback per view and asks for a first pass, and executeBindings attaches the
 * callbacks to the finish image and the RTextView button. Both clicks come back through
 * OnClickListener to _internalCallbackOnClick, which passes the view to the presenter held at
 * click time. mDirtyFlags records pending work and is only read or changed under the object's
 * lock.
 */
package melnoto.ui.userprivate.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import melnoto.ui.userprivate.BR;
import melnoto.ui.userprivate.generated.callback.OnClickListener;

public class CancelSuccessActivityBindingImpl extends CancelSuccessActivityBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No view is looked up by id; mapBindings fills all three slots from binding tags: 0 the
        // root, 1 the finish image, 2 the button.
        sViewsWithIds = null;
    }
    @NonNull
    private final LinearLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback8;
    @Nullable
    private final android.view.View.OnClickListener mCallback9;

    public CancelSuccessActivityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private CancelSuccessActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (com.ruffian.library.widget.RTextView) bindings[2]
            );
        this.btnFinish.setTag(null);
        this.btnKnow.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback8 = new OnClickListener(this, 1);
        mCallback9 = new OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting only 0x4 schedules the pass that attaches click listeners and drops the
                // all-ones start value.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit counts, for example 0x2 left by setPresenter before the next pass.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.vm == variableId) {
            setVm((melnoto.ui.userprivate.cancel.viewmodel.CancelSuccessViewModel) variable);
        }
        else if (BR.presenter == variableId) {
            setPresenter((melnoto.ui.module_core.view.base.Presenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVm(@Nullable melnoto.ui.userprivate.cancel.viewmodel.CancelSuccessViewModel Vm) {
        // The model is kept for getVm only; this binding reads nothing from it, so no rebind
        // follows.
        this.mVm = Vm;
    }
    public void setPresenter(@Nullable melnoto.ui.module_core.view.base.Presenter Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            // executeBindings never tests 0x2, so this rebind changes no view; the new presenter
            // is seen because each click reads mPresenter afresh.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.presenter);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags in one locked step leaves any bits set during the pass for
        // the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        melnoto.ui.module_core.view.base.Presenter presenter = mPresenter;

        if ((dirtyFlags & 0x4L) != 0) {
            // event binding
            this.btnFinish.setOnClickListener(mCallback8);
            this.btnKnow.setOnClickListener(mCallback9);
        }
    }
    // Listener Stub Implementations
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Unknown ids fall through. A null presenter turns a click into a no-op, checked on a
        // local copy so the field cannot change between the test and the call.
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
    private long mDirtyFlags = 0xffffffffffffffffL;
}
