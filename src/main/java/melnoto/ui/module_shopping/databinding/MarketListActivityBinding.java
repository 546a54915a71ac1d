/*
 * Binds the market_list_activity screen layout to a MarketListViewModel, a Presenter and a title
 * string. The layout holds two FilterTextMenu views, a RecyclerView and a SwipeRefreshLayout, all
 * passed in at construction and public. Each variable has a protected field, a getter and an
 * abstract setter. The subclass decides which variables reach the views. Every inflate and bind
 * overload ends with R.layout.market_list_activity. The overloads without a component argument
 * pass DataBindingUtil.getDefaultComponent().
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import melnoto.ui.module_core.view.base.Presenter;
import melnoto.ui.module_shopping.R;
import melnoto.ui.module_shopping.list.viewmodel.MarketListViewModel;

import module.ui.dropmenu.FilterTextMenu;

/**
 * 商品列表
 */

public abstract class MarketListActivityBinding extends ViewDataBinding {
  /**
   * View model set through setVm; the subclass only stores it and schedules no rebind for it.
   */
  @Bindable
  protected MarketListViewModel mVm;
  /**
   * Presenter last set; the subclass passes it on to the included title bar.
   */
  @Bindable
  protected Presenter mPresenter;
  /**
   * Title text last set, also forwarded to the included title bar. It is null until setTitle is
   * called.
   */
  @Bindable
  protected String mTitle;
  /**
   * Views located by id, not driven by binding expressions, so the activity code configures them
   * directly.
   */
  @NonNull
  public final FilterTextMenu btnLeftFilter;
  @NonNull
  public final FilterTextMenu btnRightFilter;
  @NonNull
  public final RecyclerView recyclerList;
  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  protected MarketListActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FilterTextMenu btnLeftFilter, FilterTextMenu btnRightFilter, RecyclerView recyclerList,
      SwipeRefreshLayout swipeRefresh) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnLeftFilter = btnLeftFilter;
    this.btnRightFilter = btnRightFilter;
    this.recyclerList = recyclerList;
    this.swipeRefresh = swipeRefresh;
  }

  /**
   * The subclass stores the view model without marking anything dirty, so nothing is redrawn when
   * it changes.
   */
  public abstract void setVm(@Nullable MarketListViewModel vm);

  /**
   * The subclass marks the presenter bit and requests a rebind.
   */
  public abstract void setPresenter(@Nullable Presenter presenter);

  /**
   * The subclass marks the title bit and requests a rebind.
   */
  public abstract void setTitle(@Nullable String title);

  @Nullable
  public MarketListViewModel getVm() {
    return mVm;
  }

  @Nullable
  public Presenter getPresenter() {
    return mPresenter;
  }

  @Nullable
  public String getTitle() {
    return mTitle;
  }

  @NonNull
  public static MarketListActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MarketListActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated screen is added to root; the binding is returned
    // in both cases.
    return ViewDataBinding.<MarketListActivityBinding>inflateInternal(inflater, R.layout.market_list_activity, root, attachToRoot, component);
  }

  @NonNull
  public static MarketListActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MarketListActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the caller must set or attach binding.getRoot() itself.
    return ViewDataBinding.<MarketListActivityBinding>inflateInternal(inflater, R.layout.market_list_activity, null, false, component);
  }

  public static MarketListActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MarketListActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must have been inflated from market_list_activity for the cast to this class to
    // succeed.
    return (MarketListActivityBinding)bind(component, view, R.layout.market_list_activity);
  }
}
