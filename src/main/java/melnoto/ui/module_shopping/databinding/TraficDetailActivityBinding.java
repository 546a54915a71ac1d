/*
 * Abstract data-binding class for the trafic_detail_activity layout. It keeps the RecyclerView
 * found in that layout and four bindable variables (title, vm, data, presenter); the getters live
 * here and the setters are left to TraficDetailActivityBindingImpl. The static inflate overloads
 * build a new view tree from the layout, while bind wraps a view tree that is already inflated.
 * Both routes go through ViewDataBinding, which picks the concrete class. Values given to the
 * setters reach the views on the next binding pass.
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
import melnoto.ui.module_shopping.R;

/**
 * 物流详情
 */
public abstract class TraficDetailActivityBinding extends ViewDataBinding {
  /**
   * Direct reference to the list view, handed in by the subclass constructor. No binding
   * expression in TraficDetailActivityBindingImpl writes to it, so it is exposed for code that
   * drives the list directly.
   */
  @NonNull
  public final RecyclerView recyclerList;

  @Bindable
  protected String mTitle;

  @Bindable
  protected melnoto.ui.module_shopping.shopping.order.trafic.viewmodel.TraficDetailViewModel mVm;

  @Bindable
  protected melnoto.ui.module_shopping.shopping.order.trafic.OrderTraficBean mData;

  @Bindable
  protected melnoto.ui.module_core.view.base.Presenter mPresenter;

  /**
   * _localFieldCount is the number of observable fields the binding tracks; the subclass passes 0,
   * so no observable is watched.
   */
  protected TraficDetailActivityBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView recyclerList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerList = recyclerList;
  }

  public abstract void setTitle(@Nullable String title);

  @Nullable
  public String getTitle() {
    return mTitle;
  }

  public abstract void setVm(@Nullable melnoto.ui.module_shopping.shopping.order.trafic.viewmodel.TraficDetailViewModel vm);

  @Nullable
  public melnoto.ui.module_shopping.shopping.order.trafic.viewmodel.TraficDetailViewModel getVm() {
    return mVm;
  }

  public abstract void setData(@Nullable melnoto.ui.module_shopping.shopping.order.trafic.OrderTraficBean data);

  @Nullable
  public melnoto.ui.module_shopping.shopping.order.trafic.OrderTraficBean getData() {
    return mData;
  }

  public abstract void setPresenter(@Nullable melnoto.ui.module_core.view.base.Presenter presenter);

  @Nullable
  public melnoto.ui.module_core.view.base.Presenter getPresenter() {
    return mPresenter;
  }

  @NonNull
  public static TraficDetailActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the app-wide default DataBindingComponent; with attachToRoot false, root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TraficDetailActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<TraficDetailActivityBinding>inflateInternal(inflater, R.layout.trafic_detail_activity, root, attachToRoot, component);
  }

  @NonNull
  public static TraficDetailActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TraficDetailActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<TraficDetailActivityBinding>inflateInternal(inflater, R.layout.trafic_detail_activity, null, false, component);
  }

  /**
   * Wraps an already inflated trafic_detail_activity view tree instead of inflating a new one.
   */
  public static TraficDetailActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TraficDetailActivityBinding bind(@NonNull View view, @Nullable Object component) {
    return (TraficDetailActivityBinding)bind(component, view, R.layout.trafic_detail_activity);
  }
}
