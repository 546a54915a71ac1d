/*
 * Binds each OnlineInfoMode to one row of the consult list: question, reply, a reply block that is
 * shown or hidden, and a single time field.
 */
package com.melnoto.palmtourism.cz.ui.activity.comm

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.melnoto.palmtourism.cz.R
import com.melnoto.palmtourism.cz.data.mode.OnlineInfoMode

class OnlineInfoAdapter : BaseQuickAdapter<OnlineInfoMode, BaseViewHolder>(R.layout.item_online_information) {
    override fun convert(helper: BaseViewHolder, item: OnlineInfoMode) {
        helper.apply {
            setText(R.id.question_textView, item.consultationContent)
            setText(R.id.answer_textView, item.replyContent)
            // The answer block is visible only when isReply is true and is otherwise removed from
            // layout.
            setGone(R.id.answer_layout, item.isReply)
            // reply time when there is one, otherwise the creation date
            setText(R.id.time_textView, item.replyTime ?: item.createDate)
        }
    }
}
