/*
 * Shows a paged food list whose rows all live in one FoodListAdapter list: CHOOSE rows stay in
 * place while HOTEL and LOADMORE rows are cleared and refilled. initData reads the intent extras
 * and wires up the adapter, then resh calls loadList, whose sort callback starts the first
 * loadData when type is 0 or 1. Item clicks and pull-to-refresh both reset paging, bump loadGen,
 * clear the result rows and reload. loadGen and the list's selected flag together keep one request
 * in flight and make callbacks from superseded requests be ignored.
 */
package com.melnoto.palmtourism.cz.ui.activity.food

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
import com.wj.ui.interfaces.RecyerViewItemListener
import kotlinx.android.synthetic.main.activity_foodlist.*

class FoodListActivity : PtBaseActivity() {
    var adapter: FoodListAdapter? = null
    // Zero-based page to request next; reset to 0 before each fresh load and incremented after
    // every successful response.
    var page = 0
    private var longitude: Double? = null
    private var latitude: Double? = null
    override fun initData() {
        if (intent.hasExtra("type"))
            type = intent.getIntExtra("type", 0)
        if (intent.hasExtra("longitude")) {
            // Passing coordinates forces type 1, whatever type extra came in, so the first sort
            // response preselects choice 0 and uses its key.
            type = 1
            longitude = intent.getDoubleExtra("longitude", 0.0)
        }
        if (intent.hasExtra("latitude")) {
            latitude = intent.getDoubleExtra("latitude", 0.0)
        }
        if (intent.hasExtra("codetype")) {
            hotelTypeObjectId = intent.getStringExtra("codetype")
        }
        title_content.text = "美食"
        adapter = FoodListAdapter()
        recy_list.adapter = adapter
        recy_list.layoutManager = LinearLayoutManager(MyApplication.context!!.get())
        adapter!!.setOnItemClickListener(object : RecyerViewItemListener {
            override fun click(view: View, position: Int) {
                if (adapter != null) {
                    // A click copies all three filters from the adapter's current selection;
                    // bumping loadGen makes any late response for the old filters be ignored.
                    type = 0
                    adapter!!.isFinsh = false
                    adapter!!.defaultChoose = -1
                    areaCodePath = adapter!!.areaFilter
                    hotelTypeObjectId = adapter!!.typeFilter
                    key = adapter!!.autoFilter
                    page = 0
                    loadGen++
                    recy_list.isSelected = false
                    clearList()
                    loadData()
                }
            }
        })

        // The first page does not load here directly; it waits in loadList until the sort list
        // arrives.
        resh()
        resh.setOnRefreshListener {
            adapter?.defaultChoose = -1
            page = 0
            loadGen++
            recy_list.isSelected = false
            clearList()
            loadData()
        }
        isShow = false
    }

    override fun resh() {
        loadList()
        (recy_list.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        (recy_list.itemAnimator as SimpleItemAnimator).changeDuration = 0
        ViewControl.loadingDialog(activity)
        resh.isRefreshing = false
    }

    private var areaCodePath = ""
    private var hotelTypeObjectId = ""

    private var key = ""

    private fun loadList() {
        HttpManager.hotesort {
            if (adapter != null) {

                adapter!!.hotelSort = it
                // Type 1 applies the first sort choice as key before loading, type 0 loads with
                // the key unchanged, and any other type loads nothing from this callback.
                if (type == 1) {
                    adapter!!.defaultChoose = 0
                    key = adapter!!.autoFilter
                    loadData()
                }
                if (type == 0) {
                    loadData()
                }

            }
        }
        HttpManager.foodtype {
            if (adapter != null) {
                adapter!!.hotelTyps = it
                var mode = FoodTypeMode()
                mode.type = FoodListAdapter.FoodTypes.CHOOSE
                mode.mode = it
                // Clicks and refreshes never remove this CHOOSE row, because clearList drops only
                // HOTEL and LOADMORE rows.
                adapter!!.list.add(mode)
                adapter!!.notifyDataSetChanged()
            }
        }
    }

    // Locks on the activity instance; the matching rows are collected first and then removed, so
    // the list is not modified while it is being iterated.
    @Synchronized
    private fun clearList() {
        var list: ArrayList<FoodTypeMode> = ArrayList()
        adapter!!.list.let { it ->
            it.forEach {
                if (it.type == FoodListAdapter.FoodTypes.HOTEL)
                    list.add(it)
                if (it.type == FoodListAdapter.FoodTypes.LOADMORE)
                    list.add(it)
            }
        }
        adapter!!.list.removeAll(list)
        adapter!!.notifyDataSetChanged()
    }

    private var type = 1
    private var loadGen = 0
    // isDestroyed is an Activity method from API 17.
    @RequiresApi(17)
    fun loadData() {
        if (isDestroyed)
            return
        // the list's selected state marks a request already in flight
        if (recy_list.isSelected) {
            return
        }
        recy_list.isSelected = true
        // Captured so both callbacks can tell whether a click or refresh has started a newer load
        // in the meantime.
        val gen = loadGen
        if (!isLoadFirst)
            ViewControl.waitingingDialog(activity)
        HttpManager.foodsList(latitude, longitude, page, key, areaCodePath, hotelTypeObjectId, success_ = {
            if (gen != loadGen) return@foodsList

            if (page == 0) {
                // The load-more hook is attached when page 0 arrives and keeps paging only while
                // isFinsh is false.
                ViewControl.loadMore(activity, recy_list, adapter!!) {
                    if (!adapter!!.isFinsh) {
                        loadData()
                    }
                }

            }
            it.items.forEach {
                val type = FoodTypeMode()
                type.type = FoodListAdapter.FoodTypes.HOTEL
                type.mode = it
                adapter!!.list.add(type)
            }
            adapter!!.notifyDataSetChanged()
            adapter!!.isFinsh =
                    (it.page + 1) >= it.pageCount || it.pageCount == 0

            page++
            if (adapter!!.list.size < 2) {
                // With pageCount 3, response page 1 gives 2 < 3 so paging continues, while page 2
                // gives 3 >= 3 and stops; pageCount 0 also stops. Fewer than two rows means no
                // result rows are listed, so the empty view is shown.
                noData.visibility = View.VISIBLE
            } else {
                noData.visibility = View.GONE
            }


        }, finsh_ = {
            if (gen != loadGen) return@foodsList
            recy_list.isSelected = false

            resh.isRefreshing = false
            ViewControl.witeDialog?.cancel()
            ViewControl.loadingDialog!!.cancel()
        })

    }


    private var isShow = false

    override fun bindLayout(): Int = R.layout.activity_foodlist

    // Upsert per row type: an existing row of that type keeps its position and takes the new mode
    // only when it is non-null; otherwise the row is appended and the list is re-sorted by
    // FoodTypes ordinal.
    fun ArrayList<FoodTypeMode>.addSort(mode: FoodTypeMode) {
        for (index in 0 until size) {
            val item = this[index]
            if (item.type == mode.type) {
                if (mode.mode != null)
                    item.mode = mode.mode
                return
            }
        }

        val sort: Comparator<FoodTypeMode> = Comparator { t1, t2 -> t1!!.type!!.ordinal.compareTo(t2.type!!.ordinal) }
        add(mode)
        sortWith(sort)
    }
}
