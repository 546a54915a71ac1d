/*
 * Wraps one row for a multi-type list adapter: getItemType returns the stored type, which picks
 * the header, goods or footer layout, and data carries an untyped payload for that row.
 */
package melnoto.ui.module_shopping.shopping.pay.state.bean

import com.chad.library.adapter.base.entity.MultiItemEntity

import melnoto.ui.module_shopping.R

class PayStateGoodBean(mItemType: Int, var data: Any?) : MultiItemEntity {

    companion object {
        const val TYPE_SHOPPING_STORE_NAME = 0
        const val TYPE_SHOPPING_GOODS = 1
        const val TYPE_SHOPPING_FOOTER = 2

        /**
         * layouts and types are parallel arrays, so layout i belongs to type i and both must stay
         * in the same order.
         */
        val layouts = intArrayOf(
                R.layout.item_paystate_top,
                R.layout.item_shop_order_list_goods,
                R.layout.item_paystate_bottom
                )
        val types = intArrayOf(
                TYPE_SHOPPING_STORE_NAME,
                TYPE_SHOPPING_GOODS,
                TYPE_SHOPPING_FOOTER
        )
    }

    /**
     * Mutable, so a row's type can change after creation, and getItemType reads the current value
     * on each call.
     */
    var mItemType = mItemType

    data class StoreNameBean(val name: String, var isSelected: Boolean = false)

    /**
     * By default an item has count 1 and money 20.
     */
    data class StoreGoodBean( var isSelected: Boolean = false,
                              var count: Int = 1,
                              var money: Int = 20
    )


    override fun getItemType(): Int {
        return mItemType
    }

}
