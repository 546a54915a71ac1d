/*
 * Concrete binding for trafic_detail_activity. It maps the layout's views, including an embedded
 * base_title_bar binding, and copies the variables into them. Each setter except setVm records a
 * dirty bit and requests a rebind. executeBindings later takes those bits and updates only the
 * views whose inputs changed. The express fields of data fill two text views, while title and
 * presenter are forwarded to the title bar binding, whose own pending work runs at the end of each
 * pass.
 */
package melnoto.ui.module_shopping.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import melnoto.ui.module_shopping.BR;
import melnoto.ui.module_shopping.R;

public class TraficDetailActivityBindingImpl extends TraficDetailActivityBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Five view slots in all; slot 0, the root, hosts the base_title_bar include, which lands
        // in slot 3.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, 
            new String[] {"base_title_bar"},
            new int[] {3},
            new int[] {R.layout.base_title_bar});
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 4 is the RecyclerView that is passed to the parent constructor.
        sViewsWithIds.put(R.id.recycler_list, 4);
    }
    // views
    @Nullable
    private final melnoto.ui.module_shopping.databinding.BaseTitleBarBinding titleBar;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public TraficDetailActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and returns an array of 5 entries indexed by slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private TraficDetailActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            );
        this.titleBar = (melnoto.ui.module_shopping.databinding.BaseTitleBarBinding) bindings[3];
        // Registers the title bar as a child binding of this one.
        setContainedBinding(this.titleBar);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag that was used to find this view during mapping.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x8 means a full refresh. Every branch in executeBindings includes it in its
                // mask, so each view is rewritten on the next pass.
                mDirtyFlags = 0x8L;
        }
        // The title bar keeps its own dirty flags, so it has to be invalidated separately.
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
        // Pending work in the included title bar also counts as pending here.
        if (titleBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.title == variableId) {
            setTitle((java.lang.String) variable);
        }
        else if (BR.vm == variableId) {
            setVm((melnoto.ui.module_shopping.shopping.order.trafic.viewmodel.TraficDetailViewModel) variable);
        }
        else if (BR.data == variableId) {
            setData((melnoto.ui.module_shopping.shopping.order.trafic.OrderTraficBean) variable);
        }
        else if (BR.presenter == variableId) {
            setPresenter((melnoto.ui.module_core.view.base.Presenter) variable);
        }
        else {
            // Unknown ids are reported as not set rather than thrown.
            variableSet = false;
        }
            return variableSet;
    }

    public void setTitle(@Nullable java.lang.String Title) {
        this.mTitle = Title;
        synchronized(this) {
            // Title bit; executeBindings checks it through mask 0x9, which means title or full
            // refresh.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.title);
        super.requestRebind();
    }

    public void setVm(@Nullable melnoto.ui.module_shopping.shopping.order.trafic.viewmodel.TraficDetailViewModel Vm) {
        // Only stores the view model: no dirty bit, no notification and no rebind, since
        // executeBindings never reads vm.
        this.mVm = Vm;
    }

    public void setData(@Nullable melnoto.ui.module_shopping.shopping.order.trafic.OrderTraficBean Data) {
        this.mData = Data;
        synchronized(this) {
            // Data bit; mask 0xa, which means data or full refresh, re-reads the two express
            // fields.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.data);
        super.requestRebind();
    }

    public void setPresenter(@Nullable melnoto.ui.module_core.view.base.Presenter Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            // Presenter bit, checked through mask 0xc.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.presenter);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the owner so the title bar observes with the same lifecycle.
        titleBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no local observable fields, no id can match, and every change is ignored.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Reading and clearing the bits in one locked step means a setter that runs during
            // this pass sets a fresh bit for the next pass, so its change is not lost.
            mDirtyFlags = 0;
        }
        java.lang.String title = mTitle;
        melnoto.ui.module_shopping.shopping.order.trafic.OrderTraficBean data = mData;
        melnoto.ui.module_core.view.base.Presenter presenter = mPresenter;
        java.lang.String dataExpressCompanyName = null;
        java.lang.String dataExpressNo = null;

        if ((dirtyFlags & 0xaL) != 0) {
            // When data is null, both express strings stay null, and the two text views are
            // cleared.
            if (data != null) {
                // read data.getExpressCompanyName()
                dataExpressCompanyName = data.getExpressCompanyName();
                // read data.getExpressNo()
                dataExpressNo = data.getExpressNo();
            }
        }
        // batch finished
        if ((dirtyFlags & 0x8L) != 0) {
            // api target 1

            this.titleBar.setVisible(1);
        }
        // Example: setData alone leaves 0x2. Since 0x2 & 0xa is nonzero, both texts are rewritten;
        // 0x2 & 0xc and 0x2 & 0x9 are zero, so the title bar is left alone.
        if ((dirtyFlags & 0xaL) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, dataExpressCompanyName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, dataExpressNo);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // api target 1

            this.titleBar.setPresenter(presenter);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            // api target 1

            this.titleBar.setTitle(title);
        }
        // Runs the title bar's own pending bindings now, so values just pushed into it reach its
        // views in this same pass.
        executeBindingsOn(titleBar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): title
        flag 1 (0x2L): data
        flag 2 (0x4L): presenter
        flag 3 (0x8L): null
    flag mapping end*/
    //end
}
