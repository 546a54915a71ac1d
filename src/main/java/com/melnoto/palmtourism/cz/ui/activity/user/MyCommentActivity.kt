/*
 * Lists the user's comments: a single HttpManager.wdpl request for page 0 fills MyCommentAdapter
 * and attaches it to the list. The NotData view is shown when no comments come back.
 */
package com.melnoto.palmtourism.cz.ui.activity.user

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.melnoto.palmtourism.cz.R
import com.melnoto.palmtourism.cz.http.HttpManager
import com.melnoto.palmtourism.cz.ui.adapter.comm.MyCommentAdapter
import com.melnoto.palmtourism.cz.ui.base.PtBaseActivity
import com.melnoto.palmtourism.cz.ui.viewcontrol.ViewControl
import com.melnoto.palmtourism.cz.ui.widget.NotData

class MyCommentActivity : PtBaseActivity() {
    private var page = 0
    private val adapter = MyCommentAdapter()
    override fun initData() {
        title_content.text = getString(R.string.mycomment)
        // Nothing is bound until wdpl calls back, so the list has no adapter while the request is
        // pending.
        HttpManager.wdpl(page) {
            adapter.list = it
            findViewById<RecyclerView>(R.id.recy_list).adapter = adapter
            adapter.isFinsh = true
            ViewControl.loadMore(activity, findViewById(R.id.recy_list), adapter) {
            }

            // An empty result shows NotData; one or more items hide it again.
            if (adapter.list.size < 1) {
                findViewById<NotData>(R.id.none).visibility = View.VISIBLE
            } else {
                findViewById<NotData>(R.id.none).visibility = View.GONE
            }
        }
    }


    override fun bindLayout(): Int = R.layout.activity_mycomment
}
