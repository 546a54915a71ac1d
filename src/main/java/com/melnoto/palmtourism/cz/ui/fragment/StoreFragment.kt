/*
 * Shows the user's favourites for one tab and fills the adapter with HOTEL entries from
 * HttpManager.sclb(0). CHANGBJ events arrive while the fragment is visible. Value 4 deletes the
 * chosen rows, and any other value is stored in adapter.bj. The subscription is removed in
 * onDestroyView.
 */
package com.melnoto.palmtourism.cz.ui.fragment

import com.melnoto.palmtourism.cz.R
import com.melnoto.palmtourism.cz.data.mode.type.StoreTypeMode
import com.melnoto.palmtourism.cz.data.statices.EventCodes
import com.melnoto.palmtourism.cz.http.HttpManager
import com.melnoto.palmtourism.cz.ui.adapter.StoreAdapter
import com.melnoto.palmtourism.cz.ui.base.PtBaseFragment
import com.melnoto.palmtourism.cz.ui.viewcontrol.ViewControl
import com.wj.eventbus.EventLister
import com.wj.eventbus.WjEventBus
import kotlinx.android.synthetic.main.fragment_store.*

class StoreFragment : PtBaseFragment() {
    override fun bindLayout(): Int {
        return R.layout.fragment_store
    }

    private var list: ArrayList<StoreTypeMode>? = null
    private var type = 0
    private var adapter: StoreAdapter? = null
    override fun initData() {
        // Throws if the fragment has no arguments bundle; getInt returns 0 when "type" is absent.
        type = arguments!!.getInt("type")
        list = ArrayList()
        // The list holds the user's favourites, one HOTEL entry each.
        HttpManager.sclb(0) { items ->
            items.forEach { list!!.add(StoreTypeMode().apply { mode = it; type = StoreAdapter.StoreTypes.HOTEL }) }
            adapter!!.notifyDataSetChanged()
        }
        adapter = StoreAdapter(list!!)
        recy_list.adapter = adapter
        // The load-more handler is empty, so no page after 0 is requested.
        ViewControl.loadMore(activity!!, recy_list, adapter!!) {
        }
        WjEventBus.getInit().subscribe(EventCodes.CHANGBJ, Int::class.java, object :
            EventLister<Int> {
            override fun postResult(t: Int?) {
                // Fragments that are not visible ignore the event.
                if (!userVisibleHint) return
                val value = t as Int
                // Any value other than 4 becomes adapter.bj; 4 removes the rows in hasChoose, for
                // example indices [1, 3] delete row 3 and then row 1.
                if (adapter != null && value != 4) {
                    adapter!!.bj = value
                }else if (adapter != null && value==4) {
                    // remove from the highest index down so earlier removals don't shift later ones
                    for (i in adapter!!.hasChoose.sortedDescending()) {
                        adapter!!.list.removeAt(i)
                    }
                    adapter!!.notifyDataSetChanged()
                }
            }
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Removes the CHANGBJ subscription once the view is gone, so events no longer reach this
        // adapter.
        WjEventBus.getInit().remove(EventCodes.CHANGBJ)
    }
}
