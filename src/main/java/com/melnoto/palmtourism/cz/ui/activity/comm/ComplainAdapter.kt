/*
 * Binds each complaint's date, title and content to a list row, and gives the row's content layout
 * one of three backgrounds in turn by adapter position.
 */
package com.melnoto.palmtourism.cz.ui.activity.comm

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.melnoto.palmtourism.cz.R
import com.melnoto.palmtourism.cz.data.mode.OnlineComplainMode

class ComplainAdapter : BaseQuickAdapter<OnlineComplainMode, BaseViewHolder>(R.layout.item_tourist_complain) {

    override fun convert(holder: BaseViewHolder, item: OnlineComplainMode){
        holder.setText(R.id.time_view, item.createDate)
        holder.setText(R.id.title_textView, item.title)
        holder.setText(R.id.content_textView, item.content)

        var res = R.drawable.bg_r8_7da7f1
        // Position 4 gives 4 % 3 = 1, so the row gets bg_r8_87d69f. A position of -1 matches no
        // branch and keeps the default set above.
        when (holder.adapterPosition % 3) {
            0 -> {
                res = R.drawable.bg_r8_7da7f1
            }
            1 -> {
                res = R.drawable.bg_r8_87d69f
            }
            2 -> {
                res = R.drawable.bg_r8_627eec
            }
        }
        holder.setBackgroundRes(R.id.content_layout, res)

    }
}
