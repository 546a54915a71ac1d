/*
 * Lists activities in a paged RecyclerView, loading one page at a time from HttpManager.activitys
 * with a type filter taken from the intent. loadData uses isLoad to block overlapping requests,
 * and the second callback clears it. The first callback appends items, advances page and sets the
 * adapter's isFinsh flag. Load-more is wired on the page-0 response and calls loadData until
 * isFinsh is set. resh clears the list and starts again from page 0.
 */
package com.melnoto.palmtourism.cz.ui.activity

import android.annotation.SuppressLint
import android.os.Build
import android.view.View
import androidx.annotation.RequiresApi
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import com.melnoto.palmtourism.cz.R
import com.melnoto.palmtourism.cz.app.MyApplication
import com.melnoto.palmtourism.cz.http.HttpManager
import com.melnoto.palmtourism.cz.ui.adapter.ActivitysAdapter
import com.melnoto.palmtourism.cz.ui.base.PtBaseActivity
import com.melnoto.palmtourism.cz.ui.viewcontrol.ViewControl
import kotlinx.android.synthetic.main.activity_activitys.*

class ActivitysActivity: PtBaseActivity() {
    private var isLoad = false
    var page = 0
    var adapter : ActivitysAdapter?=null
    // Defaults to "10" when no type extra is given. An extra of "20" titles the screen as tourism
    // activities, and any other value titles it as culture.
    private var type = "10"

    override fun initData() {
        title_content.text = "精彩活动"

        view_top.visibility = View.GONE
        back.setOnClickListener {
            finish()
        }

        if(intent.hasExtra("type")){
            type = intent.getStringExtra("type")!!
            title_content.text = if(type == "20") "旅游活动" else "文化活动"
        }
        adapter = ActivitysAdapter()

        (recy_list.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        (recy_list.itemAnimator as SimpleItemAnimator).changeDuration = 0

        recy_list.adapter = adapter
        recy_list.layoutManager = LinearLayoutManager(MyApplication.context!!.get())

        loadData()
    }

    override fun resh() {
        adapter!!.list.clear()
        page = 0
        adapter!!.isFinsh = false
        loadData()
    }

    @SuppressLint("CheckResult")
    @RequiresApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    fun loadData(){
        // isDestroyed skips requests once the activity is gone, and isLoad drops calls made while
        // a request is in flight.
        if(isDestroyed || isLoad){
            return
        }
        isLoad = true
        HttpManager.activitys(page,type, {
            if(page == 0){
                ViewControl.loadMore(activity,recy_list,adapter!!) {
                    if(!adapter!!.isFinsh){
                        loadData()
                    }
                }
            }
            if(it.items.size >0){
                adapter!!.list.addAll(it.items)
                adapter!!.notifyDataSetChanged()
                // isFinsh becomes true on the last page: page 2 with pageCount 3 gives 2+1 == 3.
                adapter!!.isFinsh = it.page+1 == it.pageCount
                page++
            }else{
                adapter!!.isFinsh = true
                adapter!!.notifyDataSetChanged()
            }},
            {
                isLoad = false
                ViewControl.loadingDialog?.cancel()}
        )
    }
    override fun bindLayout(): Int {
        return R.layout.activity_activitys
    }
}
