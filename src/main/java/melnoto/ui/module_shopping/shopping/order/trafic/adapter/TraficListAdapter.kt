package melnoto.ui.module_shopping.shopping.order.trafic.adapter

import android.view.View
import android.widget.TextView

import com.ruffian.library.widget.RTextView

import melnoto.ui.module_core.view.base.BaseDataBindingAdapter
import melnoto.ui.module_core.view.base.BaseDataBindingViewHolder
import melnoto.ui.module_shopping.R
import melnoto.ui.module_shopping.shopping.order.trafic.OrderTraficBean

class TraficListAdapter : BaseDataBindingAdapter<OrderTraficBean.Track>(R.layout.item_trafic_list) {


    /**
     * Both views are set on every bind, not only when the condition holds, because a recycled row
     * keeps the dot and line state of the row it showed before.
     */
    override fun convert(helper: BaseDataBindingViewHolder, item: OrderTraficBean.Track) {
        super.convert(helper, item)
        // The first entry is the latest track and gets the highlighted dot
        helper.itemView.findViewById<RTextView>(R.id.btn_trafic_dot).isSelected = helper.layoutPosition == 0
        // The connecting line is hidden below the last entry
        helper.itemView.findViewById<TextView>(R.id.tv_end_line).visibility = if (helper.layoutPosition == mData.size - 1) View.GONE else View.VISIBLE
    }
}
