/*
 * Shows a paged list of scenic-area traffic rows under a banner, all held in one shared list that
 * the adapter reads directly. reshData fetches the banner data, adds or updates it as a BANNER
 * row, fills the time label, binds the adapter, and then starts paging through resh. resh must
 * only run after bindData has created the adapter, since it dereferences adapter with !!. Each
 * page appends LIST rows, and the adapter's isFinsh flag stops paging after the last page.
 */
package com.melnoto.palmtourism.cz.ui.activity.attractions

import com.melnoto.palmtourism.cz.R
import com.melnoto.palmtourism.cz.data.mode.JqllphMode
import com.melnoto.palmtourism.cz.data.mode.type.AttartionsTypeMode
import com.melnoto.palmtourism.cz.http.HttpManager
import com.melnoto.palmtourism.cz.ui.adapter.attartions.AttractionTrafficAdapter
import com.melnoto.palmtourism.cz.ui.adapter.attartions.AttractionTypeAdapter
import com.melnoto.palmtourism.cz.ui.base.PtBaseActivity
import com.melnoto.palmtourism.cz.ui.viewcontrol.ViewControl
import com.melnoto.palmtourism.cz.ui.widget.CustomLinearLayoutManager
import kotlinx.android.synthetic.main.activity_attractionstraffic.*

class AttractionsTrafficActivity : PtBaseActivity() {

    private var adapter: AttractionTrafficAdapter? = null
    var page = 0
    private var list = ArrayList<AttartionsTypeMode>()
    // True when no page request is in flight; resh sets it false before a request and the second
    // callback sets it back.
    private var isLoadFinsh: Boolean = true

    override fun bindLayout(): Int {
        return R.layout.activity_attractionstraffic
    }

    override fun initData() {
        title_content.text = "景区客流"
        reshData()
    }

    private fun reshData() {
        HttpManager.jqllph {
            val mode = AttartionsTypeMode()
            mode.type = AttractionTypeAdapter.HomeTypes.BANNER
            mode.mode = it.list
            // addSort replaces the payload of an existing banner row instead of adding a second
            // one.
            list.addSort(mode)
            time.text = it.pushtime
            bindData()
            resh()
        }
    }

    override fun resh() {
        // Once the adapter is marked finished, no further pages are requested.
        if (adapter != null && adapter!!.isFinsh) return

        if (isLoadFinsh) {
            isLoadFinsh = false
            if (!isLoadFirst) {
                ViewControl.waitingingDialog(activity)
            }
            HttpManager.jqczlList(page, { mode: JqllphMode ->
                val jqllphs = mode.items
                if (null != jqllphs && jqllphs.isNotEmpty()) {
                    // The load-more listener is attached only after the first non-empty page, so
                    // it is registered once.
                    if (page == 0) {
                        ViewControl.loadMore(
                            activity,
                            recy_list,
                            adapter!!
                        ) {
                            if (!adapter!!.isFinsh) {
                                resh()
                            }
                        }
                    }
                    val start = list.size
                    for (jqllph in jqllphs) {
                        val mode = AttartionsTypeMode()
                        mode.type = AttractionTypeAdapter.HomeTypes.LIST
                        mode.mode = jqllph
                        list.add(mode)
                    }
                    // Row 0 holds the banner, so the new rows follow the rows already shown
                    // and number jqllphs.size.
                    adapter!!.notifyItemRangeInserted(
                        start,
                        jqllphs.size
                    )
                    // With mode.page 2 and pageCount 3, 2 + 1 >= 3 marks the list finished; a
                    // pageCount of 0 also ends paging.
                    adapter!!.isFinsh = mode.page + 1 >= mode.pageCount || mode.pageCount == 0
                    page++
                } else {
                    // A null or empty page ends paging.
                    adapter!!.isFinsh = true
                }
            }, {
                // Clears the in-flight flag so the next scroll can fetch again.
                recy_list.isSelected = false
                isLoadFinsh = true
                ViewControl.witeDialog?.cancel()
            })
        }
    }

    private fun bindData() {
        if (adapter == null) {
            adapter = AttractionTrafficAdapter(list)
            recy_list.adapter = adapter
            recy_list.layoutManager = CustomLinearLayoutManager(activity)

        } else {
            // Later calls redraw every row rather than a range.
            adapter!!.notifyDataSetChanged()
        }
    }


    /**
     * 数据排序插入
     */
    fun ArrayList<AttartionsTypeMode>.addSort(mode: AttartionsTypeMode) {
        // If a row of this type exists, only its payload changes (when non-null). Otherwise the
        // row is appended and the list is re-sorted by type ordinal, so rows stay grouped in enum
        // order.
        for (i in 0 until this.size) {
            val current = this[i]
            if (current.type == mode.type) {
                if (mode.mode != null) {
                    current.mode = mode.mode
                }
                return
            }
        }
        val sort = Comparator<AttartionsTypeMode> { o1, o2 ->
            o1!!.type!!.ordinal.compareTo(o2.type!!.ordinal)
        }

        this.add(mode)
        this.sortWith(sort)
    }
}
