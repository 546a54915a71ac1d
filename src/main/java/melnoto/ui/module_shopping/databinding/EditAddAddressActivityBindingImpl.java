/*
 * Binds the add/edit address screen: a root LinearLayout with name, phone and detail text fields,
 * an area row, a default-address checkbox, a save button and an included title bar. Each setter
 * except setVm stores its value, sets one bit in mDirtyFlags and requests a rebind.
 * executeBindings copies and clears the bits and pushes changed values into the views and the
 * title bar. Name, phone and detail are two-way: text watchers installed in the setup pass call
 * inverse listeners that write typed text into the current AddressPostBean. Clicks on the area row
 * and save button reach the presenter through callback ids 1 and 2.
 */
package melnoto.ui.module_shopping.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import melnoto.ui.module_shopping.BR;
import melnoto.ui.module_shopping.R;

public class EditAddAddressActivityBindingImpl extends EditAddAddressActivityBinding  implements melnoto.ui.module_shopping.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Nine slots: 0 root, 1 name, 2 phone, 3 area row, 4 area text, 5 detail, 6 checkbox, 7
        // save button, and 8 for the base_title_bar binding included in the root.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(0, 
            new String[] {"base_title_bar"},
            new int[] {8},
            new int[] {R.layout.base_title_bar});
        // No id-only views exist; every mapped view carries a binding expression.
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
    private androidx.databinding.InverseBindingListener editNameandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Runs when the name field's text changes: reads the current text and stores it with
        // setName on whichever bean is bound at that moment.
        @Override
        public void onChange() {
            // Inverse of data.name
            //         is data.setName((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(editName);
            // localize variables for thread safety
            // data
            melnoto.ui.module_shopping.shopping.address.AddressPostBean data = mData;
            // data != null
            boolean dataJavaLangObjectNull = false;

            dataJavaLangObjectNull = (data) != (null);
            // With no bean bound, the typed text stays only in the view.
            if (dataJavaLangObjectNull) {

                data.setName(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    /**
     * Same pattern for phone: the field's text goes to setPhone on the current bean and does not
     * reach the model while the bean is null.
     */
    private androidx.databinding.InverseBindingListener editPhoneandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of data.phone
            //         is data.setPhone((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(editPhone);
            // localize variables for thread safety
            // data
            melnoto.ui.module_shopping.shopping.address.AddressPostBean data = mData;
            // data != null
            boolean dataJavaLangObjectNull = false;

            dataJavaLangObjectNull = (data) != (null);
            if (dataJavaLangObjectNull) {

                data.setPhone(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    /**
     * Same pattern for the detail field, written with setDetail.
     */
    private androidx.databinding.InverseBindingListener tvAddressandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of data.detail
            //         is data.setDetail((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(tvAddress);
            // localize variables for thread safety
            // data
            melnoto.ui.module_shopping.shopping.address.AddressPostBean data = mData;
            // data != null
            boolean dataJavaLangObjectNull = false;

            dataJavaLangObjectNull = (data) != (null);
            if (dataJavaLangObjectNull) {

                data.setDetail(((java.lang.String) (callbackArg_0)));
            }
        }
    };

    public EditAddAddressActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills the nine slots listed above, and the private constructor casts them by
        // index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private EditAddAddressActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.ruffian.library.widget.RTextView) bindings[7]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.CheckBox) bindings[6]
            , (android.widget.EditText) bindings[1]
            , (android.widget.EditText) bindings[2]
            , (android.widget.EditText) bindings[5]
            , (android.widget.TextView) bindings[4]
            );
        this.btnSaveAddress.setTag(null);
        this.btnSelectArea.setTag(null);
        this.ckAddressDefault.setTag(null);
        this.editName.setTag(null);
        this.editPhone.setTag(null);
        this.tvAddress.setTag(null);
        this.tvArea.setTag(null);
        // Slot 8 holds the included title bar's own binding, which this binding drives as a child.
        this.titleBar = (melnoto.ui.module_shopping.databinding.BaseTitleBarBinding) bindings[8];
        setContainedBinding(this.titleBar);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new melnoto.ui.module_shopping.generated.callback.OnClickListener(this, 1);
        mCallback2 = new melnoto.ui.module_shopping.generated.callback.OnClickListener(this, 2);
        // Sets the setup bit so the first pass installs listeners and text watchers and pushes
        // initial values.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is the setup bit; every mask in executeBindings (0x22, 0x28, 0x24, 0x30,
                // 0x21) contains it, so this alone makes the next pass update every view.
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
        // Also pending while the title bar has work of its own, even if this binding's bits are
        // all clear.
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
            setVm((melnoto.ui.module_shopping.shopping.address.viewmodel.EditAddAddressViewModel) variable);
        }
        else if (BR.data == variableId) {
            setData((melnoto.ui.module_shopping.shopping.address.AddressPostBean) variable);
        }
        else if (BR.area == variableId) {
            setArea((java.lang.String) variable);
        }
        else if (BR.isDefault == variableId) {
            setIsDefault((java.lang.Boolean) variable);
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

    public void setVm(@Nullable melnoto.ui.module_shopping.shopping.address.viewmodel.EditAddAddressViewModel Vm) {
        // Stores the view model only; no bit is set and no rebind is requested, as no binding
        // expression reads it.
        this.mVm = Vm;
    }

    /**
     * Only a new bean or invalidateAll refreshes the three text fields: no observable fields are
     * registered, so changes made inside the bean afterwards do not reach the views by themselves.
     */
    public void setData(@Nullable melnoto.ui.module_shopping.shopping.address.AddressPostBean Data) {
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.data);
        super.requestRebind();
    }

    public void setArea(@Nullable java.lang.String Area) {
        this.mArea = Area;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.area);
        super.requestRebind();
    }

    /**
     * The checkbox is bound one way; user toggles neither call this setter nor change mIsDefault.
     */
    public void setIsDefault(@Nullable java.lang.Boolean IsDefault) {
        this.mIsDefault = IsDefault;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.isDefault);
        super.requestRebind();
    }

    public void setPresenter(@Nullable melnoto.ui.module_core.view.base.Presenter Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.presenter);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The title bar gets the same lifecycle owner.
        titleBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed field by field, so this always returns false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copy and clear under the lock, so bits set during this pass are kept for the next
            // one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String title = mTitle;
        melnoto.ui.module_shopping.shopping.address.AddressPostBean data = mData;
        java.lang.String area = mArea;
        java.lang.Boolean isDefault = mIsDefault;
        melnoto.ui.module_core.view.base.Presenter presenter = mPresenter;
        // These defaults stay null when no bean is bound, so the setText calls below clear the
        // three fields.
        java.lang.String dataName = null;
        java.lang.String dataPhone = null;
        java.lang.String dataDetail = null;
        boolean safeUnboxIsDefault = false;

        // 0x22 means data (0x2) or setup changed; the getters are read only then, and only if a
        // bean is bound.
        if ((dirtyFlags & 0x22L) != 0) {
            if (data != null) {
                // read data.getName()
                dataName = data.getName();
                // read data.getPhone()
                dataPhone = data.getPhone();
                // read data.getDetail()
                dataDetail = data.getDetail();
            }
        }
        // safeUnbox turns a null isDefault into false, so the checkbox is unchecked when nothing
        // is set.
        if ((dirtyFlags & 0x28L) != 0) {
            // read safeUnbox(isDefault)
            safeUnboxIsDefault = androidx.databinding.ViewDataBinding.safeUnbox(isDefault);
        }
        // batch finished
        if ((dirtyFlags & 0x20L) != 0) {
            // api target 1

            this.btnSelectArea.setOnClickListener(mCallback1);
            this.btnSaveAddress.setOnClickListener(mCallback2);
            // The text watchers are added only in the setup pass; each forwards text changes to
            // its inverse listener, which writes into the bean.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.editName, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, editNameandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.editPhone, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, editPhoneandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.tvAddress, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, tvAddressandroidTextAttrChanged);
            // 1 hides the title bar's right-top menu, which is shown only for 0.
            this.titleBar.setVisible(1);
        }
        if ((dirtyFlags & 0x22L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editName, dataName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editPhone, dataPhone);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvAddress, dataDetail);
        }
        // 0x24 means area (0x4) or setup changed.
        if ((dirtyFlags & 0x24L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvArea, area);
        }
        // 0x28 means isDefault (0x8) or setup changed.
        if ((dirtyFlags & 0x28L) != 0) {
            // api target 1

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.ckAddressDefault, safeUnboxIsDefault);
        }
        // 0x30 means presenter (0x10) or setup changed; the title bar uses it for its own clicks.
        if ((dirtyFlags & 0x30L) != 0) {
            // api target 1

            this.titleBar.setPresenter(presenter);
        }
        // 0x21 means title (0x1) or setup changed.
        if ((dirtyFlags & 0x21L) != 0) {
            // api target 1

            this.titleBar.setTitle(title);
        }
        // Runs the title bar's pending updates now so they land in the same pass as this screen's.
        executeBindingsOn(titleBar);
    }
    // Listener Stub Implementations
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            // Case 1 is the area row and case 2 the save button; both go to the same presenter
            // onClick, read at click time, and are dropped while no presenter is set.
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
        flag 1 (0x2L): data
        flag 2 (0x4L): area
        flag 3 (0x8L): isDefault
        flag 4 (0x10L): presenter
        flag 5 (0x20L): null
    flag mapping end*/
    //end
}
