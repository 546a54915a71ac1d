/*
 * Concrete binding for the shopping detail screen. It maps the inflated layout into a 22-slot
 * array, keeps the bound views and an included title-bar binding, and pushes variable values into
 * them. Most setters store a value, set one bit in mDirtyFlags, notify observers and request a
 * rebind. executeBindings later snapshots and clears those bits under the instance lock and
 * updates only the views whose masks match. The extra bit 0x80 stands for a full refresh, so
 * invalidateAll and the first bind run every block, and four click listeners route through
 * _internalCallbackOnClick to the presenter.
 */
package melnoto.ui.module_shopping.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import melnoto.ui.module_shopping.BR;

/**
 * Implements the callback Listener interface so the four OnClickListener objects built in the
 * constructor can call back into _internalCallbackOnClick with their numeric id.
 */
public class ShoppingDetailActivityBindingImpl extends ShoppingDetailActivityBinding implements melnoto.ui.module_shopping.generated.callback.OnClickListener.Listener {

    /**
     * sIncludes records layouts pulled in with include: the root view in slot 0 contains
     * base_title_bar, whose binding lands in slot 15 of the bindings array.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * sViewsWithIds lists views located by resource id rather than by binding tag; their slots 16
     * to 21 follow the tagged slots 0 to 15, which gives the array size of 22.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(22);
        sIncludes.setIncludes(0, 
            new String[] {"base_title_bar"},
            new int[] {15},
            new int[] {melnoto.ui.module_shopping.R.layout.base_title_bar});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(melnoto.ui.module_shopping.R.id.rl_banner, 16);
        sViewsWithIds.put(melnoto.ui.module_shopping.R.id.banner_good_detail, 17);
        sViewsWithIds.put(melnoto.ui.module_shopping.R.id.web_good_detail, 18);
        sViewsWithIds.put(melnoto.ui.module_shopping.R.id.recycler_bottom_goods, 19);
        sViewsWithIds.put(melnoto.ui.module_shopping.R.id.rg_goods_bottom, 20);
        sViewsWithIds.put(melnoto.ui.module_shopping.R.id.img_shopping_cart, 21);
    }
    // views
    @Nullable
    private final melnoto.ui.module_shopping.databinding.BaseTitleBarBinding mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView01;
    /**
     * Slots 1 to 12 below are views whose text is set from variables in executeBindings, where the
     * variable feeding each view is listed.
     */
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView10;
    @NonNull
    private final com.ruffian.library.widget.RTextView mboundView12;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final android.widget.TextView mboundView6;
    @NonNull
    private final android.widget.TextView mboundView7;
    @NonNull
    private final android.widget.TextView mboundView8;
    // click listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback8;
    /**
     * Each listener reports its own id: mCallback5 is 1 (btnGoodInfos), mCallback6 is 2
     * (btnToCart), mCallback7 is 3 (btnAddToCart), mCallback8 is 4 (btnBuyNow).
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback6;
    @Nullable
    private final android.view.View.OnClickListener mCallback7;
    @Nullable
    private final android.view.View.OnClickListener mCallback5;

    public ShoppingDetailActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root once and fills the 22-element array from view tags, id lookups
        // and the included binding; the private constructor then unpacks that array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private ShoppingDetailActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 as the local field count because no observable variable is watched, which is
        // why onFieldChange never reports a change. Each view argument is cast from its own slot
        // in the base constructor's order, for example slot 17 for the Banner and slot 21 for the
        // cart ImageView.
        super(bindingComponent, root, 0
            , (com.melnoto.module.banner.Banner) bindings[17]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.FrameLayout) bindings[11]
            , (android.widget.ImageView) bindings[21]
            , (androidx.recyclerview.widget.RecyclerView) bindings[19]
            , (android.widget.RadioGroup) bindings[20]
            , (android.widget.RelativeLayout) bindings[16]
            , (com.ruffian.library.widget.RTextView) bindings[4]
            , (com.tencent.smtt.sdk.WebView) bindings[18]
            );
        // Clearing the tags after mapping removes the markers mapBindings used to find these
        // views.
        this.btnAddToCart.setTag(null);
        this.btnBuyNow.setTag(null);
        this.btnGoodInfos.setTag(null);
        this.btnToCart.setTag(null);
        // Slot 15 holds a BaseTitleBarBinding object, not a view; setContainedBinding registers it
        // as a child of this binding.
        this.mboundView0 = (melnoto.ui.module_shopping.databinding.BaseTitleBarBinding) bindings[15];
        setContainedBinding(this.mboundView0);
        this.mboundView01 = (android.widget.LinearLayout) bindings[0];
        this.mboundView01.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (android.widget.TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView12 = (com.ruffian.library.widget.RTextView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.tvOldPrice.setTag(null);
        // setRootTag stores this binding on the root view so it can be found again from that view.
        setRootTag(root);
        // listeners
        mCallback8 = new melnoto.ui.module_shopping.generated.callback.OnClickListener(this, 4);
        mCallback6 = new melnoto.ui.module_shopping.generated.callback.OnClickListener(this, 2);
        mCallback7 = new melnoto.ui.module_shopping.generated.callback.OnClickListener(this, 3);
        mCallback5 = new melnoto.ui.module_shopping.generated.callback.OnClickListener(this, 1);
        // Marks everything for binding and schedules the first executeBindings; without this call
        // the views would keep their layout defaults until some setter ran.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x80 is set, and that is enough because every mask in executeBindings
                // includes 0x80: for example, 0x84 & 0x80 = 0x80 is non-zero, so the detail block
                // runs. No setter sets bit 0x1 for vm.
                mDirtyFlags = 0x80L;
        }
        // The included title bar keeps its own flags apart from mDirtyFlags, so it has to be
        // invalidated separately.
        mboundView0.invalidateAll();
        requestRebind();
    }

    /**
     * Reports pending work if either this binding or the included title bar still has dirty flags.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView0.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Dispatches by BR id. An id this layout does not declare returns false and leaves every field
     * unchanged, while a value of the wrong type for a known id throws ClassCastException at the
     * cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.vm == variableId) {
            setVm((melnoto.ui.module_shopping.shopping.detail.viewmodel.ShoppingDetailViewModel) variable);
        }
        else if (BR.presenter == variableId) {
            setPresenter((melnoto.ui.module_core.view.base.Presenter) variable);
        }
        else if (BR.detail == variableId) {
            setDetail((melnoto.ui.module_shopping.shopping.detail.bean.ShopGoodDetailBean) variable);
        }
        else if (BR.property == variableId) {
            setProperty((java.lang.String) variable);
        }
        else if (BR.count == variableId) {
            setCount((java.lang.Integer) variable);
        }
        else if (BR.title == variableId) {
            setTitle((java.lang.String) variable);
        }
        else if (BR.currentPosition == variableId) {
            setCurrentPosition((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * vm is only stored, with no dirty bit, notification or rebind; executeBindings never reads
     * mVm, so changing it updates no view.
     */
    public void setVm(@Nullable melnoto.ui.module_shopping.shopping.detail.viewmodel.ShoppingDetailViewModel Vm) {
        this.mVm = Vm;
    }
    /**
     * The remaining setters all follow one order: store the field, set its bit under the lock,
     * notify property observers, then request a rebind. Their bits are presenter 0x2, detail 0x4,
     * property 0x8, count 0x10, title 0x20 and currentPosition 0x40.
     */
    public void setPresenter(@Nullable melnoto.ui.module_core.view.base.Presenter Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.presenter);
        super.requestRebind();
    }
    public void setDetail(@Nullable melnoto.ui.module_shopping.shopping.detail.bean.ShopGoodDetailBean Detail) {
        this.mDetail = Detail;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.detail);
        super.requestRebind();
    }
    public void setProperty(@Nullable java.lang.String Property) {
        this.mProperty = Property;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.property);
        super.requestRebind();
    }
    public void setCount(@Nullable java.lang.Integer Count) {
        this.mCount = Count;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.count);
        super.requestRebind();
    }
    public void setTitle(@Nullable java.lang.String Title) {
        this.mTitle = Title;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.title);
        super.requestRebind();
    }
    public void setCurrentPosition(@Nullable java.lang.String CurrentPosition) {
        this.mCurrentPosition = CurrentPosition;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.currentPosition);
        super.requestRebind();
    }

    /**
     * Forwards the lifecycle owner to the included title bar so the child binding uses the same
     * owner as this one.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView0.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and zeroing the flags in one synchronized step means a setter that runs during
        // this pass sets a fresh bit and schedules another pass rather than being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Fields are copied to locals once, so every view in this pass is bound from the same
        // values even if a setter changes a field meanwhile.
        melnoto.ui.module_core.view.base.Presenter presenter = mPresenter;
        melnoto.ui.module_shopping.shopping.detail.bean.ShopGoodDetailBean detail = mDetail;
        java.lang.String property = mProperty;
        java.lang.Integer count = mCount;
        java.lang.String title = mTitle;
        java.lang.String currentPosition = mCurrentPosition;

        java.util.ArrayList<java.lang.String> detailPhotos = null;
        java.lang.String detailProductName = null;
        java.lang.String javaLangStringSafeUnboxCount = null;
        java.lang.String detailMaxPriceJavaLangObjectTvOldPriceAndroidStringString_money_symbolDetailMaxPrice = null;
        double detailMinPrice = 0.0;
        double detailMaxPrice = 0.0;
        int detailExpressPrice = 0;
        java.lang.String detailExpressPriceJavaLangStringValueOfDetailExpressPrice = null;
        java.lang.String javaLangStringMinPrice = null;
        java.lang.String detailDeliveryAddress = null;
        int detailMonthSaleNumber = 0;
        java.lang.String detailMonthSaleNumberJavaLangStringValueOfDetailMonthSaleNumber = null;
        java.lang.String javaLangStringSafeUnboxDetailPhotos = null;

        // Each mask combines a variable's bit with 0x80: 0x90 means count changed or a full
        // refresh, and 0x84 means detail changed or a full refresh.
        long dirtyFlagsAndbOfCount = dirtyFlags & 0x90L;
        long dirtyFlagsAndbOfDetail = dirtyFlags & 0x84L;
        // safeUnbox turns a null count into 0, so mboundView12 shows "0" rather than "null"; a
        // count of 3 shows "3".
        if (dirtyFlagsAndbOfCount != 0) {
            // read String.valueOf(count)
            javaLangStringSafeUnboxCount = java.lang.String.valueOf(androidx.databinding.ViewDataBinding.safeUnbox(count));
        }
        // A double concatenated to a string uses Double.toString, so a maxPrice of 99.5 shows as
        // the money symbol plus "99.5", and 100 as the symbol plus "100.0"; minPrice goes through
        // String.valueOf and is formatted the same way.
        if (dirtyFlagsAndbOfDetail != 0) {
            // With a null detail the defaults remain: both prices 0.0, express price and monthly
            // sales 0, and photos, name and address null. The strings are still built, so
            // tvOldPrice shows the symbol plus "0.0" and the photo count reads "0".
            if (detail != null) {
                // read detail.getMaxPrice()
                detailMaxPrice = detail.getMaxPrice();
                // read detail.getMinPrice()
                detailMinPrice = detail.getMinPrice();
                // read detail.getExpressPrice()
                detailExpressPrice = detail.getExpressPrice();
                // read detail.getDeliveryAddress()
                detailDeliveryAddress = detail.getDeliveryAddress();
                // read detail.getPhotos()
                detailPhotos = detail.getPhotos();
                // read detail.getMonthSaleNumber()
                detailMonthSaleNumber = detail.getMonthSaleNumber();
                // read detail.getName()
                detailProductName = detail.getName();
            }
            // read tvOldPrice.getResources().getString(R.string.string_money_symbol) + detail.getMaxPrice()
            detailMaxPriceJavaLangObjectTvOldPriceAndroidStringString_money_symbolDetailMaxPrice = tvOldPrice.getResources().getString(melnoto.ui.module_shopping.R.string.string_money_symbol) + detailMaxPrice;
            // read String.valueOf(detail.getMinPrice())
            javaLangStringMinPrice = java.lang.String.valueOf(detailMinPrice);
            // read String.valueOf(detail.getExpressPrice())
            detailExpressPriceJavaLangStringValueOfDetailExpressPrice = java.lang.String.valueOf(detailExpressPrice);
            // read String.valueOf(detail.getMonthSaleNumber())
            detailMonthSaleNumberJavaLangStringValueOfDetailMonthSaleNumber = java.lang.String.valueOf(detailMonthSaleNumber);
            // read String.valueOf(detail.getPhotos().size()), 0 when there are no photos
            javaLangStringSafeUnboxDetailPhotos = java.lang.String.valueOf(detailPhotos != null ? detailPhotos.size() : 0);
        }
        // Runs only on a full refresh: the four listeners are attached once and the title bar gets
        // setVisible(1); later passes for single variables skip this block.
        if ((dirtyFlags & 0x80L) != 0) {
            this.btnAddToCart.setOnClickListener(mCallback7);
            this.btnBuyNow.setOnClickListener(mCallback8);
            this.btnGoodInfos.setOnClickListener(mCallback5);
            this.btnToCart.setOnClickListener(mCallback6);
            this.mboundView0.setVisible(1);
        }
        // Presenter and title go to the included binding rather than to views in this layout; the
        // child applies them when executeBindingsOn runs at the end.
        if ((dirtyFlags & 0x82L) != 0) {
            this.mboundView0.setPresenter(presenter);
        }
        if ((dirtyFlags & 0xa0L) != 0) {
            this.mboundView0.setTitle(title);
        }
        // TextViewBindingAdapter.setText leaves a view untouched when the new text equals its
        // current text, so repeated passes do not reset it.
        if ((dirtyFlags & 0xc0L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, currentPosition);
        }
        if ((dirtyFlags & 0x88L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView10, property);
        }
        if ((dirtyFlags & 0x90L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView12, javaLangStringSafeUnboxCount);
        }
        // All seven detail views update together when bit 0x4 or 0x80 is set: photo count to
        // mboundView2, minimum price to mboundView3, name to mboundView5, address to mboundView6,
        // express price to mboundView7, monthly sales to mboundView8, and the symbol plus maximum
        // price to tvOldPrice.
        if ((dirtyFlags & 0x84L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, javaLangStringSafeUnboxDetailPhotos);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, javaLangStringMinPrice);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, detailProductName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, detailDeliveryAddress);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, detailExpressPriceJavaLangStringValueOfDetailExpressPrice);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView8, detailMonthSaleNumberJavaLangStringValueOfDetailMonthSaleNumber);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvOldPrice, detailMaxPriceJavaLangObjectTvOldPriceAndroidStringString_money_symbolDetailMaxPrice);
        }
        // Runs the included binding's pending work now, after its presenter and title were set
        // above, so the title bar matches this pass instead of waiting for a later frame.
        executeBindingsOn(mboundView0);
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // presenter
        melnoto.ui.module_core.view.base.Presenter presenter = mPresenter;
        // presenter != null
        boolean presenterNull = false;

        // The presenter is read once into a local, so a concurrent setPresenter cannot null it
        // between the check and the call. Ids 1 to 4 all forward the clicked view to
        // presenter.onClick, so the presenter tells the buttons apart by that view. A null
        // presenter makes the click a no-op, and any other id does nothing.
        switch(sourceId) {
            case 1: {
                // presenter != null
                presenterNull = (presenter) != (null);
                if (presenterNull) {
                    presenter.onClick(callbackArg_0);
                }
                break;
            }
            case 2: {
                // presenter != null
                presenterNull = (presenter) != (null);
                if (presenterNull) {
                    presenter.onClick(callbackArg_0);
                }
                break;
            }
            case 3: {
                // presenter != null
                presenterNull = (presenter) != (null);
                if (presenterNull) {
                    presenter.onClick(callbackArg_0);
                }
                break;
            }
            case 4: {
                // presenter != null
                presenterNull = (presenter) != (null);
                if (presenterNull) {
                    presenter.onClick(callbackArg_0);
                }
                break;
            }
        }
    }

    /**
     * No observable local fields are registered, since the base constructor received 0, so there
     * is never a field change to handle.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm
        flag 1 (0x2L): presenter
        flag 2 (0x4L): detail
        flag 3 (0x8L): property
        flag 4 (0x10L): count
        flag 5 (0x20L): title
        flag 6 (0x40L): currentPosition
        flag 7 (0x80L): null
    flag mapping end*/
}
