/*
 * Shows a paged news list in a RecyclerView, fetching one page per setListData call through
 * HttpManager.newslist. The first response creates the TouristNewsAdapter with its items and
 * registers the load-more hook once. Later responses append to the adapter's list. Requests stop
 * once isFinsh is true, and isLoad, cleared only by the second callback, keeps a new request from
 * starting while one is pending.
 */
package com.melnoto.palmtourism.cz.ui.fragment

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import com.melnoto.palmtourism.cz.R
import com.melnoto.palmtourism.cz.http.HttpManager
import com.melnoto.palmtourism.cz.ui.adapter.tourism.TouristNewsAdapter
import com.melnoto.palmtourism.cz.ui.base.PtBaseFragment
import com.melnoto.palmtourism.cz.ui.viewcontrol.ViewControl
import com.melnoto.palmtourism.cz.ui.widget.CustomLinearLayoutManager

class TouristInformationFragment : PtBaseFragment() {
    var type: String = ""
    override fun bindLayout(): Int {
        return R.layout.fragment_touristinformation
    }

    var adapter: TouristNewsAdapter? = null
    private var isLoad = false
    private var page = 0
    override fun initData() {
        setListData()
    }

    fun setListData() {
        if (adapter != null) {
            if (adapter!!.isFinsh) {
                return
            }
        }

        if (!isLoad) {
            isLoad = true
            HttpManager.newslist(page, {

                // For later pages, the items go to the end of the list and only the new range is
                // announced.
                if (adapter != null) {
                    adapter!!.list.addAll(it.items)
                    adapter!!.notifyItemRangeInserted(adapter!!.list.size - it.items.size, it.items.size)
                } else {
                    adapter = TouristNewsAdapter(it.items)
                    view!!.findViewById<RecyclerView>(R.id.news_list).adapter = adapter
                    view!!.findViewById<RecyclerView>(R.id.news_list).layoutManager =
                        CustomLinearLayoutManager(activity as Context)
                    ViewControl.loadMore(
                        activity!!,
                        view!!.findViewById<RecyclerView>(R.id.news_list),
                        adapter!!,
                        {
                            if (!adapter!!.isFinsh) {
                                setListData()
                            }
                        })
                }
                // The >= also counts a page index at or past the last as finished, e.g. page 4
                // with pageCount 5.
                adapter!!.isFinsh = it.page + 1 >= it.pageCount
                page++
            }, { isLoad = false })
        }
    }
}
