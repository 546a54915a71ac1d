package melnoto.util.module_route

/**
 * Nine router paths for shopping, ordering, payment and cart screens, all sharing the "/shopping/"
 * prefix. For example, SHOPPING_CART resolves to "/shopping/shopping_cart".
 */
object ShoppingRoutePath {

    const val BASE: String = "/shopping/";
    const val SHOPPING_DETAIL: String = BASE + "shopping_detail";
    const val SHOPPING_LIST: String = BASE + "shopping_list";
    const val SHOPPING_PAY: String = BASE + "shopping_pay";
    const val SHOPPING_SURE_ORDER: String = BASE + "shopping_sure_order";
    const val SHOPPING_ORDER_DETAIL: String = BASE + "shopping_order_detail";
    const val SHOPPING_ORDER_LIST: String = BASE + "shopping_order_list";
    const val SHOPPING_PAY_SUCCESS: String = BASE + "shopping_pay_success";
    const val SHOPPING_CART: String = BASE + "shopping_cart";
    const val MY_ORDER_LIST: String = BASE + "my_order_list";
}
