/*
 * Fragment for a list selected by type that reloads through resh in three cases: once in initData,
 * on each SXJQ event while the fragment is visible, and when it becomes visible before any adapter
 * exists. resh returns early when the adapter reports isFinsh. Otherwise it clears isLoadFinsh.
 * Focus changes in the window's view tree are forwarded to the optional onFinsh listener.
 */
package com.melnoto.palmtourism.cz.ui.fragment

import android.annotation.SuppressLint
import android.view.View
import com.melnoto.palmtourism.cz.R
import com.melnoto.palmtourism.cz.data.statices.EventCodes
import com.melnoto.palmtourism.cz.ui.adapter.attartions.AttractionsListAdapter
import com.melnoto.palmtourism.cz.ui.base.PtBaseFragment
import com.wj.eventbus.EventLister
import com.wj.eventbus.WjEventBus
import kotlinx.android.synthetic.main.fragment_attractions.*

@SuppressLint("ValidFragment")
class AttractionsFragment(var type: String) : PtBaseFragment() {

    override fun bindLayout(): Int {
        return R.layout.fragment_attractions
    }

    private var adapter: AttractionsListAdapter? = null
    private var page = 0
    private var isLoadFinsh = true

    fun getcount(): Int {
        // This throws while adapter is still null.
        return adapter!!.itemCount
    }

    override fun initData() {
        WjEventBus.getInit().subscribe(EventCodes.SXJQ, Int::class.java, object : EventLister<Any?> {
            // The event payload is ignored, and only visibility decides whether to reload.
            override fun postResult(result: Any?) {
                if (userVisibleHint) {
                    resh()
                }
            }
        })

        // The listener fires on any focus change in the view tree and passes onFinsh a newly built
        // View. Nothing happens if onFinsh is null.
        recy_list.viewTreeObserver.addOnGlobalFocusChangeListener { oldFocus, newFocus -> onFinsh?.onClick(View(activity)) }
        resh()
    }

    fun resh() {
        if (isLoadFinsh) {
            if (adapter != null && adapter!!.isFinsh) return
            isLoadFinsh = false
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // The adapter check keeps this from reloading a list that has already loaded each time the
        // page becomes visible.
        if (isVisibleToUser && adapter == null) {
            resh()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        WjEventBus.getInit().remove(EventCodes.SXJQ)
    }

    var onFinsh: View.OnClickListener? = null

}
