/*
 * Models the rows of an order list with several row kinds. Each ShopOrderBean holds a row type and
 * an untyped payload. The companion maps each type to a layout by array position, and the nested
 * data classes are payload shapes for store-header and goods rows.
 */
package melnoto.ui.module_shopping.shopping.order.list.bean

import com.chad.library.adapter.base.entity.MultiItemEntity

import melnoto.ui.module_shopping.R

class ShopOrderBean(var mItemType: Int, var data: Any?) : MultiItemEntity {

    companion object {
        const val TYPE_SHOPPING_STORE_NAME = 0
        const val TYPE_SHOPPING_GOODS = 1
        const val TYPE_SHOPPING_FOOTER = 2

        /**
         * Entry i of types pairs with layouts[i], so both arrays must keep the same order and
         * length; each constant equals its own index.
         */
        val types = intArrayOf(TYPE_SHOPPING_STORE_NAME, TYPE_SHOPPING_GOODS, TYPE_SHOPPING_FOOTER)
        val layouts = intArrayOf(
                R.layout.item_shop_order_list_top,
                R.layout.item_shop_order_list_goods,
                R.layout.item_shop_order_list_bottom
        )
    }

    override fun getItemType() = mItemType

    data class StoreNameBean(
        val name: String,
        var state: Int = 1,
        var stateName: String = "等待买家付款"
    )

    data class StoreGoodBean(
        var isSelected: Boolean = false,
        var count: Int = 1,
        var name: String = "商品1",
        var money: Int = 20
    )

}
