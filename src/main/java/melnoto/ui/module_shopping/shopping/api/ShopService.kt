/*
 * Declares the shop's remote API as a Retrofit interface covering product listing and detail, the
 * shopping cart, orders and payment, delivery tracking and delivery addresses. Every method is a
 * form-encoded POST carrying a Domain-name header that names its group (shopping-product,
 * shopping-cart, shopping-order, shopping-trafic or shopping-address). Each returns an RxJava
 * Single, which emits one parsed response or an error; with an RxJava call adapter the request is
 * sent only when the Single is subscribed. Most methods pass their payload as one pre-serialized
 * string in the "input" field. The account-bound calls also send a "token" field, but four product
 * calls (recommendations, order status enum, product list, product detail) send no token, while
 * getCategoryList does. Order creation, through addOrder or buyNow, and payOrder share the
 * CreateOrderResponceBean response type, and checkOrderState queries the resulting status.
 */
package melnoto.ui.module_shopping.shopping.api

import melnoto.ui.module_shopping.list.bean.ShopGoodListBean
import melnoto.ui.module_shopping.list.bean.ShopLeftFilterBean
import melnoto.ui.module_shopping.shopping.address.AddressPostBean
import melnoto.ui.module_shopping.shopping.bean.ShopCarListBean
import melnoto.ui.module_shopping.shopping.bean.ShopCartCountBean
import melnoto.ui.module_shopping.shopping.detail.bean.ShopGoodDetailBean
import melnoto.ui.module_shopping.shopping.detail.bean.ShopGoodDetailBottomBean
import melnoto.ui.module_shopping.shopping.order.bean.CreateOrderResponceBean
import melnoto.ui.module_shopping.shopping.order.bean.OrderListbean
import melnoto.ui.module_shopping.shopping.order.bean.OrderStatusBean
import melnoto.ui.module_shopping.shopping.order.detail.bean.OrderDetailBean
import melnoto.ui.module_shopping.shopping.order.trafic.OrderTraficBean
import melnoto.ui.module_shopping.shopping.pay.state.bean.PayOrderStatusBean

import io.reactivex.Single

import java.util.ArrayList

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Headers
import retrofit2.http.POST

interface ShopService {

    //推荐商品列表
    @FormUrlEncoded
    @Headers("Domain-name:shopping-product")
    @POST("v1/productService/cloud/product/getShopRecommendProductList.api")
    fun getShopRecommendGoods(
        @Field(value = "input") input: String
    ): Single<ShopGoodDetailBottomBean>

    //订单状态枚举
    @FormUrlEncoded
    @Headers("Domain-name:shopping-product")
    @POST("v1/productService/cloud/Common/getEnum.api")
    fun getOrderStatus(
        @Field(value = "key") key: String
    ): Single<ArrayList<OrderStatusBean>>


    //商品列表
    @FormUrlEncoded
    @Headers("Domain-name:shopping-product")
    @POST("v1/productService/cloud/product/getProductListPaging.api")
    fun getShoppingGoodList(
        @Field(value = "input") input: String
    ): Single<ShopGoodListBean>

    //左侧筛选栏
    @FormUrlEncoded
    @Headers("Domain-name:shopping-product")
    @POST("v1/productService/cloud/category/getCategoryList.api")
    fun getCategoryList(
        @Field(value = "token") token: String,
        @Field(value = "input") input: String
    ): Single<ShopLeftFilterBean>


    //商品详情
    @FormUrlEncoded
    @Headers("Domain-name:shopping-product")
    @POST("v1/productService/cloud/product/getProductDetail.api")
    fun getShopGoodDetail(
        @Field(value = "input") input: String
    ): Single<ShopGoodDetailBean>


    //添加到购物车
    @FormUrlEncoded
    @Headers("Domain-name:shopping-cart")
    @POST("v1/saleService/cloud/shoppingCart/buy.api")
    fun addToShoppingCart(
        @Field(value = "token") token: String,
        @Field(value = "input") input: String): Single<String>




    //购物车商品数量
    @FormUrlEncoded
    @Headers("Domain-name:shopping-cart")
    @POST("v1/saleService/cloud/shoppingCart/getUserShoppingCartNum.api")
    fun shopCartCount(
        @Field(value = "token") token: String) : Single<ShopCartCountBean>


    //获取购物车列表
    @FormUrlEncoded
    @Headers("Domain-name:shopping-cart")
    @POST("v1/saleService/cloud/shoppingCart/getUserShoppingCart.api")
    fun getShoppingCart(
        @Field(value = "token") token: String): Single<ShopCarListBean>



    //更改购物车商品数量
    @FormUrlEncoded
    @Headers("Domain-name:shopping-cart")
    @POST("v1/saleService/cloud/shoppingCart/updateUserItemQuantity.api")
    fun changeShoppingCartCount(
        @Field(value = "token") token: String,
        @Field(value = "input") input: String
    ): Single<String>


    //删除购物车商品
    @FormUrlEncoded
    @Headers("Domain-name:shopping-cart")
    @POST("v1/saleService/cloud/shoppingCart/deleteItem.api")
    fun deleteGood(
        @Field(value = "token") token: String,
        @Field(value = "input") shopDeleteJson: String
    ): Single<String>

    //生成订单
    @FormUrlEncoded
    @Headers("Domain-name:shopping-order")
    @POST("v1/orderService/cloud/order/addOrder.api")
    fun createOrder(
        @Field(value = "token") token: String,
        @Field(value = "input") input: String
    ): Single<CreateOrderResponceBean>

    //生成单个商品订单
    @FormUrlEncoded
    @Headers("Domain-name:shopping-order")
    @POST("v1/orderService/cloud/order/buyNow.api")
    fun createSingleOrder(
        @Field(value = "token") token: String,
        @Field(value = "input") input: String
    ): Single<CreateOrderResponceBean>

    //订单列表
    @FormUrlEncoded
    @Headers("Domain-name:shopping-order")
    @POST("v1/orderService/cloud/order/getOrders.api")
    fun orderList(
        @Field(value = "token") token: String,
        @Field(value = "input") input: String
    ): Single<OrderListbean>

    //订单详情
    @FormUrlEncoded
    @Headers("Domain-name:shopping-order")
    @POST("v1/orderService/cloud/order/getOrder.api")
    fun getOrderDetail(
        @Field(value = "token") token: String,
        @Field(value = "orderNo") orderNo: String
    ): Single<OrderDetailBean>

    //取消订单
    @FormUrlEncoded
    @Headers("Domain-name:shopping-order")
    @POST("v1/orderService/cloud/order/cancelOrder.api")
    fun cancelOrder(
        @Field(value = "token") token: String,
        @Field(value = "orderNo") orderNo: String
    ): Single<Boolean>

    //删除订单
    @FormUrlEncoded
    @Headers("Domain-name:shopping-order")
    @POST("v1/orderService/cloud/order/deleteOrder.api")
    fun deleteOrder(
        @Field(value = "token") token: String,
        @Field(value = "input") input: String
    ): Single<String>

    //支付
    @FormUrlEncoded
    @Headers("Domain-name:shopping-order")
    @POST("v1/orderService/cloud/order/payOrder.api")
    fun payOrder(
        @Field(value = "token") token: String,
        @Field(value = "input") input: String
    ): Single<CreateOrderResponceBean>

    //检查订单状态
    @FormUrlEncoded
    @Headers("Domain-name:shopping-order")
    @POST("v1/orderService/cloud/order/getOrderStatus.api")
    fun checkOrderState(
        @Field(value = "token") token: String,
        @Field(value = "input") input: String
    ): Single<PayOrderStatusBean>

    //完成订单
    @FormUrlEncoded
    @Headers("Domain-name:shopping-order")
    @POST("v1/orderService/cloud/order/completeOrder.api")
    fun completeOrder(
        @Field(value = "token") token: String,
        @Field(value = "input") input: String
    ): Single<String>

    //物流轨迹
    @FormUrlEncoded
    @Headers("Domain-name:shopping-trafic")
    @POST("v1/logisticsService/cloud/express/getExpressInfo.api")
    fun getTraficDetail(
        @Field(value = "token") token: String,
        @Field(value = "expressNo") expressNo: String,
        @Field(value = "companyCode") companyCode: String
    ): Single<OrderTraficBean>

    /**
     * 收货地址
     */

    //添加地址
    @FormUrlEncoded
    @Headers("Domain-name:shopping-address")
    @POST("v1/memberService/cloud/memberexpress/add.api")
    fun addAddress(
        @Field(value = "token") token: String,
        @Field(value = "input") input: String
    ): Single<String>

    //删除地址
    @FormUrlEncoded
    @Headers("Domain-name:shopping-address")
    @POST("v1/memberService/cloud/memberexpress/delete.api")
    fun deleteAddress(
        @Field(value = "token") token: String,
        @Field(value = "objectId") objectId: String
    ): Single<String>

    //编辑地址
    @FormUrlEncoded
    @Headers("Domain-name:shopping-address")
    @POST("v1/memberService/cloud/memberexpress/modify.api")
    fun editAddress(
        @Field(value = "token") token: String,
        @Field(value = "input") input: String
    ): Single<String>

    //地址列表
    @FormUrlEncoded
    @Headers("Domain-name:shopping-address")
    @POST("v1/memberService/cloud/memberexpress/list.api")
    fun addressList(
        @Field(value = "token") token: String,
        @Field(value = "userObjectId") memberObjectId: String
    ): Single<ArrayList<AddressPostBean>>

    //  地址详情
    @FormUrlEncoded
    @Headers("Domain-name:shopping-address")
    @POST("v1/memberService/cloud/memberexpress/detail.api")
    fun addressDetail(
        @Field(value = "token") token: String,
        @Field(value = "objectId") objectId: String
    ): Single<AddressPostBean>

    //  默认地址
    @FormUrlEncoded
    @Headers("Domain-name:shopping-address")
    @POST("v1/memberService/cloud/memberexpress/default.api")
    fun isDefaultAddress(
        @Field(value = "token") token: String,
        @Field(value = "userObjectId") memberObjectId: String
    ): Single<AddressPostBean>

}
