/*
 * Holds four integer status levels and the base URLs of the shop goods, cart, order and general
 * APIs as global singletons.
 */
package melnoto.ui.module_core.helper

object Constants {
    const val NORMAL :Int= 0
    const val WARNING :Int= 1
    const val ERROR :Int = 2
    const val SUCCESS :Int = 3

    /**
     * The private setters let other code read each host while only this object can reassign it.
     */
    var HOST_SHOP_GOOD_API = "https://api-b.example:4433/"
        private set
    var HOST_SHOP_CART_API = "https://api-a.example:4433/"
        private set
    var HOST_API = "https://api-a.example:4433/"
        private set
    var HOST_SHOP_ORDER_API = "https://api-b.example:4433/"
        private set
}
