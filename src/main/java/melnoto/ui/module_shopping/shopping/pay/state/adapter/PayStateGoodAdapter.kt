/*
 * Renders the payment-result rows as a multi-type list. PayStateGoodBean.types and layouts map
 * each row type to its layout. convert first lets the base adapter bind the row, then fills the
 * views for that row's type. Each branch casts item.data to the class the activity stored for that
 * type, so a mismatched pairing throws ClassCastException.
 */
package melnoto.ui.module_shopping.shopping.pay.state.adapter

import android.widget.ImageView

import com.bumptech.glide.Glide

import melnoto.ui.module_core.view.base.BaseDataBindingViewHolder
import melnoto.ui.module_core.view.base.BaseMultiDataBindingAdapter
import melnoto.ui.module_shopping.BR
import melnoto.ui.module_shopping.R
import melnoto.ui.module_shopping.shopping.order.bean.OrderListbean
import melnoto.ui.module_shopping.shopping.pay.state.bean.PayStateGoodBean

/**
 * Starts with an empty mutable list, and rows arrive later through addData.
 */
class PayStateGoodAdapter : BaseMultiDataBindingAdapter<PayStateGoodBean>(
    mutableListOf(),
    PayStateGoodBean.types, PayStateGoodBean.layouts
) {


    override fun convert(helper: BaseDataBindingViewHolder, item: PayStateGoodBean) {
        super.convert(helper, item)

        when (helper.itemViewType) {
            // store header
            PayStateGoodBean.TYPE_SHOPPING_STORE_NAME -> {
                // Header rows only show the shop name from the wrapped order item.
                var data: OrderListbean.Item = item.data as OrderListbean.Item
                helper.setText(R.id.tv_store_name, data.shopName)
            }

            // ordered good
            PayStateGoodBean.TYPE_SHOPPING_GOODS -> {
                val data = item.data as OrderListbean.Item.OrderItem
                // The good is bound as the layout's data variable for its text fields, while Glide
                // loads the thumbnail image separately into img_good_head.
                helper.binding.setVariable(BR.data, data)
                Glide.with(mContext).load(data.thumbnail)
                    .into(helper.getView<ImageView>(R.id.img_good_head))
            }

            // order total
            PayStateGoodBean.TYPE_SHOPPING_FOOTER -> {
                val data = item.data as OrderListbean.Item
                // The amount is shown through toString, with no currency formatting, so a total of
                // 12.5 appears as "12.5".
                helper.setText(R.id.tv_order_money, data.orderAmountTotal.toString())
            }

        }
    }


}
