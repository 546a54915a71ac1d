/*
 * Builds a paged list of attractions, with a filter header row from two type requests and pages of
 * LIST rows below it. initData starts the type requests, and when both return, reshType adds the
 * header and calls resh to load the next page. Scrolling, pull-to-refresh and item clicks call
 * resh again. The page, isLoadFinsh and loadToken fields keep those calls in order. loadToken lets
 * a click abandon a request that is still in flight.
 */
package com.melnoto.palmtourism.cz.ui.activity.attractions

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.melnoto.palmtourism.cz.R
import com.melnoto.palmtourism.cz.data.mode.FilterMode
import com.melnoto.palmtourism.cz.data.mode.type.AttartionsTypeMode
import com.melnoto.palmtourism.cz.http.HttpManager
import com.melnoto.palmtourism.cz.ui.adapter.attartions.AttractionTypeAdapter
import com.melnoto.palmtourism.cz.ui.base.PtBaseActivity
import com.melnoto.palmtourism.cz.ui.viewcontrol.ViewControl
import com.melnoto.palmtourism.cz.ui.widget.NotData
import com.melnoto.palmtourism.cz.ui.widget.RefreshLayout
import com.wj.ui.interfaces.RecyerViewItemListener

/**
 * description: AttractionsActivity
 */

class AttractionsActivity : PtBaseActivity() {

    internal var adapter: AttractionTypeAdapter? = null
    private var isShow = false

    /**
     * Holds the index of the next page to request. Pull-to-refresh and item clicks reset it to 0,
     * and it goes up after each non-empty page.
     */
    internal var page = 0
    internal var list = ArrayList<AttartionsTypeMode>()
    /**
     * Stays false while a list request is in flight, and resh returns early until the request's
     * second callback sets it back to true.
     */
    private var isLoadFinsh = true
    /**
     * Each request captures this value. Callbacks whose captured value no longer matches return
     * without touching the list.
     */
    private var loadToken = 0
    private var key = ""

    override fun bindLayout(): Int {

        return R.layout.activity_attractions
    }

    override fun initData() {
        findViewById<RefreshLayout>(R.id.resh).setOnRefreshListener(onresh)
        title_content.text = "景区"
        setListData()
        ViewControl.loadingDialog(this)
        reshData()
        isShow = false
    }

    private fun reshData() {
        list.clear()
        loadList()

    }


    private fun loadList() {
        // The two requests finish in any order. Each callback bumps count, so reshType can act
        // only after both have fired.
        var count = 0

        HttpManager.hotesort { data ->
            adapter?.hotelSort = data
            count++
            reshType(count, data)
        }
        HttpManager.attractiontype { data ->
            adapter?.hotelTyps = data
            count++
            reshType(count, data)
        }
    }


    /**
     * 刷新列表数据
     *
     * @param count
     */
    private fun reshType(count: Int, data: ArrayList<FilterMode>) {
        // After only one callback, count is 1 and nothing is built.
        if (count != 2) return

        var mode = AttartionsTypeMode()

        // An empty result adds no header row. A non-empty one goes in as a single LIST_TYPE row,
        // and addSort replaces any existing one.
        if (data.isNotEmpty()) {
            mode.type = AttractionTypeAdapter.HomeTypes.LIST_TYPE
            mode.mode = data
            list.addSort(mode)
        }
        if (adapter != null)
            adapter!!.notifyDataSetChanged()
        else
            setListData()
        resh()

        if (ViewControl.getLoadingDialog() != null)
            ViewControl.getLoadingDialog()?.cancel()
        findViewById<RefreshLayout>(R.id.resh).isRefreshing=false

    }

    /**
     * Removes the LIST page rows and the LOADMORE row from the adapter's list but keeps other rows
     * such as the LIST_TYPE header, so a reload restarts under the same header.
     */
    @Synchronized
    private fun clearList(){
        val data = ArrayList<AttartionsTypeMode>()
        for (mode in adapter!!.list) {
            if (mode.type == AttractionTypeAdapter.HomeTypes.LIST) {
                data.add(mode)
            }
            if (mode.type == AttractionTypeAdapter.HomeTypes.LOADMORE) {
                data.add(mode)
            }
        }
        adapter!!.list.removeAll(data)
        adapter!!.notifyDataSetChanged()
    }
    override fun resh() {
        // While the loading dialog from initData is showing, this cancels it and reruns the type
        // fetch instead of requesting a page. reshType then calls resh again.
        if (ViewControl.getLoadingDialog() != null && ViewControl.getLoadingDialog()!!.isShowing) {
            ViewControl.getLoadingDialog()?.cancel()
            reshData()
            return
        }
        if (!isLoadFinsh)return
        if(adapter!=null&&adapter!!.isFinsh)return
        isLoadFinsh = false
        // A response that comes back after an item click has bumped loadToken is discarded.
        val token = loadToken

        if (!isLoadFirst) ViewControl.waitingingDialog(activity!!)
        // The adapter and its three filters must be non-null here, or the !! throws.
        HttpManager.attractiontypelist(adapter?.autoFilter!!, adapter?.ztFilter!!, adapter?.typeFilter!!, key, page, null,{
            if (token != loadToken) return@attractiontypelist
            if (!it.items.isNullOrEmpty()) {
                // The load-more trigger is attached only when page 0 comes back non-empty. It
                // calls resh again unless every page is loaded.
                if (page == 0) {
                    ViewControl.loadMore(activity!!, findViewById<RecyclerView>(R.id.recy_list), adapter!!) {
                        if(!adapter!!.isFinsh)
                        resh()
                    }
                }
                val start = list.size
                for (i in it.items!!) {
                    var mode = AttartionsTypeMode()
                    mode.type = AttractionTypeAdapter.HomeTypes.LIST
                    mode.mode = i
                    list.add(mode)
                }
                // Only the appended range is notified. For example, with 10 rows present and 20
                // received, start is 10 and the count is 20.
                adapter!!.notifyItemRangeInserted(start, list.size - start)
                // Paging is finished when the server reports no page count or this was the last
                // page. With pageCount 3, page 2 gives 3 >= 3 (finished), while page 0 gives 1 >=
                // 3 (not finished).
                adapter!!.isFinsh = !(it.pageCount != 0)||page + 1 >= it.pageCount

                page++

            }else{
                // An empty page ends paging, so later scroll triggers return early in resh.
                adapter!!.isFinsh = true
            }

            if (adapter!!.list.size == 0) {
                findViewById<NotData>(R.id.noData).visibility = View.VISIBLE
            } else {
                findViewById<NotData>(R.id.noData).visibility = View.GONE
            }
        },{
            // This second callback hides the spinner and dialogs and allows loading again. A stale
            // callback returns first and leaves isLoadFinsh to the click handler that made it
            // stale.
            if (token != loadToken) return@attractiontypelist
            findViewById<RecyclerView>(R.id.recy_list).isSelected = false
            findViewById<RefreshLayout>(R.id.resh).isRefreshing = false
            isLoadFinsh = true

            if(ViewControl.getWiteDialog()!=null)
                ViewControl.getWiteDialog()!!.cancel()
            if (ViewControl.getLoadingDialog() != null) {
                ViewControl.getLoadingDialog()?.cancel()
            }
        })
    }

    /**
     * Pull-to-refresh drops the page rows, keeps the header and reloads from page 0 with the
     * current filters.
     */
    val onresh = SwipeRefreshLayout.OnRefreshListener {
        adapter?.defaultChoose = -1
        adapter!!.isFinsh = false
        page = 0
        clearList()
        resh()
    }

    /**
     * 初始化列表数据
     */
    fun setListData() {
        adapter = AttractionTypeAdapter(list)
        adapter?.defaultChoose = 0
        findViewById<RecyclerView>(R.id.recy_list).adapter = adapter
        ViewControl.loadMoreX(activity!!,findViewById<RecyclerView>(R.id.recy_list),adapter!!){
            resh()
        }
        adapter!!.setOnItemClickListener(object : RecyerViewItemListener {
            override fun click(view: View, position: Int) {
                // This is forced to true here because the token bump makes the in-flight request's
                // callbacks return early, so they would never reset it.
                isLoadFinsh=true
                loadToken++
                adapter?.let {
                    it.isFinsh=false
                    page=0
                    clearList()
                    resh()
                }
            }
        })
    }

    /**
     * If a row of the same type exists, the first such row takes the new mode (when it is
     * non-null) and nothing is added. Otherwise the row is appended and the list is stably sorted
     * by type ordinal, so rows of equal type keep their order.
     */
    fun ArrayList<AttartionsTypeMode>.addSort(mode: AttartionsTypeMode) {
            var cl = false
            for (i in 0 until size) {
                var mo = this[i]
                if (mo.type == mode.type) {
                    cl = true
                    if (mode.mode != null)
                        mo.mode = mode.mode
                    break
                }
            }
            if (!cl) {
                var comparator = Comparator<AttartionsTypeMode> { o1, o2 -> o1.type!!.ordinal.compareTo(o2.type!!.ordinal) }
                this.add(mode)
                this.sortWith(comparator)
            }


    }
}
