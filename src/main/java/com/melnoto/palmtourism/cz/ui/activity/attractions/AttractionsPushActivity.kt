/*
 * Shows a pull-to-refresh screen of attractions whose rows are a banner, a type list and paged
 * list items, all kept in one shared list that the adapter draws. initData wires up the back
 * button and refresh, binds the adapter and calls reshData. reshData starts the banner and
 * type-list requests, then loads page 0 through resh. resh pages forward one request at a time,
 * and a pageRequest counter drops responses from requests that a newer one has replaced.
 */
package com.melnoto.palmtourism.cz.ui.activity.attractions

import android.view.View
import android.widget.TextView

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.obbevio.util.Tools
import com.melnoto.palmtourism.cz.R
import com.melnoto.palmtourism.cz.app.MyApplication
import com.melnoto.palmtourism.cz.data.mode.type.AttartionsPushTypeMode
import com.melnoto.palmtourism.cz.data.mode.type.AttartionsTypeListMode
import com.melnoto.palmtourism.cz.http.HttpManager
import com.melnoto.palmtourism.cz.ui.adapter.attartions.AttractionPushAdapter
import com.melnoto.palmtourism.cz.ui.base.PtBaseActivity
import com.melnoto.palmtourism.cz.ui.viewcontrol.ViewControl
import kotlinx.android.synthetic.main.activity_attractionspush.*

class AttractionsPushActivity : PtBaseActivity() {
    override fun initData() {
        title.visibility=View.GONE
        back.setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                    finish()
            }

        })
        resh.setOnRefreshListener(object :SwipeRefreshLayout.OnRefreshListener{
            override fun onRefresh() {
                // Refresh resets paging before reloading: it clears the choice, sets page back to
                // 0, and sets isLoadFinsh true so that resh may start a request.
                adapter?.defaultChoose=-1
                page=0
                adapter!!.isFinsh=false
                isLoadFinsh=true
                clearList()
                reshData()
            }

        })

        val searchTitle=findViewById<TextView>(R.id.searchTitle)
        searchTitle.hint=getString(R.string.accommodation_search)
        setListData()
        ViewControl.loadingDialog(this)
        reshData()

        // The threshold passed is the first value from getScreenWH divided by three.
        ViewControl.recyerViewScroll(recy_list,view_top,back,Tools.getScreenWH(MyApplication.context!!.get()!!)[0]/3){ }
    }
    private fun reshData(){
        list.clear()
        HttpManager.banner("target.scenic.mustplay.list"){
                val mode = AttartionsPushTypeMode()
                mode.type=AttractionPushAdapter.HomeTypes.BANNER
                mode.mode=it
                // The banner is inserted at index 0, so it stays first even if the type list
                // arrived earlier.
                list.add(0,mode)
                adapter!!.notifyDataSetChanged()
        }
        HttpManager.attractionPushRqlist({
            val mode = AttartionsPushTypeMode()
            mode.type=AttractionPushAdapter.HomeTypes.LIST_TYPE
            mode.mode=it
            // minOf(1, list.size) puts the type list after a banner: index 0 when the list is
            // empty, index 1 when it already holds an entry.
            list.add(minOf(1,list.size),mode)
            adapter!!.notifyDataSetChanged()
        },{})
        // A new adapter is bound to the same list before resh loads the first page.
        setListData()
        resh()
    }
    // Collects LIST and LOADMORE rows first, then removes them in one call, so the list is not
    // changed while it is being iterated; banner and type rows stay.
    @Synchronized
    private fun clearList(){
        val list=ArrayList<AttartionsPushTypeMode>()
        for (mode in adapter!!.list) {
            if(mode.type==AttractionPushAdapter.HomeTypes.LIST) {
                list.add(mode)
            }
            if(mode.type==AttractionPushAdapter.HomeTypes.LOADMORE){
                list.add(mode)
            }
        }
        adapter!!.list.removeAll(list)
        adapter!!.notifyDataSetChanged()
    }
    var adapter: AttractionPushAdapter?=null
    var page=0
     override fun resh(){
         // isLoadFinsh is cleared here and set true again only in the completion callback, so at
         // most one page request runs.
         if(isLoadFinsh&&adapter?.isFinsh!=true) {
             isLoadFinsh=false
             // Each request captures a new number, and callbacks whose number no longer matches
             // pageRequest are ignored.
             val request=++pageRequest
             HttpManager.attractionPushlist(page,{ mode: AttartionsTypeListMode ->
                 if (request == pageRequest && mode.items?.size?:0 > 0) {
                     // The load-more listener is attached again only for the first page.
                     if(page==0) {

                         ViewControl.loadMore(activity,recy_list,//加载更多
                                 adapter!!, {
                             if(!adapter!!.isFinsh){
                                 resh()
                             }
                         })
                     }
                         for (item in mode.items!!) {
                             val modeList = AttartionsPushTypeMode()
                             modeList.type=AttractionPushAdapter.HomeTypes.LIST
                             modeList.mode=item
                             list.add(modeList)
                         }
                         adapter!!.notifyDataSetChanged()
                         // Paging ends when the next page index reaches pageCount or pageCount is
                         // 0; for example, page 2 with pageCount 3 gives 3 >= 3, so loading is
                         // finished.
                         adapter!!.isFinsh=mode.page + 1 >= mode.pageCount || mode.pageCount == 0
                     // page advances only on a non-empty response, so an empty result asks for the
                     // same page again next time.
                     page += 1
                 }
             },
             {
                 // Completion stops the refresh spinner, allows loading again and closes the
                 // dialog opened in initData.
                 if (request == pageRequest) {
                 recy_list.isSelected=false
                 resh.isRefreshing = false
                 isLoadFinsh=true
                 ViewControl.loadingDialog?.cancel()
                 }
             })
         }
    }
    var list = ArrayList<AttartionsPushTypeMode>()
    private var isLoadFinsh=true
    private var pageRequest=0
    fun setListData(){
        // The adapter wraps the activity's own list, so rows added to list appear after
        // notifyDataSetChanged.
        adapter= AttractionPushAdapter(list)
        recy_list.adapter=adapter
        ViewControl.loadMore(activity!!,recy_list,//加载更多
                adapter!!,
                {
                    resh()
                })

    }
    override fun bindLayout(): Int {
        return R.layout.activity_attractionspush
    }
}
