/*
 * Implements the title bar binding over a RelativeLayout root holding a back icon, a title
 * TextView and a right-top menu icon. setTitle, setPresenter and setVisible store their value, set
 * bits 0x1, 0x2 and 0x4 in mDirtyFlags and request a rebind. executeBindings copies and clears the
 * bits and updates only the views whose inputs changed. Both icons send clicks through callback
 * ids 1 and 2 to the same presenter onClick. The address screens include it, drive it through
 * these setters and run it with executeBindingsOn.
 */
package melnoto.ui.module_shopping.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import melnoto.ui.module_shopping.BR;
import melnoto.ui.module_shopping.R;

public class BaseTitleBarBindingImpl extends BaseTitleBarBinding  implements melnoto.ui.module_shopping.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No tables are needed: there is no included layout, and every view carries a binding
        // expression.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    // variables
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    // values
    // listeners
    // Inverse Binding Event Handlers

    public BaseTitleBarBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: 0 root, 1 back icon, 2 title text, 3 right-top menu.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private BaseTitleBarBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.btnFinish.setTag(null);
        this.btnRightTopMenu.setTag(null);
        this.tvTitle.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new melnoto.ui.module_shopping.generated.callback.OnClickListener(this, 1);
        mCallback2 = new melnoto.ui.module_shopping.generated.callback.OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the setup bit; the masks 0x9 and 0xc in executeBindings include it, so
                // after this every block runs once.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending while any dirty bit is set; there is no child binding to ask.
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
        if (BR.title == variableId) {
            setTitle((java.lang.String) variable);
        }
        else if (BR.presenter == variableId) {
            setPresenter((melnoto.ui.module_core.view.base.Presenter) variable);
        }
        else if (BR.visible == variableId) {
            setVisible((java.lang.Integer) variable);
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

    /**
     * The presenter is read only at click time; its bit 0x2 matches no mask in executeBindings, so
     * the rebind it requests changes no view.
     */
    public void setPresenter(@Nullable melnoto.ui.module_core.view.base.Presenter Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.presenter);
        super.requestRebind();
    }

    /**
     * Stores the value and sets bit 0x4; the menu's visibility is recomputed on the next pass.
     */
    public void setVisible(@Nullable java.lang.Integer Visible) {
        this.mVisible = Visible;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.visible);
        super.requestRebind();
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
            // Copy and clear under the lock, so bits set by a setter during this pass are kept for
            // the next one.
            mDirtyFlags = 0;
        }
        java.lang.String title = mTitle;
        melnoto.ui.module_core.view.base.Presenter presenter = mPresenter;
        java.lang.Integer visible = mVisible;
        // Only used when the 0xc mask hits, where it is always recomputed first.
        int visibleInt0ViewVISIBLEViewGONE = 0;

        // 0xc means visible (0x4) or setup (0x8) changed. safeUnbox turns null into 0, so visible
        // null or 0 gives VISIBLE and 1 gives GONE.
        if ((dirtyFlags & 0xcL) != 0) {
            // read visible == 0 ? View.VISIBLE : View.GONE
            visibleInt0ViewVISIBLEViewGONE = ((androidx.databinding.ViewDataBinding.safeUnbox(visible)) == (0)) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
        }
        // batch finished
        if ((dirtyFlags & 0x8L) != 0) {
            // api target 1

            this.btnFinish.setOnClickListener(mCallback1);
            this.btnRightTopMenu.setOnClickListener(mCallback2);
        }
        // 0x9 means title (0x1) or setup (0x8) changed.
        if ((dirtyFlags & 0x9L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, title);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // api target 1

            this.btnRightTopMenu.setVisibility(visibleInt0ViewVISIBLEViewGONE);
        }
    }
    // Listener Stub Implementations
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            // Case 1 is the back icon and case 2 the menu icon; both call the same onClick, so the
            // presenter tells them apart by the view it receives. The presenter is read at click
            // time, and a null one drops the click.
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
        flag 1 (0x2L): presenter
        flag 2 (0x4L): visible
        flag 3 (0x8L): null
    flag mapping end*/
    //end
}
