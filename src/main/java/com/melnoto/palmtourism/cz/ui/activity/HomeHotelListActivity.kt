/*
 * Shows a two-column grid of hotels that loads page by page through HttpManager, with a full-width
 * header row of filter choices on top. initData reads the type and coordinates from the intent,
 * then resh builds a fresh adapter, requests the header data through loadList and wires up the
 * grid. Header clicks and pull-to-refresh both reset page to 0, remove the HOTEL rows with
 * clearList and call loadData, which appends one page per response. recy_list.isSelected acts as
 * an in-flight flag shared by these paths, and adapter.isFinsh stops paging once the last page has
 * arrived.
 */
package com.melnoto.palmtourism.cz.ui.activity

import android.os.Build
import android.view.View
import androidx.annotation.RequiresApi
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.melnoto.palmtourism.cz.R
import com.melnoto.palmtourism.cz.data.mode.type.HotelTypeMode
import com.melnoto.palmtourism.cz.http.HttpManager
import com.melnoto.palmtourism.cz.ui.adapter.hotel.HotelistAdapter
import com.melnoto.palmtourism.cz.ui.base.PtBaseActivity
import com.melnoto.palmtourism.cz.ui.viewcontrol.ViewControl
import com.melnoto.palmtourism.cz.ui.widget.CustomGrideManager
import com.google.gson.JsonArray
import com.wj.ui.interfaces.RecyerViewItemListener
import kotlinx.android.synthetic.main.activity_homehotelist.*

class HomeHotelListActivity : PtBaseActivity() {
    private var adapter: HotelistAdapter? = null
    // Next page index to request: it goes up by one after each response and is reset to 0 on a
    // filter change or a refresh.
    internal var page = 0
    private var key = ""
    // When the header data arrives, 1 selects the first choice before loading and 0 loads with the
    // current filters; a header click sets it to 0.
    internal var type = 1
    private var longitude: Double? = null
    private var latitude: Double? = null
    private var areaCodePath = ""
    private var hotelTypeObjectId = JsonArray()
    private var isShow=false

    override fun bindLayout(): Int = R.layout.activity_homehotelist

    override fun initData() {
        if (intent.hasExtra("type")) {
            type = intent.getIntExtra("type", 0)
        }
        // This check runs after the "type" extra is read, so coordinates force type 1; for
        // example, type=0 plus a longitude ends as 1.
        if (intent.hasExtra("longitude")) {
            type = 1
            longitude = intent.getDoubleExtra("longitude", 0.0)
        }

        if (intent.hasExtra("latitude")) {
            latitude = intent.getDoubleExtra("latitude", 0.0)
        }
        title_content.text = "民宿.客栈"

        ViewControl.loadingDialog(activity)
        resh()
        resh.setOnRefreshListener(onresh)
        isShow = false

    }


    // Each call replaces the adapter, so rows and listeners on the previous one are dropped.
    override fun resh() {
        adapter = HotelistAdapter()
        adapter!!.type = 1
        loadList()
        (recy_list.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        (recy_list.itemAnimator as SimpleItemAnimator).changeDuration = 0

        val gridlayoutmanager = CustomGrideManager(activity, 2)
        recy_list.layoutManager = gridlayoutmanager
        recy_list.adapter = adapter
        recy_list.layoutManager = gridlayoutmanager
        gridlayoutmanager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // Position 0 (the header) and position list.size (the footer, one past the last
                // row) span the full width. For example, with list size 5, positions 0 and 5 take
                // 2 spans and positions 1–4 take 1.
                return if (position == adapter!!.list.size || position < 1)
                //首项和脚部局占满一行
                    gridlayoutmanager.spanCount
                else
                //其他占一列
                    1
            }
        }
        adapter!!.setOnItemClickListener(object : RecyerViewItemListener {
            override fun click(v: View, position: Int) {
                // Copies the adapter's current filters, marks paging unfinished and removes the
                // hotel rows. Clearing isSelected lets loadData pass its in-flight guard.
                if (null != adapter) {
                    type = 0
                    adapter!!.isFinsh = false
                    adapter!!.defaultChoose = -1

                    areaCodePath = adapter!!.areaFilter
                    hotelTypeObjectId = JsonArray()
                    hotelTypeObjectId.add(adapter!!.typeFilter)
                    key = adapter!!.autoFilter
                    page = 0
                    clearList()
                    recy_list.isSelected = false
                    loadData()
                }
            }
        })
        resh.isRefreshing = false
    }

    // The hoteltype callback inserts or updates the CHOOSE header row with addSort and then starts
    // the first page load. Both sort buttons set autoFilter and call the adapter's click listener
    // with position 0, so they go through the same reset path as a header click.
    private fun loadList() {
        HttpManager.hoteltype {
            if (null != adapter) {

                val selectTypeMode = HotelTypeMode()
                selectTypeMode.type = HotelistAdapter.HotelTypes.CHOOSE
                selectTypeMode.mode = it
                adapter!!.list.addSort(selectTypeMode)

                if (type == 1) {
                    adapter!!.defaultChoose = 0
                    key = adapter!!.autoFilter
                    recy_list.isSelected = false
                    loadData()
                }
                if(type==0){
                    loadData()
                }
                adapter!!.notifyDataSetChanged()
            }
            choose_img.visibility = View.VISIBLE
            choose_img1.visibility = View.GONE
            choose.setOnClickListener {
                choose_img.visibility = View.VISIBLE
                choose_img1.visibility = View.GONE
                choose_tv.isSelected = true
                choose_tv1.isSelected = false
                adapter?.autoFilter = "intelligent_sort"
                adapter!!.onItemClickListener!!.click(choose_tv, 0)
            }
            choose_.setOnClickListener {
                choose_img.visibility = View.GONE
                choose_img1.visibility = View.VISIBLE
                choose_tv.isSelected = false
                choose_tv1.isSelected = true
                adapter?.autoFilter = "distance_first"
                adapter!!.onItemClickListener!!.click(choose_tv1, 0)
            }
        }
        ViewControl.loadingDialog!!.cancel()
    }


    // Collects the HOTEL rows first and then calls removeAll, so the list is not changed while it
    // is being iterated; CHOOSE rows stay.
    @Synchronized
    private fun clearList() {
        val list = ArrayList<HotelTypeMode>()
        adapter!!.list.forEach {
            if (it.type == HotelistAdapter.HotelTypes.HOTEL) {
                list.add(it)
            }
        }
        adapter!!.list.removeAll(list)
        adapter?.notifyDataSetChanged()
    }

    @RequiresApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    fun loadData() {
        // Skips the request if the activity is destroyed, a request is in flight or the last page
        // has been reached.
        if (isDestroyed) return
        if (recy_list.isSelected) {
            return
        }
        if (adapter!!.isFinsh) return
        recy_list.isSelected = true
        if (!isLoadFirst) {
            ViewControl.waitingingDialog(activity)
        }
        HttpManager.hotelHomeList(latitude, longitude, page, key, {
            // Only the first page registers the load-more hook, which keeps calling loadData until
            // isFinsh is set.
            if (page == 0) {
                ViewControl.loadMore(activity, recy_list, adapter!!) {
                    if (!adapter!!.isFinsh) {
                        loadData()
                    }
                }
            }
            it.items.forEach {
                val hotelTypeMode = HotelTypeMode()
                hotelTypeMode.type = HotelistAdapter.HotelTypes.HOTEL
                hotelTypeMode.mode = it
                adapter!!.list.add(hotelTypeMode)
            }
            adapter!!.notifyDataSetChanged()
            // Paging ends when page+1 >= pageCount or pageCount is 0; for example, page 2 with
            // pageCount 3 gives 3 >= 3, so it is finished.
            adapter!!.isFinsh = if (it.page + 1 >= it.pageCount || it.pageCount == 0) {
                true
            } else {
                false
            }

            // noData is visible only while no HOTEL row is in the list.
            page++
            if (adapter!!.list.none { it.type == HotelistAdapter.HotelTypes.HOTEL }) {
                noData.visibility = View.VISIBLE
            } else {
                noData.visibility = View.GONE
            }
        }, {
            // The second callback stops the refresh spinner, clears the in-flight flag and closes
            // the waiting dialog.
            resh.isRefreshing = false
            recy_list.isSelected = false
            ViewControl.witeDialog?.cancel()
        })
    }

    // A refresh keeps key and the other filter values and reloads from page 0.
    val onresh: SwipeRefreshLayout.OnRefreshListener = object : SwipeRefreshLayout.OnRefreshListener {
        override fun onRefresh() {
            adapter!!.isFinsh = false
            adapter?.defaultChoose = -1
            page = 0
            clearList()
            loadData()

        }
    }

    // If a row of the same type already exists, its mode is replaced only when the new mode is
    // non-null, and nothing is added. Otherwise the row is appended and the list is sorted by type
    // ordinal, so rows follow the declaration order of HotelTypes.
    fun ArrayList<HotelTypeMode>.addSort(mode: HotelTypeMode) {
        val size = this.size
        for (i in 0 until size) {
            val mHotelTypeMode = this[i]
            val type = mHotelTypeMode.type
            if (type == mode.type) {
                if (null != mode.mode) {
                    mHotelTypeMode.mode = mode.mode
                }
                return
            }
        }

        this.add(mode)
        this.sortWith(kotlin.Comparator { o1, o2 -> o1!!.type!!.ordinal.compareTo(o2.type!!.ordinal) })
    }

}
