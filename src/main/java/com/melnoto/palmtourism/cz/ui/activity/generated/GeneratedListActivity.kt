/*
 * Shows a paged list in a RecyclerView, with a right-side drawer holding level, service and price
 * filters. At startup, hotesort and generatedTyps each increment count. When the second response
 * arrives, reshType adds the type header and getList fetches page 0. Later pages come through the
 * load-more hook, and isLoadFinsh allows only one page request at a time. Drawer choices go into
 * the N-suffixed pending fields and are previewed by getTypeCount; the ok button copies them into
 * the applied fields that getList sends. bindData wires the header drop-downs once, after the
 * first successful page.
 */
package com.melnoto.palmtourism.cz.ui.activity.generated

import android.annotation.SuppressLint
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.obbevio.util.AbStrUtil
import com.obbevio.view.weight.RecyclerSpace
import com.melnoto.palmtourism.cz.R
import com.melnoto.palmtourism.cz.data.mode.type.GeneratedType
import com.melnoto.palmtourism.cz.data.statices.EventCodes
import com.melnoto.palmtourism.cz.http.HttpManager
import com.melnoto.palmtourism.cz.ui.adapter.generated.GeneratedListAdapter
import com.melnoto.palmtourism.cz.ui.adapter.generated.GeneratedTagAdapter
import com.melnoto.palmtourism.cz.ui.base.PtBaseActivity
import com.melnoto.palmtourism.cz.ui.viewcontrol.ViewControl
import com.melnoto.palmtourism.cz.ui.widget.CustomGrideManager
import com.melnoto.palmtourism.cz.ui.widget.CustomLinearLayoutManager
import com.google.gson.JsonArray
import com.wj.eventbus.EventLister
import com.wj.eventbus.WjEventBus
import com.wj.ui.base.viewhoder.CustomVhoder
import com.wj.ui.interfaces.RecyerViewItemListener

import kotlinx.android.synthetic.main.activity_generatedlist.*
import kotlinx.android.synthetic.main.activity_generatedlist.view.*

class GeneratedListActivity :
    PtBaseActivity() {

    // Created by setListData. Most methods dereference it with !!, so setListData must run before
    // reshSx, getTypeCount or getList.
    var adapter: GeneratedListAdapter? = null
    // Backing list handed to the adapter; reshType inserts the type header into it through
    // addSort.
    var list = ArrayList<GeneratedType>()
    // Zero-based page index sent with each list request. It goes up after each non-empty page and
    // is reset to 0 before a fresh load.
    var page = 0
    // Counts finished startup requests; reshType builds the list once two of the loadList callbacks
    // have arrived (count == 2).
    var count = 0
    // Set when ok applies filters, so the next successful response first drops the old LIST rows
    // and scrolls to the top before appending.
    var isResh = false


    // Makes bindData build the filter drop-downs only on its first call; later calls just refresh
    // their labels.
    private var isShow = false
    // True when no list request is running. getList clears it before requesting and the second
    // callback sets it back, so calls made in between do nothing.
    private var isLoadFinsh = true

    // Applied price bounds sent by getList; both reset paths set them to "0".
    private var minPriceSpace = "0"
    private var maxPriceSpace = "0"
    // Pending price bounds edited in the drawer. reshSx and getTypeCount send them, and ok copies
    // them into the applied pair.
    var minPriceSpaceN = "0"
    var maxPriceSpaceN = "0"
    private var key = ""

    // Applied level filter, taken from levelObjectIdN when ok is pressed and set to null by the
    // reset button.
    private var levelObjectId: JsonArray? = null
    var levelObjectIdN: JsonArray? = null
    // Applied service filter; getList overwrites it from the selected hotelTyps whenever
    // typeFilter is non-empty.
    private var specialServiceObjectId: JsonArray? = null
    var specialServiceObjectIdN: JsonArray? = null

    override fun bindLayout(): Int {
        return R.layout.activity_generatedlist
    }

    // Order matters: setListData creates the adapter before reshData starts requests whose
    // callbacks, and reshSx, dereference it.
    override fun initData() {
        resh.setOnRefreshListener(onresh)
        setListData()
        ViewControl.loadingDialog(this)
        reshData()
        title_content.text = "农家乐"
        // Reset button: clears applied and pending filters and the tag selections, then refreshes
        // the preview count. It does not call getList, so the shown rows stay until ok is pressed.
        cz.setOnClickListener {
            minPriceSpace = "0"
            maxPriceSpace = "0"
            levelObjectId = null
            specialServiceObjectId = null
            levelObjectIdN = null
            specialServiceObjectIdN = null
            // Emptying the fields runs the text watcher, so the pending prices are reset after it.
            min.setText("")
            max.setText("")
            minPriceSpaceN = "0"
            maxPriceSpaceN = "0"
            // Single-choice tag lists use choose = -1 for no selection, while the multi-choice
            // service list empties chooseList.
            val adapter2 = recy_list_xj.adapter as GeneratedTagAdapter
            adapter2.choose = -1
            adapter2.notifyDataSetChanged()
            val adapter3 = recy_list_fw.adapter as GeneratedTagAdapter
            adapter3.chooseList.clear()
            adapter3.notifyDataSetChanged()
            val adapter4 = recy_list_jg.adapter as GeneratedTagAdapter
            adapter4.choose = -1
            adapter4.notifyDataSetChanged()

            njl_count.text = ""
            getTypeCount()

        }
        drawerlayout.addDrawerListener(object : DrawerLayout.DrawerListener {
            override fun onDrawerStateChanged(newState: Int) {
            }

            override fun onDrawerSlide(drawerView: View, slideOffset: Float) {
            }

            // Opening the drawer refreshes the match count for the current pending filters.
            override fun onDrawerOpened(drawerView: View) {
                getTypeCount()
            }

            override fun onDrawerClosed(drawerView: View) {
            }

        })
        // Copies the pending filters into the applied ones, restarts from page 0 and sets isResh
        // so the response replaces the old rows. isLoadFinsh is forced to true so the request goes
        // out even if another is still running.
        ok.setOnClickListener {
            drawerlayout.closeDrawer(Gravity.RIGHT)
            levelObjectId = levelObjectIdN
            specialServiceObjectId = specialServiceObjectIdN
            minPriceSpace = minPriceSpaceN
            maxPriceSpace = maxPriceSpaceN
            isLoadFinsh = true
            adapter?.isFinsh = false
            page = 0
            isResh = true
            getList()
        }
        // bindData makes the header's view2 post this event, which opens the drawer here.
        WjEventBus.getInit().subscribe(
            EventCodes.LJLSX,
            Int::class.java,
            object : EventLister<Any> {
                override fun postResult(t: Any?) {
                    drawerlayout.openDrawer(Gravity.RIGHT)
                }
            })

        val textWatcher=object :TextWatcher{
            override fun afterTextChanged(p0: Editable?) {
                // Returns when both fields are empty, so clearing them leaves the pending values
                // alone. Otherwise both texts are copied as they are, so one empty field gives an
                // empty bound, and any price-tag selection is cleared.
                if (min.text.length <= 0&&max.text.length <= 0) {
                    return
                }
                minPriceSpaceN= min.text.toString()
                maxPriceSpaceN= max.text.toString()

                val adapter4 = recy_list_jg.adapter as GeneratedTagAdapter
                adapter4.choose = -1
                adapter4.notifyDataSetChanged()
                getTypeCount()
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

        }

        min.addTextChangedListener(textWatcher)
        max.addTextChangedListener(textWatcher)
        rl_right.setOnClickListener {

        }
    }

    fun getOnresh() = onresh
    // Keeps at most one entry per type. An entry of the same type only takes the new mode, and
    // only when that mode is non-null. Otherwise the entry is appended and the list is re-sorted.
    // For example, adding LIST_TYPE twice leaves a single LIST_TYPE entry.
    fun ArrayList<GeneratedType>.addSort(mode: GeneratedType) {
        val count = this.size
        var data: GeneratedType

        for (i in 0 until count) {
            //已存在同类型时只更新数据
            data = this[i]
            if (data.type == mode.type) {
                mode.mode?.let {
                    data.mode = it
                }
                return
            }

        }

        //排序
        val comparator = Comparator {

                // Order follows the type enum's ordinal; both sides are read with !!, so every
                // element needs a non-null type.
                o1: GeneratedType, o2: GeneratedType ->
            o1.type!!.ordinal.compareTo(
                o2
                    .type!!.ordinal
            )
        }

        this.add(mode)
        //重新排序
        this.sortWith(comparator)
    }


    // Runs after every successful page. The first call builds the auto, type and area drop-downs
    // from the adapter's hotelTyps and hotelSort; later calls only copy the saved choice names
    // back into the header labels.
    private fun bindData() {
        if (!isShow) {
            isShow = true
            filter.hotal_sort.isSelected = false
            filter.hotal_sort_img.isSelected = false
            // The auto drop-down is built only when a default choice exists and the types have
            // arrived. On first load setListData has set defaultChoose to 0, so the header shows
            // the name of hotelTyps[0].
            if (adapter!!.defaultChoose != -1&&adapter!!.hotelTyps!=null) {
                adapter!!.filterAuto(
                    activity,
                    filter.hotal_sort,
                    filter.hotal_sort_img,
                    filter.view,
                    { autoFilterStr: String ->
                        adapter!!.autoFilter = autoFilterStr
                        if (!filter.hotal_sort.text.isNullOrEmpty())
                            adapter?.autoFilterName = filter.hotal_sort.text.toString()
                    },
                    adapter!!.hotelTyps,
                    adapter!!.inflater!!,
                    CustomVhoder(filter),
                    object : RecyerViewItemListener {
                        // Stores the chosen index, then reuses the adapter's item listener from
                        // setListData, which resets paging and reloads.
                        override fun click(view: View, position: Int) {
                            adapter?.autoFilterChoose =position
                            adapter?.onItemClickListener?.click(view, position)
                        }
                    },
                    adapter!!.defaultChoose
                )
                if (adapter!!.defaultChoose!=-1){
                    filter.hotal_sort.text=adapter!!.hotelTyps!![adapter!!.defaultChoose].name
                }


            }
            if (adapter!!.hotelTyps!=null)
            adapter!!.filterAuto(
                activity,
                filter.hotal_sort2,
                filter.hotal_sort2_img,
                filter.view2,
                { typeFilterStr: String ->
                    adapter!!.typeFilter = typeFilterStr
                    if (!filter.hotal_sort2.text.isNullOrEmpty())
                        adapter?.typeFilterName = filter.hotal_sort2.text.toString()
                },
                adapter!!.hotelTyps!!,
                adapter!!.inflater!!,
                CustomVhoder(filter),
                object : RecyerViewItemListener {
                    override fun click(view: View, position: Int) {
                        adapter?.typeFilterChoose =position
                        adapter?.onItemClickListener?.click(view, position)
                    }
                },
                adapter!!.typeFilterChoose
            )
            // Tapping this header slot opens the side drawer through the LJLSX event.
            filter.view2.setOnClickListener {
                WjEventBus.getInit().post(EventCodes.LJLSX, 0)
            }
            // Area choices come only from the first hotelSort entry's areaList.
            if (adapter!!.hotelSort!=null)
            adapter!!.filterAuto(
                activity,
                filter.hotal_sort1,
                filter.hotal_sort1_img,
                filter.view1,
                { areaFilterStr: String ->
                    adapter!!.ztFilter = areaFilterStr
                    if (!filter.hotal_sort1.text.isNullOrEmpty())
                        adapter?.ztFilterName = filter.hotal_sort1.text.toString()
                },
                adapter!!.hotelSort!!.get(0).areaList!!,
                adapter!!.inflater!!,
                CustomVhoder(filter),
                adapter!!.onItemClickListener,
                adapter!!.ztFilterChoose
            )
        } else {
            if (!adapter?.typeFilterName.isNullOrEmpty()) {

                // The saved type name 全部 is shown as 筛选; any other name is shown as it is.
                if (adapter?.typeFilterName == "全部")
                    filter.hotal_sort2.text = "筛选"
                else {
                    filter.hotal_sort2.text = adapter?.typeFilterName
                }
            }
            if (!adapter?.autoFilterName.isNullOrEmpty())
                filter.hotal_sort.text = adapter?.autoFilterName

        }
        // Keeps the divider full width and one pixel high.
        filter.line1.layoutParams =
            LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1)
    }


    // Full reload: count goes back to 0 so reshType again waits for both startup responses.
    override fun resh() {
        ViewControl.loadingDialog?.cancel()
        count = 0
        reshData()
    }

    @SuppressLint("SetTextI18n")
    private fun reshData() {
        list.clear()
        loadList()
    }


    private fun loadList() {
        // The requests may finish in either order; the sort and type responses each bump count,
        // and only the second one triggers reshType's work.
        HttpManager.hotesort {
            adapter?.hotelSort = it
            count++
            reshType(count)
        }
        HttpManager.generatedTyps({
            adapter?.hotelTyps = it
            count++
            reshType(count)
        },

            {})
        // The filter rules are requested alongside, using the pending values.
        reshSx()
    }

    // Acts on the count passed in, not on the field, and only the value 2 does anything. If the
    // adapter is missing, setListData builds a new one before page 0 is fetched.
    fun reshType(count: Int) {
        when (count) {
            2 -> {
                list.addSort(GeneratedType().apply {
                    type = GeneratedListAdapter.HomeTypes.LIST_TYPE
                })
                if (adapter!=null)
                adapter!!.notifyDataSetChanged()
                else
                    setListData()
                getList()
                resh.isRefreshing = false
            }

        }
    }

    // Pull-to-refresh clears the default auto choice, allows loading again and drops result and
    // load-more rows before fetching page 0; header rows stay. isLoadFinsh is not reset, so a
    // refresh during a running request fetches nothing.
    private val onresh = SwipeRefreshLayout.OnRefreshListener {
        adapter?.defaultChoose = -1

        adapter!!.isFinsh = false
        page = 0
        clearList()
        getList()
    }

    // Each tag list gets its adapter only once, when it has none, so later calls leave the
    // existing selections and listeners in place. Each tag click ends with getTypeCount, which
    // previews the count.
    private fun reshSx() {
        HttpManager.generatedrule(
            minPriceSpaceN,
            maxPriceSpaceN,
            adapter!!.ztFilter,
            levelObjectIdN,
            specialServiceObjectIdN
        ) {
            if (recy_list_xj.adapter == null) {
                recy_list_xj.addItemDecoration(RecyclerSpace(10))
                val adapter2 = GeneratedTagAdapter(it.items.get(0).level)
                adapter2.onItemClickListener = object : RecyerViewItemListener {
                    override fun click(view: View, position: Int) {
                        // Level is single-choice: a fresh array holds the picked objectId, and
                        // stays empty when position is -1.
                        levelObjectIdN = JsonArray()

                        if (position != -1) {
                            levelObjectIdN!!.add(it.items.get(0).level!!.get(position).objectId)


                        }
                        getTypeCount()
                    }

                }
                recy_list_xj.adapter = adapter2
                recy_list_xj.layoutManager =
                    CustomGrideManager(activity, 3).setScrollEnabled(false)
            }

            if (recy_list_fw.adapter == null) {
                recy_list_fw.addItemDecoration(RecyclerSpace(10))
                val adapter3 = GeneratedTagAdapter(it.items.get(0).specialService)
                adapter3.onItemClickListener = object : RecyerViewItemListener {
                    override fun click(view: View, position: Int) {
                        // Service is multi-choice: each click rebuilds the array from every entry
                        // in adapter3.chooseList.
                        specialServiceObjectIdN = JsonArray()
                        for (item in adapter3.chooseList) {
                            specialServiceObjectIdN!!.add(item)
                        }
                        getTypeCount()
                    }

                }
                adapter3.type = 1
                recy_list_fw.adapter = adapter3
                recy_list_fw.layoutManager =
                    CustomGrideManager(activity, 3).setScrollEnabled(false)
            }
            if (recy_list_jg.adapter == null) {

                val adapter4 = GeneratedTagAdapter(it.items.get(0).priceSpace)
                adapter4.onItemClickListener = object : RecyerViewItemListener {
                    override fun click(view: View, position: Int) {
                        // Position -1 resets both pending bounds to "0"; otherwise the tag's own
                        // minPrice and maxPrice are used.
                        if (position == -1) {
                            minPriceSpaceN = "0"
                            maxPriceSpaceN = "0"
                        } else {
                            minPriceSpaceN =
                                it.items.get(0).priceSpace!!.get(position).minPrice
                            maxPriceSpaceN =
                                it.items.get(0).priceSpace!!.get(position).maxPrice

                        }
                        getTypeCount()
                    }

                }
                recy_list_jg.addItemDecoration(RecyclerSpace(10))
                recy_list_jg.adapter = adapter4
                recy_list_jg.layoutManager =
                    CustomGrideManager(activity, 3).setScrollEnabled(false)
            }

        }

    }

    // Previews how many results the pending filters match; for example, a totalCount of 12 shows
    // (12家).
    fun getTypeCount(){
        HttpManager.generatedrulecount(
            minPriceSpaceN,
            maxPriceSpaceN,
            adapter!!.ztFilter,
            levelObjectIdN,
            specialServiceObjectIdN
        ) {

            njl_count.text="(${it.totalCount}家)"
        }
    }


    // Removes result and load-more rows but keeps other entries, such as the type header. Matches
    // are collected first and removed in one call, so the list isn't changed while it is iterated.
    @Synchronized
    private fun clearList() {
        var removeList = ArrayList<GeneratedType>()
        for (item in adapter!!.list) {
            if (item.type == GeneratedListAdapter.HomeTypes.LIST) {
                removeList.add(item)
            }

            if (item.type == GeneratedListAdapter.HomeTypes.LOADMORE) {
                removeList.add(item)
            }
        }
        adapter!!.list.removeAll(removeList)
        adapter!!.notifyDataSetChanged()

    }

    // Wraps the shared list in a new adapter, then empties it. defaultChoose starts at 0 so the
    // first bindData builds the auto drop-down. Any item click restarts paging from page 0 with
    // the adapter's current filters.
    fun setListData() {
        adapter = GeneratedListAdapter(list)
        list.clear()
        adapter?.defaultChoose = 0
        recy_list.adapter = adapter
        var cl = CustomLinearLayoutManager(activity)
        recy_list.layoutManager = cl
        adapter!!.onItemClickListener = object : RecyerViewItemListener {
            override fun click(view: View, position: Int) {
                isLoadFinsh = true
                if (adapter != null) {
                    adapter!!.isFinsh = false
                    adapter!!.defaultChoose = -1
                    page = 0
                    clearList()
                    getList()
                }
            }

        }
    }

    // Sends the applied filters and the current page. The response appends LIST rows, decides
    // whether paging has finished and toggles the empty view.
    fun getList() {
        if (isLoadFinsh) {
            // Once the adapter is marked finished this returns early and leaves isLoadFinsh true.
            if (adapter != null && adapter!!.isFinsh)
                return
            isLoadFinsh = false
            if (!isLoadFirst)
                ViewControl.waitingingDialog(activity)
            if (!AbStrUtil.isEmpty(adapter?.typeFilter)) {

                // A non-empty type filter replaces the applied service filter with the code of
                // every selected hotelTyps entry.
                specialServiceObjectId = JsonArray()
                for (item in adapter!!.hotelTyps!!) {
                    if (item.isSelection)
                        specialServiceObjectId!!.asJsonArray.add(item.code)
                }
            }

            HttpManager.generatedlist(
                adapter?.autoFilter!!,
                adapter?.ztFilter!!,
                adapter?.typeFilter!!,
                key,
                minPriceSpace,
                maxPriceSpace,
                levelObjectId,
                specialServiceObjectId,
                page,
                null,
                {
                    // Only LIST rows are dropped here; LOADMORE rows stay.
                    if (isResh) {
                        var removeList = ArrayList<GeneratedType>()
                        val oldSize = adapter!!.list.size
                        for (i in 0 until oldSize) {
                            if (adapter!!.list[i].type == GeneratedListAdapter.HomeTypes.LIST) {
                                removeList.add(adapter!!.list[i])
                            }
                        }
                        adapter!!.list.removeAll(removeList)
                        isResh = false
                        (recy_list.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(
                            0,
                            0
                        )
                        adapter!!.notifyDataSetChanged()
                    }
                    if (!it.items.isNullOrEmpty()) {


                        // The load-more hook is registered on each non-empty page 0 response; its
                        // callback fetches the next page until isFinsh is set.
                        if (page == 0) {
                            //开启加载更多
                            ViewControl.loadMore(activity, recy_list, adapter!!, {
                                if (!adapter!!.isFinsh)
                                    getList()
                            })
                        }
                        val oldSize = adapter!!.list.size

                        for (item in it.items) {
                            adapter!!.list.add(GeneratedType().apply {
                                type = GeneratedListAdapter.HomeTypes.LIST
                                mode = item
                            })
                        }
                        adapter!!.notifyItemRangeInserted(oldSize, it.items.size)
                        // Example: on page 0 with pageCount 3, 1 >= 3 is false, so more pages
                        // follow; on page 2, 3 >= 3 ends paging. A pageCount of 0 also ends it.
                        adapter!!.isFinsh=(it.page+1 >= it.pageCount || it.pageCount == 0)
                        //判断是否加在完全部数据
                        if (it.items.size < 3) {
                            adapter!!.isFinsh = true
                        }
                        page++
                    } else {
                        adapter!!.isFinsh = true
                    }



                    // Fewer than two entries in the adapter list shows the empty view.
                    if (adapter!!.list.size < 2) {
                        noData.visibility = View.VISIBLE
                    } else {
                        noData.visibility = View.GONE
                    }
                    bindData()

                },
                {
                    // Clears the running-request flag and stops the refresh spinner and both
                    // dialogs, which lets the next getList proceed.
                    recy_list.isSelected = false

                    resh.isRefreshing = false
                    isLoadFinsh = true
                    ViewControl.witeDialog?.cancel()
                    ViewControl.loadingDialog?.cancel()
                })

        }
    }


    // Back first closes the right drawer if it is open; only a press with the drawer closed leaves
    // the screen.
    override fun onBackPressed() {
        if (drawerlayout.isDrawerOpen(Gravity.RIGHT)) {
            drawerlayout.closeDrawer(Gravity.RIGHT)
        } else {
            super.onBackPressed()
        }
    }




}
