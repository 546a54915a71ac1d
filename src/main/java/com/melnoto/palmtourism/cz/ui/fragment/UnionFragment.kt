/*
 * Shows a news list under a customized title bar, fetching pages through HttpManager.newslist as
 * the user scrolls. initData hides the back and share views, sets a fixed black title and then
 * loads the first page. The first response builds the TouristNewsAdapter and registers the
 * load-more hook, and later responses append to it. isFinsh stops further requests, and isLoad,
 * cleared in both callbacks, prevents overlapping ones.
 */
package com.melnoto.palmtourism.cz.ui.fragment

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.melnoto.palmtourism.cz.R
import com.melnoto.palmtourism.cz.http.HttpManager
import com.melnoto.palmtourism.cz.ui.adapter.tourism.TouristNewsAdapter
import com.melnoto.palmtourism.cz.ui.base.PtBaseFragment
import com.melnoto.palmtourism.cz.ui.viewcontrol.ViewControl
import com.melnoto.palmtourism.cz.ui.widget.CustomLinearLayoutManager
import com.melnoto.palmtourism.cz.ui.widget.ShareDialog

class UnionFragment : PtBaseFragment() {
    override fun bindLayout(): Int {
        return R.layout.fragment_union
    }

    var adapter: TouristNewsAdapter? = null
    override fun initData() {
        // Only the title stays visible in the bar: back and share are hidden, and the title's
        // text, color and visibility are set here.
        view!!.findViewById<ImageView>(R.id.back).visibility = View.GONE
        view!!.findViewById<ShareDialog>(R.id.share).visibility = View.GONE
        view!!.findViewById<TextView>(R.id.bar_title).setTextColor(activity!!.resources.getColor(R.color.black))
        view!!.findViewById<TextView>(R.id.bar_title).text = "资讯"
        view!!.findViewById<TextView>(R.id.bar_title).visibility = View.VISIBLE
        setListData()
    }

    private var page = 0
    private var isLoad = false
    /**
     * Returns at once when the adapter reports the last page or a request is still pending.
     * Otherwise it requests the page numbered by page, which starts at 0 and rises by one per
     * successful response.
     */
    fun setListData() {
        if (adapter != null) {
            if (adapter!!.isFinsh) {
                return
            }
        }

        if (!isLoad) {
            isLoad = true

            HttpManager.newslist(page, {
                if (adapter != null) {
                    adapter!!.list.addAll(it.items)
                    adapter!!.notifyItemRangeInserted(adapter!!.list.size - it.items.size, it.items.size)
                } else {
                    adapter = TouristNewsAdapter(it.items)
                    view!!.findViewById<RecyclerView>(R.id.news_list)
                        .layoutManager = CustomLinearLayoutManager(activity as Context)
                    view!!.findViewById<RecyclerView>(R.id.news_list).adapter = adapter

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
                // The last page is reached when page + 1 >= pageCount, e.g. page 2 with pageCount
                // 3; once this is true, the load-more callback stops calling setListData.
                adapter!!.isFinsh = it.page + 1 >= it.pageCount
                page++
                isLoad = false
            }, { isLoad = false })
        }
    }
}
