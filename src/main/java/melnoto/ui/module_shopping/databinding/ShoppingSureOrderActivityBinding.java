/*
 * Declares the typed view holder and the variable contract for the shopping_sure_order_activity
 * layout, built on the data binding library's ViewDataBinding. The inflate and bind factories
 * produce the concrete binding for that layout, whose constructor supplies the five views held
 * here. Six bindable variables, among them an address, an item count and a Double total, are
 * written through abstract setters. They are read back through getters that return null until set.
 */
package melnoto.ui.module_shopping.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import melnoto.ui.module_core.view.base.Presenter;
import melnoto.ui.module_shopping.R;
import melnoto.ui.module_shopping.shopping.address.AddressPostBean;
import melnoto.ui.module_shopping.shopping.order.viewmodel.ShoppingSureOrderViewModel;

public abstract class ShoppingSureOrderActivityBinding extends ViewDataBinding {

	/**
	 * View fields are final and fixed in the constructor; the post-order button, the two address
	 * rows and the list are the views outside code reaches directly.
	 */
	@NonNull
	public final TextView btnPostOrder;

	@NonNull
	public final ImageView imgAddressDefault;

	@NonNull
	public final LinearLayout lnAddNewaddress;

	@NonNull
	public final LinearLayout lnChangeAddress;

	@NonNull
	public final RecyclerView recyclerList;

	@Bindable
	protected AddressPostBean mAddress;

	@Bindable
	protected Integer mCount;

	@Bindable
	protected Presenter mPresenter;

	@Bindable
	protected String mTitle;

	@Bindable
	protected Double mTotal;

	@Bindable
	protected ShoppingSureOrderViewModel mVm;

	/**
	 * The subclass must pass the views in this parameter order: swapping the two LinearLayout
	 * arguments would still compile but bind lnAddNewaddress and lnChangeAddress to each other's
	 * views.
	 */
	protected ShoppingSureOrderActivityBinding(
		Object _bindingComponent,
		View _root,
		int _localFieldCount,
		TextView btnPostOrder,
		ImageView imgAddressDefault,
		LinearLayout lnAddNewaddress,
		LinearLayout lnChangeAddress,
		RecyclerView recyclerList
	) {
		super(_bindingComponent, _root, _localFieldCount);
		this.btnPostOrder = btnPostOrder;

		this.imgAddressDefault = imgAddressDefault;

		this.lnAddNewaddress = lnAddNewaddress;

		this.lnChangeAddress = lnChangeAddress;

		this.recyclerList = recyclerList;

	}

	@Nullable
	public ShoppingSureOrderViewModel getVm(){
		return mVm;
	}

	@Nullable
	public String getTitle(){
		return mTitle;
	}

	@Nullable
	public AddressPostBean getAddress(){
		return mAddress;
	}

	@Nullable
	public Presenter getPresenter(){
		return mPresenter;
	}

	@Nullable
	public Double getTotal(){
		return mTotal;
	}

	@Nullable
	public Integer getCount(){
		return mCount;
	}

	/**
	 * The inflate forms without a component use DataBindingUtil.getDefaultComponent(); the
	 * deprecated ones let a caller pass a component explicitly.
	 */
	@NonNull
	public static ShoppingSureOrderActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
		return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}
	@Deprecated
	@NonNull
	public static ShoppingSureOrderActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
		return (ShoppingSureOrderActivityBinding)ViewDataBinding.<ShoppingSureOrderActivityBinding>inflateInternal(inflater, R.layout.shopping_sure_order_activity, root, attachToRoot, component);
	}
	@NonNull
	public static ShoppingSureOrderActivityBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, DataBindingUtil.getDefaultComponent());
	}
	@Deprecated
	@NonNull
	public static ShoppingSureOrderActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
		return (ShoppingSureOrderActivityBinding)ViewDataBinding.<ShoppingSureOrderActivityBinding>inflateInternal(inflater, R.layout.shopping_sure_order_activity, null, false, component);
	}
	/**
	 * Attaches to a view already inflated from shopping_sure_order_activity rather than inflating
	 * it again.
	 */
	public static ShoppingSureOrderActivityBinding bind(@NonNull View view) {
		return bind(view, DataBindingUtil.getDefaultComponent());
	}
	@Deprecated
	public static ShoppingSureOrderActivityBinding bind(@NonNull View view, @Nullable Object component) {
		return (ShoppingSureOrderActivityBinding)bind(component, view, R.layout.shopping_sure_order_activity);
	}
	/**
	 * The concrete subclass implements these setters and decides which of them refresh views.
	 */
	public abstract void setVm(@Nullable ShoppingSureOrderViewModel vm);
	public abstract void setTitle(@Nullable String title);
	public abstract void setAddress(@Nullable AddressPostBean address);
	public abstract void setPresenter(@Nullable Presenter presenter);
	public abstract void setTotal(@Nullable Double total);
	public abstract void setCount(@Nullable Integer count);
}
