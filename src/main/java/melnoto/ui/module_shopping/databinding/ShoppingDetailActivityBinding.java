/*
 * Declares the typed view holder and the variable contract for the shopping_detail_activity
 * layout, built on the Android data binding library's ViewDataBinding. The static inflate and bind
 * methods resolve that layout and return a concrete subclass instance. That subclass passes the
 * eleven views to the constructor and implements the seven abstract setters. Callers set variables
 * through those setters, and the bound views are then refreshed by the library's rebind pass. The
 * getters hand back whatever value was last stored.
 */
package melnoto.ui.module_shopping.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.melnoto.module.banner.Banner;
import com.ruffian.library.widget.RTextView;
import com.tencent.smtt.sdk.WebView;

import melnoto.ui.module_core.view.base.Presenter;
import melnoto.ui.module_shopping.R;
import melnoto.ui.module_shopping.shopping.detail.bean.ShopGoodDetailBean;
import melnoto.ui.module_shopping.shopping.detail.viewmodel.ShoppingDetailViewModel;

/**
 * Abstract so the layout-specific binding logic lives in a subclass; outside code only needs this
 * type, its public view fields and its setters.
 */
public abstract class ShoppingDetailActivityBinding extends ViewDataBinding {

	/**
	 * Each view field is final and assigned once in the constructor, so it points at the same
	 * inflated view for as long as the binding lives.
	 */
	@NonNull
	public final Banner bannerGoodDetail;

	@NonNull
	public final TextView btnAddToCart;

	@NonNull
	public final TextView btnBuyNow;

	@NonNull
	public final LinearLayout btnGoodInfos;

	@NonNull
	public final FrameLayout btnToCart;

	@NonNull
	public final ImageView imgShoppingCart;

	@NonNull
	public final RecyclerView recyclerBottomGoods;

	@NonNull
	public final RadioGroup rgGoodsBottom;

	@NonNull
	public final RelativeLayout rlBanner;

	@NonNull
	public final RTextView tvOldPrice;

	@NonNull
	public final WebView webGoodDetail;

	@Bindable
	protected Integer mCount;

	@Bindable
	protected String mCurrentPosition;

	@Bindable
	protected ShopGoodDetailBean mDetail;

	@Bindable
	protected Presenter mPresenter;

	@Bindable
	protected String mProperty;

	@Bindable
	protected String mTitle;

	@Bindable
	protected ShoppingDetailViewModel mVm;

	/**
	 * _localFieldCount tells ViewDataBinding how many observable variables it must watch for
	 * change events. The view arguments arrive in the order the subclass casts them out of its
	 * bindings array, so reordering these parameters would bind the wrong views.
	 */
	protected ShoppingDetailActivityBinding(
		Object _bindingComponent,
		View _root,
		int _localFieldCount,
		Banner bannerGoodDetail,
		TextView btnAddToCart,
		TextView btnBuyNow,
		LinearLayout btnGoodInfos,
		FrameLayout btnToCart,
		ImageView imgShoppingCart,
		RecyclerView recyclerBottomGoods,
		RadioGroup rgGoodsBottom,
		RelativeLayout rlBanner,
		RTextView tvOldPrice,
		WebView webGoodDetail
	) {
		super(_bindingComponent, _root, _localFieldCount);
		this.bannerGoodDetail = bannerGoodDetail;

		this.btnAddToCart = btnAddToCart;

		this.btnBuyNow = btnBuyNow;

		this.btnGoodInfos = btnGoodInfos;

		this.btnToCart = btnToCart;

		this.imgShoppingCart = imgShoppingCart;

		this.recyclerBottomGoods = recyclerBottomGoods;

		this.rgGoodsBottom = rgGoodsBottom;

		this.rlBanner = rlBanner;

		this.tvOldPrice = tvOldPrice;

		this.webGoodDetail = webGoodDetail;

	}

	@Nullable
	public ShoppingDetailViewModel getVm(){
		return mVm;
	}

	@Nullable
	public String getTitle(){
		return mTitle;
	}

	@Nullable
	public Presenter getPresenter(){
		return mPresenter;
	}

	@Nullable
	public ShopGoodDetailBean getDetail(){
		return mDetail;
	}

	@Nullable
	public String getCurrentPosition(){
		return mCurrentPosition;
	}

	@Nullable
	public String getProperty(){
		return mProperty;
	}

	@Nullable
	public Integer getCount(){
		return mCount;
	}

	/**
	 * Convenience form that takes the process-wide default DataBindingComponent and delegates to
	 * the four-argument overload.
	 */
	@NonNull
	public static ShoppingDetailActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
		return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}
	/**
	 * inflateInternal inflates shopping_detail_activity into root, attaching only when
	 * attachToRoot is true, and returns the binding created for that layout; the cast narrows it
	 * to this type.
	 */
	@Deprecated
	@NonNull
	public static ShoppingDetailActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
		return (ShoppingDetailActivityBinding)ViewDataBinding.<ShoppingDetailActivityBinding>inflateInternal(inflater, R.layout.shopping_detail_activity, root, attachToRoot, component);
	}
	/**
	 * Inflates with no parent and without attaching, so the caller must add the root view
	 * (getRoot()) to a hierarchy itself.
	 */
	@NonNull
	public static ShoppingDetailActivityBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, DataBindingUtil.getDefaultComponent());
	}
	@Deprecated
	@NonNull
	public static ShoppingDetailActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
		return (ShoppingDetailActivityBinding)ViewDataBinding.<ShoppingDetailActivityBinding>inflateInternal(inflater, R.layout.shopping_detail_activity, null, false, component);
	}
	/**
	 * Binds a view already inflated from this layout instead of inflating a new one, again with
	 * the default component.
	 */
	public static ShoppingDetailActivityBinding bind(@NonNull View view) {
		return bind(view, DataBindingUtil.getDefaultComponent());
	}
	@Deprecated
	public static ShoppingDetailActivityBinding bind(@NonNull View view, @Nullable Object component) {
		return (ShoppingDetailActivityBinding)bind(component, view, R.layout.shopping_detail_activity);
	}
	/**
	 * The setters are left abstract; the concrete subclass decides which of them mark views for
	 * update and schedule a rebind.
	 */
	public abstract void setVm(@Nullable ShoppingDetailViewModel vm);
	public abstract void setTitle(@Nullable String title);
	public abstract void setPresenter(@Nullable Presenter presenter);
	public abstract void setDetail(@Nullable ShopGoodDetailBean detail);
	public abstract void setCurrentPosition(@Nullable String currentPosition);
	public abstract void setProperty(@Nullable String property);
	public abstract void setCount(@Nullable Integer count);
}
