/*
 * Binds an order-detail screen. It copies an order bean, a tracking entry, a state string, a title
 * and a click presenter into about twenty text views, six buttons and an included title bar. Each
 * setter stores its value, sets one bit in mDirtyFlags and requests a rebind. executeBindings
 * later takes and clears those bits under the instance lock and refreshes only the views whose bit
 * mask matches. The order status code from 1 to 6 decides which buttons and time rows are shown,
 * and each button's click is routed by a numeric id through _internalCallbackOnClick to the
 * presenter.
 */
package melnoto.ui.module_shopping.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.ruffian.library.widget.RTextView;

import melnoto.ui.module_core.view.base.Presenter;
import melnoto.ui.module_shopping.BR;
import melnoto.ui.module_shopping.R;
import melnoto.ui.module_shopping.shopping.order.detail.bean.OrderDetailBean;
import melnoto.ui.module_shopping.shopping.order.trafic.OrderTraficBean;

/**
 * Implements the click Listener interface so that each callback object built in the constructor
 * can call back into this binding with its own id, and the presenter is then looked up at click
 * time.
 */
public class OrderDetailActivityBindingImpl extends OrderDetailActivityBinding implements melnoto.ui.module_shopping.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The view array has 25 slots. Slot 0 is the root LinearLayout, slots 1 to 21 are the
        // bound views, slot 22 is the included title bar and slots 23 and 24 are views found by
        // id.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(25);
        // The root layout (index 0) includes the base_title_bar layout, and its binding lands in
        // slot 22 of the array.
        sIncludes.setIncludes(0, 
            new String[] {"base_title_bar"},
            new int[] {22},
            new int[] {R.layout.base_title_bar});
        // These two views carry ids but no expressions. They fill slots 23 and 24 and are handed
        // to the superclass as the state image and the recycler list.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.img_order_state, 23);
        sViewsWithIds.put(R.id.recycler_list, 24);
    }
    // views
    @Nullable
    private final melnoto.ui.module_shopping.databinding.BaseTitleBarBinding titleBar;
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    private final android.widget.TextView stateText;
    @NonNull
    private final android.widget.TextView createTimeText;
    @NonNull
    private final android.widget.TextView payTimeText;
    @NonNull
    private final android.widget.TextView traficTimeText;
    @NonNull
    private final android.widget.TextView successTimeText;
    @NonNull
    private final android.widget.TextView amountText;
    @NonNull
    private final android.widget.TextView logisticsFeeText;
    @NonNull
    private final android.widget.TextView totalAmountText;
    @NonNull
    private final android.widget.TextView statusHintText;
    @NonNull
    private final android.widget.TextView deliveryTimeText;
    @NonNull
    private final android.widget.TextView consigneeText;
    @NonNull
    private final android.widget.TextView phoneText;
    @NonNull
    private final android.widget.TextView addressText;
    @NonNull
    private final android.widget.TextView orderNoText;
    @NonNull
    private final android.widget.TextView payNoText;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback17;
    /**
     * mCallback12 to mCallback17 carry ids 1 to 6. executeBindings attaches them as follows: 1 to
     * btnSeeTrafic, 2 to btnOrderTrafic, 3 to btnSureOrder, 4 to btnDeleteOrder, 5 to
     * btnCancelOrder and 6 to btnPayOrder.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback13;
    @Nullable
    private final android.view.View.OnClickListener mCallback14;
    @Nullable
    private final android.view.View.OnClickListener mCallback15;
    @Nullable
    private final android.view.View.OnClickListener mCallback16;
    @Nullable
    private final android.view.View.OnClickListener mCallback12;

    public OrderDetailActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated view tree and fills a 25-slot array using the include
        // table and the id table, and the private constructor then casts each slot to its view
        // type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    private OrderDetailActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 passed here is the number of observed fields. That is why onFieldChange has no
        // cases. The six buttons, the image and the recycler come from fixed slots of the mapped
        // array.
        super(bindingComponent, root, 0
            , (RTextView) bindings[20]
            , (RTextView) bindings[19]
            , (RTextView) bindings[17]
            , (RTextView) bindings[21]
            , (RTextView) bindings[3]
            , (RTextView) bindings[18]
            , (android.widget.ImageView) bindings[23]
            , (androidx.recyclerview.widget.RecyclerView) bindings[24]
            );
        // Clearing each tag removes the marker that mapBindings used to find the view, so later
        // lookups by tag do not see it.
        this.btnCancelOrder.setTag(null);
        this.btnDeleteOrder.setTag(null);
        this.btnOrderTrafic.setTag(null);
        this.btnPayOrder.setTag(null);
        this.btnSeeTrafic.setTag(null);
        this.btnSureOrder.setTag(null);
        this.titleBar = (melnoto.ui.module_shopping.databinding.BaseTitleBarBinding) bindings[22];
        // Registers the title bar's binding as part of this one, so it is tracked along with this
        // binding.
        setContainedBinding(this.titleBar);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.stateText = (android.widget.TextView) bindings[1];
        this.stateText.setTag(null);
        this.createTimeText = (android.widget.TextView) bindings[10];
        this.createTimeText.setTag(null);
        this.payTimeText = (android.widget.TextView) bindings[11];
        this.payTimeText.setTag(null);
        this.deliveryTimeText = (android.widget.TextView) bindings[12];
        this.deliveryTimeText.setTag(null);
        this.successTimeText = (android.widget.TextView) bindings[13];
        this.successTimeText.setTag(null);
        this.amountText = (android.widget.TextView) bindings[14];
        this.amountText.setTag(null);
        this.logisticsFeeText = (android.widget.TextView) bindings[15];
        this.logisticsFeeText.setTag(null);
        this.totalAmountText = (android.widget.TextView) bindings[16];
        this.totalAmountText.setTag(null);
        this.statusHintText = (android.widget.TextView) bindings[2];
        this.statusHintText.setTag(null);
        this.traficTimeText = (android.widget.TextView) bindings[4];
        this.traficTimeText.setTag(null);
        this.consigneeText = (android.widget.TextView) bindings[5];
        this.consigneeText.setTag(null);
        this.phoneText = (android.widget.TextView) bindings[6];
        this.phoneText.setTag(null);
        this.addressText = (android.widget.TextView) bindings[7];
        this.addressText.setTag(null);
        this.orderNoText = (android.widget.TextView) bindings[8];
        this.orderNoText.setTag(null);
        this.payNoText = (android.widget.TextView) bindings[9];
        this.payNoText.setTag(null);
        // Stores this binding on the root view, so the binding can be fetched again from the view
        // alone.
        setRootTag(root);
        // listeners
        mCallback17 = new melnoto.ui.module_shopping.generated.callback.OnClickListener(this, 6);
        mCallback13 = new melnoto.ui.module_shopping.generated.callback.OnClickListener(this, 2);
        mCallback14 = new melnoto.ui.module_shopping.generated.callback.OnClickListener(this, 3);
        mCallback15 = new melnoto.ui.module_shopping.generated.callback.OnClickListener(this, 4);
        mCallback16 = new melnoto.ui.module_shopping.generated.callback.OnClickListener(this, 5);
        mCallback12 = new melnoto.ui.module_shopping.generated.callback.OnClickListener(this, 1);
        // Runs last, after every view and listener field is assigned, so the first binding pass
        // sees a complete object.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This overwrites the flags instead of ORing them. 0x80 is part of every mask that
                // executeBindings tests (0x84, 0x88, 0x82, 0xc0, 0x90 and 0x80), so this one bit
                // forces a full refresh and replaces the all-ones starting value.
                mDirtyFlags = 0x80L;
        }
        // The title bar keeps its own dirty flags, so it must be invalidated on its own. Its work
        // runs through executeBindingsOn at the end of executeBindings.
        titleBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including a branch bit left from the initial all-ones value, counts as
            // pending. A clean state here still defers to the title bar below.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (titleBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Dispatches on the BR id and returns false for ids this layout does not declare. A value
        // of the wrong type fails at the cast with a ClassCastException.
        boolean variableSet = true;
            if (BR.vm == variableId) {
                setVm((melnoto.ui.module_shopping.shopping.order.detail.viewmodel.OrderDetailViewModel) variable);
            }
            else if (BR.presenter == variableId) {
                setPresenter((melnoto.ui.module_core.view.base.Presenter) variable);
            }
            else if (BR.data == variableId) {
                setData((melnoto.ui.module_shopping.shopping.order.detail.bean.OrderDetailBean) variable);
            }
            else if (BR.trafic == variableId) {
                setTrafic((melnoto.ui.module_shopping.shopping.order.trafic.OrderTraficBean.Track) variable);
            }
            else if (BR.state == variableId) {
                setState((java.lang.String) variable);
            }
            else if (BR.img == variableId) {
                setImg((java.lang.Integer) variable);
            }
            else if (BR.title == variableId) {
                setTitle((java.lang.String) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable melnoto.ui.module_shopping.shopping.order.detail.viewmodel.OrderDetailViewModel Vm) {
        // Only stores the view model. No dirty bit is raised and executeBindings never reads mVm,
        // so setting it causes no view update.
        this.mVm = Vm;
    }
    @Override
    public void setPresenter(@Nullable melnoto.ui.module_core.view.base.Presenter Presenter) {
        // Click handlers read mPresenter directly when a button is pressed, so a new presenter
        // takes effect for clicks at once. Bit 0x2 only matters for forwarding it to the title
        // bar.
        this.mPresenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // notifyPropertyChanged informs property listeners of the change, and requestRebind
        // schedules executeBindings, which picks up the bit set just above.
        notifyPropertyChanged(BR.presenter);
        super.requestRebind();
    }
    @Override
    public void setData(@Nullable melnoto.ui.module_shopping.shopping.order.detail.bean.OrderDetailBean Data) {
        this.mData = Data;
        synchronized(this) {
            // Bit 0x4 feeds mask 0x84, which covers nearly every view, so one new order bean
            // rebinds all texts and visibilities.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.data);
        super.requestRebind();
    }
    @Override
    public void setTrafic(@Nullable melnoto.ui.module_shopping.shopping.order.trafic.OrderTraficBean.Track Trafic) {
        this.mTrafic = Trafic;
        synchronized(this) {
            // Bit 0x8 feeds mask 0x88, which sets only the see-trafic button text and the
            // traficTimeText text.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.trafic);
        super.requestRebind();
    }
    @Override
    public void setState(@Nullable String State) {
        this.mState = State;
        synchronized(this) {
            // Bit 0x10 feeds mask 0x90, which sets only stateText.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.state);
        super.requestRebind();
    }
    @Override
    public void setImg(@Nullable java.lang.Integer Img) {
        // Only stores the image id. Bit 0x20 is never set, and mImg is never read while binding.
        this.mImg = Img;
    }
    @Override
    public void setTitle(@Nullable String Title) {
        this.mTitle = Title;
        synchronized(this) {
            // Bit 0x40 feeds mask 0xc0, which passes the title on to the included title bar.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.title);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passed on to the title bar so that its binding follows the same lifecycle as this one.
        titleBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed (count 0 in the constructor), so no field change can occur here.
        // Returning false means no rebind is requested.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock. Any setter that runs during this pass
        // then sets fresh bits and schedules the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The fields are read once into locals, so a setter on another thread cannot change a
        // value partway through this pass.
        Presenter presenter = mPresenter;
        OrderDetailBean data = mData;
        OrderTraficBean.Track trafic = mTrafic;
        java.lang.String state = mState;
        java.lang.String title = mTitle;
        // These defaults stand when data is null: strings stay null, numbers stay 0 and flags stay
        // false.
        java.lang.String dataDeliveryDate = null;
        java.lang.String dataCreateDate = null;
        java.lang.String dataPayNo = null;
        java.lang.String dataPayDate = null;
        OrderDetailBean.ConsigneeAddress dataConsigneeAddress = null;
        double dataOrderAmountTotal = 0.0;
        java.lang.String dataTradeDoneDate = null;
        int dataOrderStatus = 0;
        int dataLogisticsFee = 0;
        java.lang.String dataOrderNo = null;
        boolean deliveryDateNotNull = false;
        boolean createDateNotNull = false;
        boolean payDateNotNull = false;
        boolean tradeDoneDateNotNull = false;
        boolean status1 = false;
        boolean status2 = false;
        boolean status3 = false;
        boolean status4 = false;
        boolean status5 = false;
        java.lang.String payNoString = null;
        java.lang.String orderNoString = null;
        java.lang.String amountString = null;
        java.lang.String logisticsFeeString = null;
        java.lang.String consignee = null;
        java.lang.String phone = null;
        java.lang.String address = null;
        int status2Visibility = 0;
        int status3Visibility = 0;
        int status4Visibility = 0;
        int status5Visibility = 0;
        java.lang.String track = null;
        java.lang.String trackTime = null;
        java.lang.String traficTimeString = null;
        boolean status2OrStatus3 = false;
        boolean status3OrStatus4 = false;
        int traficVisibility = 0;
        java.lang.String payTimeString = null;
        java.lang.String successTimeString = null;
        java.lang.String successTimeLabel = null;
        boolean payVisible = false;
        int payVisibility = 0;
        java.lang.String createTimeString = null;
        boolean payTimeVisible = false;
        int payTimeVisibility = 0;

        // Mask 0x84 matches a new order bean (0x4) or a full invalidation (0x80).
        if ((dirtyFlags & 0x84L) != 0) {
            // With data null the getters are skipped and the status stays 0. Status 0 matches no
            // case, so every status-driven button and time row ends up GONE.
            if (data != null) {
                // read data.getDeliveryDate()
                dataDeliveryDate = data.getDeliveryDate();
                // read data.getCreateDate()
                dataCreateDate = data.getCreateDate();
                // read data.getPayNo()
                dataPayNo = data.getPayNo();
                // read data.getPayDate()
                dataPayDate = data.getPayDate();
                // read data.getConsigneeAddress()
                dataConsigneeAddress = data.getConsigneeAddress();
                // read data.getOrderAmountTotal()
                dataOrderAmountTotal = data.getOrderAmountTotal();
                // read data.getTradeDoneDate()
                dataTradeDoneDate = data.getTradeDoneDate();
                // read data.getOrderStatus()
                dataOrderStatus = data.getOrderStatus();
                // read data.getLogisticsFee()
                dataLogisticsFee = data.getLogisticsFee();
                // read data.getOrderNo()
                dataOrderNo = data.getOrderNo();
            }
            deliveryDateNotNull = (dataDeliveryDate) != (null);
            createDateNotNull = (dataCreateDate) != (null);
            // read getString(R.string.string_pay_no) + data.getPayNo()
            payNoString = payNoText.getResources().getString(R.string.string_pay_no) + dataPayNo;
            payDateNotNull = (dataPayDate) != (null);
            // read String.valueOf(data.getOrderAmountTotal())
            amountString = String.valueOf(dataOrderAmountTotal);
            tradeDoneDateNotNull = (dataTradeDoneDate) != (null);
            // read data.getOrderStatus() == 3
            status3 = (dataOrderStatus) == (3);
            // read data.getOrderStatus() == 2
            status2 = (dataOrderStatus) == (2);
            // read data.getOrderStatus() == 5
            status5 = (dataOrderStatus) == (5);
            // read data.getOrderStatus() == 1
            status1 = (dataOrderStatus) == (1);
            // read data.getOrderStatus() == 4
            status4 = (dataOrderStatus) == (4);
            // read String.valueOf(data.getLogisticsFee())
            logisticsFeeString = String.valueOf(dataLogisticsFee);
            // read getString(R.string.string_order_no) + data.getOrderNo()
            orderNoString = orderNoText.getResources().getString(R.string.string_order_no) + dataOrderNo;
            // Each condition's outcome is recorded as a high bit in the local dirtyFlags, so later
            // blocks compute only the side that was chosen. For example, a present delivery date
            // sets 0x200000, which enables the getTime block further down. The inner 0x84 test is
            // always true at this point.
            if((dirtyFlags & 0x84L) != 0) {
                if(deliveryDateNotNull) {
                    dirtyFlags |= 0x200000L;
                }
                else {
                    dirtyFlags |= 0x100000L;
                }
            }
            if((dirtyFlags & 0x84L) != 0) {
                if(createDateNotNull) {
                    dirtyFlags |= 0x200L;
                }
                else {
                    dirtyFlags |= 0x100L;
                }
            }
            if((dirtyFlags & 0x84L) != 0) {
                if(payDateNotNull) {
                    dirtyFlags |= 0x2000000L;
                }
                else {
                    dirtyFlags |= 0x1000000L;
                }
            }
            if((dirtyFlags & 0x84L) != 0) {
                if(tradeDoneDateNotNull) {
                    dirtyFlags |= 0x8000L;
                }
                else {
                    dirtyFlags |= 0x4000L;
                }
            }
            if((dirtyFlags & 0x84L) != 0) {
                if(status3) {
                    dirtyFlags |= 0x80000000L;
                    dirtyFlags |= 0x200000000L;
                }
                else {
                    dirtyFlags |= 0x40000000L;
                    dirtyFlags |= 0x100000000L;
                }
            }
            if((dirtyFlags & 0x84L) != 0) {
                if(status2) {
                    dirtyFlags |= 0x2000L;
                    dirtyFlags |= 0x8000000L;
                }
                else {
                    dirtyFlags |= 0x1000L;
                    dirtyFlags |= 0x4000000L;
                }
            }
            if((dirtyFlags & 0x84L) != 0) {
                if(status5) {
                    dirtyFlags |= 0x800000000L;
                }
                else {
                    dirtyFlags |= 0x400000000L;
                }
            }
            // When the status is not 1, bit 0x400 is set. That enables the status-6 test below, so
            // payVisible comes from status 6 there and from status 1 in the fallback block.
            if((dirtyFlags & 0x84L) != 0) {
                if(status1) {
                    dirtyFlags |= 0x800L;
                }
                else {
                    dirtyFlags |= 0x400L;
                }
            }
            if((dirtyFlags & 0x84L) != 0) {
                if(status4) {
                    dirtyFlags |= 0x20000000L;
                }
                else {
                    dirtyFlags |= 0x10000000L;
                }
            }
            // The consignee, phone and address stay null when the bean has no address object, and
            // their views then show empty text.
            if (dataConsigneeAddress != null) {
                // read data.getConsigneeAddress().getConsignee()
                consignee = dataConsigneeAddress.getConsignee();
                // read data.getConsigneeAddress().getPhone()
                phone = dataConsigneeAddress.getPhone();
                // read data.getConsigneeAddress().getAddress()
                address = dataConsigneeAddress.getAddress();
            }
            // read data.getOrderStatus() == 4 ? VISIBLE : GONE
            status4Visibility = (status4) ? (View.VISIBLE) : (View.GONE);
            // read data.getOrderStatus() == 2 ? VISIBLE : GONE
            status2Visibility = (status2) ? (View.VISIBLE) : (View.GONE);
            // read data.getOrderStatus() == 3 ? VISIBLE : GONE
            status3Visibility = (status3) ? (View.VISIBLE) : (View.GONE);
            // read data.getOrderStatus() == 5 ? VISIBLE : GONE
            status5Visibility = (status5) ? (View.VISIBLE) : (View.GONE);
        }
        if ((dirtyFlags & 0x88L) != 0) {
            // The track text and time are read only when a tracking entry is set. Otherwise both
            // views are given null.
            if (trafic != null) {
                // read trafic.getTrack()
                track = trafic.getTrack();
                // read trafic.getTime()
                trackTime = trafic.getTime();
            }
        }
        // Runs only when the delivery date is present. data.getTime formats the date and the
        // string_trafic_time label is put in front. A missing date instead gets the bare label in
        // the fallback block.
        if ((dirtyFlags & 0x200000L) != 0) {
            java.lang.String deliveryTime = null;
            // read data.getTime(deliveryDate)
            if (data != null) {
                deliveryTime = data.getTime(dataDeliveryDate);
            }
            traficTimeString = deliveryTimeText.getResources().getString(R.string.string_trafic_time) + deliveryTime;
        }
        if ((dirtyFlags & 0x84L) != 0) {
            // For example, status 3 sets both flags, status 2 sets only the first and status 4
            // sets only the second.
            status2OrStatus3 = status2 || status3;
            status3OrStatus4 = status3 || status4;
            if((dirtyFlags & 0x84L) != 0) {
                if(status2OrStatus3) {
                    dirtyFlags |= 0x80000L;
                }
                else {
                    dirtyFlags |= 0x40000L;
                }
            }
            if((dirtyFlags & 0x84L) != 0) {
                if(status3OrStatus4) {
                    dirtyFlags |= 0x2000000000L;
                }
                else {
                    dirtyFlags |= 0x1000000000L;
                }
            }
            // One value controls both trafic buttons, deliveryTimeText and traficTimeText. They
            // are visible only for status 3 or 4.
            traficVisibility = (status3OrStatus4) ? (View.VISIBLE) : (View.GONE);
        }
        if ((dirtyFlags & 0x200L) != 0) {
            // read data.getTime(createDate)
            java.lang.String createTime = (data != null) ? (data.getTime(dataCreateDate)) : (null);
            createTimeString = createTimeText.getResources().getString(R.string.string_create_time) + createTime;
        }
        if ((dirtyFlags & 0x8000L) != 0) {
            // read data.getTime(tradeDoneDate)
            java.lang.String tradeDoneTime = (data != null) ? (data.getTime(dataTradeDoneDate)) : (null);
            successTimeString = successTimeText.getResources().getString(R.string.string_order_success_time) + tradeDoneTime;
        }
        // For example, status 6 makes payVisible true here, while status 2 leaves it false.
        if ((dirtyFlags & 0x400L) != 0) {
            // read data.getOrderStatus() == 6
            payVisible = (dataOrderStatus) == (6);
        }
        // Like the create and trade-done blocks, this runs only when the pay date is present and
        // prefixes the formatted time with its label.
        if ((dirtyFlags & 0x2000000L) != 0) {
            // read data.getTime(payDate)
            java.lang.String payTime = (data != null) ? (data.getTime(dataPayDate)) : (null);
            payTimeString = payTimeText.getResources().getString(R.string.string_pay_time) + payTime;
        }
        if ((dirtyFlags & 0x84L) != 0) {
            // a missing date shows only its label
            if (!createDateNotNull) {
                createTimeString = createTimeText.getResources().getString(R.string.string_create_time);
            }
            // Status 1 skips the status-6 test, because bit 0x800 is set instead of 0x400, so it
            // is switched on here. As a result, statuses 1 and 6 both show the pay and cancel
            // buttons.
            if (status1) {
                payVisible = true;
            }
            // When the trade-done date is missing, the success row shows only the
            // string_order_success_time label.
            successTimeLabel = (tradeDoneDateNotNull) ? (successTimeString) : (successTimeText.getResources().getString(R.string.string_order_success_time));
            if (!deliveryDateNotNull) {
                traficTimeString = deliveryTimeText.getResources().getString(R.string.string_trafic_time);
            }
            if (!payDateNotNull) {
                payTimeString = payTimeText.getResources().getString(R.string.string_pay_time);
            }
            if((dirtyFlags & 0x84L) != 0) {
                if(payVisible) {
                    dirtyFlags |= 0x800000L;
                }
                else {
                    dirtyFlags |= 0x400000L;
                }
            }
            payVisibility = (payVisible) ? (View.VISIBLE) : (View.GONE);
        }
        else {
            // These resets are never displayed, because every view that uses them is written only
            // under mask 0x84, which did not match in this branch.
            traficTimeString = null;
            createTimeString = null;
            payTimeString = null;
            successTimeLabel = null;
            payVisibility = 0;
        }
        if ((dirtyFlags & 0x84L) != 0) {
            // The pay-time row shows for status 2, 3 or 4. For example, status 5 hides it, and so
            // does status 1.
            payTimeVisible = status2OrStatus3 || status4;
            if((dirtyFlags & 0x84L) != 0) {
                if(payTimeVisible) {
                    dirtyFlags |= 0x20000L;
                }
                else {
                    dirtyFlags |= 0x10000L;
                }
            }
            payTimeVisibility = (payTimeVisible) ? (View.VISIBLE) : (View.GONE);
        }
        // The listeners are final and never change, so they are attached only on a full
        // invalidation. The same applies to the title bar's visible flag.
        if ((dirtyFlags & 0x80L) != 0) {
            this.btnCancelOrder.setOnClickListener(mCallback16);
            this.btnDeleteOrder.setOnClickListener(mCallback15);
            this.btnOrderTrafic.setOnClickListener(mCallback13);
            this.btnPayOrder.setOnClickListener(mCallback17);
            this.btnSeeTrafic.setOnClickListener(mCallback12);
            this.btnSureOrder.setOnClickListener(mCallback14);
            this.titleBar.setVisible(1);
        }
        if ((dirtyFlags & 0x84L) != 0) {
            // The cancel and pay buttons share one visibility, and it is visible only for status 1
            // or 6.
            this.btnCancelOrder.setVisibility(payVisibility);
            this.btnDeleteOrder.setVisibility(status5Visibility);
            this.btnOrderTrafic.setVisibility(traficVisibility);
            this.btnPayOrder.setVisibility(payVisibility);
            this.btnSeeTrafic.setVisibility(traficVisibility);
            this.btnSureOrder.setVisibility(status3Visibility);
            TextViewBindingAdapter.setText(this.createTimeText, createTimeString);
            TextViewBindingAdapter.setText(this.payTimeText, payTimeString);
            this.payTimeText.setVisibility(payTimeVisibility);
            TextViewBindingAdapter.setText(this.deliveryTimeText, traficTimeString);
            this.deliveryTimeText.setVisibility(traficVisibility);
            TextViewBindingAdapter.setText(this.successTimeText, successTimeLabel);
            // Each row or button tied to a single status: the success time shows only for 4, the
            // delete button only for 5, the sure button only for 3 and the status hint only for 2.
            this.successTimeText.setVisibility(status4Visibility);
            TextViewBindingAdapter.setText(this.amountText, amountString);
            TextViewBindingAdapter.setText(this.logisticsFeeText, logisticsFeeString);
            // The total shows the same order-total string as amountText. The logistics fee is
            // shown on its own and is not added in.
            TextViewBindingAdapter.setText(this.totalAmountText, amountString);
            this.statusHintText.setVisibility(status2Visibility);
            this.traficTimeText.setVisibility(traficVisibility);
            TextViewBindingAdapter.setText(this.consigneeText, consignee);
            TextViewBindingAdapter.setText(this.phoneText, phone);
            TextViewBindingAdapter.setText(this.addressText, address);
            TextViewBindingAdapter.setText(this.orderNoText, orderNoString);
            TextViewBindingAdapter.setText(this.payNoText, payNoString);
        }
        if ((dirtyFlags & 0x88L) != 0) {
            // traficTimeText gets its text from the tracking time, while its visibility above
            // comes from the order status. On a full invalidation both blocks run, and this text
            // is written after the visibility.
            TextViewBindingAdapter.setText(this.btnSeeTrafic, track);
            TextViewBindingAdapter.setText(this.traficTimeText, trackTime);
        }
        if ((dirtyFlags & 0x82L) != 0) {
            // The presenter is also forwarded to the title bar, so its own clicks reach the same
            // handler.
            this.titleBar.setPresenter(presenter);
        }
        if ((dirtyFlags & 0xc0L) != 0) {
            // Runs when the title is set or on a full invalidation. A null title is passed through
            // unchanged.
            this.titleBar.setTitle(title);
        }
        if ((dirtyFlags & 0x90L) != 0) {
            // The state text is written only here, so it is independent of the order bean and
            // changes only through setState or a full invalidation.
            TextViewBindingAdapter.setText(this.stateText, state);
        }
        // Runs after the title bar's variables are set above, so its pending bindings apply within
        // this same pass.
        executeBindingsOn(titleBar);
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // mPresenter != null
        boolean mPresenterJavaLangObjectNull = false;
        // mPresenter
        melnoto.ui.module_core.view.base.Presenter mPresenter = this.mPresenter;



        // All six ids do the same thing: they call the presenter's onClick with the pressed view,
        // and the presenter tells the buttons apart by that view. A click is ignored while no
        // presenter is set, and an unknown id does nothing.
        switch(sourceId) {
            case 6: {
                // mPresenter != null
                mPresenterJavaLangObjectNull = (mPresenter) != (null);
                if (mPresenterJavaLangObjectNull) {


                    mPresenter.onClick(callbackArg_0);
                }
                break;
            }
            case 2: {
                // mPresenter != null
                mPresenterJavaLangObjectNull = (mPresenter) != (null);
                if (mPresenterJavaLangObjectNull) {


                    mPresenter.onClick(callbackArg_0);
                }
                break;
            }
            case 3: {
                // mPresenter != null
                mPresenterJavaLangObjectNull = (mPresenter) != (null);
                if (mPresenterJavaLangObjectNull) {


                    mPresenter.onClick(callbackArg_0);
                }
                break;
            }
            case 4: {
                // mPresenter != null
                mPresenterJavaLangObjectNull = (mPresenter) != (null);
                if (mPresenterJavaLangObjectNull) {


                    mPresenter.onClick(callbackArg_0);
                }
                break;
            }
            case 5: {
                // mPresenter != null
                mPresenterJavaLangObjectNull = (mPresenter) != (null);
                if (mPresenterJavaLangObjectNull) {


                    mPresenter.onClick(callbackArg_0);
                }
                break;
            }
            case 1: {
                // mPresenter != null
                mPresenterJavaLangObjectNull = (mPresenter) != (null);
                if (mPresenterJavaLangObjectNull) {


                    mPresenter.onClick(callbackArg_0);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
