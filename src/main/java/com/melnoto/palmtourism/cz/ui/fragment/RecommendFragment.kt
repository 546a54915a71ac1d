/*
 * Loads recommended items one page at a time for Statices.areaCodePath and type. The first
 * response creates the adapter and attaches load-more, and later responses append to it. isLoad
 * blocks overlapping requests until the second callback clears it. adapter.isFinsh stops requests
 * after the last page.
 */
package com.melnoto.palmtourism.cz.ui.fragment

import com.melnoto.palmtourism.cz.R
import com.melnoto.palmtourism.cz.data.statices.Statices
import com.melnoto.palmtourism.cz.http.HttpManager
import com.melnoto.palmtourism.cz.ui.adapter.RecommendNewsAdapter
import com.melnoto.palmtourism.cz.ui.base.PtBaseFragment
import com.melnoto.palmtourism.cz.ui.viewcontrol.ViewControl
import com.melnoto.palmtourism.cz.ui.widget.CustomLinearLayoutManager
import kotlinx.android.synthetic.main.fragment_touristinformation.*

/**
 * 旅游资讯
 */
class RecommendFragment : PtBaseFragment() {
    override fun bindLayout(): Int {
        return R.layout.fragment_touristinformation
    }

    var page = 0
    var adapter: RecommendNewsAdapter? = null
    var type = ""
    private var isLoad = false
    override fun initData() {
        setListData()
    }

    fun setListData() {
        if (adapter != null) {
            // Stops once the last page has been added.
            if (adapter!!.isFinsh) return
        }
        // Ignores calls while a request is still pending.
        if (isLoad) return
        isLoad = true
        HttpManager.recommendlist(page, Statices.areaCodePath, type, {

            if (adapter != null) {
                adapter!!.list.addAll(it.items)
                // The insert range starts at the old size: 10 rows plus 5 new rows gives start 10
                // and count 5.
                adapter!!.notifyItemRangeInserted(adapter!!.list.size - it.items.size, it.items.size)
            } else {
                adapter = RecommendNewsAdapter(it.items)
                news_list.adapter = adapter
                news_list.layoutManager = CustomLinearLayoutManager(activity)
                ViewControl.loadMore(activity!!, news_list, adapter!!) {
                    if (!adapter!!.isFinsh)
                        setListData()
                }
            }
            // page is zero-based, so page 1 of pageCount 2 gives 2 >= 2, which marks the list
            // finished.
            adapter!!.isFinsh = it.page + 1 >= it.pageCount
            page += 1
        }, {
            // Clears the guard so that the next load-more can send a request.
            isLoad = false
        })
    }
}
