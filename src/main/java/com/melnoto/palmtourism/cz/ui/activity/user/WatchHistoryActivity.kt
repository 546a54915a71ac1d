/*
 * Lists watch history rows under sticky day headers, with an edit mode for selecting and deleting
 * them. initData fetches the first page via HttpManager.lslb into one list that the adapter uses
 * for both headers and rows. The edit toggle, the select-all box and the delete action all go
 * through runBatchAction.
 */
package com.melnoto.palmtourism.cz.ui.activity.user

import android.view.View
import com.melnoto.palmtourism.cz.R
import com.melnoto.palmtourism.cz.data.mode.type.HistoryTypeMode
import com.melnoto.palmtourism.cz.http.HttpManager
import com.melnoto.palmtourism.cz.ui.adapter.HistoryAdapter
import com.melnoto.palmtourism.cz.ui.base.PtBaseActivity
import com.melnoto.palmtourism.cz.ui.viewcontrol.ViewControl
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration
import kotlinx.android.synthetic.main.activity_watchhistory.*

class WatchHistoryActivity : PtBaseActivity(), View.OnClickListener {
    // Page index passed to lslb, starting at 0.
    private var page = 0
    var adapter = HistoryAdapter()
    override fun bindLayout() = R.layout.activity_watchhistory

    override fun initData() {
        title_content.text = getString(R.string.myhistory)
        other.text = getString(R.string.edi)
        other.setTextColor(resources.getColor(R.color.deepgreen))
        other.textSize = 17F
        val history = arrayListOf<HistoryTypeMode>()
        HttpManager.lslb(page) {
            // one footprint a row, grouped under the day it was made
            it.forEach { item -> history.add(HistoryTypeMode().apply { type = item.createDate.take(10).replace("-", "").toLong(); mode = item }) }
            adapter.notifyDataSetChanged()
        }
        // The callback fills this same list instance later, so the adapter sees the rows once
        // notifyDataSetChanged runs.
        adapter.headerTitles = history
        adapter.list = history
        adapter.isFinsh = true
        recy_list.adapter = adapter
        ViewControl.loadMore(activity, recy_list, adapter) {
            //加载更多
        }
        val headersDecor = StickyRecyclerHeadersDecoration(adapter)
        recy_list.addItemDecoration(headersDecor)
        other_down.setOnClickListener(this)
        deal.setOnClickListener(this)
        all.setOnClickListener(this)
    }

    override fun onClick(v: View?) = when (v!!.id) {
        //编辑
        R.id.other_down -> {
            // The toggle's selected state decides whether edit mode is entered or left; the bj bar
            // shows only while editing.
            other_down.isSelected = !other_down.isSelected
            if (other_down.isSelected) {
                other.text = getString(R.string.cancle)
                bj.visibility = View.VISIBLE
                runBatchAction(1)
            } else {
                other.text = getString(R.string.edi)
                bj.visibility = View.GONE
                runBatchAction(0)
            }
        }
        //全选
        R.id.all -> {
            if (all.isChecked) {
                //全选
                runBatchAction(2)
            } else {
                //全不选
                runBatchAction(3)
            }
        }
        //批量删除
        R.id.delete -> {
            runBatchAction(4)
        }
        else -> {
        }
    }

    /**
     * 0不选中,1编辑模式,2全选,3全不选,4批量删除
     */
    private fun runBatchAction(code: Int) {
        // Codes 0 to 3 only switch the adapter's mode. Code 4 removes each chosen item from the
        // list, then drops back to mode 3, the none-selected mode in the doc comment.
        if (code != 4) {
            adapter.bj = code
        } else {
            //删除选中的
            adapter.hasChoose.forEach {
                adapter.list.remove(it)
            }
            adapter.bj = 3
            adapter.notifyDataSetChanged()
        }
    }


}
