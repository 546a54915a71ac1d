/*
 * Builds request bodies for the shopping, cart, address and order endpoints and passes them to the
 * injected ShopService, returning its RxJava Single unchanged, so subscribing and threading are
 * left to callers. Small private builders assemble JSON strings with Gson's JsonObject, and
 * bean-based calls serialize the whole bean with Gson().toJson. Most calls take their token from
 * the stored user info through getToken, read fresh on every call. addToShoppingCart instead takes
 * its token from the caller. The goods list, goods detail, recommendation and order-status calls
 * send no token at all.
 */
package melnoto.ui.module_shopping.list.repository

import com.google.gson.Gson
import com.google.gson.JsonObject

import melnoto.ui.module_shopping.list.bean.ShopGoodListBean
import melnoto.ui.module_shopping.list.bean.ShopLeftFilterBean
import melnoto.ui.module_shopping.shopping.address.AddressPostBean
import melnoto.ui.module_shopping.shopping.api.ShopService
import melnoto.ui.module_shopping.shopping.bean.ShopCarListBean
import melnoto.ui.module_shopping.shopping.bean.ShopCartCountBean
import melnoto.ui.module_shopping.shopping.detail.bean.ShopGoodDetailBean
import melnoto.ui.module_shopping.shopping.detail.bean.ShopGoodDetailBottomBean
import melnoto.ui.module_shopping.shopping.order.bean.CreateOrderBean
import melnoto.ui.module_shopping.shopping.order.bean.CreateOrderResponceBean
import melnoto.ui.module_shopping.shopping.order.bean.CreateSingleOrderBean
import melnoto.ui.module_shopping.shopping.order.bean.OrderListbean
import melnoto.ui.module_shopping.shopping.order.bean.OrderStatusBean
import melnoto.ui.module_shopping.shopping.order.detail.bean.OrderDetailBean
import melnoto.ui.module_shopping.shopping.order.trafic.OrderTraficBean
import melnoto.ui.module_shopping.shopping.pay.state.bean.PayOrderStatusBean
import melnoto.ui.sharedpref.SharePrefManager
import melnoto.ui.sharedpref.model.UserInfoMode

import io.reactivex.Single

import java.util.ArrayList

class ShoppingRepository(val shopService: ShopService) {
    /**
     * pagingInput is passed through as the page number, and the page size stays fixed inside
     * getShopListJson.
     */
    fun getGoodsList(categoryID: String, productSortPattern: String,pagingInput:Int): Single<ShopGoodListBean> {
        return shopService.getShoppingGoodList(getShopListJson(categoryID,productSortPattern,pagingInput))
    }

    /**
     * For example, ("12", "price", 2) gives
     * {"categoryID":"12","productSortPattern":"price","areaCode":"0001/0002/0025/","pagingInput":{"page":2,"size":"15"}},
     * with keys kept in insertion order.
     */
    private fun getShopListJson(categoryID: String, productSortPattern: String, pagingInput: Int): String {
        val json = JsonObject()
        json.addProperty("categoryID",categoryID)
        json.addProperty("productSortPattern",productSortPattern)
        // The area code is a constant, so every goods-list request sends the same value whatever
        // the caller passes.
        json.addProperty("areaCode","0001/0002/0025/")
        val pagingJson = JsonObject()
        pagingJson.addProperty("page",pagingInput)
        // size is added as the string "15", while page is added as a number, so the two serialize
        // with different JSON types.
        pagingJson.addProperty("size","15")
        json.add("pagingInput",pagingJson)
        return json.toString()
    }

    fun getShopGoodDetail(input: String): Single<ShopGoodDetailBean> {
        return shopService.getShopGoodDetail(getGoodDetailJson(input))
    }

    private fun getGoodDetailJson(input: String): String {
        val json = JsonObject()
        json.addProperty("objectId",input)
        return json.toString()
    }

    fun getShopRecommend(shopObjectId: String): Single<ShopGoodDetailBottomBean> {
        return shopService.getShopRecommendGoods(getShopRecommendJson(shopObjectId))
    }

    private fun getShopRecommendJson(shopObjectId: String): String {
        val json = JsonObject()
        json.addProperty("shopID",shopObjectId)
        // The recommendation count is fixed at the string "12" for every shop.
        json.addProperty("number","12")
        return json.toString()
    }

    /**
     * token is non-null-asserted, so callers must pass a non-null token or the call throws
     * NullPointerException before any request is built.
     */
    fun addToShoppingCart(token: String?, productObjectId: String, objectId: String): Single<String> {
        return shopService.addToShoppingCart(token!!,getInputJson(productObjectId,objectId))
    }

    private fun getInputJson(productObjectId: String, productSKUObjectId: String): String {
        val json = JsonObject()
        json.addProperty("productObjectId",productObjectId)
        json.addProperty("productSKUObjectId",productSKUObjectId)
        // Each add-to-cart request asks for a quantity of one. Changing the amount afterwards goes
        // through changeShoppingCartCount.
        json.addProperty("purchaseQuantity","1")
        return json.toString()
    }

    fun getShoppingCart(): Single<ShopCarListBean> {
        return shopService.getShoppingCart(getToken())
    }

    /**
     * The quantity is the new value sent as a number under "quantity", keyed by cart item ID, for
     * example {"cartItemID":"a1","quantity":3}.
     */
    fun changeShoppingCartCount(purchaseQuantity: Int, objectId: String): Single<String> {
        return shopService.changeShoppingCartCount(getToken(),getShoppingChangeJson(objectId,purchaseQuantity))
    }

    private fun getShoppingChangeJson(objectId: String, purchaseQuantity: Int): String {
        val json = JsonObject()
        json.addProperty("cartItemID",objectId)
        json.addProperty("quantity",purchaseQuantity)
        return json.toString()
    }

    fun deleteShoppingGood(objectId: String): Single<String> {
        return shopService.deleteGood(getToken(),getShopDeleteJson(objectId))
    }

    fun shopCartCount(): Single<ShopCartCountBean> {
        return shopService.shopCartCount(getToken())
    }

    private fun getShopDeleteJson(objectId: String): String {
        val json = JsonObject()
        json.addProperty("cartItemID",objectId)
        return json.toString()
    }

    fun orderList(orderStatus: String, page: Int): Single<OrderListbean> {
        return shopService.orderList(getToken(),getOrderListJson(orderStatus,page))
    }

    /**
     * Apart from the status filter, this matches the goods-list paging object, with page as a
     * number and size as the string "15".
     */
    private fun getOrderListJson(orderStatus: String, page: Int): String {
        val json = JsonObject()
        json.addProperty("orderStatus",orderStatus)
        val pagingJson = JsonObject()
        pagingJson.addProperty("page",page)
        pagingJson.addProperty("size","15")

        json.add("pagingInput",pagingJson)
        return json.toString()
    }

    /**
     * The whole bean becomes the body, so the server receives the bean's Gson field names.
     * createSingleOrder, addAddress and editAddress work the same way.
     */
    fun createOrder(postBean: CreateOrderBean): Single<CreateOrderResponceBean> {
        return shopService.createOrder(getToken(),Gson().toJson(postBean))
    }

    /**
     * Returns the stored token, or an empty string when no user info is stored or its token is
     * null. It never returns null.
     */
    fun getToken(): String {
        // The user info is read again in each branch instead of being held in a local, so each
        // read goes back to SharePrefManager.
        return if (SharePrefManager.ISharedPref().userInfo().get() != null && (SharePrefManager.ISharedPref().userInfo().get() as UserInfoMode).token !=null){
            (SharePrefManager.ISharedPref().userInfo().get() as UserInfoMode).token!!
        }else{
            ""
        }
    }

    fun getAddressList(): Single<ArrayList<AddressPostBean>> {
        return shopService.addressList(getToken(),getmemBerObjectId())
    }

    fun getAddressDetail(objectId: String): Single<AddressPostBean> {
        return shopService.addressDetail(getToken(),objectId)
    }

    fun addAddress(addressPostBean: AddressPostBean): Single<String> {
        return shopService.addAddress(getToken(),Gson().toJson(addressPostBean))
    }

    fun editAddress(addressPostBean: AddressPostBean): Single<String> {
        return shopService.editAddress(getToken(),Gson().toJson(addressPostBean))
    }

    fun deleteAddress(objectId: String): Single<String> {
        return shopService.deleteAddress(getToken(),objectId)
    }

    /**
     * Like getToken, this falls back to an empty string when there is no stored user or user
     * object ID.
     */
    private fun getmemBerObjectId(): String {
        return if (SharePrefManager.ISharedPref().userInfo().get()?.userObjectId != null){
            (SharePrefManager.ISharedPref().userInfo().get() as UserInfoMode).userObjectId!!
        }else{
            ""
        }
    }

    /**
     * Uses the same member ID lookup as getAddressList, so both send an empty string when no user
     * is stored.
     */
    fun isDefaultAddress(): Single<AddressPostBean> {
        return shopService.isDefaultAddress(getToken(),getmemBerObjectId())
    }

    /**
     * The literal "OrderStatus" is the only argument, and no token is sent.
     */
    fun getOrderStatus(): Single<ArrayList<OrderStatusBean>> {
        return shopService.getOrderStatus("OrderStatus")
    }

    fun getOrderDetail(orderNo: String): Single<OrderDetailBean> {
        return shopService.getOrderDetail(getToken(),orderNo)
    }

    /**
     * Unlike the other order actions, cancel passes the order number directly rather than wrapped
     * in JSON.
     */
    fun cancelOrder(orderNo: String): Single<Boolean> {
        return shopService.cancelOrder(getToken(),orderNo)
    }

    fun completeOrder(orderNo: String): Single<String> {
        return shopService.completeOrder(getToken(),getStateInputJson(orderNo))
    }

    fun checkOrderState(orderNo: String): Single<PayOrderStatusBean> {
        return shopService.checkOrderState(getToken(),getStateInputJson(orderNo))
    }

    /**
     * Shared by completeOrder, checkOrderState and deleteOrder, so all three send the same
     * {"orderNo":...} body.
     */
    private fun getStateInputJson(orderNo: String): String {
        val json = JsonObject()
        json.addProperty("orderNo",orderNo)
        return json.toString()
    }

    fun getTraficDetail(expressNo: String, companyCode: String): Single<OrderTraficBean> {
        return shopService.getTraficDetail(getToken(),expressNo,companyCode)
    }

    fun getCategoryList(): Single<ShopLeftFilterBean> {
        return shopService.getCategoryList(getToken(),getCategoryJson())
    }

    /**
     * The parent ID is always "-1" and the request always asks for page 0 with a size of "25", so
     * only that one page of categories is requested.
     */
    private fun getCategoryJson(): String {
        val json = JsonObject()
        json.addProperty("parentObjectId","-1")
        val pagingJson = JsonObject()
        pagingJson.addProperty("page",0)
        pagingJson.addProperty("size","25")
        json.add("pagingInput",pagingJson)
        return json.toString()
    }

    fun createSingleOrder(createOrderBean: CreateSingleOrderBean): Single<CreateOrderResponceBean> {
        return shopService.createSingleOrder(getToken(),Gson().toJson(createOrderBean))
    }

    /**
     * payType is sent as given next to the order number, for example
     * {"orderNo":"N1","payType":"2"}.
     */
    fun payOrder(orderNo: String, payType: String): Single<CreateOrderResponceBean> {
        return shopService.payOrder(getToken(),getOrderPayJson(orderNo,payType))
    }

    private fun getOrderPayJson(orderNo: String, payType: String): String {
        val json = JsonObject()
        json.addProperty("orderNo",orderNo)
        json.addProperty("payType",payType)
        return json.toString()
    }

    /**
     * Deletion reuses getStateInputJson, the same body as complete and state check.
     */
    fun deleteOrder(orderNo: String): Single<String> {
        return shopService.deleteOrder(getToken(),getStateInputJson(orderNo))
    }
}
