/*
 * Route path constants for the shopping module's product list and detail, ordering, payment, cart
 * and order screens, each built as BASE plus a suffix.
 */
package melnoto.util.module_route_cz

/**
 * Description :商城模块
 */

object ShoppingRoutePath {

    /**
     * Shared prefix for every route here; MY_ORDER_LIST and SHOPPING_ORDER_LIST have the same
     * description but resolve to different paths, "/shopping/my_order_list" and
     * "/shopping/shopping_order_list".
     */
    const val BASE = "/shopping/"

    /**
     * 直播商品列表
     */
    const val SHOPPING_LIST = BASE + "shopping_list"

    /**
     * 商品详情
     */
    const val SHOPPING_DETAIL = BASE + "shopping_detail"

    /**
     * 下单
     */
    const val SHOPPING_SURE_ORDER = BASE + "shopping_sure_order"

    /**
     * 订单列表
     */
    const val MY_ORDER_LIST=BASE + "my_order_list"

    /**
     * 订单支付
     */
    const val SHOPPING_PAY= BASE + "shopping_pay"

    /**
     * 订单支付成功
     */
    const val SHOPPING_PAY_SUCCESS= BASE + "shopping_pay_success"

    /**
     * 购物车列表
     */
    const val SHOPPING_CART=BASE + "shopping_cart"


    /**
     * 订单列表
     */
    const val SHOPPING_ORDER_LIST=BASE + "shopping_order_list"

    /**
     * 订单详情
     */
    const val SHOPPING_ORDER_DETAIL=BASE + "shopping_order_detail"
}
