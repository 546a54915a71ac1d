/*
 * Shows a paged list of leisure venues, filtered by area, type and sort order. initData reads the
 * intent extras and calls getData, which builds the adapter and, through loadList, fetches the
 * sort options and type options; the sort-options reply starts the first loadData. loadData
 * fetches one page at a time into adapter.list as LEISURE rows, and isLoad keeps a second request
 * from starting while one is pending. loadRequest is bumped on each pull-to-refresh, so replies to
 * requests made before the refresh are dropped. A filter click or a refresh resets page, strips
 * the data rows with clearList and reloads.
 */
package com.melnoto.palmtourism.cz.ui.activity.leisure

import android.os.Build
import android.view.View
import androidx.annotation.RequiresApi
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import com.melnoto.palmtourism.cz.R
import com.melnoto.palmtourism.cz.app.MyApplication
import com.melnoto.palmtourism.cz.data.mode.type.LeisureTypeMode
import com.melnoto.palmtourism.cz.http.HttpManager
import com.melnoto.palmtourism.cz.ui.adapter.leisure.LeiSureAdapter
import com.melnoto.palmtourism.cz.ui.adapter.leisure.LeiSureAdapter.LeisureTypes
import com.melnoto.palmtourism.cz.ui.base.PtBaseActivity
import com.melnoto.palmtourism.cz.ui.viewcontrol.ViewControl
import com.melnoto.palmtourism.cz.ui.widget.RefreshLayout
import com.wj.ui.interfaces.RecyerViewItemListener
import kotlinx.android.synthetic.main.activity_leisure.*

class LeisureActivity :PtBaseActivity() {

    override fun bindLayout(): Int {
        return R.layout.activity_leisure
    }

    /**
     * 数据适配器
     */
    var adapter: LeiSureAdapter? = null

    /**
     * 是否正在加载数据
     */
    private var isLoad = false

    /**
     * 下拉刷新次数
     */
    private var loadRequest = 0

    /**
     * 经度
     */
    private var longitude: Double? = null

    /**
     * 纬度
     */
    private var latitude: Double? = null

    /**
     * 第几页
     */
    var page = 0

    /**
     * 排序
     */
    private var areaCodePath = ""
    // Type filter id, taken from the "codetype" extra and replaced by the adapter's typeFilter on
    // each filter click.
    private var hotelTypeObjectId = ""
    // Sort key passed to leisureList, taken from adapter.autoFilter.
    private var key = ""

    /**
     *  0 默认
     *  1 定位
     */
    private var type: Int = 1

    override fun initData() {
        // type stays 1 if this extra is absent.
        if (intent.hasExtra("type")) {
            type = intent.getIntExtra("type", 0)
        }
        if (intent.hasExtra("longitude")) {
            // A longitude extra sets location mode even when the "type" extra asked for 0.
            type = 1
            longitude = intent.getDoubleExtra("longitude", 0.0)
        }
        if (intent.hasExtra("latitude")) {
            latitude = intent.getDoubleExtra("latitude", 0.0)
        }
        if (intent.hasExtra("codetype")) {
            hotelTypeObjectId = intent.getStringExtra("codetype")
        }
        title_content.text = "休闲娱乐"
        getData()
        findViewById<RefreshLayout>(R.id.resh).setOnRefreshListener {
            page = 0
            // Bumping loadRequest makes any in-flight request stale, so its items are discarded
            // when it returns.
            loadRequest++
            this@LeisureActivity.clearList()
            this@LeisureActivity.loadData()
        }
    }

    private fun getData() {
        adapter = LeiSureAdapter()
        loadList()
        // Change animations are disabled and the change duration is zero so the frequent
        // notifyDataSetChanged calls redraw rows without a fade.
        val mItemAnimator = recy_list.itemAnimator as SimpleItemAnimator
        mItemAnimator.supportsChangeAnimations = false
        val animator = recy_list.itemAnimator as SimpleItemAnimator
        animator.changeDuration = 0
        recy_list.adapter = adapter
        recy_list.layoutManager =
            LinearLayoutManager((MyApplication.context ?: throw NullPointerException()).get());
        adapter!!.setOnItemClickListener(object : RecyerViewItemListener {
            override fun click(view: View, position: Int) {
                if (null == adapter) {
                    return
                }
                // A filter choice leaves location mode, clears the preselected sort (defaultChoose
                // -1) and, with isFinsh false, lets paging resume.
                type = 0
                adapter!!.isFinsh = false
                adapter!!.defaultChoose = -1
                areaCodePath = adapter!!.areaFilter //区域
                hotelTypeObjectId = adapter!!.typeFilter //类型
                key = adapter!!.autoFilter //  排序
                page = 0
                clearList()
                loadData()
            }
        })
    }

    private fun loadList() {
        // Only this callback starts loadData, so the first page waits for the sort options; in
        // location mode (type 1) the first sort option is preselected and its autoFilter becomes
        // key.
        HttpManager.hotesort {
            if (null == adapter) {
                return@hotesort
            }
            adapter!!.hotelSort = it
            if (type == 1) {
                adapter!!.defaultChoose = 0
                key = adapter!!.autoFilter
                loadData()
            }
            if (type == 0) {
                loadData()
            }
            adapter!!.notifyDataSetChanged()
        }
        HttpManager.leisuretype {
            if (null == adapter) {
                return@leisuretype
            }
            adapter!!.hotelTyps = it
            // The type options go in as a single CHOOSE row, which addSort replaces rather than
            // duplicates on a second call.
            val model = LeisureTypeMode()
            model.type = LeisureTypes.CHOOSE
            model.mode = it
            adapter!!.list.addSort(model)
            adapter!!.notifyDataSetChanged()
        }
    }

    /**
     * 列表排序
     */
    fun ArrayList<LeisureTypeMode>.addSort(mode: LeisureTypeMode) {
        // Rows are matched by type alone, so this adds at most one row of each type; on a match
        // with a null mode the old data is kept. Otherwise the row is appended and the list is
        // re-sorted by enum ordinal, which needs every row's type to be non-null.
        for (index in 0 until size) {
            val type = get(index).type
            if (type == mode.type) {
                if (mode.mode != null) {
                    get(index).mode = mode.mode
                }
                return
            }
        }
        this.add(mode)
        this.sortWith(java.util.Comparator { p0, p1 -> p0.type!!.ordinal.compareTo(p1.type!!.ordinal) })
    }

    /**
     * 清理列表
     */
    private fun clearList() {
        // Returns right after each removal, so the loop never continues over a modified list; the
        // recursive call rescans from the start until no LEISURE or LOADMORE rows remain, and
        // other rows such as CHOOSE are kept.
        adapter!!.list.forEach {
            if (it.type == LeisureTypes.LEISURE) {
                adapter!!.list.remove(it)
                clearList()
                return
            }
            if (it.type == LeisureTypes.LOADMORE) {
                adapter!!.list.remove(it)
                clearList()
                return
            }
        }
    }

    /**
     * 加载数据
     */
    @RequiresApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    fun loadData() {
        // A call made while a request is pending is dropped; after a refresh, the stale check in
        // the second callback issues the missed reload.
        if (isDestroyed || isLoad) {
            return
        }
        isLoad = true
        val request = loadRequest
        if (!isLoadFirst) {
            ViewControl.waitingingDialog(activity)
        }
        HttpManager.leisureList(latitude, longitude, page, key, areaCodePath, hotelTypeObjectId,
            {
                if (request != loadRequest) return@leisureList
                if (page == 0) {
                    for (list in it.items) {
                        val model = LeisureTypeMode()
                        model.type = LeisureTypes.LEISURE
                        model.mode = list
                        adapter!!.list.add(model)
                    }
                    // The load-more hook is attached only when page 0 arrives, and it requests the
                    // next page unless isFinsh is set.
                    ViewControl.loadMore(activity, recy_list, adapter!!) {
                        if (!adapter!!.isFinsh)
                            this@LeisureActivity.loadData()
                    }
                } else {
                    for (index in it.items.indices) {
                        val model = LeisureTypeMode()
                        model.type = LeisureTypes.LEISURE
                        model.mode = it.items[index]
                        adapter!!.list.add(model)
                    }
                }
                adapter!!.notifyDataSetChanged()
                // For example, it.page 2 with pageCount 3 gives 2 + 1 == 3, so no further page is
                // requested; pageCount 0 also ends paging.
                adapter!!.isFinsh = it.page + 1 == it.pageCount || it.pageCount == 0
                page++
                if (adapter!!.list.size < 3) {
                    noData.isVisible = true
                } else {
                    noData.isVisible = false
                }
            },
            {
                isLoad = false
                resh.isRefreshing = false
                ViewControl.witeDialog?.cancel()
                // If a refresh happened while this request ran, the refresh's own loadData was
                // refused by isLoad, so the new first page is requested here.
                if (request != loadRequest) loadData()
            })
    }

}
