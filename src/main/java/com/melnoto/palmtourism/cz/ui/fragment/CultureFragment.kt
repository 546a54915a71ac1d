/*
 * Fragment that pages through the culture list with HttpManager.culturelist. The first response
 * creates the adapter and attaches it with a CustomLinearLayoutManager, and the load-more hook
 * requests the next page. Later responses are appended with an insert notification. isLoad blocks
 * any new request until the second callback of culturelist clears it.
 */
package com.melnoto.palmtourism.cz.ui.fragment

import com.melnoto.palmtourism.cz.R
import com.melnoto.palmtourism.cz.data.statices.EventCodes
import com.melnoto.palmtourism.cz.http.HttpManager
import com.melnoto.palmtourism.cz.ui.adapter.CultureAdapter
import com.melnoto.palmtourism.cz.ui.base.PtBaseFragment
import com.melnoto.palmtourism.cz.ui.viewcontrol.ViewControl
import com.melnoto.palmtourism.cz.ui.widget.CustomLinearLayoutManager
import com.wj.eventbus.WjEventBus
import kotlinx.android.synthetic.main.fragment_touristinformation.*

class CultureFragment : PtBaseFragment() {


    override fun bindLayout(): Int {
        return R.layout.fragment_touristinformation
    }

    override fun initData() {
        setListData()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops the JQPLCG listener that CultureAdapter subscribes on its first bind.
        WjEventBus.getInit().remove(EventCodes.JQPLCG)
    }

    var adapter: CultureAdapter? = null
    var type = 0
    var page = 0
    private var isLoad = false
    private fun setListData() {
        // Once the last page has arrived, no further requests are made.
        if (adapter != null && adapter!!.isFinsh) return
        if (!isLoad) {
            isLoad = true
            HttpManager.culturelist(page, type, { news ->
                if (adapter != null) {
                    adapter!!.list.addAll(news.items)
                    // Example: with 10 items already present and 5 new ones, the list size becomes
                    // 15, so the notification covers positions 10 to 14.
                    adapter!!.notifyItemRangeInserted(adapter!!.list.size - news.items.size, news.items.size)
                } else {
                    adapter = CultureAdapter(news.items)
                    news_list.adapter = adapter
                    news_list.layoutManager = CustomLinearLayoutManager(activity)
                    ViewControl.loadMore(activity!!, news_list, adapter!!) {
                        // The guard stops load-more from requesting past the last page.
                        if (!adapter!!.isFinsh) setListData()
                    }
                }
                // Example: page 2 with pageCount 3 gives 2 + 1 >= 3, so the list is marked
                // finished.
                adapter!!.isFinsh = news.page + 1 >= news.pageCount
                // page advances only in the first callback, so a response that does not reach it
                // leaves the same page to be requested again.
                page++
            }, {
                isLoad = false
            })

        }
    }
}
