/*
 * Wraps one order-detail row as an item type constant plus untyped data. getItemType reports that
 * type to the multi-type adapter.
 */
package melnoto.ui.module_shopping.shopping.order.detail.bean

import com.chad.library.adapter.base.entity.MultiItemEntity

import melnoto.ui.module_shopping.R

class OrderDetailGoodsBean(var mItemType: Int, var data : Any?) : MultiItemEntity {
    companion object {
        const val TYPE_SHOPPING_STORE_NAME = 0
        const val TYPE_SHOPPING_GOODS = 1
        /**
         * types and layouts are parallel arrays: index 0 pairs the store-name type with the top
         * layout and index 1 pairs goods with the goods layout, so their order must match.
         */
        val types  = intArrayOf(TYPE_SHOPPING_STORE_NAME,TYPE_SHOPPING_GOODS)
        val layouts = intArrayOf(R.layout.item_shop_order_list_top,R.layout.item_shop_order_list_goods)
    }


    override fun getItemType(): Int {
        return mItemType
    }

    data class StoreNameBean(val name: String, var isSelected: Boolean = false)

    data class StoreGoodBean(
        var isSelected: Boolean = false,
        var count: Int = 1,
        var money: Int = 20
    )
}
