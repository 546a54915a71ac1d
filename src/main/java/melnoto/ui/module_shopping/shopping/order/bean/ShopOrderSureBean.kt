/*
 * Wraps each row of the order-confirmation list as a multi-item entity for the BaseQuickAdapter
 * library. The type constant picks the row's layout, and data carries that row's model, such as a
 * store name or goods bean.
 */
package melnoto.ui.module_shopping.shopping.order.bean

import com.chad.library.adapter.base.entity.MultiItemEntity

import melnoto.ui.module_shopping.R

class ShopOrderSureBean : MultiItemEntity {
    var mItemType = 0//必须了解，不然不好知道类型
    var data: Any?

    constructor(itemType: Int, data: Any?) {
        mItemType = itemType
        this.data = data
    }

    override fun getItemType(): Int {
        return mItemType
    }

    //数据的model，一个type就是一个model
    data class StoreNameBean(val name: String, var isSelected: Boolean = false)   //店铺名称布局
    /**
     * A new goods row starts unselected, with quantity 1 and amount 20.
     */
    data class StoreGoodBean(var isSelected: Boolean = false, var count: Int = 1, var money: Int = 20)   //商品的布局
    companion object{
        //TYPE是model的分类
        const val TYPE_SHOPPING_STORE_NAME = 0  //总共进行区分，志在区分，不是资源id！！！！！！
        /**
         * Each type value doubles as an index into layouts. For example, type 1 maps to
         * layouts[1], which is item_shopping_sure_order_goods.
         */
        const val TYPE_SHOPPING_GOODS = 1  //总共进行区分，志在区分，不是资源id！！！！！！
        const val TYPE_SHOPPING_FOOTER = 2 //总共进行区分，志在区分，不是资源id！！！！！！
        //type的列表
        val types = intArrayOf(
            TYPE_SHOPPING_STORE_NAME,
            TYPE_SHOPPING_GOODS,
            TYPE_SHOPPING_FOOTER
        )
        //布局和type的对应关系，资源id的顺序需要按照type排列
        val layouts =
            intArrayOf(R.layout.item_shopping_sureorder_top,R.layout.item_shopping_sure_order_goods,R.layout.item_shopping_sureorder_bottom)
    }


}
