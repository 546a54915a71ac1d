/*
 * Abstract binding for R.layout.address_list_activity: it exposes two views by id and holds the
 * title, vm and presenter variables, whose setters the concrete binding class implements. Every
 * static inflate and bind method leads to the data binding runtime for that layout, and the
 * overloads without a component use DataBindingUtil's default component.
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
import com.ruffian.library.widget.RTextView;
import melnoto.ui.module_shopping.R;

/**
 * 我的收货地址
 */
public abstract class AddressListActivityBinding extends ViewDataBinding {
  /**
   * Final: assigned once, in the constructor.
   */
  @NonNull
  public final RTextView btnAddNewAddress;

  @NonNull
  public final RecyclerView recyclerList;

  /**
   * Protected so the concrete class can store the bound values; each getter returns whatever is
   * stored, which is null before anything has been stored.
   */
  @Bindable
  protected String mTitle;

  @Bindable
  protected melnoto.ui.module_shopping.shopping.address.viewmodel.AddressListViewModel mVm;

  @Bindable
  protected melnoto.ui.module_core.view.base.Presenter mPresenter;

  /**
   * _localFieldCount goes to ViewDataBinding, which sizes its tracking of observable fields from
   * it.
   */
  protected AddressListActivityBinding(Object _bindingComponent, View _root, int _localFieldCount, RTextView btnAddNewAddress, RecyclerView recyclerList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAddNewAddress = btnAddNewAddress;
    this.recyclerList = recyclerList;
  }

  /**
   * Abstract: the concrete binding class decides how a new title reaches the views.
   */
  public abstract void setTitle(@Nullable String title);

  @Nullable
  public String getTitle() {
    return mTitle;
  }

  public abstract void setVm(@Nullable melnoto.ui.module_shopping.shopping.address.viewmodel.AddressListViewModel vm);

  @Nullable
  public melnoto.ui.module_shopping.shopping.address.viewmodel.AddressListViewModel getVm() {
    return mVm;
  }

  public abstract void setPresenter(@Nullable melnoto.ui.module_core.view.base.Presenter presenter);

  @Nullable
  public melnoto.ui.module_core.view.base.Presenter getPresenter() {
    return mPresenter;
  }

  @NonNull
  public static AddressListActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the app-wide default component held by DataBindingUtil, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AddressListActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout into root, attaching it only if attachToRoot is true, and returns its
    // binding.
    return ViewDataBinding.<AddressListActivityBinding>inflateInternal(inflater, R.layout.address_list_activity, root, attachToRoot, component);
  }

  @NonNull
  public static AddressListActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AddressListActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent, the root element's layout params are not applied until the view is added
    // somewhere.
    return ViewDataBinding.<AddressListActivityBinding>inflateInternal(inflater, R.layout.address_list_activity, null, false, component);
  }

  public static AddressListActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AddressListActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // view should be the root of the address_list_activity layout, since the runtime resolves the
    // binding by that layout id.
    return (AddressListActivityBinding)bind(component, view, R.layout.address_list_activity);
  }
}
