/*
 * Binds each OrderItem into an order row: hotel name, address, amount, dates and a status label.
 * The numeric order status code decides which of the cancel, pay, det, again and tk buttons are
 * visible. Each button either opens another screen with the order or hotel passed as extras, or
 * sends an HttpManager request keyed by the order number. After a cancel, tk or det request's
 * callback runs, the adapter calls its OrderStateChangeListener so the owner can reload, because
 * the adapter never edits its own list.
 */
package com.melnoto.palmtourism.cz.ui.adapter

import android.view.View
import com.obbevio.util.GsonUtil
import com.obbevio.util.ToastUtil
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.melnoto.palmtourism.cz.R
import com.melnoto.palmtourism.cz.data.mode.OrderItem
import com.melnoto.palmtourism.cz.http.HttpManager
import com.melnoto.palmtourism.cz.ui.activity.hotel.HotelDetailActivity
import com.melnoto.palmtourism.cz.ui.activity.hotel.OrderDetailActivity
import com.melnoto.palmtourism.cz.ui.activity.hotel.PlayActivity
import com.wj.ktutils.startActivity
import kotlinx.android.synthetic.main.orderlist_item_layout.view.*

class OrderListAdapter(val changeListener:OrderStateChangeListener) :
        BaseQuickAdapter<OrderItem, BaseViewHolder>(R.layout.orderlist_item_layout){

    // Implemented by the adapter's owner. changeState is called only from the cancel, tk and det
    // callbacks, and it is the adapter's only way of reporting that an order changed.
    interface OrderStateChangeListener{
        fun changeState()
    }
    // Runs on every row bind, including rebinds of recycled views, so every view property and
    // click listener is set again here rather than once.
    override fun convert(helper: BaseViewHolder, item: OrderItem) {
        helper.itemView.order_name.text=item.hotelName
        helper.itemView.order_address.text=item.address
        // payable is shown as its toString text with no extra formatting.
        helper.itemView.bed_price.text=item.payable.toString()
        // Resets the default button set before the when block; without this a recycled row would
        // keep the visibility left by the previous item's status.
        helper.itemView.cancel.visibility=View.GONE
        helper.itemView.det.visibility=View.VISIBLE
        helper.itemView.again.visibility=View.VISIBLE
        helper.itemView.pay.visibility=View.VISIBLE
        helper.itemView.tk.visibility=View.GONE
        // Only the first matching branch runs. For example, code 100 keeps pay and cancel visible
        // and hides det and again, while code 200 leaves only tk and again visible.
        when (item.orderStatusCode) {
            100 -> {
                helper.itemView.pay_state.text="待支付"
                helper.itemView.det.visibility=View.GONE
                helper.itemView.again.visibility=View.GONE
                helper.itemView.det.visibility=View.GONE
                helper.itemView.cancel.visibility=View.VISIBLE
            }
            110 -> {
                helper.itemView.pay_state.text="已支付"
                helper.itemView.det.visibility=View.GONE
                helper.itemView.pay.visibility=View.GONE
                helper.itemView.cancel.visibility=View.VISIBLE
            }
            500 -> {
                helper.itemView.pay_state.text="已完成"
                helper.itemView.pay.visibility=View.GONE
                helper.itemView.det.visibility=View.GONE
            }
            120 -> {
                helper.itemView.pay_state.text="已取消"
                helper.itemView.pay.visibility=View.GONE
                helper.itemView.det.visibility=View.GONE
            }
            200 -> {
                helper.itemView.pay_state.text="商家已确认"
                helper.itemView.pay.visibility=View.GONE
                helper.itemView.tk.visibility=View.VISIBLE
                helper.itemView.det.visibility=View.GONE
            }
            // This is the only status that shows det, alongside the still-visible again button.
            410 -> {
                helper.itemView.pay_state.text="退款成功"
                helper.itemView.pay.visibility=View.GONE
                helper.itemView.det.visibility=View.VISIBLE
            }
            210 -> {
                helper.itemView.pay_state.text="确认无房退款中"
                helper.itemView.pay.visibility=View.GONE
                helper.itemView.cancel.visibility=View.GONE
                helper.itemView.tk.visibility=View.GONE
                helper.itemView.det.visibility=View.GONE
            }
            300 -> {
                helper.itemView.pay_state.text="已入住"
                helper.itemView.pay.visibility=View.GONE
                helper.itemView.cancel.visibility=View.GONE
                helper.itemView.tk.visibility=View.GONE
                helper.itemView.det.visibility=View.GONE
            }
            310 -> {
                helper.itemView.pay_state.text="未入住"
                helper.itemView.pay.visibility=View.GONE
                helper.itemView.cancel.visibility=View.GONE
                helper.itemView.tk.visibility=View.GONE
                helper.itemView.det.visibility=View.GONE
            }
            400 -> {
                helper.itemView.pay_state.text="已申请退款"
                helper.itemView.pay.visibility=View.GONE
                helper.itemView.cancel.visibility=View.GONE
                helper.itemView.tk.visibility=View.GONE
                helper.itemView.det.visibility=View.GONE
            }
            405 -> {
                helper.itemView.pay_state.text="退款中"
                helper.itemView.pay.visibility=View.GONE
                helper.itemView.cancel.visibility=View.GONE
                helper.itemView.tk.visibility=View.GONE
                helper.itemView.det.visibility=View.GONE
            }
            500 -> {
                helper.itemView.pay_state.text="已完成"
                helper.itemView.pay.visibility=View.GONE
                helper.itemView.cancel.visibility=View.GONE
                helper.itemView.tk.visibility=View.GONE
                helper.itemView.det.visibility=View.GONE
            }
            else -> {
                helper.itemView.pay_state.text="退款失败"
                helper.itemView.pay.visibility=View.GONE
                helper.itemView.cancel.visibility=View.GONE
                helper.itemView.tk.visibility=View.GONE
                helper.itemView.det.visibility=View.GONE
            }
        }
        helper.itemView.order_time.text ="预定日期:"+item.orderDate
        // Joins check-in date, separator, check-out date, then nights and rooms; for example, days
        // 2 and roomCount 1 end the text with "2晚/1间".
        helper.itemView.order_date.text=item.checkInDate+" 至 "+item.checkOutDate+" "+item.days+"晚/"+item.roomCount+"间"
        // Tapping the whole row opens OrderDetailActivity with the order passed as a JSON string
        // under the data key.
        helper.itemView.setOnClickListener {
            mContext.startActivity<OrderDetailActivity>("data" to GsonUtil.gson2String(item))
        }
        helper.itemView.cancel.setOnClickListener {
            // The request is keyed only by orderNo; the lambda shows a toast and then calls
            // changeState, leaving the reload to the listener.
            HttpManager.cancleOrder(item.orderNo,{
                ToastUtil.showTip(mContext,"取消成功")
                changeListener.changeState()
            })
        }
        helper.itemView.pay.setOnClickListener {
            // Passes the hotel and the order as separate JSON strings, the stay dates as plain
            // strings and an empty type value.
            mContext.startActivity<PlayActivity>("data" to GsonUtil.gson2String(item.hotelObject),"order" to GsonUtil.gson2String(item),
                    "date0" to item.checkInDate,"date1" to item.checkOutDate,"type" to "")
        }
        helper.itemView.again.setOnClickListener {
            // Uses the hotel's objectId rather than the order, so this starts from the hotel
            // screen.
            mContext.startActivity<HotelDetailActivity>("id" to item.hotelObject.objectId)
        }
        helper.itemView.tk.setOnClickListener {
            // Same pattern as cancel with a different request: toast, then changeState.
            HttpManager.tkOrder(item.orderNo,{
                ToastUtil.showTip(mContext,"退款成功")
                changeListener.changeState()
            })
        }
        helper.itemView.det.setOnClickListener {
            // The row stays on screen after this callback until the listener reloads the list,
            // since the adapter removes nothing itself.
            HttpManager.delSuccess(item.orderNo,{
                ToastUtil.showTip(mContext,"删除成功")
                changeListener.changeState()
            })
        }
    }
}
