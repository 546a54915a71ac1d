/*
 * Binds the rows of an order-detail list that come in two view types: a store-name header and a
 * goods row. Each OrderDetailGoodsBean's type picks which cast is applied to its untyped data
 * before it is set as the binding's data variable. The type and layout arrays from
 * OrderDetailGoodsBean are handed to the base adapter so that each type gets its layout.
 */
package melnoto.ui.module_shopping.shopping.order.detail.adapter

import android.widget.ImageView

import com.bumptech.glide.Glide

import melnoto.ui.module_core.view.base.BaseDataBindingViewHolder
import melnoto.ui.module_core.view.base.BaseMultiDataBindingAdapter
import melnoto.ui.module_shopping.BR
import melnoto.ui.module_shopping.R
import melnoto.ui.module_shopping.shopping.order.bean.OrderListbean
import melnoto.ui.module_shopping.shopping.order.detail.bean.OrderDetailGoodsBean

class OrderDetailGoodAdapter: BaseMultiDataBindingAdapter<OrderDetailGoodsBean>(mutableListOf(), OrderDetailGoodsBean.types, OrderDetailGoodsBean.layouts) {

    override fun convert(helper: BaseDataBindingViewHolder, item: OrderDetailGoodsBean) {
        super.convert(helper, item)
        when (helper.itemViewType) {
            OrderDetailGoodsBean.TYPE_SHOPPING_STORE_NAME -> {
                // The cast throws ClassCastException if a header row carries null or anything
                // other than an OrderListbean.Item.
                val bean = item.data as OrderListbean.Item
                helper.binding.setVariable(BR.data, bean)
            }
            OrderDetailGoodsBean.TYPE_SHOPPING_GOODS -> {
                val bean = item.data as OrderListbean.Item.OrderItem
                helper.binding.setVariable(BR.data, bean)
                // Only goods rows load an image, so the header layout needs no img_good_head view.
                Glide.with(mContext).load(bean.thumbnail).into(helper.getView<ImageView>(R.id.img_good_head))
            }
        }
    }
}
