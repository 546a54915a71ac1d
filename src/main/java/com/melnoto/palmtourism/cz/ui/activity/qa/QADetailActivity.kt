/*
 * Shows a question with its answers in a list and lets the user go write an answer. initData reads
 * the question id from the launching intent, wires the answer button and requests the question
 * detail. The response goes to bindData, which builds a new adapter with one header row followed
 * by one row per answer. The answer button opens InputAnswerActivity with the id and the title
 * that bindData stored. An OK result for that request fetches the detail again and rebuilds the
 * list.
 */
package com.melnoto.palmtourism.cz.ui.activity.qa

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import com.melnoto.palmtourism.cz.R
import com.melnoto.palmtourism.cz.app.MyApplication
import com.melnoto.palmtourism.cz.data.mode.qa.QADetailTypeMode
import com.melnoto.palmtourism.cz.data.mode.qa.QuestionDetailMode
import com.melnoto.palmtourism.cz.http.HttpManager
import com.melnoto.palmtourism.cz.ui.adapter.qa.QADetailAdapter
import com.melnoto.palmtourism.cz.ui.base.PtBaseActivity
import kotlinx.android.synthetic.main.activity_list_container.*

class QADetailActivity : PtBaseActivity() {

    var objectId = ""
    // Stays empty until the first detail response reaches bindData, so a tap before that sends an
    // empty title.
    var questionTitle = ""
    private var adapter: QADetailAdapter? = null

    override fun bindLayout(): Int = R.layout.activity_list_container

    override fun initData() {
        title_content.text = getString(R.string.tourism_qa_detail)
        objectId = intent.getStringExtra("id")
        btn_handle.visibility = View.VISIBLE
        btn_handle.setText(R.string.to_answer)
        btn_handle.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_answer,0,0,0)
        btn_handle.setOnClickListener {
            // Block repeated taps for a short moment
            btn_handle.isEnabled = false
            btn_handle.postDelayed({ btn_handle.isEnabled = true }, 500)
            start(this@QADetailActivity, objectId,questionTitle)
        }
        HttpManager.getQuestionDetail(objectId) { detailMode ->
            bindData(detailMode)
        }

        (recy_list.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        (recy_list.itemAnimator as SimpleItemAnimator).changeDuration = 0
        // The adapter is still null here; the list gets its real adapter in bindData.
        recy_list.adapter = adapter
        recy_list.layoutManager = LinearLayoutManager(MyApplication.context!!.get())

    }

    fun bindData(detailMode: QuestionDetailMode) {

        questionTitle = detailMode.title

        // A question with two answers yields three rows: TOP, LIST, LIST. With no answers, only
        // the TOP row is shown.
        var dataSources = ArrayList<QADetailTypeMode>().apply {
            QADetailTypeMode().apply {
                type = QADetailAdapter.QADetailTypes.TOP
                mode = detailMode
            }.also { add(it) }

            detailMode.AnswerList.forEach {
                QADetailTypeMode().apply {
                    type = QADetailAdapter.QADetailTypes.LIST
                    mode = it
                }.also { add(it) }
            }
        }
        // Each call replaces the adapter and layout manager instead of updating the old adapter.
        adapter = QADetailAdapter(dataSources)
        recy_list.adapter = adapter
        recy_list.layoutManager = LinearLayoutManager(this@QADetailActivity)

    }


    fun start(mContext: Context, objectId: String, questionTitle: String) {
        val starter = Intent(mContext, InputAnswerActivity::class.java)
        starter.putExtra("id", objectId)
        starter.putExtra("title", questionTitle)
        startActivityForResult(starter, REQUEST_MSG)
    }


    companion object {
        /**
         * This is the request code checked in onActivityResult, and the private setter keeps other
         * classes from changing it.
         */
        var REQUEST_MSG = 1002
            private set
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled answers and results from other requests leave the list unchanged.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_MSG) {
            HttpManager.getQuestionDetail(objectId) { detailMode ->
                bindData(detailMode)
            }
        }
    }


}
