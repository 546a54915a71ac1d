/*
 * Shows a pull-to-refresh, paged list of attractions under a row of filter dropdowns. On start the
 * screen fetches two sort lists in parallel, and only after both have answered does it insert the
 * filter row and request the first page through resh. Each page appends LIST rows to the shared
 * list that backs AttractionNewAdapter, and page, isFinsh and isLoadFinsh together stop duplicate
 * or past-the-end requests. A refresh, a filter choice or an item click clears the result rows,
 * resets page to 0 and loads again, while bindData rebuilds the filter header after each load.
 */
package com.melnoto.palmtourism.cz.ui.activity.attractions

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.melnoto.palmtourism.cz.R
import com.melnoto.palmtourism.cz.app.MyApplication
import com.melnoto.palmtourism.cz.data.mode.FilterMode
import com.melnoto.palmtourism.cz.data.mode.type.AttartionsTypeMode
import com.melnoto.palmtourism.cz.http.HttpManager
import com.melnoto.palmtourism.cz.ui.adapter.attartions.AttractionNewAdapter
import com.melnoto.palmtourism.cz.ui.adapter.attartions.AttractionTypeAdapter
import com.melnoto.palmtourism.cz.ui.base.PtBaseActivity
import com.melnoto.palmtourism.cz.ui.viewcontrol.ViewControl
import com.melnoto.palmtourism.cz.ui.widget.NotData
import com.melnoto.palmtourism.cz.ui.widget.RefreshLayout
import com.wj.ui.base.viewhoder.CustomVhoder
import com.wj.ui.interfaces.RecyerViewItemListener

class AttractionsNewsActivity : PtBaseActivity() {

    var adapter: AttractionNewAdapter? = null
    /**
     * Set false at the end of initData, so bindData wires the dropdowns once at start and once
     * more after the first load, then only relabels the headers.
     */
    private var isShow = false
    /**
     * Zero-based index of the next page to request; it goes up only after a non-empty page
     * arrives.
     */
    var page = 0
    var list = arrayListOf<AttartionsTypeMode>()
    /**
     * True while no page request is in flight; resh returns early when it is false.
     */
    var isLoadFinsh = true
    /**
     * Passed as the keyword argument of every page request and not changed here.
     */
    private var key = ""
    override fun bindLayout(): Int {
        return R.layout.activity_attractionsnew
    }


    override fun initData() {
        title.visibility = View.GONE
        findViewById<ImageView>(R.id.back).setOnClickListener {
            finish()
        }

        val resh=findViewById<RefreshLayout>(R.id.resh)
        resh.setOnRefreshListener(onresh)
        findViewById<TextView>(R.id.searchTitle).hint = getString(R.string.accommodation_search)

        setListData()
        ViewControl.loadingDialog(this)

        reshData()
        findViewById<LinearLayout>(R.id.view_top).setBackgroundResource(android.R.color.white)

        findViewById<ImageView>(R.id.back)?.setImageResource(R.drawable.back)
        bindData()
        // bindData has just run before the sort lists could arrive, so clearing isShow lets its
        // wiring branch run again once they are loaded.
        isShow = false
    }
    val onresh = object: SwipeRefreshLayout.OnRefreshListener{
        override fun onRefresh() {
            // A value of -1 makes bindData skip the auto-filter dropdown, whose wiring needs a
            // valid defaultChoose.
            adapter?.defaultChoose=-1
            adapter!!.isFinsh = false
            page = 0
            clearList()
            resh()
            // Pulling to refresh also switches the top bar to its transparent style with the dark
            // back icon.
            findViewById<LinearLayout>(R.id.view_top).setBackgroundResource(android.R.color.transparent)
            findViewById<ImageView>(R.id.back)?.setImageResource(R.drawable.back_black)
            ViewControl.getWiteDialog()
        }
    }

    fun bindData() {
        if (!isShow) {
            isShow = true
            findViewById<View>(R.id.filter).findViewById<TextView>(R.id.hotal_sort).isSelected = false
            findViewById<View>(R.id.filter).findViewById<ImageView>(R.id.hotal_sort_img).isSelected = false
            findViewById<View>(R.id.filter).findViewById<LinearLayout>(R.id.view).visibility = View.GONE
            findViewById<View>(R.id.filter).findViewById<View>(R.id.view3).visibility = View.GONE


            if (adapter!!.defaultChoose!=-1){
                if (adapter!!.hotelSort!=null){

                    adapter!!.filterAuto(activity,findViewById<View>(R.id.filter).findViewById<TextView>(R.id.hotal_sort2),findViewById<View>(R.id.filter).findViewById<ImageView>(R.id.hotal_sort2_img),findViewById<View>(R.id.filter).findViewById<LinearLayout>(R.id.view2),{autoFilter->
                        adapter!!.autoFilter=autoFilter
                        if (!findViewById<View>(R.id.filter).findViewById<TextView>(R.id.hotal_sort2).text.isNullOrEmpty())
                            if (adapter != null) {
                                adapter!!.autoFilterName = findViewById<View>(R.id.filter).findViewById<TextView>(R.id.hotal_sort2).text.toString()
                            }
                    },adapter!!.hotelSort,adapter!!.inflater!!,CustomVhoder(findViewById(R.id.filter)),object :RecyerViewItemListener{
                        override fun click(view: View, position: Int) {
                            // Records the chosen position and forwards the click to the adapter's
                            // listener, which setListData makes reload from page 0.
                            adapter?.autoFilterChoose = position
                            adapter?.onItemClickListener?.click(view, position)
                        }
                        },
                        adapter!!.defaultChoose
                    )

                    if (adapter!!.defaultChoose!=-1)
                        // With defaultChoose 0 from setListData, the header shows the name of the
                        // first hotelSort entry.
                        findViewById<View>(R.id.filter).findViewById<TextView>(R.id.hotal_sort2).text=adapter!!.hotelSort!![adapter!!.defaultChoose].name
                }
            }
            if (adapter!!.hotelZtSort!=null)
                adapter!!.filterAuto(activity,findViewById<View>(R.id.filter).findViewById<TextView>(R.id.hotal_sort1),findViewById<View>(R.id.filter).findViewById<ImageView>(R.id.hotal_sort1_img),findViewById<View>(R.id.filter).findViewById<LinearLayout>(R.id.view1),{areaFilter->
                    adapter!!.ztFilter=areaFilter
                    if (!findViewById<View>(R.id.filter).findViewById<TextView>(R.id.hotal_sort1).text.isNullOrEmpty())
                        if (adapter != null) {
                            adapter!!.ztFilterName = findViewById<View>(R.id.filter).findViewById<TextView>(R.id.hotal_sort1).text.toString()
                        }
                },adapter!!.hotelZtSort,adapter!!.inflater!!,CustomVhoder(findViewById(R.id.filter)),object :RecyerViewItemListener{
                    override fun click(view: View, position: Int) {
                        adapter?.ztFilterChoose = position
                        adapter?.onItemClickListener?.click(view, position)
                    }
                },adapter!!.ztFilterChoose)
        } else {
            if (adapter?.typeFilterName.isNullOrEmpty().not()){
                // The literal that stands for no selection is swapped for a fixed default header
                // label rather than being shown as the choice.
                if (adapter?.typeFilterName == "全部")
                    findViewById<View>(R.id.filter).findViewById<TextView>(R.id.hotal_sort).text="景区分类"
                else
                    findViewById<View>(R.id.filter).findViewById<TextView>(R.id.hotal_sort).text=adapter?.typeFilterName
            }
            if (adapter?.ztFilterName.isNullOrEmpty().not()){
                if (adapter?.ztFilterName == "全部")
                    findViewById<View>(R.id.filter).findViewById<TextView>(R.id.hotal_sort1).text="旅游新业态"
                else
                    findViewById<View>(R.id.filter).findViewById<TextView>(R.id.hotal_sort1).text=adapter?.ztFilterName
            }
            if (adapter?.autoFilterName.isNullOrEmpty().not()){
                findViewById<View>(R.id.filter).findViewById<TextView>(R.id.hotal_sort2).text=adapter?.autoFilterName
            }
        }
        val line = findViewById<View>(R.id.filter).findViewById<View>(R.id.line1)
        // Forces the divider inside the filter view to full width and a height of one pixel.
        val lineParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1)
        line.layoutParams = lineParams
    }

    private fun reshData() {
        list.clear()

        // Each sort callback increments this shared counter, and reshType acts only when it
        // reaches 2.
        var count=0
        var ztSort = arrayListOf<FilterMode>()

        HttpManager.hotesort{
            adapter?.hotelSort=it
            count++
            reshType(count,ztSort)
        }
        HttpManager.jqztsort{
            adapter?.hotelZtSort=it
            ztSort=it
            count++
            reshType(count,it)
        }
    }

    /**
     * Runs only on the second answer (count == 2), and the LIST_TYPE row is built from the
     * filter list passed in, which is always the zt sort list.
     */
    private fun reshType(count:Int,filterModes: ArrayList<FilterMode>) {
        if (count==2){
            val attartionsTypeMode = AttartionsTypeMode()
            if (filterModes.isNotEmpty()){
                attartionsTypeMode.type=AttractionTypeAdapter.HomeTypes.LIST_TYPE
                attartionsTypeMode.mode=filterModes
                list.addSort(attartionsTypeMode)
            }
            if (adapter != null)
                adapter?.notifyDataSetChanged()
            else
                setListData()
            ViewControl.getLoadingDialog()?.cancel()
            resh()
            (findViewById<RefreshLayout>(R.id.resh)).isRefreshing = false
        }
    }

    /**
     * Locks on the activity so that two callers cannot filter and remove rows at the same time.
     */
    @Synchronized
    private fun clearList() {
        val list = arrayListOf<AttartionsTypeMode>()
        for (attartionsTypeMode: AttartionsTypeMode in adapter!!.list) {
            // Only result rows and the load-more row are removed, so the filter row made by
            // reshType stays at the top.
            if (attartionsTypeMode.type == AttractionTypeAdapter.HomeTypes.LIST)
                list.add(attartionsTypeMode)
            if (attartionsTypeMode.type == AttractionTypeAdapter.HomeTypes.LOADMORE)
                list.add(attartionsTypeMode)
        }
        adapter!!.list.removeAll(list)
        adapter!!.notifyDataSetChanged()
    }

    override fun resh() {
        // While the start-up loading dialog is still showing, a call closes it and fetches the
        // sort lists again instead of loading a page.
        if (ViewControl.getLoadingDialog()?.isShowing == true) {
            ViewControl.getLoadingDialog()?.cancel()
            reshData()
            return
        }
        // Stops when a request is already in flight or the adapter has marked the last page as
        // loaded.
        if (!isLoadFinsh || adapter != null && adapter!!.isFinsh) return
        isLoadFinsh = false
        if (!isLoadFirst)
            ViewControl.waitingingDialog(activity)
        // Needs a non-null adapter and non-null auto, zt and type filters.
        val autoFilter = adapter?.autoFilter!!
        val areaFilter = adapter?.ztFilter!!
        val typeFilter = adapter?.typeFilter!!

       HttpManager.attractiontypelist(autoFilter,areaFilter,typeFilter,key,page,"",{listMode->
           if (listMode.items != null && listMode.items.size > 0) {

               // The scroll-to-end hook is set up only with the first page, and it loads more only
               // while pages remain.
               if (page == 0) {
                   ViewControl.loadMore(activity,findViewById<RecyclerView>(R.id.recy_list),adapter!!){
                       if (!adapter!!.isFinsh)
                           resh()
                   }
               }
               // Notes where the new rows start so that only the inserted range is announced to
               // the adapter.
               val start = list.size
               for (item in listMode.items){
                   val mode = AttartionsTypeMode()
                   mode.type=AttractionTypeAdapter.HomeTypes.LIST
                   mode.mode=item
                   list.add(mode)
               }
               adapter!!.notifyItemRangeInserted(start,list.size-start)
               // For example, with pageCount 3 the response for page 0 gives 1 >= 3, so loading
               // goes on, and the response for page 2 gives 3 >= 3, so it stops; a pageCount of 0
               // ends loading at once.
               adapter!!.isFinsh =listMode.page + 1>=listMode.pageCount || listMode.pageCount == 0
               page++
           } else {
               adapter!!.isFinsh = true
           }
           // Fewer than two entries, such as only the filter row, counts as no results and shows
           // the empty-data view.
           if ( adapter!!.list.size < 2) {
               findViewById<NotData>(R.id.noData).visibility=View.VISIBLE
           } else {
               findViewById<NotData>(R.id.noData).visibility=View.GONE
           }
       },{
           // The second callback rebuilds the filter header after a 500 ms delay on the main
           // handler and clears isLoadFinsh's block so the next resh can run.
           MyApplication.mHandler.postDelayed({
               bindData()
           }, 500)
           findViewById<RecyclerView>(R.id.recy_list).isSelected = false
           (findViewById<RefreshLayout>(R.id.resh)).isRefreshing = false
           isLoadFinsh = true
           ViewControl.getWiteDialog()?.cancel()
       })

    }



    fun setListData() {
            // Creates the adapter over this activity's list, so rows added to list are the ones
            // that reloads and clearList work on.
            adapter = AttractionNewAdapter(list)
            adapter?.type=1
            adapter?.defaultChoose =0
            if (intent.hasExtra("type")){
                if (adapter != null)
                    // A "type" extra in the intent becomes the starting zt filter. It is then
                    // removed so that a later call does not apply it again.
                    adapter!!.ztFilter=intent.getStringExtra("type")
                intent.removeExtra("type")
            }
            findViewById<RecyclerView>(R.id.recy_list).adapter = adapter

            // Hooks the list's scroll so that reaching the end calls resh; the guards in resh
            // decide whether a page is fetched.
            ViewControl.loadMoreX(activity!!,findViewById<RecyclerView>(R.id.recy_list),adapter!!){
                resh()
            }
            adapter!!.setOnItemClickListener(object : RecyerViewItemListener {
                override fun click(view: View, position: Int) {
                    // Clears the in-flight flag so that a filter change can start a new request
                    // even while an older one is still pending.
                    isLoadFinsh = true
                    if (adapter != null) {
                        adapter!!.isFinsh = false
                        page = 0
                        clearList()
                        resh()
                    }
                }

            })
    }

    // Replaces the entry of the same type, or inserts the mode and keeps the list ordered by type
    fun ArrayList<AttartionsTypeMode>.addSort(mode: AttartionsTypeMode) {
        // Takes a linear scan, so at most one entry per type is kept and a null mode never
        // overwrites an existing one.
        for (i in indices) {
            val temp = this[i]
            if (temp.type == mode.type) {
                if (mode.mode != null) {
                    temp.mode =mode.mode
                }
                return
            }
        }
        // Needs a non-null type on every entry. Kotlin's sortWith is stable, so LIST rows keep
        // their loaded order and the new entry moves to the place its enum ordinal gives it.
        val sort = Comparator<AttartionsTypeMode> { lhs, rhs -> lhs.type!!.ordinal.compareTo(rhs.type!!.ordinal) }
        add(mode)
        sortWith(sort)
    }
}
