/*
 * Shows a paged question list, with a label-filter header row when type is 0 and the user's own
 * questions otherwise. initData wires the ask button and item clicks, then getLables fetches
 * labels into a TYPE row through addSort before loadData requests pages through HttpManager.
 * bindData wraps each result as a LIST row, advances page and clears isLoad. Label clicks and
 * onResume reset page and strip rows with clearList before reloading.
 */
package com.melnoto.palmtourism.cz.ui.activity.qa

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.melnoto.palmtourism.cz.R
import com.melnoto.palmtourism.cz.data.mode.qa.FlagMode
import com.melnoto.palmtourism.cz.data.mode.qa.QATypeMode
import com.melnoto.palmtourism.cz.data.statices.Statices
import com.melnoto.palmtourism.cz.http.HttpManager
import com.melnoto.palmtourism.cz.ui.activity.loginreg.LoginActivity
import com.melnoto.palmtourism.cz.ui.adapter.qa.QAListAdapter
import com.melnoto.palmtourism.cz.ui.base.PtBaseActivity
import com.melnoto.palmtourism.cz.ui.viewcontrol.ViewControl
import com.wj.ktutils.startActivity
import com.wj.ui.interfaces.RecyerViewItemListener
import kotlinx.android.synthetic.main.activity_list_container.*

class QAListActivity : PtBaseActivity() {
    // 0 selects the public list with labels and paging totals; any other value selects the user's
    // own questions.
    private var type = 0
    private var adapter = QAListAdapter()
    private var pageSize = 10
    // Label filter sent with every type-0 request; it is pointed at adapter.selectList on clicks
    // and on resume.
    private var selectList = ArrayList<FlagMode>()
    // Keeps onResume from reloading until initData has started the first load.
    private var isFrist = true
    override fun initData() {
        type = intent.getIntExtra("type", 0)
        title_content.text = getString(if (type == 0) R.string.tourism_qa else R.string.my_tourism_qa)
        btn_handle.visibility = View.VISIBLE
        btn_handle.setText(R.string.ask_question)
        btn_handle.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_ask_question, 0, 0, 0)
        btn_handle.setOnClickListener {
            // Disabled for 500 ms so a double tap cannot open the editor twice.
            btn_handle.isEnabled = false
            btn_handle.postDelayed({
                btn_handle.isEnabled = true
            }, 500)
            start(this)
        }
        recy_list.adapter = adapter
        recy_list.layoutManager = LinearLayoutManager(activity)
        adapter.setOnItemClickListener(object : RecyerViewItemListener {
            override fun click(view: View, position: Int) {
                // A click at position 0 empties both selections, so the reload runs unfiltered.
                if (position == 0) {
                    adapter.selectList.clear()
                    selectList.clear()
                }
                if (adapter != null) {
                    selectList = adapter.selectList
                    // Restarts at the first page and removes only question rows, so the label
                    // header stays.
                    page = 0
                    clearList(1)
                    loadData()
                }
            }
        })
        getLables()
        isFrist = false
    }

    private fun getLables() {
        val mode = QATypeMode()
        if (type == 0 || isResh) {
            ViewControl.loadingDialog(activity)
            // Captures the current selection so it survives the label refresh and is put back on
            // the adapter after addSort.
            var list: ArrayList<FlagMode> = ArrayList()
            if (adapter != null) {
                list = adapter!!.selectList
            }
            HttpManager.getFlagList("10") {
                if (it.isNotEmpty() && it.size >= 1) {
                    mode.type = QAListAdapter.QATypes.TYPE
                    mode.mode = it
                    addSort(adapter!!.list, mode)
                    adapter.selectList = list
                    adapter.notifyDataSetChanged()
                    loadData()
                    ViewControl.loadingDialog?.cancel()
                }
            }
        } else {
            loadData()
        }
    }

    // Mode 0 removes question and label rows for a full rebuild, mode 1 removes only question
    // rows, and any other value removes nothing.
    private fun clearList(type: Int) {
        val list = ArrayList<QATypeMode>()
        for (mode in adapter!!.list) {
            if (type == 0) {
                if (mode.type == QAListAdapter.QATypes.LIST || mode.type == QAListAdapter.QATypes.TYPE) {
                    list.add(mode)
                }
            } else if (type == 1) {
                if (mode.type == QAListAdapter.QATypes.LIST) {
                    list.add(mode)
                }
            }
        }
        adapter!!.list.removeAll(list)
        adapter!!.notifyDataSetChanged()
    }

    private var page = 0
    private var isLoad = false
    fun loadData() {
        // isLoad blocks overlapping requests; bindData or a failed request clears it.
        if (isDestroyed || isLoad) return
        isLoad = true
        ViewControl.waitingingDialog(activity)
        if (type == 0) {
            HttpManager.getQuestionList(page, pageSize, "", selectList, {
                bindData(it.questionList, it.totalCount)
            }, {
                isLoad = false
                ViewControl.witeDialog?.cancel()
            })
        } else {
            HttpManager.wdlywd({
                bindData(it, 0)
            }, {
                isLoad = false
                ViewControl.witeDialog?.cancel()
            })
        }
    }

    private fun bindData(data: ArrayList<out Any>, totalCount: Int) {
        if (page == 0) {
            // Registered on each first page; further pages load only while the adapter is not
            // finished.
            ViewControl.loadMore(activity, recy_list, adapter) {
                if (!adapter!!.isFinsh) {
                    loadData()
                }
            }
        }
        var list = ArrayList<QATypeMode>()
        for (any in data) {
            val mode = QATypeMode()
            mode.type = QAListAdapter.QATypes.LIST
            mode.mode = any
            list.add(mode)
        }
        adapter!!.list.addAll(list)
        // Reports only the newly appended rows.
        adapter!!.notifyItemRangeInserted(adapter!!.list.size - list.size, list.size)
        // The +1 counts the label header row: with totalCount 25 and pageSize 10, the sizes go 11,
        // 21, 26, and 26 >= 26 ends paging. The own-questions list passes 0, so any non-empty
        // first page ends paging.
        adapter!!.isFinsh = adapter!!.list.size >= totalCount + 1
        page++
        isLoad = false
        if (adapter!!.list.size < 1) {
            none.visibility = View.VISIBLE
        } else {
            none.visibility = View.GONE
        }
    }

    override fun bindLayout(): Int = R.layout.activity_list_container

    // If a row of the same type exists, only its payload is replaced (when non-null) and the order
    // is kept. Otherwise the row is appended and the list is re-sorted by the declaration order of
    // QATypes.
    fun addSort(list: ArrayList<QATypeMode>, mode: QATypeMode) {
        for (bean in list) {
            if (bean.type == mode.type) {
                if (mode.mode != null) {
                    bean.mode = mode.mode
                }
                return
            }
        }
        val comparator: Comparator<QATypeMode> = Comparator { learn1, learn2 -> learn1.type!!.ordinal - learn2.type!!.ordinal }
        list.add(mode)
        list.sortWith(comparator)
    }

    fun start(mContext: Context) {
        // With no logged-in user, the login screen opens instead of the editor.
        if (Statices.userInfoMode == null) {
            startActivity<LoginActivity>()
            return
        }
        val intent = Intent(mContext, InputQuestionActivity::class.java)
        startActivityForResult(intent, QADetailActivity.REQUEST_MSG)
    }

    companion object {
        /**
         * Shared by all instances; when true, getLables refetches labels even for the
         * own-questions list.
         */
        var isResh = false
    }

    override fun onResume() {
        super.onResume()
        // Later resumes, such as a return from the editor, rebuild from page 0 while keeping the
        // adapter's selection.
        if (!isFrist) {
            this.selectList = adapter!!.selectList
            page = 0
            clearList(0)
            getLables()
        }
    }
}
