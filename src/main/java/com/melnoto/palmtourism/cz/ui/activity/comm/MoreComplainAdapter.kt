/*
 * Binds each complaint record to a list row. Its numeric state picks both a badge background color
 * and a status label. The reply title and text appear only when a reply exists, and the reply text
 * is tinted by state.
 */
package com.melnoto.palmtourism.cz.ui.activity.comm

import android.graphics.Color
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.melnoto.palmtourism.cz.R
import com.melnoto.palmtourism.cz.data.mode.OnlineComplainMode

class MoreComplainAdapter :BaseQuickAdapter<OnlineComplainMode, BaseViewHolder>(R.layout.item_online_complain_more) {
    override fun convert(holder: BaseViewHolder, item: OnlineComplainMode) {
        // State codes 8, 16 and 32 each get their own color, and any other value falls back to the
        // same color as 8.
        val cl = when(item.state){
            8->Color.parseColor("#F4B26C")
            16->Color.parseColor("#4AAAEC")
            32->Color.parseColor("#0BC387")
            else->Color.parseColor("#F4B26C")
        }
        holder.setBackgroundColor(R.id.state_layout,cl)
        holder.setText(R.id.time_textView,item.createDate)
        // The label follows the same rule as the color: unknown states get the label of state 8.
        val stateConent = when(item.state){
            8->"未处理"
            16->"处理中"
            32->"已完成"
            else->"未处理"
        }

        holder.setText(R.id.state_textView,stateConent)
        holder.setText(R.id.content_textView,item.content)
        holder.setText(R.id.reply_textView,item.replyContent)
        // With this adapter's setGone, true keeps the view visible, so the reply block is hidden
        // for a null or empty reply.
        holder.setGone(R.id.reply_title_textView,
            !(item.replyContent.isNullOrEmpty()))
        holder.setGone(R.id.reply_textView,!(item.replyContent.isNullOrEmpty()))
        val replyColor=if(item.state==16){
            Color.parseColor("#4AAAEC")
        }else{
            Color.parseColor("#333333")
        }
        holder.setTextColor(R.id.reply_textView,replyColor)
    }

}
