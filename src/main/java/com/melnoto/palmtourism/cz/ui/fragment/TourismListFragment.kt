/*
 * Loads tourism entries for the current type into a RecyclerView, one page per setListData call.
 * The first successful response builds the adapter and layout manager. Each response wraps its
 * items as LIST-type TourismTypeMode rows, appends them and advances page. The load-more hook
 * calls setListData again until isFinish is set. isLoad blocks overlapping requests and is cleared
 * only by the second callback given to HttpManager.tourismList.
 */
package com.melnoto.palmtourism.cz.ui.fragment

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import com.melnoto.palmtourism.cz.R
import com.melnoto.palmtourism.cz.data.mode.tourism.TourismTypeMode
import com.melnoto.palmtourism.cz.http.HttpManager
import com.melnoto.palmtourism.cz.ui.adapter.tourism.TourismListAdapter
import com.melnoto.palmtourism.cz.ui.base.PtBaseFragment
import com.melnoto.palmtourism.cz.ui.viewcontrol.ViewControl
import com.melnoto.palmtourism.cz.ui.widget.CustomLinearLayoutManager

class TourismListFragment : PtBaseFragment() {
    var type: String = ""
    private var isLoad = false
    private var page = 0
    var adapter: TourismListAdapter? = null
    override fun bindLayout(): Int {
        return R.layout.fragment_touristinformation
    }

    override fun initData() {
        setListData()
    }

    fun setListData() {
        if (adapter != null) {
            if (adapter!!.isFinish) {
                return
            }
        }
        if (!isLoad) {
            isLoad = true
            HttpManager.tourismList(page, type, {
                if (adapter == null) {
                    adapter = TourismListAdapter()
                    view!!.findViewById<RecyclerView>(R.id.news_list).adapter = adapter
                    view!!.findViewById<RecyclerView>(R.id.news_list).layoutManager =
                        CustomLinearLayoutManager(activity as Context)
                }
                // Runs after every response, not only when the adapter is first built; its
                // callback asks for the next page unless the adapter is finished.
                ViewControl.loadMore(
                    activity!!,
                    view!!.findViewById<RecyclerView>(R.id.news_list),
                    adapter!!,
                    {
                        if (!adapter!!.isFinish) {
                            setListData()
                        }
                    })
                it.items.forEach {
                    val tourismTypeMode = TourismTypeMode()
                    tourismTypeMode.type = TourismListAdapter.TourismTypes.LIST
                    tourismTypeMode.mode = it
                    adapter!!.list.add(tourismTypeMode)
                }
                // The start index is the old list size: with 10 rows and 5 new items the size
                // becomes 15, so rows 10 to 14 are announced.
                adapter!!.notifyItemRangeInserted(adapter!!.list.size - it.items.size, it.items.size)
                // This marks the returned page as the last, e.g. page 2 with pageCount 3; an empty
                // page also ends paging below.
                adapter!!.isFinish = it.page + 1 == it.pageCount
                if (it.items.isEmpty())
                    adapter!!.isFinish = true
                page++
                ViewControl.witeDialog?.cancel()
            }, { isLoad = false })
        }
    }
}
