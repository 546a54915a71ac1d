/*
 * Defines the binding contract for the shopping-cart layout. It exposes public references to the
 * two buttons, the total-money row, the list and the swipe-refresh container, and keeps protected
 * bindable fields for title, view model, money, total count and presenter. Its static factories
 * inflate or bind layout shopping_cart_activity. The setters are abstract and a subclass fills the
 * fields; the getters only return them.
 */
package melnoto.ui.module_shopping.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.ruffian.library.widget.RTextView;
import melnoto.ui.module_shopping.R;

/**
 * 购物车
 */
public abstract class ShoppingCartActivityBinding extends ViewDataBinding {
  @NonNull
  public final RTextView btnCloseMoney;

  @NonNull
  public final RTextView btnSelectGood;

  @NonNull
  public final LinearLayout lnShoppingCartMoney;

  @NonNull
  public final RecyclerView recyclerList;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  /**
   * Each bindable field is written by the matching subclass setter; its getter returns the last
   * value, which is null until that setter runs.
   */
  @Bindable
  protected String mTitle;

  @Bindable
  protected melnoto.ui.module_shopping.shopping.viewmodel.ShoppingCartViewModel mVm;

  @Bindable
  protected String mMoney;

  @Bindable
  protected String mTotalCount;

  @Bindable
  protected melnoto.ui.module_core.view.base.Presenter mPresenter;

  /**
   * The views arrive already located, taken by the subclass from its bindings array;
   * _localFieldCount is passed straight through to ViewDataBinding.
   */
  protected ShoppingCartActivityBinding(Object _bindingComponent, View _root, int _localFieldCount, RTextView btnCloseMoney, RTextView btnSelectGood, LinearLayout lnShoppingCartMoney, RecyclerView recyclerList, SwipeRefreshLayout swipeRefresh) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCloseMoney = btnCloseMoney;
    this.btnSelectGood = btnSelectGood;
    this.lnShoppingCartMoney = lnShoppingCartMoney;
    this.recyclerList = recyclerList;
    this.swipeRefresh = swipeRefresh;
  }

  public abstract void setTitle(@Nullable String title);

  @Nullable
  public String getTitle() {
    return mTitle;
  }

  public abstract void setVm(@Nullable melnoto.ui.module_shopping.shopping.viewmodel.ShoppingCartViewModel vm);

  @Nullable
  public melnoto.ui.module_shopping.shopping.viewmodel.ShoppingCartViewModel getVm() {
    return mVm;
  }

  public abstract void setMoney(@Nullable String money);

  @Nullable
  public String getMoney() {
    return mMoney;
  }

  public abstract void setTotalCount(@Nullable String totalCount);

  @Nullable
  public String getTotalCount() {
    return mTotalCount;
  }

  public abstract void setPresenter(@Nullable melnoto.ui.module_core.view.base.Presenter presenter);

  @Nullable
  public melnoto.ui.module_core.view.base.Presenter getPresenter() {
    return mPresenter;
  }

  @NonNull
  public static ShoppingCartActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default binding component; with attachToRoot false, root only supplies layout
    // parameters and the new view is not added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ShoppingCartActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates shopping_cart_activity and returns its binding; this component-taking overload is
    // deprecated in favour of the ones without a component.
    return ViewDataBinding.<ShoppingCartActivityBinding>inflateInternal(inflater, R.layout.shopping_cart_activity, root, attachToRoot, component);
  }

  @NonNull
  public static ShoppingCartActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, through the overload below.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ShoppingCartActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ShoppingCartActivityBinding>inflateInternal(inflater, R.layout.shopping_cart_activity, null, false, component);
  }

  public static ShoppingCartActivityBinding bind(@NonNull View view) {
    // view must be the root of a shopping_cart_activity layout for the lookup to find this
    // binding.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ShoppingCartActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the binding found for shopping_cart_activity being a
    // ShoppingCartActivityBinding.
    return (ShoppingCartActivityBinding)bind(component, view, R.layout.shopping_cart_activity);
  }
}
