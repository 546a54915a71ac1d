/*
 * Fetches route types through HttpManager.routeType and turns each one into a tab in a ViewPager.
 * Each tab holds a TourismListFragment keyed by that type's objectId. A loading dialog is shown in
 * initData and cancelled in the callback, whether the result is empty or not. The file also has
 * two helpers for a TourismListAdapter list. One strips LIST and LOADMORE entries. The other
 * inserts a TourismTypeMode, keyed by its type, in ascending order.
 */
package com.melnoto.palmtourism.cz.ui.activity.tourism

import android.view.View
import androidx.fragment.app.Fragment
import com.melnoto.palmtourism.cz.R
import com.melnoto.palmtourism.cz.data.mode.tourism.TourismTypeMode
import com.melnoto.palmtourism.cz.http.HttpManager
import com.melnoto.palmtourism.cz.ui.adapter.comm.TabAdapter
import com.melnoto.palmtourism.cz.ui.adapter.tourism.TourismListAdapter
import com.melnoto.palmtourism.cz.ui.base.PtBaseActivity
import com.melnoto.palmtourism.cz.ui.fragment.TourismListFragment
import com.melnoto.palmtourism.cz.ui.viewcontrol.ViewControl
import kotlinx.android.synthetic.main.activity_search_top_list_container.*

class TourismListActivity : PtBaseActivity() {

    private var adapter: TourismListAdapter? = null
    // titles and fragments are parallel, so entry i of one belongs to entry i of the other.
    private var titles = ArrayList<String>()
    private val fragments: ArrayList<Fragment> = ArrayList()

    override fun bindLayout() = R.layout.activity_search_top_list_container

    override fun resh() {
        loadList()
    }

    override fun initData() {
        title.visibility = View.GONE
        back.setOnClickListener { finish() }
        adapter = TourismListAdapter()
        view_top.setBackgroundResource(android.R.color.white)
        back?.setImageResource(R.drawable.back)

        ViewControl.loadingDialog(activity)
        resh()
    }

    private fun loadList() {
        HttpManager.routeType {
            // With no types, only the dialog is dismissed and no tabs are built.
            if (it.isEmpty() || it.size < 1) {
                ViewControl.loadingDialog?.cancel()
                return@routeType
            }
            for (i in 0 until it.size) {
                titles.add(it[i].name)
                val tourismListFragment = TourismListFragment()
                tourismListFragment.type = it[i].objectId
                fragments.add(tourismListFragment)
            }
            // The pager adapter is set only once, and later calls leave the existing one in place.
            if (viewPager.adapter == null) {
                val tabAdapter = TabAdapter(supportFragmentManager, fragments.toTypedArray())
                // A limit equal to the page count keeps every created fragment alive, so switching
                // tabs does not rebuild them.
                viewPager.offscreenPageLimit = fragments.size
                viewPager.adapter = tabAdapter
                tab.setViewPager(viewPager, titles.toTypedArray())
            }
            ViewControl.loadingDialog?.cancel()
        }

    }

    private fun clearList() {
        // Removes the first LIST or LOADMORE entry, then recurses and returns at once, so forEach
        // never continues over a list changed under it. It stops when no such entry remains, so
        // [other, LIST, LOADMORE] takes two removals.
        adapter!!.list.forEach {
            if (it.type == TourismListAdapter.TourismTypes.LIST) {
                adapter!!.list.remove(it)
                clearList()
                return
            } else if (it.type == TourismListAdapter.TourismTypes.LOADMORE) {
                adapter!!.list.remove(it)
                clearList()
                return
            }
        }
    }

    // If an entry of the same type exists, its mode is replaced only when the new mode is
    // non-null. Otherwise the mode is appended and the list is re-sorted by type ordinal.
    fun ArrayList<TourismTypeMode>.addSort(mode: TourismTypeMode) {
        (0 until size).forEach {
            val old = this[it]
            if (old.type == mode.type) {
                if (mode.mode != null)
                    old.mode = mode.mode
                return
            }
        }
        add(mode)
        //升序
        sortBy { it.type!!.ordinal }
    }

}
