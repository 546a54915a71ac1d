/*
 * Holds a string constant that names the hotel order list event.
 */
package melnoto.ui.module_shopping.mine

object ShopEventCode {
	const val HOTEL_ORDER_LIST: String = "hotel_order_list"
}
