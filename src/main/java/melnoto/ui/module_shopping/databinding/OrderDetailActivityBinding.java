/*
 * Binding for the order-detail screen layout order_detail_activity. It exposes eight views from
 * the layout: six RTextView action buttons, the order-state image and the goods RecyclerView. It
 * also keeps seven bindable variables: view model, presenter, detail data, one tracking entry, a
 * state string, an image value and a title. Each variable has a getter here and an abstract setter
 * that a subclass implements. The static inflate and bind methods reach ViewDataBinding with this
 * layout id and use DataBindingUtil's default component when none is supplied.
 */
package melnoto.ui.module_shopping.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.ruffian.library.widget.RTextView;
import melnoto.ui.module_shopping.R;

/**
 * 订单详情
 */
public abstract class OrderDetailActivityBinding extends ViewDataBinding {
  /**
   * Cancel-order action view.
   */
  @NonNull
  public final RTextView btnCancelOrder;

  /**
   * Delete-order action view.
   */
  @NonNull
  public final RTextView btnDeleteOrder;

  @NonNull
  public final RTextView btnOrderTrafic;

  /**
   * Pay-order action view.
   */
  @NonNull
  public final RTextView btnPayOrder;

  @NonNull
  public final RTextView btnSeeTrafic;

  /**
   * Confirm-order action view.
   */
  @NonNull
  public final RTextView btnSureOrder;

  /**
   * Image view for the order state.
   */
  @NonNull
  public final ImageView imgOrderState;

  /**
   * List that holds the order's goods rows.
   */
  @NonNull
  public final RecyclerView recyclerList;

  /**
   * The screen's view model. It may be null.
   */
  @Bindable
  protected melnoto.ui.module_shopping.shopping.order.detail.viewmodel.OrderDetailViewModel mVm;

  /**
   * The presenter the layout can hand events to. It may be null.
   */
  @Bindable
  protected melnoto.ui.module_core.view.base.Presenter mPresenter;

  /**
   * The order detail bean the layout reads from. It may be null.
   */
  @Bindable
  protected melnoto.ui.module_shopping.shopping.order.detail.bean.OrderDetailBean mData;

  /**
   * A single tracking record of type OrderTraficBean.Track. It may be null.
   */
  @Bindable
  protected melnoto.ui.module_shopping.shopping.order.trafic.OrderTraficBean.Track mTrafic;

  @Bindable
  protected String mState;

  /**
   * A boxed Integer, so null is allowed alongside any int value.
   */
  @Bindable
  protected Integer mImg;

  @Bindable
  protected String mTitle;

  /**
   * The subclass passes in the view references in this fixed order after mapping the layout. Each
   * one is stored once in a final field.
   */
  protected OrderDetailActivityBinding(Object _bindingComponent, View _root, int _localFieldCount, RTextView btnCancelOrder, RTextView btnDeleteOrder, RTextView btnOrderTrafic, RTextView btnPayOrder, RTextView btnSeeTrafic, RTextView btnSureOrder, ImageView imgOrderState, RecyclerView recyclerList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCancelOrder = btnCancelOrder;
    this.btnDeleteOrder = btnDeleteOrder;
    this.btnOrderTrafic = btnOrderTrafic;
    this.btnPayOrder = btnPayOrder;
    this.btnSeeTrafic = btnSeeTrafic;
    this.btnSureOrder = btnSureOrder;
    this.imgOrderState = imgOrderState;
    this.recyclerList = recyclerList;
  }

  /**
   * Like the other setters below, this is abstract; the subclass decides how the value reaches the
   * views.
   */
  public abstract void setVm(@Nullable melnoto.ui.module_shopping.shopping.order.detail.viewmodel.OrderDetailViewModel vm);

  @Nullable
  public melnoto.ui.module_shopping.shopping.order.detail.viewmodel.OrderDetailViewModel getVm() {
    return mVm;
  }

  public abstract void setPresenter(@Nullable melnoto.ui.module_core.view.base.Presenter presenter);

  @Nullable
  public melnoto.ui.module_core.view.base.Presenter getPresenter() {
    return mPresenter;
  }

  public abstract void setData(@Nullable melnoto.ui.module_shopping.shopping.order.detail.bean.OrderDetailBean data);

  @Nullable
  public melnoto.ui.module_shopping.shopping.order.detail.bean.OrderDetailBean getData() {
    return mData;
  }

  public abstract void setTrafic(@Nullable melnoto.ui.module_shopping.shopping.order.trafic.OrderTraficBean.Track trafic);

  @Nullable
  public melnoto.ui.module_shopping.shopping.order.trafic.OrderTraficBean.Track getTrafic() {
    return mTrafic;
  }

  public abstract void setState(@Nullable String state);

  @Nullable
  public String getState() {
    return mState;
  }

  public abstract void setImg(@Nullable Integer img);

  @Nullable
  public Integer getImg() {
    return mImg;
  }

  public abstract void setTitle(@Nullable String title);

  @Nullable
  public String getTitle() {
    return mTitle;
  }

  @NonNull
  public static OrderDetailActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OrderDetailActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates order_detail_activity under root, attaching it only when attachToRoot is true.
    return ViewDataBinding.<OrderDetailActivityBinding>inflateInternal(inflater, R.layout.order_detail_activity, root, attachToRoot, component);
  }

  @NonNull
  public static OrderDetailActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OrderDetailActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates detached, so the caller must place the returned root, for example as an activity's
    // content view.
    return ViewDataBinding.<OrderDetailActivityBinding>inflateInternal(inflater, R.layout.order_detail_activity, null, false, component);
  }

  public static OrderDetailActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static OrderDetailActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for views inflated from order_detail_activity.
    return (OrderDetailActivityBinding)bind(component, view, R.layout.order_detail_activity);
  }
}
