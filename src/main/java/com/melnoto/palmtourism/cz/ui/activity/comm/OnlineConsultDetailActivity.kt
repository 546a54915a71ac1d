/*
 * Shows one consult passed in as a Serializable extra under the key "consult". It fills in the
 * question, creation date, reply and reply time. Its button opens the screen for adding a new
 * consult. Other screens open it through openActivity.
 */
package com.melnoto.palmtourism.cz.ui.activity.comm

import android.content.Context
import android.widget.TextView
import com.melnoto.palmtourism.cz.R
import com.melnoto.palmtourism.cz.data.mode.OnlineInfoMode
import com.melnoto.palmtourism.cz.ui.base.PtBaseActivity
import com.wj.ktutils.AnkoInternals

class OnlineConsultDetailActivity : PtBaseActivity() {
    override fun bindLayout(): Int = R.layout.activity_online_consult_detail

    override fun initData() {
        // The nullable cast means a missing extra leaves the text views as the layout defines them
        // instead of failing.
        val consult = intent.getSerializableExtra("consult") as OnlineInfoMode?
        if (consult != null) {
            findViewById<TextView>(R.id.question_textView).text = consult.consultationContent
            findViewById<TextView>(R.id.time_textView).text = consult.createDate
            findViewById<TextView>(R.id.answer_textView).text = consult.replyContent
            findViewById<TextView>(R.id.reply_time_textView).text = consult.replyTime
        }

        findViewById<TextView>(R.id.complain_textView).setOnClickListener {
            AnkoInternals.internalStartActivity(this, OnlineAddConsultActivity::class.java, arrayOf())
        }
    }

    companion object {
        fun openActivity(context: Context, consult: OnlineInfoMode) {
            // The "consult" key must match the one initData reads back.
            AnkoInternals.internalStartActivity(context, OnlineConsultDetailActivity::class.java, arrayOf("consult" to consult))
        }
    }
}
