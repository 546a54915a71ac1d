/*
 * Shows a paged list of scenic spots fetched with HttpManager.jqdl, with pull-to-refresh and
 * load-more. initData wires up the back button and the refresh listener, then loadData binds the
 * adapter and asks for the next page. Each response adds its items to the adapter's list as
 * LIST-type modes and advances the page counter. The list view's selected flag stops a second page
 * request from starting while one is open, and reqGen is bumped on refresh so that older callbacks
 * are dropped. Pausing, stopping or destroying the activity posts a STOP event on the event bus.
 */
package com.melnoto.palmtourism.cz.ui.activity

import android.view.View
import com.melnoto.palmtourism.cz.R
import com.melnoto.palmtourism.cz.data.mode.type.ScenicTypeMode
import com.melnoto.palmtourism.cz.data.statices.EventCodes
import com.melnoto.palmtourism.cz.http.HttpManager
import com.melnoto.palmtourism.cz.ui.activity.comm.WebActivity
import com.melnoto.palmtourism.cz.ui.adapter.attartions.ScenicListAdapter
import com.melnoto.palmtourism.cz.ui.base.PtBaseActivity
import com.melnoto.palmtourism.cz.ui.viewcontrol.ViewControl
import com.melnoto.palmtourism.cz.ui.widget.CustomLinearLayoutManager
import com.wj.eventbus.WjEventBus
import com.wj.ktutils.AnkoInternals
import com.wj.ui.interfaces.RecyerViewItemListener
import kotlinx.android.synthetic.main.activity_scenic.*

class ScenicTourActivity : PtBaseActivity(),View.OnClickListener{
    override fun bindLayout(): Int {
        return R.layout.activity_scenic
    }

    // Created once and reused across refreshes; resh clears its list in place rather than
    // replacing it.
    private var adapter = ScenicListAdapter()
    // Zero-based page index sent to jqdl; advanced by one after each response that passes the
    // generation check, even an empty one.
    private var page  = 0
    // Request generation counter: a request sent at gen 0 whose reply arrives after the user
    // refreshes to gen 1 returns without touching the list.
    private var reqGen = 0


    override fun initData() {
        back.setOnClickListener {
            finish()
        }
        // This loading dialog is cancelled in the loadMore callback.
        ViewControl.loadingDialog(activity)

        resh.setOnRefreshListener {
            resh()
        }
        title_content.text = "智慧景区"
        loadData()
        view_top.setBackgroundResource(android.R.color.white)
        back?.setImageResource(R.drawable.back)
    }

    // The generation is bumped before clearing, so a reply still in flight cannot re-add old
    // items; the selected flag is reset so the abandoned request does not block the new loadMore.
    override fun resh() {
        reqGen++
        page = 0
        adapter.list!!.clear()
        setListData()
        recy_list.isSelected = false
        loadData()
    }



    // setRefreshing(false) here stops the indicator right away; the response callback also stops
    // it.
    fun loadData() {
        setListData()
        loadMore()
        resh.setRefreshing(false)
    }


    // The list's selected flag marks a page request in progress
    private fun loadMore() {
        if(isDestroyed)return
        if (recy_list.isSelected) return
        recy_list.isSelected = true
        // Captured at request time and compared with reqGen when the reply arrives.
        val gen = reqGen
        HttpManager.jqdl(page) {
            if (gen != reqGen) return@jqdl
            it.items.forEach {
                val mode = ScenicTypeMode()
                mode.type = ScenicListAdapter.HomeTypes.LIST
                mode.mode = it
                adapter.list!!.add(mode)
            }
            adapter.notifyDataSetChanged()
            // On an empty page the selected flag stays set, so later loadMore calls return early
            // until resh clears it.
            if (it.items.isNotEmpty()) {
                recy_list.isSelected = false
            }
            page++
            ViewControl.loadingDialog?.cancel()
            resh.setRefreshing(false)
        }

    }

    // Runs on every load and refresh, so each call sets a new layout manager, the adapter, the
    // click listener and the load-more hook again; the hook calls loadMore.
    fun setListData() {
        val manager = CustomLinearLayoutManager(this)
        recy_list.adapter = adapter
        recy_list.layoutManager = manager
        adapter.setOnItemClickListener(object : RecyerViewItemListener {
            override fun click(v: View, position: Int) {
                // position is not used, so every row opens the same page, passed in the "url"
                // extra.
                AnkoInternals.internalStartActivity(this@ScenicTourActivity, WebActivity::class.java, arrayOf("url" to "https://h5.example/GdPic/jieziguzhen.html"))
            }

        })

        ViewControl.loadMore(activity, recy_list, adapter){
            loadMore()
        }

    }

    override fun onClick(v: View?) {
        // No branches, so clicks routed here do nothing.
        when (v!!.id) {

        }
    }

    override fun onPause() {
        WjEventBus.getInit().post(EventCodes.STOP,1)
        super.onPause()
    }

    override fun onStop() {
        WjEventBus.getInit().post(EventCodes.STOP,1)
        super.onStop()
    }

    override fun onDestroy() {
        // Posts 0 here instead of the 1 used in onPause and onStop, then calls remove for the STOP
        // code.
        WjEventBus.getInit().post(EventCodes.STOP,0)
        WjEventBus.getInit().remove(EventCodes.STOP)
        super.onDestroy()
    }

}
