/*
 * Shows a paged list of routes fetched through HttpManager.jdlxtj, with pull-to-refresh and
 * load-more. Each refresh resets page to 0 and calls loadData. When the first page comes back, a
 * new RoutePushAdapter is built and hooked to load-more. Every page's items are appended and page
 * is advanced, and the second callback ends the refresh spinner.
 */
package com.melnoto.palmtourism.cz.ui.activity.tourism

import android.view.View
import com.melnoto.palmtourism.cz.R
import com.melnoto.palmtourism.cz.http.HttpManager
import com.melnoto.palmtourism.cz.ui.adapter.tourism.RoutePushAdapter
import com.melnoto.palmtourism.cz.ui.base.PtBaseActivity
import com.melnoto.palmtourism.cz.ui.viewcontrol.ViewControl
import kotlinx.android.synthetic.main.activity_routepush.*

class RoutePushActivity : PtBaseActivity() {

    // Zero-based index of the next page to request; it is only advanced after a successful
    // response.
    var page = 0
    var adapter: RoutePushAdapter? = null

    override fun initData() {
        title.visibility = View.GONE
        view_top.setBackgroundResource(android.R.color.white)
        back?.setImageResource(R.drawable.back)
        view_top.findViewById<View>(R.id.line1)?.visibility = View.GONE
        resh.setOnRefreshListener { resh() }
        back.setOnClickListener { finish() }
        loadData()
    }

    override fun bindLayout(): Int {
        return R.layout.activity_routepush
    }

    override fun resh() {
        page = 0
        adapter?.list?.clear()
        loadData()
    }

    fun loadData() {
        HttpManager.jdlxtj(page, {
            // Page 0 means a first load or a refresh, so a new adapter replaces the old one and
            // load-more is attached to it again.
            if (page == 0) {
                adapter = RoutePushAdapter()
                recy_list.adapter = adapter
                ViewControl.loadMore(activity, recy_list, adapter!!) {
                    if (!adapter!!.isFinsh) {
                        loadData()
                    }
                }
            }
            adapter!!.list.addAll(it.items)
            adapter!!.notifyDataSetChanged()
            // Example: with page 2 and pageCount 3, 2 + 1 >= 3 marks the list finished; pageCount
            // 0 means an empty result.
            adapter!!.isFinsh = it.page + 1 >= it.pageCount || it.pageCount == 0
            page++
        }, {
            recy_list.isSelected = false
            resh.isRefreshing = false
        })
    }

}
