/*
 * Shows a scrolling list with an optional banner at the top, followed by leisure entries fetched
 * page by page from HttpManager.leisureList. initData reads location extras and calls getData,
 * which builds the adapter and starts the first load. loadData appends each page and advances
 * page. Pull-to-refresh resets page, bumps loadGeneration and clears the rows, so replies to
 * requests made before it are dropped.
 */
package com.melnoto.palmtourism.cz.ui.activity.leisure

import android.os.Build
import android.view.View
import android.widget.TextView

import androidx.annotation.RequiresApi
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator

import com.melnoto.palmtourism.cz.R
import com.melnoto.palmtourism.cz.app.MyApplication
import com.melnoto.palmtourism.cz.data.mode.type.LeisureTypeMode
import com.melnoto.palmtourism.cz.http.HttpManager
import com.melnoto.palmtourism.cz.ui.adapter.leisure.LeiSureAdapter
import com.melnoto.palmtourism.cz.ui.base.PtBaseActivity
import com.melnoto.palmtourism.cz.ui.viewcontrol.ViewControl
import kotlinx.android.synthetic.main.activity_leisure.*

class LeiSurePushActivity : PtBaseActivity() {
    var adapter: LeiSureAdapter? = null
    // Set when a request starts and cleared by its second callback or by a refresh; while it is
    // set, loadData returns at once.
    private var isLoad = false
    // Counts refreshes; each request keeps the value it started with, and its callbacks do nothing
    // once this has moved on.
    private var loadGeneration = 0
    private var latitude: Double? = null
    private var longitude: Double? = null


    override fun initData() {
        title.visibility = View.GONE
        back.setOnClickListener { finish() }
        val searchTitle = findViewById<TextView>(R.id.searchTitle)
        searchTitle.hint = "KTV"

        if (intent.hasExtra("type")) {
            type = intent.getIntExtra("type", 0);
        }

        if (intent.hasExtra("longitude")) {
            type = 1
            longitude = intent.getDoubleExtra("longitude", 0.0);
        }
        if (intent.hasExtra("latitude")) {
            latitude = intent.getDoubleExtra("latitude", 0.0);
        }
        getData()
        // The generation bump and flag reset come before clearList and loadData, so the new
        // request is not blocked by the old one and the old reply is ignored.
        resh.setOnRefreshListener {
            page = 0
            loadGeneration++
            isLoad = false
            clearList()
            loadData()
        }
        ViewControl.recyerViewScroll(recy_list, view_top, back, null, isShow = {})
    }

    private fun getData() {
        adapter = LeiSureAdapter()

        // The banner arrives asynchronously and is inserted at index 0, so it stays above the rows
        // and clearList keeps it.
        HttpManager.banner("target.relax.list") {
            val item = LeisureTypeMode()
            item?.type = LeiSureAdapter.LeisureTypes.BANNER
            item.mode = it
            adapter!!.list.add(0, item)
            adapter!!.notifyItemInserted(0)
        }
        (recy_list.getItemAnimator() as SimpleItemAnimator).supportsChangeAnimations = false
        (recy_list.getItemAnimator() as SimpleItemAnimator).setChangeDuration(0);
        recy_list.adapter = adapter
        recy_list.layoutManager = LinearLayoutManager(MyApplication.context!!.get())
        ViewControl.loadingDialog(activity)
        loadData()
    }

    private fun clearList() {
        // Removes one leisure or load-more row, then restarts the scan by recursion and breaks
        // instead of iterating on over a changed list. Five removable rows mean five nested calls.
        for (item in adapter!!.list) {
            if (item.type == LeiSureAdapter.LeisureTypes.LEISURE) {
                adapter!!.list.remove(item)
                clearList()
                break
            }
            if (item.type == LeiSureAdapter.LeisureTypes.LOADMORE) {
                adapter!!.list.remove(item)
                clearList()
                break
            }
        }
    }


    @RequiresApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    fun loadData() {
        if (isDestroyed) return
        if (isLoad) return
        isLoad = true
        val generation = loadGeneration
        HttpManager.leisureList(latitude, longitude, page,"-2",areaCodePath,hotelTypeObjectId, { leisureMode ->
            if (generation != loadGeneration) return@leisureList
            // Only the first page registers the load-more listener, which calls loadData again
            // unless isFinsh is set.
            if (page == 0) {
                for (item in leisureMode.items) {
                    val mode = LeisureTypeMode()
                    mode?.type = LeiSureAdapter.LeisureTypes.LEISURE
                    mode.mode = item
                    adapter!!.list.add(mode)
                }
                ViewControl.loadMore(activity, recy_list, adapter!!) {
                    if (!adapter!!.isFinsh) {
                        loadData()
                    }
                }
            } else {
                for (item in leisureMode.items) {
                    val type = LeisureTypeMode()
                    type?.type = LeiSureAdapter.LeisureTypes.LEISURE
                    type.mode = item
                    adapter!!.list.add(type)
                }
            }
            ViewControl.loadingDialog?.cancel()
            adapter!!.notifyDataSetChanged()
            // The last page is reached when the zero-based page plus one equals pageCount, e.g.
            // page 2 with pageCount 3; pageCount 0 means no results.
            adapter!!.isFinsh = (leisureMode.page + 1 == leisureMode.pageCount || leisureMode.pageCount == 0)

            page++
        }, {
            // A stale reply leaves isLoad alone, since the refresh already cleared it.
            if (generation != loadGeneration) return@leisureList
            isLoad = false
            resh.isRefreshing = false
        })
    }

    var page = 0
    private var areaCodePath: String = ""
    private var hotelTypeObjectId:String = ""
    private var type: Int = 1

    override fun bindLayout(): Int {
        return R.layout.activity_leisure
    }
}
