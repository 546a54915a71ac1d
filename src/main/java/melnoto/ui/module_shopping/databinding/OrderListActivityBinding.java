/*
 * Gives typed access to the order list screen's layout. It holds the tab strip and the pager found
 * in that layout, plus three bindable values: view model, title and presenter. Callers get an
 * instance from one of the static inflate or bind methods, which all end in ViewDataBinding's
 * inflateInternal or bind with the R.layout.order_list_activity id. Callers then set values
 * through the abstract setters, which OrderListActivityBindingImpl implements; the getters only
 * read back the protected fields those setters fill.
 */
package melnoto.ui.module_shopping.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.androidkun.xtablayout.XTabLayout;

import melnoto.ui.module_core.view.base.Presenter;
import melnoto.ui.module_shopping.R;
import melnoto.ui.module_shopping.shopping.order.list.viewmodel.OrderListViewModel;

public abstract class OrderListActivityBinding extends ViewDataBinding {
  /**
   * Set once by the constructor and never reassigned, so it stays valid for the binding's whole
   * life.
   */
  @NonNull
  public final XTabLayout tabShopOrderList;

  @NonNull
  public final ViewPager vpShopOrderList;

  /**
   * Bindable fields are written only by the subclass setters, so each getter below returns null
   * until its setter has run.
   */
  @Bindable
  protected OrderListViewModel mVm;

  @Bindable
  protected String mTitle;

  @Bindable
  protected Presenter mPresenter;

  /**
   * _localFieldCount goes straight to ViewDataBinding; both views must be the instances from the
   * same inflated layout.
   */
  protected OrderListActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      XTabLayout tabShopOrderList, ViewPager vpShopOrderList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tabShopOrderList = tabShopOrderList;
    this.vpShopOrderList = vpShopOrderList;
  }

  /**
   * Abstract so the implementing class decides whether a new value marks anything for rebinding.
   */
  public abstract void setVm(@Nullable OrderListViewModel vm);

  @Nullable
  public OrderListViewModel getVm() {
    return mVm;
  }

  public abstract void setTitle(@Nullable String title);

  @Nullable
  public String getTitle() {
    return mTitle;
  }

  public abstract void setPresenter(@Nullable Presenter presenter);

  @Nullable
  public Presenter getPresenter() {
    return mPresenter;
  }

  /**
   * Uses the default binding component; with a parent and attachToRoot false, LayoutInflater takes
   * layout params from root without adding the view to it.
   */
  @NonNull
  public static OrderListActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Both overloads that take a component are deprecated; the plain overloads are the ones to call.
   */
  @Deprecated
  @NonNull
  public static OrderListActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<OrderListActivityBinding>inflateInternal(inflater, R.layout.order_list_activity, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the caller must add the returned root view
   * itself.
   */
  @NonNull
  public static OrderListActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static OrderListActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<OrderListActivityBinding>inflateInternal(inflater, R.layout.order_list_activity, null, false, component);
  }

  public static OrderListActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast assumes view is the root of an order_list_activity layout; bind looks up the binding
   * for that layout id.
   */
  @Deprecated
  public static OrderListActivityBinding bind(@NonNull View view, @Nullable Object component) {
    return (OrderListActivityBinding)bind(component, view, R.layout.order_list_activity);
  }
}
