/*
 * Resolves data-binding objects for the 30 layouts of this shopping module, maps layout tags back
 * to resource ids, and names numeric binding ids. getDataBinder turns an R.layout id into a local
 * number 1..30 through INTERNAL_LAYOUT_ID_LOOKUP, checks the root view's tag against that layout's
 * expected tag string, and constructs the matching binding class. getLayoutId goes the other way:
 * it turns a tag string into an R.layout id through InnerLayoutIdLookup. All lookup tables are
 * static, are filled once in static initializers, and are only read afterwards.
 * collectDependencies hands back two further mappers alongside this one.
 */
package melnoto.ui.module_shopping;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import melnoto.ui.module_shopping.databinding.AddressListActivityBindingImpl;
import melnoto.ui.module_shopping.databinding.BaseTitleBarBindingImpl;
import melnoto.ui.module_shopping.databinding.EditAddAddressActivityBindingImpl;
import melnoto.ui.module_shopping.databinding.ItemAddressListBindingImpl;
import melnoto.ui.module_shopping.databinding.ItemGoodInfoListBindingImpl;
import melnoto.ui.module_shopping.databinding.ItemMarketGoodsListBindingImpl;
import melnoto.ui.module_shopping.databinding.ItemPaystateBottomBindingImpl;
import melnoto.ui.module_shopping.databinding.ItemPaystateTopBindingImpl;
import melnoto.ui.module_shopping.databinding.ItemShopDetailBottomGridBindingImpl;
import melnoto.ui.module_shopping.databinding.ItemShopOrderListBottomBindingImpl;
import melnoto.ui.module_shopping.databinding.ItemShopOrderListGoodsBindingImpl;
import melnoto.ui.module_shopping.databinding.ItemShopOrderListTopBindingImpl;
import melnoto.ui.module_shopping.databinding.ItemShoppingSureOrderGoodsBindingImpl;
import melnoto.ui.module_shopping.databinding.ItemShoppingSureorderBottomBindingImpl;
import melnoto.ui.module_shopping.databinding.ItemShoppingSureorderTopBindingImpl;
import melnoto.ui.module_shopping.databinding.ItemShoppingcartBottomBindingImpl;
import melnoto.ui.module_shopping.databinding.ItemShoppingcartGoodsBindingImpl;
import melnoto.ui.module_shopping.databinding.ItemShoppingcartStorenameBindingImpl;
import melnoto.ui.module_shopping.databinding.ItemTraficListBindingImpl;
import melnoto.ui.module_shopping.databinding.MarketListActivityBindingImpl;
import melnoto.ui.module_shopping.databinding.MyShopOrderActivityBindingImpl;
import melnoto.ui.module_shopping.databinding.OrderDetailActivityBindingImpl;
import melnoto.ui.module_shopping.databinding.OrderListActivityBindingImpl;
import melnoto.ui.module_shopping.databinding.OrderListFragmentBindingImpl;
import melnoto.ui.module_shopping.databinding.PayTypeActivityBindingImpl;
import melnoto.ui.module_shopping.databinding.ShopPayStateActivityBindingImpl;
import melnoto.ui.module_shopping.databinding.ShoppingCartActivityBindingImpl;
import melnoto.ui.module_shopping.databinding.ShoppingDetailActivityBindingImpl;
import melnoto.ui.module_shopping.databinding.ShoppingSureOrderActivityBindingImpl;
import melnoto.ui.module_shopping.databinding.TraficDetailActivityBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Covers only layouts whose R.layout ids are entered in INTERNAL_LAYOUT_ID_LOOKUP. For any other
 * id, every lookup method answers null or 0 rather than throwing.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local layout numbers run densely from 1 to 30 and deliberately skip 0. SparseIntArray.get
   * returns 0 for a missing key, so 0 must stay free to mean "not a layout of this mapper".
   */
  private static final int LAYOUT_ADDRESSLISTACTIVITY = 1;

  private static final int LAYOUT_BASETITLEBAR = 2;

  private static final int LAYOUT_EDITADDADDRESSACTIVITY = 3;

  private static final int LAYOUT_ITEMADDRESSLIST = 4;

  private static final int LAYOUT_ITEMGOODINFOLIST = 5;

  private static final int LAYOUT_ITEMMARKETGOODSLIST = 6;

  private static final int LAYOUT_ITEMPAYSTATEBOTTOM = 7;

  private static final int LAYOUT_ITEMPAYSTATETOP = 8;

  private static final int LAYOUT_ITEMSHOPDETAILBOTTOMGRID = 9;

  private static final int LAYOUT_ITEMSHOPORDERLISTBOTTOM = 10;

  private static final int LAYOUT_ITEMSHOPORDERLISTGOODS = 11;

  private static final int LAYOUT_ITEMSHOPORDERLISTTOP = 12;

  private static final int LAYOUT_ITEMSHOPPINGSUREORDERGOODS = 13;

  private static final int LAYOUT_ITEMSHOPPINGSUREORDERBOTTOM = 14;

  private static final int LAYOUT_ITEMSHOPPINGSUREORDERTOP = 15;

  private static final int LAYOUT_ITEMSHOPPINGCARTBOTTOM = 16;

  private static final int LAYOUT_ITEMSHOPPINGCARTGOODS = 17;

  private static final int LAYOUT_ITEMSHOPPINGCARTSTORENAME = 18;

  private static final int LAYOUT_ITEMTRAFICLIST = 19;

  private static final int LAYOUT_MARKETLISTACTIVITY = 20;

  private static final int LAYOUT_MYSHOPORDERACTIVITY = 21;

  private static final int LAYOUT_ORDERDETAILACTIVITY = 22;

  private static final int LAYOUT_ORDERLISTACTIVITY = 23;

  private static final int LAYOUT_ORDERLISTFRAGMENT = 24;

  private static final int LAYOUT_PAYTYPEACTIVITY = 25;

  private static final int LAYOUT_SHOPPAYSTATEACTIVITY = 26;

  private static final int LAYOUT_SHOPPINGCARTACTIVITY = 27;

  private static final int LAYOUT_SHOPPINGDETAILACTIVITY = 28;

  private static final int LAYOUT_SHOPPINGSUREORDERACTIVITY = 29;

  /**
   * The highest local number equals the number of layouts. A new layout needs a fresh positive
   * constant, a put in the static block below, a case in getDataBinder, and an entry in
   * InnerLayoutIdLookup.
   */
  private static final int LAYOUT_TRAFICDETAILACTIVITY = 30;

  /**
   * Keys are R.layout resource ids and values are the local constants above. The initial capacity
   * of 30 matches the number of puts, so filling the table needs no resize.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(30);

  static {
    // Runs once when the class is initialised, so the table is complete before any getDataBinder
    // call can read it. The keys are distinct resource ids, so the order of these puts has no
    // effect.
    INTERNAL_LAYOUT_ID_LOOKUP.put(melnoto.ui.module_shopping.R.layout.address_list_activity, LAYOUT_ADDRESSLISTACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(melnoto.ui.module_shopping.R.layout.base_title_bar, LAYOUT_BASETITLEBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(melnoto.ui.module_shopping.R.layout.edit_add_address_activity, LAYOUT_EDITADDADDRESSACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(melnoto.ui.module_shopping.R.layout.item_address_list, LAYOUT_ITEMADDRESSLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(melnoto.ui.module_shopping.R.layout.item_good_info_list, LAYOUT_ITEMGOODINFOLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(melnoto.ui.module_shopping.R.layout.item_market_goods_list, LAYOUT_ITEMMARKETGOODSLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(melnoto.ui.module_shopping.R.layout.item_paystate_bottom, LAYOUT_ITEMPAYSTATEBOTTOM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(melnoto.ui.module_shopping.R.layout.item_paystate_top, LAYOUT_ITEMPAYSTATETOP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(melnoto.ui.module_shopping.R.layout.item_shop_detail_bottom_grid, LAYOUT_ITEMSHOPDETAILBOTTOMGRID);
    INTERNAL_LAYOUT_ID_LOOKUP.put(melnoto.ui.module_shopping.R.layout.item_shop_order_list_bottom, LAYOUT_ITEMSHOPORDERLISTBOTTOM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(melnoto.ui.module_shopping.R.layout.item_shop_order_list_goods, LAYOUT_ITEMSHOPORDERLISTGOODS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(melnoto.ui.module_shopping.R.layout.item_shop_order_list_top, LAYOUT_ITEMSHOPORDERLISTTOP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(melnoto.ui.module_shopping.R.layout.item_shopping_sure_order_goods, LAYOUT_ITEMSHOPPINGSUREORDERGOODS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(melnoto.ui.module_shopping.R.layout.item_shopping_sureorder_bottom, LAYOUT_ITEMSHOPPINGSUREORDERBOTTOM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(melnoto.ui.module_shopping.R.layout.item_shopping_sureorder_top, LAYOUT_ITEMSHOPPINGSUREORDERTOP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(melnoto.ui.module_shopping.R.layout.item_shoppingcart_bottom, LAYOUT_ITEMSHOPPINGCARTBOTTOM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(melnoto.ui.module_shopping.R.layout.item_shoppingcart_goods, LAYOUT_ITEMSHOPPINGCARTGOODS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(melnoto.ui.module_shopping.R.layout.item_shoppingcart_storename, LAYOUT_ITEMSHOPPINGCARTSTORENAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(melnoto.ui.module_shopping.R.layout.item_trafic_list, LAYOUT_ITEMTRAFICLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(melnoto.ui.module_shopping.R.layout.market_list_activity, LAYOUT_MARKETLISTACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(melnoto.ui.module_shopping.R.layout.my_shop_order_activity, LAYOUT_MYSHOPORDERACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(melnoto.ui.module_shopping.R.layout.order_detail_activity, LAYOUT_ORDERDETAILACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(melnoto.ui.module_shopping.R.layout.order_list_activity, LAYOUT_ORDERLISTACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(melnoto.ui.module_shopping.R.layout.order_list_fragment, LAYOUT_ORDERLISTFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(melnoto.ui.module_shopping.R.layout.pay_type_activity, LAYOUT_PAYTYPEACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(melnoto.ui.module_shopping.R.layout.shop_pay_state_activity, LAYOUT_SHOPPAYSTATEACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(melnoto.ui.module_shopping.R.layout.shopping_cart_activity, LAYOUT_SHOPPINGCARTACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(melnoto.ui.module_shopping.R.layout.shopping_detail_activity, LAYOUT_SHOPPINGDETAILACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(melnoto.ui.module_shopping.R.layout.shopping_sure_order_activity, LAYOUT_SHOPPINGSUREORDERACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(melnoto.ui.module_shopping.R.layout.trafic_detail_activity, LAYOUT_TRAFICDETAILACTIVITY);
  }

  /**
   * Single-root-view lookup. It returns null for unknown layouts, throws for a missing or
   * mismatched tag, and otherwise returns a new binding instance on every call.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Unknown ids come back as 0 from SparseIntArray. For example, an id from another module gives
    // 0, the if below is skipped, and the method returns null without ever touching the view.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag on the root view, not the layout id alone, decides whether the view really holds
      // the expected layout. The tag is read only after the id is known to belong here, so views
      // of foreign layouts are never required to carry a tag.
      final Object tag = view.getTag();
      // A known layout with no tag is a hard failure. It throws rather than returning null, so it
      // cannot be confused with the unknown-layout result.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every case either returns a binding or throws, so no case falls through and no default is
      // needed. For example, R.layout.base_title_bar maps to 2, which selects LAYOUT_BASETITLEBAR.
      // The tag must then equal "layout/base_title_bar_0" to yield a BaseTitleBarBindingImpl; any
      // other tag throws.
      switch(localizedLayoutId) {
        case  LAYOUT_ADDRESSLISTACTIVITY: {
          // equals is called on the literal, so a tag of any type is accepted by the comparison. A
          // non-String tag, or a String with another suffix, simply fails to match and reaches the
          // throw below.
          if ("layout/address_list_activity_0".equals(tag)) {
            return new AddressListActivityBindingImpl(component, view);
          }
          // The message carries the received tag, so a mismatch shows what the view actually held.
          throw new IllegalArgumentException("The tag for address_list_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_BASETITLEBAR: {
          if ("layout/base_title_bar_0".equals(tag)) {
            return new BaseTitleBarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for base_title_bar is invalid. Received: " + tag);
        }
        case  LAYOUT_EDITADDADDRESSACTIVITY: {
          if ("layout/edit_add_address_activity_0".equals(tag)) {
            return new EditAddAddressActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for edit_add_address_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMADDRESSLIST: {
          if ("layout/item_address_list_0".equals(tag)) {
            return new ItemAddressListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_address_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMGOODINFOLIST: {
          if ("layout/item_good_info_list_0".equals(tag)) {
            return new ItemGoodInfoListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_good_info_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMARKETGOODSLIST: {
          if ("layout/item_market_goods_list_0".equals(tag)) {
            return new ItemMarketGoodsListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_market_goods_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPAYSTATEBOTTOM: {
          if ("layout/item_paystate_bottom_0".equals(tag)) {
            return new ItemPaystateBottomBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_paystate_bottom is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPAYSTATETOP: {
          if ("layout/item_paystate_top_0".equals(tag)) {
            return new ItemPaystateTopBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_paystate_top is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSHOPDETAILBOTTOMGRID: {
          if ("layout/item_shop_detail_bottom_grid_0".equals(tag)) {
            return new ItemShopDetailBottomGridBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_shop_detail_bottom_grid is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSHOPORDERLISTBOTTOM: {
          if ("layout/item_shop_order_list_bottom_0".equals(tag)) {
            return new ItemShopOrderListBottomBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_shop_order_list_bottom is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSHOPORDERLISTGOODS: {
          if ("layout/item_shop_order_list_goods_0".equals(tag)) {
            return new ItemShopOrderListGoodsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_shop_order_list_goods is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSHOPORDERLISTTOP: {
          if ("layout/item_shop_order_list_top_0".equals(tag)) {
            return new ItemShopOrderListTopBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_shop_order_list_top is invalid. Received: " + tag);
        }
        // This tag spells "sure_order" with an underscore, while the two cases after it use
        // "sureorder". Each literal must match its own layout file name exactly, and must match
        // the same key in InnerLayoutIdLookup.
        case  LAYOUT_ITEMSHOPPINGSUREORDERGOODS: {
          if ("layout/item_shopping_sure_order_goods_0".equals(tag)) {
            return new ItemShoppingSureOrderGoodsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_shopping_sure_order_goods is invalid. Received: " + tag);
        }
        // Tag, binding class and case constant all follow the "sureorder" spelling of this
        // layout's file name.
        case  LAYOUT_ITEMSHOPPINGSUREORDERBOTTOM: {
          if ("layout/item_shopping_sureorder_bottom_0".equals(tag)) {
            return new ItemShoppingSureorderBottomBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_shopping_sureorder_bottom is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSHOPPINGSUREORDERTOP: {
          if ("layout/item_shopping_sureorder_top_0".equals(tag)) {
            return new ItemShoppingSureorderTopBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_shopping_sureorder_top is invalid. Received: " + tag);
        }
        // The three shopping-cart item layouts below share the "shoppingcart" prefix without an
        // underscore, unlike the activity layout shopping_cart_activity.
        case  LAYOUT_ITEMSHOPPINGCARTBOTTOM: {
          if ("layout/item_shoppingcart_bottom_0".equals(tag)) {
            return new ItemShoppingcartBottomBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_shoppingcart_bottom is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSHOPPINGCARTGOODS: {
          if ("layout/item_shoppingcart_goods_0".equals(tag)) {
            return new ItemShoppingcartGoodsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_shoppingcart_goods is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSHOPPINGCARTSTORENAME: {
          if ("layout/item_shoppingcart_storename_0".equals(tag)) {
            return new ItemShoppingcartStorenameBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_shoppingcart_storename is invalid. Received: " + tag);
        }
        // "trafic" is used as spelled, both here and in trafic_detail_activity.
        case  LAYOUT_ITEMTRAFICLIST: {
          if ("layout/item_trafic_list_0".equals(tag)) {
            return new ItemTraficListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_trafic_list is invalid. Received: " + tag);
        }
        case  LAYOUT_MARKETLISTACTIVITY: {
          if ("layout/market_list_activity_0".equals(tag)) {
            return new MarketListActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for market_list_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_MYSHOPORDERACTIVITY: {
          if ("layout/my_shop_order_activity_0".equals(tag)) {
            return new MyShopOrderActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for my_shop_order_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_ORDERDETAILACTIVITY: {
          if ("layout/order_detail_activity_0".equals(tag)) {
            return new OrderDetailActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for order_detail_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_ORDERLISTACTIVITY: {
          if ("layout/order_list_activity_0".equals(tag)) {
            return new OrderListActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for order_list_activity is invalid. Received: " + tag);
        }
        // This is the only fragment layout in the table. It goes through the same tag check as the
        // activity and item layouts.
        case  LAYOUT_ORDERLISTFRAGMENT: {
          if ("layout/order_list_fragment_0".equals(tag)) {
            return new OrderListFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for order_list_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_PAYTYPEACTIVITY: {
          if ("layout/pay_type_activity_0".equals(tag)) {
            return new PayTypeActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pay_type_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_SHOPPAYSTATEACTIVITY: {
          if ("layout/shop_pay_state_activity_0".equals(tag)) {
            return new ShopPayStateActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for shop_pay_state_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_SHOPPINGCARTACTIVITY: {
          if ("layout/shopping_cart_activity_0".equals(tag)) {
            return new ShoppingCartActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for shopping_cart_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_SHOPPINGDETAILACTIVITY: {
          if ("layout/shopping_detail_activity_0".equals(tag)) {
            return new ShoppingDetailActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for shopping_detail_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_SHOPPINGSUREORDERACTIVITY: {
          if ("layout/shopping_sure_order_activity_0".equals(tag)) {
            return new ShoppingSureOrderActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for shopping_sure_order_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_TRAFICDETAILACTIVITY: {
          if ("layout/trafic_detail_activity_0".equals(tag)) {
            return new TraficDetailActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for trafic_detail_activity is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the id was not in INTERNAL_LAYOUT_ID_LOOKUP, because every known id
    // returns or throws inside the switch.
    return null;
  }

  /**
   * Multi-root-view variant. It takes the same layout id but receives an array of root views.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array yields null before any table lookup, so views[0] below is never read
    // out of bounds.
    if(views == null || views.length == 0) {
      return null;
    }
    // Uses the same resource-id-to-local-number translation as the single-view method; 0 again
    // means the id is unknown.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked; the other entries of the array are not read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        // As in the single-view path, a known layout with an untagged first view throws instead of
        // returning null.
        throw new RuntimeException("view must have a tag");
      }
    }
    // No binding is constructed on this path. Every call that does not throw above ends here with
    // null, whether or not the layout id is known.
    return null;
  }

  /**
   * Inverse of the tag checks in getDataBinder: it turns a tag string into the R.layout id of that
   * layout. The result is a resource id, not a local 1..30 number, so it can be passed straight
   * back to getDataBinder as layoutId.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 before the map is consulted. This also avoids initialising
    // InnerLayoutIdLookup for a call that cannot match.
    if (tag == null) {
      return 0;
    }
    // First access to InnerLayoutIdLookup.sKeys triggers that nested class's static initialiser,
    // so the map is built on the first non-null call here.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // HashMap.get returns null for an unknown tag, and unboxing that null would throw
    // NullPointerException; the ternary turns it into 0. For example, "layout/pay_type_activity_0"
    // gives R.layout.pay_type_activity, while "layout/pay_type_activity_1" gives 0.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Looks up the name for a numeric binding id in InnerBrLookup. For example, 17 gives "vm" and 1
   * gives "item".
   */
  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for a missing key, so any id outside 0..21 yields null rather
    // than an exception.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Lists the other mappers that cover layouts and ids outside this class. A new list with new
   * mapper instances is built on each call.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 2 matches the two mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new melnoto.ui.module_core.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holder for the id-to-name table. As a nested static class, it is only initialised the first
   * time convertBrIdToString reads sKeys.
   */
  private static class InnerBrLookup {
    /**
     * Holds 22 entries with keys 0 through 21. The constructor argument is only an initial
     * capacity, so more puts would grow the array rather than fail.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(23);

    static {
      // Keys are dense from 0, and each key has one name. A second put with the same key would
      // replace the earlier name.
      sKeys.put(0, "_all");
      sKeys.put(1, "item");
      sKeys.put(2, "presenter");
      sKeys.put(3, "area");
      sKeys.put(4, "img");
      sKeys.put(5, "visible");
      sKeys.put(6, "address");
      sKeys.put(7, "data");
      sKeys.put(8, "currentPosition");
      sKeys.put(9, "count");
      sKeys.put(10, "title");
      sKeys.put(11, "totalCount");
      sKeys.put(12, "single");
      sKeys.put(13, "isDefault");
      sKeys.put(14, "total");
      sKeys.put(15, "money");
      sKeys.put(16, "success");
      sKeys.put(17, "vm");
      sKeys.put(18, "property");
      sKeys.put(19, "detail");
      sKeys.put(20, "state");
      sKeys.put(21, "trafic");
    }
  }

  /**
   * Holder for the tag-to-resource-id table used only by getLayoutId, built lazily on its first
   * read. Every key here must equal, character for character, the literal checked in the matching
   * getDataBinder case. Otherwise getLayoutId could return an id whose own tag check then throws.
   */
  private static class InnerLayoutIdLookup {
    /**
     * The 30 entries mirror the 30 puts in INTERNAL_LAYOUT_ID_LOOKUP. Each layout appears once in
     * each table.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(30);

    static {
      // Each key has the form "layout/" plus the layout file name plus "_0". The value is the same
      // R.layout id used as a key in INTERNAL_LAYOUT_ID_LOOKUP.
      sKeys.put("layout/address_list_activity_0", melnoto.ui.module_shopping.R.layout.address_list_activity);
      sKeys.put("layout/base_title_bar_0", melnoto.ui.module_shopping.R.layout.base_title_bar);
      sKeys.put("layout/edit_add_address_activity_0", melnoto.ui.module_shopping.R.layout.edit_add_address_activity);
      sKeys.put("layout/item_address_list_0", melnoto.ui.module_shopping.R.layout.item_address_list);
      sKeys.put("layout/item_good_info_list_0", melnoto.ui.module_shopping.R.layout.item_good_info_list);
      sKeys.put("layout/item_market_goods_list_0", melnoto.ui.module_shopping.R.layout.item_market_goods_list);
      sKeys.put("layout/item_paystate_bottom_0", melnoto.ui.module_shopping.R.layout.item_paystate_bottom);
      sKeys.put("layout/item_paystate_top_0", melnoto.ui.module_shopping.R.layout.item_paystate_top);
      sKeys.put("layout/item_shop_detail_bottom_grid_0", melnoto.ui.module_shopping.R.layout.item_shop_detail_bottom_grid);
      sKeys.put("layout/item_shop_order_list_bottom_0", melnoto.ui.module_shopping.R.layout.item_shop_order_list_bottom);
      sKeys.put("layout/item_shop_order_list_goods_0", melnoto.ui.module_shopping.R.layout.item_shop_order_list_goods);
      sKeys.put("layout/item_shop_order_list_top_0", melnoto.ui.module_shopping.R.layout.item_shop_order_list_top);
      // Keeps the "sure_order" spelling, matching the literal in the
      // LAYOUT_ITEMSHOPPINGSUREORDERGOODS case.
      sKeys.put("layout/item_shopping_sure_order_goods_0", melnoto.ui.module_shopping.R.layout.item_shopping_sure_order_goods);
      sKeys.put("layout/item_shopping_sureorder_bottom_0", melnoto.ui.module_shopping.R.layout.item_shopping_sureorder_bottom);
      sKeys.put("layout/item_shopping_sureorder_top_0", melnoto.ui.module_shopping.R.layout.item_shopping_sureorder_top);
      sKeys.put("layout/item_shoppingcart_bottom_0", melnoto.ui.module_shopping.R.layout.item_shoppingcart_bottom);
      sKeys.put("layout/item_shoppingcart_goods_0", melnoto.ui.module_shopping.R.layout.item_shoppingcart_goods);
      sKeys.put("layout/item_shoppingcart_storename_0", melnoto.ui.module_shopping.R.layout.item_shoppingcart_storename);
      sKeys.put("layout/item_trafic_list_0", melnoto.ui.module_shopping.R.layout.item_trafic_list);
      sKeys.put("layout/market_list_activity_0", melnoto.ui.module_shopping.R.layout.market_list_activity);
      sKeys.put("layout/my_shop_order_activity_0", melnoto.ui.module_shopping.R.layout.my_shop_order_activity);
      sKeys.put("layout/order_detail_activity_0", melnoto.ui.module_shopping.R.layout.order_detail_activity);
      sKeys.put("layout/order_list_activity_0", melnoto.ui.module_shopping.R.layout.order_list_activity);
      sKeys.put("layout/order_list_fragment_0", melnoto.ui.module_shopping.R.layout.order_list_fragment);
      sKeys.put("layout/pay_type_activity_0", melnoto.ui.module_shopping.R.layout.pay_type_activity);
      sKeys.put("layout/shop_pay_state_activity_0", melnoto.ui.module_shopping.R.layout.shop_pay_state_activity);
      sKeys.put("layout/shopping_cart_activity_0", melnoto.ui.module_shopping.R.layout.shopping_cart_activity);
      sKeys.put("layout/shopping_detail_activity_0", melnoto.ui.module_shopping.R.layout.shopping_detail_activity);
      sKeys.put("layout/shopping_sure_order_activity_0", melnoto.ui.module_shopping.R.layout.shopping_sure_order_activity);
      // This is the last of the 30 keys. Adding a layout means a new entry here in addition to the
      // constant, the INTERNAL_LAYOUT_ID_LOOKUP put and the switch case.
      sKeys.put("layout/trafic_detail_activity_0", melnoto.ui.module_shopping.R.layout.trafic_detail_activity);
    }
  }
}
