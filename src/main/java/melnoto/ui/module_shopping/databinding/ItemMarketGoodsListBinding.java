/*
 * Binds the market goods list item layout: it exposes the head image view and carries one bindable
 * goods item. Callers either inflate the layout item_market_goods_list through an inflate overload
 * or attach to an already inflated view through bind, and every route ends at that same layout id.
 * The subclass in ItemMarketGoodsListBindingImpl implements setItem, which stores the item and
 * schedules a rebind that copies its fields into the text views; getItem only returns the stored
 * field.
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

import com.ruffian.library.widget.RImageView;

import melnoto.ui.module_shopping.R;
import melnoto.ui.module_shopping.list.bean.ShopGoodListBean;

public abstract class ItemMarketGoodsListBinding extends ViewDataBinding {
  @NonNull
  public final RImageView imgGoodHead;

  /**
   * Read by getItem and by the subclass when it rebinds; it stays null until setItem is called,
   * and a null item still binds, with defaults.
   */
  @Bindable
  protected ShopGoodListBean.Items.Item mItem;

  protected ItemMarketGoodsListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RImageView imgGoodHead) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgGoodHead = imgGoodHead;
  }

  /**
   * Implementations store the item and mark it dirty, so the text views are refreshed on the next
   * binding pass rather than at once.
   */
  public abstract void setItem(@Nullable ShopGoodListBean.Items.Item item);

  @Nullable
  public ShopGoodListBean.Items.Item getItem() {
    return mItem;
  }

  @NonNull
  public static ItemMarketGoodsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, so this overload and the two-argument one behave the same when
    // no custom binding component is set up.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemMarketGoodsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemMarketGoodsListBinding>inflateInternal(inflater, R.layout.item_market_goods_list, root, attachToRoot, component);
  }

  @NonNull
  public static ItemMarketGoodsListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemMarketGoodsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the root view gets no parent layout params; the
    // caller must add it to a container itself.
    return ViewDataBinding.<ItemMarketGoodsListBinding>inflateInternal(inflater, R.layout.item_market_goods_list, null, false, component);
  }

  public static ItemMarketGoodsListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemMarketGoodsListBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from item_market_goods_list, since bind is given that layout id to decide
    // which binding class to build.
    return (ItemMarketGoodsListBinding)bind(component, view, R.layout.item_market_goods_list);
  }
}
