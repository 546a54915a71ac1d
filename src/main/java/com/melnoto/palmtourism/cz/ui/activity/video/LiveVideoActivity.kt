/*
 * Shows a paged, pull-to-refresh list of videos for the id passed in the launching intent.
 * initData wires the views and calls setData, which attaches the adapter once and then calls
 * getList. getList fetches one page through HttpManager.videolist and appends the rows, and the
 * scroll callback it installs calls it again for the next page. resh resets the paging state and
 * starts again from page 0. Lifecycle callbacks post EventCodes.STOP on WjEventBus, and onDestroy
 * also removes that event.
 */
package com.melnoto.palmtourism.cz.ui.activity.video

import androidx.recyclerview.widget.RecyclerView
import com.melnoto.palmtourism.cz.R
import com.melnoto.palmtourism.cz.data.mode.type.VideoTypeMode
import com.melnoto.palmtourism.cz.data.statices.EventCodes
import com.melnoto.palmtourism.cz.http.HttpManager
import com.melnoto.palmtourism.cz.ui.adapter.livevideo.LiveVideoAdapter
import com.melnoto.palmtourism.cz.ui.base.PtBaseActivity
import com.melnoto.palmtourism.cz.ui.viewcontrol.ViewControl
import com.melnoto.palmtourism.cz.ui.widget.CustomLinearLayoutManager
import com.melnoto.palmtourism.cz.ui.widget.RefreshLayout
import com.wj.eventbus.WjEventBus
import android.view.View
import kotlinx.android.synthetic.main.activity_livevideo.*

/**
 * 直播、视频列表界面
 */
class LiveVideoActivity : PtBaseActivity(), View.OnClickListener {
    // Stays empty when the intent has no "id" extra, and is then sent as is with every list
    // request.
    private var objectId: String = ""
    // Zero-based index of the next page to request; it rises by one after each page that loads.
    var page = 0
    var adapter = LiveVideoAdapter()
    // Guard that allows one request at a time. getList clears it, and only the second callback
    // passed to videolist sets it back.
    private var isLoadFinsh = true
    override fun initData() {
        title.visibility = View.GONE
        if (intent.hasExtra("id")) {
            objectId = intent.getStringExtra("id")
        }
        back.setOnClickListener { finish() }
        view_top.setBackgroundResource(android.R.color.white)
        back?.setImageResource(R.drawable.back)
        setData()
        resh.setOnRefreshListener {
            resh()
        }

    }

    // Clears the rows and both flags before reloading, so paging restarts at page 0.
    override fun resh() {
        page = 0
        adapter.list.clear()
        adapter.isFinsh = false
        isLoadFinsh = true
        setData()
    }

    private fun setData() {
        setListData()
        getList()
        // Runs after getList, so on the first call the dialog is not yet showing when getList
        // checks it.
        ViewControl.loadingDialog(activity)
        resh.isRefreshing=false
    }

    fun getList() {
        // If the loading dialog is still showing when getList runs again, it closes the dialog and
        // restarts from page 0 instead of loading the next page.
        if (ViewControl.loadingDialog?.isShowing == true) {
            ViewControl.loadingDialog?.cancel()
            resh()
            return
        }
        // Stops a new request while one is still pending, or once the last page has been reached.
        if (isLoadFinsh && !adapter.isFinsh) {
            isLoadFinsh = false
            HttpManager.videolist(page, objectId, {
                it.items.forEach { t ->
                    val mode = VideoTypeMode()
                    mode.type = LiveVideoAdapter.HomeTypes.LIST
                    mode.mode = t
                    adapter.list.add(mode)
                }
                // Reports the rows just appended as inserted: start position and item count.
                adapter.notifyItemRangeInserted(
                    adapter.list.size - it.items.size,
                    it.items.size
                )
                // Sets the scroll callback again after every page; it asks for the next page only
                // while pages remain.
                ViewControl.loadMore(activity, recy_list, adapter) {
                    if (!adapter.isFinsh) {
                        getList()
                    }
                }
                // Paging is finished on the last page or when there are no pages at all. For
                // example, with pageCount 3 the check gives 1>=3, false, on page 0 and 3>=3, true,
                // on page 2.
                adapter.isFinsh = it.page + 1 >= it.pageCount || it.pageCount == 0
                ViewControl.loadingDialog?.cancel()
                page++
            }, {
                recy_list.setSelected(false)
                resh.setRefreshing(false)
                isLoadFinsh = true
            })
        }

    }

    // Sets up the adapter, layout manager and view pool only the first time, so later refreshes
    // keep the same adapter.
    fun setListData() {
        if (recy_list.getAdapter() == null) {
            val manager = CustomLinearLayoutManager(this)
            recy_list.setAdapter(adapter)
            recy_list.setLayoutManager(manager)
            val pool = RecyclerView.RecycledViewPool();
            // Holds up to 10 recycled views for view type 0.
            pool.setMaxRecycledViews(0, 10);
            recy_list.setRecycledViewPool(pool);
        }


    }

    override fun onClick(v: View?) {
        when (v!!.id) {

        }
    }

    override fun bindLayout(): Int = R.layout.activity_livevideo

    override fun onPause() {
        WjEventBus.getInit().post(EventCodes.STOP, 1)
        super.onPause()
    }

    override fun onStop() {
        WjEventBus.getInit().post(EventCodes.STOP, 1)
        super.onStop()
    }

    override fun onDestroy() {
        WjEventBus.getInit().post(EventCodes.STOP, 0)
        WjEventBus.getInit().remove(EventCodes.STOP)
        super.onDestroy()
    }
}
