/*
 * Binds the rows of a multi-type order list, where each ShopOrderBean's view type decides what its
 * data holds and how it is shown. Store-name rows and footer rows carry an OrderListbean.Item, and
 * goods rows carry one OrderListbean.Item.OrderItem, so one order appears as several consecutive
 * rows. Footer rows total the purchased quantity, show the order amount and switch the action
 * buttons on or off by orderStatus. The five action buttons are registered with the holder so that
 * child-click handling outside this class can react to them.
 */
package melnoto.ui.module_shopping.shopping.order.list.adpter

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import com.bumptech.glide.Glide
import com.ruffian.library.widget.RTextView
import melnoto.ui.module_core.view.base.BaseDataBindingViewHolder
import melnoto.ui.module_core.view.base.BaseMultiDataBindingAdapter
import melnoto.ui.module_shopping.BR
import melnoto.ui.module_shopping.R
import melnoto.ui.module_shopping.shopping.order.bean.OrderListbean
import melnoto.ui.module_shopping.shopping.order.list.bean.ShopOrderBean

/**
 * The adapter starts with an empty list, and the view types and layouts both come from
 * ShopOrderBean.
 */
class ShopOrderListAdapter : BaseMultiDataBindingAdapter<ShopOrderBean>(
    ArrayList<ShopOrderBean>(),
    ShopOrderBean.types,
    ShopOrderBean.layouts
) {

    override fun convert(
        helper: BaseDataBindingViewHolder,
        item: ShopOrderBean
    ) {
        // The base binding runs first, and the type-specific variables are set on top of it.
        super.convert(helper, item)
        // The cast in each branch relies on the view type matching the data class; a mismatch
        // throws ClassCastException.
        when (helper.itemViewType) {
            ShopOrderBean.TYPE_SHOPPING_STORE_NAME -> {
                val bean: OrderListbean.Item = item.data as OrderListbean.Item
                helper.binding.setVariable(BR.data, bean)
            }
            ShopOrderBean.TYPE_SHOPPING_GOODS -> {
                val item1: OrderListbean.Item.OrderItem = item.data as OrderListbean.Item.OrderItem
                helper.binding.setVariable(BR.data, item1)
                Glide.with(mContext).load(item1.thumbnail).into(helper.getView<ImageView>(R.id.img_good_head))
            }
            ShopOrderBean.TYPE_SHOPPING_FOOTER -> {
                val bean: OrderListbean.Item = item.data as OrderListbean.Item
                val view = helper.itemView.findViewById<LinearLayout>(R.id.ln_order_status)
                // The status row is made visible again on every bind because a recycled footer may
                // have been hidden by an earlier status 2 or 4 order.
                view.visibility = View.VISIBLE
                // Sums purchaseQuantity over all order items; for example, quantities 2 and 3 give
                // "5", and an order with no items gives "0".
                val count = bean.orderItems.sumBy { p -> p.purchaseQuantity }
                helper.binding.setVariable(BR.count, count.toString())
                helper.binding.setVariable(BR.total, bean.orderAmountTotal.toString())
                //订单状态
                when (bean.orderStatus) {
                    // Statuses 1 and 6 show only the cancel and pay buttons.
                    1 -> {
                        helper.itemView.findViewById<RTextView>(R.id.btn_cancel_order).visibility = View.VISIBLE
                        helper.itemView.findViewById<RTextView>(R.id.btn_pay_order).visibility = View.VISIBLE
                        helper.itemView.findViewById<RTextView>(R.id.btn_delete_order).visibility = View.GONE
                        helper.itemView.findViewById<RTextView>(R.id.btn_sure_order).visibility = View.GONE
                        helper.itemView.findViewById<RTextView>(R.id.btn_order_trafic).visibility = View.GONE
                    }
                    // Statuses 2 and 4 hide the whole button row instead of single buttons.
                    2 -> {
                        helper.itemView.findViewById<LinearLayout>(R.id.ln_order_status).visibility = View.GONE
                    }
                    // Status 3 shows only btn_sure_order and btn_order_trafic.
                    3 -> {
                        helper.itemView.findViewById<RTextView>(R.id.btn_cancel_order).visibility = View.GONE
                        helper.itemView.findViewById<RTextView>(R.id.btn_pay_order).visibility = View.GONE
                        helper.itemView.findViewById<RTextView>(R.id.btn_delete_order).visibility = View.GONE
                        helper.itemView.findViewById<RTextView>(R.id.btn_sure_order).visibility = View.VISIBLE
                        helper.itemView.findViewById<RTextView>(R.id.btn_order_trafic).visibility = View.VISIBLE
                    }
                    4 -> {
                        helper.itemView.findViewById<LinearLayout>(R.id.ln_order_status).visibility = View.GONE
                    }
                    // Status 5 shows only the delete button.
                    5 -> {
                        helper.itemView.findViewById<RTextView>(R.id.btn_cancel_order).visibility = View.GONE
                        helper.itemView.findViewById<RTextView>(R.id.btn_pay_order).visibility = View.GONE
                        helper.itemView.findViewById<RTextView>(R.id.btn_delete_order).visibility = View.VISIBLE
                        helper.itemView.findViewById<RTextView>(R.id.btn_sure_order).visibility = View.GONE
                        helper.itemView.findViewById<RTextView>(R.id.btn_order_trafic).visibility = View.GONE
                    }
                    6 -> {
                        helper.itemView.findViewById<RTextView>(R.id.btn_cancel_order).visibility = View.VISIBLE
                        helper.itemView.findViewById<RTextView>(R.id.btn_pay_order).visibility = View.VISIBLE
                        helper.itemView.findViewById<RTextView>(R.id.btn_delete_order).visibility = View.GONE
                        helper.itemView.findViewById<RTextView>(R.id.btn_sure_order).visibility = View.GONE
                        helper.itemView.findViewById<RTextView>(R.id.btn_order_trafic).visibility = View.GONE
                    }
                    else -> {
                    }
                }
                // Listeners are added for all five buttons whatever their visibility, and a button
                // hidden by the status cannot be tapped.
                helper.addOnClickListener(R.id.btn_delete_order)
                    .addOnClickListener(R.id.btn_sure_order)
                    .addOnClickListener(R.id.btn_order_trafic)
                    .addOnClickListener(R.id.btn_cancel_order)
                    .addOnClickListener(R.id.btn_pay_order)
            }
        }
    }
}
