/*
 * Shows a scrollable food list with a banner row on top and more pages loaded as the user scrolls.
 * initData calls resh, which builds a fresh FoodListAdapter, asks for the banner and starts the
 * first page load. Pull-to-refresh strips the loaded rows and reloads from page zero. The list's
 * isSelected flag marks a request in progress, so loads and refreshes never overlap.
 */
package com.melnoto.palmtourism.cz.ui.activity.food

import android.os.Build
import android.view.View
import androidx.annotation.RequiresApi
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import com.melnoto.palmtourism.cz.R
import com.melnoto.palmtourism.cz.app.MyApplication
import com.melnoto.palmtourism.cz.data.mode.type.FoodTypeMode
import com.melnoto.palmtourism.cz.http.HttpManager
import com.melnoto.palmtourism.cz.ui.adapter.food.FoodListAdapter
import com.melnoto.palmtourism.cz.ui.base.PtBaseActivity
import com.melnoto.palmtourism.cz.ui.viewcontrol.ViewControl
import kotlinx.android.synthetic.main.activity_foodlist.*

class FoodPushListActivity : PtBaseActivity() {

    private var latitude: Double? = null

    private var longitude: Double? = null

    // Zero-based index of the next page to request; reset to 0 on refresh and incremented after
    // each successful batch.
    var page = 0

    var adapter: FoodListAdapter? = null

    private var areaCodePath = ""

    private var hotelTypeObjectId = ""

    private var type = 1


    override fun bindLayout(): Int {
        return R.layout.activity_foodlist
    }

    override fun initData() {
        title.visibility = View.GONE
        back.setOnClickListener { finish() }
        ViewControl.recyerViewScroll(recy_list, view_top, back, null) {
        }
        // Builds the adapter and starts the first load before the refresh listener exists.
        resh()

        resh.setOnRefreshListener {
            // A refresh while a load is in progress is dropped and its spinner stopped.
            if (recy_list.isSelected) {
                resh.isRefreshing = false
                return@setOnRefreshListener
            }
            adapter?.defaultChoose = -1
            page = 0
            // Clears the old rows first so page 0 results are not appended after them.
            clearList()
            loadData()
        }
    }

    override fun resh() {

        // Each call replaces the adapter, so the list starts empty.
        adapter = FoodListAdapter()
        HttpManager.banner("target.gourmet.list") {
            var mode = FoodTypeMode()
            mode.type = FoodListAdapter.FoodTypes.BANNER
            mode.mode = it
            // The banner is inserted at index 0 whenever it arrives, ahead of any rows already
            // added.
            adapter!!.list.add(0, mode)
            adapter!!.notifyItemInserted(0)
        }

        //去除多次刷新闪屏
        var animator = recy_list.getItemAnimator() as SimpleItemAnimator
        animator.supportsChangeAnimations = false

        (recy_list.itemAnimator as SimpleItemAnimator).changeDuration = 0
        recy_list.adapter = adapter
        recy_list.layoutManager = LinearLayoutManager(MyApplication.context!!.get())
        ViewControl.loadingDialog(activity)

        loadData()



        resh.isRefreshing = false
    }

    @Synchronized
    private fun clearList() {
        var lis = ArrayList<FoodTypeMode>()
        // Only HOTEL and LOADMORE rows are removed, so the banner stays on top.
        for (mode in adapter!!.list) {
            if (mode.type == FoodListAdapter.FoodTypes.HOTEL) {
                lis.add(mode)
            }
            if (mode.type == FoodListAdapter.FoodTypes.LOADMORE) {
                lis.add(mode)
            }
        }
        adapter!!.list.removeAll(lis)
        adapter!!.notifyDataSetChanged()
    }

    @RequiresApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    fun loadData() {
        if (!isDestroyed && !recy_list.isSelected) {
            // Set before the request so scroll or refresh calls can't start a second one.
            recy_list.isSelected = true
            HttpManager.foodsList(latitude, longitude, page, "-2", areaCodePath, hotelTypeObjectId, {
                if (page == 0) {
                    // Runs again after each refresh, since page returns to 0.
                    ViewControl.loadMore(activity, recy_list, adapter!!) {
                        if (!adapter!!.isFinsh) {
                            loadData()
                        }
                    }
                }
                for (item in it.items) {
                    var mode = FoodTypeMode()
                    mode.type = FoodListAdapter.FoodTypes.HOTEL
                    mode.mode = item
                    adapter!!.list.add(mode)
                }
                ViewControl.loadingDialog!!.cancel()
                adapter!!.notifyDataSetChanged()
                // With page 2 of pageCount 3, 2+1>=3 marks the list finished; an empty result with
                // pageCount 0 also does.
                adapter!!.isFinsh = it.page + 1 >= it.pageCount || it.pageCount==0
                page++
            }, {
                // Only this callback clears the in-progress flag, so later loads depend on it
                // running.
                recy_list.isSelected = false
                ViewControl.loadingDialog?.cancel()
                resh.isRefreshing = false
            })
        }
    }

}
