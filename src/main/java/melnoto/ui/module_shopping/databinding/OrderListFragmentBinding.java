/*
 * Gives typed access to the order list fragment layout: a RecyclerView, a SwipeRefreshLayout and a
 * single bindable view model. Its OrderListViewModel comes from the fragment.viewmodel package, so
 * it is a different type from the one OrderListActivityBinding holds. Instances come from the
 * static inflate and bind methods, which resolve against R.layout.order_list_fragment.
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

import melnoto.ui.module_shopping.R;
import melnoto.ui.module_shopping.shopping.order.list.fragment.viewmodel.OrderListViewModel;

public abstract class OrderListFragmentBinding extends ViewDataBinding {
  /**
   * Both views are final and assigned once in the constructor, so they are usable as soon as
   * inflate or bind returns.
   */
  @NonNull
  public final RecyclerView recyclerList;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  /**
   * Filled only by an implementation of setVm; getVm returns null until then.
   */
  @Bindable
  protected OrderListViewModel mVm;

  protected OrderListFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerList, SwipeRefreshLayout swipeRefresh) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerList = recyclerList;
    this.swipeRefresh = swipeRefresh;
  }

  /**
   * Abstract, so the implementing class decides whether a new view model triggers a rebind.
   */
  public abstract void setVm(@Nullable OrderListViewModel vm);

  @Nullable
  public OrderListViewModel getVm() {
    return mVm;
  }

  /**
   * Delegates to the deprecated overload with the default binding component.
   */
  @NonNull
  public static OrderListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static OrderListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<OrderListFragmentBinding>inflateInternal(inflater, R.layout.order_list_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static OrderListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static OrderListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and attachToRoot false, the returned root is detached and the caller must add
    // it.
    return ViewDataBinding.<OrderListFragmentBinding>inflateInternal(inflater, R.layout.order_list_fragment, null, false, component);
  }

  public static OrderListFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast relies on the view having been inflated from order_list_fragment.
   */
  @Deprecated
  public static OrderListFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    return (OrderListFragmentBinding)bind(component, view, R.layout.order_list_fragment);
  }
}
