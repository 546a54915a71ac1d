/*
 * Shows a two-column grid of hotels with a filter row at the top, and loads hotels from the server
 * one page at a time. initData reads the launch extras and calls resh, which builds the adapter.
 * loadList then fetches sort options and hotel types, adds the filter row, and starts the first
 * loadData. Clicking the filter row, swiping to refresh and scrolling to the bottom all go through
 * loadData. recy_list.isSelected marks a request in flight, and adapter.isFinsh stops paging once
 * the last page has arrived.
 */
package com.melnoto.palmtourism.cz.ui.activity.hotel

import android.os.Build
import android.view.View
import androidx.annotation.RequiresApi
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.melnoto.palmtourism.cz.R
import com.melnoto.palmtourism.cz.data.mode.HotelMode
import com.melnoto.palmtourism.cz.data.mode.HotelSxMode
import com.melnoto.palmtourism.cz.data.mode.type.HotelTypeMode
import com.melnoto.palmtourism.cz.data.statices.EventCodes
import com.melnoto.palmtourism.cz.data.statices.Statices
import com.melnoto.palmtourism.cz.http.HttpManager
import com.melnoto.palmtourism.cz.ui.adapter.hotel.HotelistAdapter
import com.melnoto.palmtourism.cz.ui.base.PtBaseActivity
import com.melnoto.palmtourism.cz.ui.viewcontrol.ViewControl
import com.melnoto.palmtourism.cz.ui.widget.CustomGrideManager
import com.wj.eventbus.EventLister
import com.wj.eventbus.WjEventBus
import com.wj.ui.interfaces.RecyerViewItemListener
import kotlinx.android.synthetic.main.activity_hotelist.*

class HotelListActivity :
    PtBaseActivity() {
    override fun bindLayout(): Int =
        R.layout.activity_hotelist

    internal var adapter: HotelistAdapter? = null
    private var latitude: Double? = null
    private var longitude: Double? = null
    // Area filter taken from the adapter; when empty, loadData sends Statices.areaCodePath
    // instead.
    private var areaCodePath: String = "" //区域
    private var hotelTypeObjectId: String = "" //极别
    // Zero-based page for the next request; it goes up by one after each successful response.
    internal var page = 0
    private var isShow = false
    internal var key: String = ""
    // 1 applies the adapter's default choice before the first load, 0 loads with the current
    // filters, and any other value skips the first load in loadList.
    internal var type: Int = 1

    override fun initData() {
        if (intent.hasExtra("type")) {
            type = intent.getIntExtra("type", 0)
        }
        if (intent.hasExtra("longitude")) {
            // Passing a longitude forces type 1, even if a "type" extra was also given.
            type = 1
            longitude = intent.getDoubleExtra("longitude", 0.0)
        }
        if (intent.hasExtra("latitude")) {
            latitude = intent.getDoubleExtra("latitude", 0.0)
        }
        if (intent.hasExtra("codetype")) {
            hotelTypeObjectId = intent.getStringExtra("codetype")
        }
        title_content.text = "酒店"
        ViewControl.loadingDialog(activity)
        resh()
        resh.setOnRefreshListener(onresh)
        isShow = false
        // A post on EventCodes.GBJDYM closes this screen; onDestroy removes the subscription.
        WjEventBus.getInit()
            .subscribe(EventCodes.GBJDYM, Int::class.java, object : EventLister<Int> {
                override fun postResult(o: Int) {
                    finish()
                }
            })
    }


    override fun resh() {
        adapter =
            HotelistAdapter()
        (recy_list.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        (recy_list.itemAnimator as SimpleItemAnimator).changeDuration = 0
        val layoutManager = CustomGrideManager(activity, 2)
        this.recy_list.layoutManager = layoutManager
        recy_list.adapter = adapter
        this.recy_list.layoutManager = layoutManager
        // Row 0 (the filter row) and the position just past the last list item take the full
        // width, so only hotel rows sit two per line.
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                if (position == adapter!!.list.size) {
                    return layoutManager.getSpanCount()
                } else if (position < 1) {
                    return layoutManager.getSpanCount()
                }
                return 1
            }
        }


        loadList()

        adapter!!.setOnItemClickListener(object : RecyerViewItemListener {
            // Applying a filter reads its values from the adapter, drops the hotel rows and
            // reloads from page 0. isSelected is cleared first so the in-flight check in loadData
            // does not block the request.
            override fun click(view: View, position: Int) {
                if (adapter == null) {
                    return
                }
                //更改分页状态
                type = 0
                //清除筛选框
                adapter!!.isFinsh = false
                adapter!!.defaultChoose = -1
                areaCodePath = adapter!!.areaFilter
                hotelTypeObjectId = adapter!!.typeFilter
                key = adapter!!.autoFilter
                //设置分页
                page = 0
                //清除
                clearList()
                //请求
                recy_list.isSelected = false
                loadData()
            }
        })
        resh.isRefreshing = false
    }

    // The hotel-type request starts only after the sort request returns, so the filter row is
    // built with both lists.
    private fun loadList() {
        var mode = HotelSxMode()
        // When adapter is null here, the sort list is skipped, but the type request is still made.
        HttpManager.hotesort { list ->
            if (adapter != null) {
                mode.sortTypes = list
                adapter!!.hotelSort = list
            }
            HttpManager.hoteltype { list ->
                if (adapter == null) {
                    return@hoteltype
                }
                adapter!!.hotelTypes = list
                mode.hotelTypes = list
                var modex = HotelTypeMode()
                modex.type = HotelistAdapter.HotelTypes.CHOOSE
                modex.mode = mode
                adapter!!.list.add(modex)
                adapter!!.notifyDataSetChanged()
                if (type == 1) {
                    adapter!!.defaultChoose = 0
                    key = adapter!!.autoFilter
                    //请求
                    recy_list.isSelected = false
                    loadData()
                }
                if (type == 0) {
                    loadData()
                }
            }
        }
    }


    // Removes only HOTEL rows, so the filter row stays in place at position 0.
    private @Synchronized fun clearList() {
        var listx = arrayListOf<HotelTypeMode>()
        for (item in adapter!!.list) {
            if (item.type == HotelistAdapter.HotelTypes.HOTEL) {
                listx.add(item)
            }
        }
        adapter!!.list.removeAll(listx)
        adapter?.notifyDataSetChanged()
    }


    // Replaces the mode of an existing row of the same type, leaving it unchanged when the new
    // mode is null. Otherwise it adds the row and sorts the list by HotelTypes ordinal, so each
    // type appears at most once and in enum order.
    fun ArrayList<HotelTypeMode>.addSort(mode: HotelTypeMode) {
        for (index in 0 until size) {
            var item = get(index)
            if (item.type == mode.type) {
                if (mode.mode != null) {
                    item.mode = mode.mode
                }
                return
            }
        }
        this.add(mode)
        this.sortWith(Comparator { o1, o2 ->
            o1!!.type!!.ordinal.compareTo(o2.type!!.ordinal)
        })
    }

    // Pull-to-refresh keeps the current filters but resets the default choice and paging, then
    // reloads page 0.
    val onresh =
        SwipeRefreshLayout.OnRefreshListener {
            //重置分页
            adapter!!.isFinsh = false
            adapter?.defaultChoose = -1
            //设置分页
            page = 0
            //清除
            clearList()
            loadData()
        }

    @RequiresApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    fun loadData() {
        if (isDestroyed) {
            return
        }
        // isSelected stays true until the final callback passed to hotellist clears it, so
        // overlapping scroll or refresh triggers are ignored.
        if (recy_list.isSelected) {
            return
        }
        if (adapter!!.isFinsh) {
            return
        }
        recy_list.isSelected = true
        //等待框
        if (!isLoadFirst) {
            ViewControl.waitingingDialog(activity)
        }
        HttpManager.hotellist(
            latitude,
            longitude,
            page,
            key,
            if (areaCodePath.isEmpty()) Statices.areaCodePath else areaCodePath,
            hotelTypeObjectId,
            { it: HotelMode ->
                if (page == 0) {
                    ViewControl.loadMore(
                        activity, recy_list, adapter!!
                    ) {
                        //上拉加载更多回调
                        if (adapter!!.isFinsh) {
                            return@loadMore
                        }
                        loadData()
                    }
                }
                for (mode in it.items) {
                    var item = HotelTypeMode()
                    item.type = HotelistAdapter.HotelTypes.HOTEL
                    item.mode = mode
                    adapter!!.list.add(item)
                }
                adapter!!.notifyDataSetChanged()
                // With page 1 of pageCount 3 returned, 1+1 >= 3 is false, so paging goes on; with
                // page 2, 3 >= 3 ends it. A pageCount of 0 also ends it.
                adapter!!.isFinsh = it.page + 1 >= it.pageCount || it.pageCount == 0
                page++
                if (adapter!!.list.none { item -> item.type == HotelistAdapter.HotelTypes.HOTEL }) {
                    noData.visibility = View.VISIBLE
                } else {
                    noData.visibility = View.GONE
                }
            }) {
            // Stops the refresh spinner, clears the in-flight flag and closes the waiting dialog.
            resh.isRefreshing = false
            recy_list.isSelected = false
            ViewControl.witeDialog?.cancel()
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        WjEventBus.getInit().remove(EventCodes.GBJDYM)
    }

}
