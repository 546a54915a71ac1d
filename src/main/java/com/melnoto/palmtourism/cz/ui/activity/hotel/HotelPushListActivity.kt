/*
 * Shows a paged, pull-to-refresh list of recommended hotels, with a banner row placed at the top
 * when the banner request calls back. resh builds a fresh adapter, asks for the banner and loads
 * the first page. loadData appends HOTEL rows page by page, and a load-more hook registered on
 * page 0 keeps calling it until the adapter is marked finished. The list's selected flag acts as
 * an in-flight guard: it is set before each request and cleared only in the second callback passed
 * to hotellist.
 */
package com.melnoto.palmtourism.cz.ui.activity.hotel

import android.os.Build
import android.view.View
import androidx.annotation.RequiresApi
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import com.melnoto.palmtourism.cz.R
import com.melnoto.palmtourism.cz.app.MyApplication
import com.melnoto.palmtourism.cz.data.mode.type.HotelTypeMode
import com.melnoto.palmtourism.cz.http.HttpManager
import com.melnoto.palmtourism.cz.ui.adapter.hotel.HotelistAdapter
import com.melnoto.palmtourism.cz.ui.base.PtBaseActivity
import com.melnoto.palmtourism.cz.ui.viewcontrol.ViewControl
import kotlinx.android.synthetic.main.activity_hotelist.*

/**
 * @des 酒店推荐列表
 */
class HotelPushListActivity : PtBaseActivity(){
    override fun bindLayout(): Int = R.layout.activity_hotelist
    var adapter : HotelistAdapter?=null
    private var latitude : Double?=null
    private var longitude : Double?=null
    private var areaCodePath = ""
    private var hotelTypeObjectId = ""
    private var type =1
    var page = 0
    override fun initData() {
        title.visibility=View.GONE
        back.setOnClickListener {
            finish()
        }
        if(intent.hasExtra("type")) type = intent.getIntExtra("type",0)
        if(intent.hasExtra("longitude")){
            type = 1
            longitude = intent.getDoubleExtra("longitude",0.0)
        }
        if(intent.hasExtra("latitude")) latitude = intent.getDoubleExtra("latitude",0.0)
        resh()
        // A refresh drops only HOTEL rows, keeping the banner, then restarts at page 0.
        resh.setOnRefreshListener {
            adapter?.defaultChoose=-1
            page=0
            clearList()
            loadData()
        }
        ViewControl.recyerViewScroll(recy_list,view_top,back,null){

        }
    }

    override fun resh() {
        adapter = HotelistAdapter()
        HttpManager.banner("target.hotel.list") {
            val hotelTypeMode = HotelTypeMode()
            hotelTypeMode.type= HotelistAdapter.HotelTypes.BANNER
            hotelTypeMode.mode = it
            // Index 0 puts the banner ahead of any hotel rows, whichever response arrives first.
            adapter!!.list.add(0,hotelTypeMode)
            adapter!!.notifyItemInserted(0)
        }
        (recy_list.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        (recy_list.itemAnimator as SimpleItemAnimator).changeDuration = 0
        recy_list.adapter=adapter
        recy_list.layoutManager= LinearLayoutManager(MyApplication.context!!.get())
        loadData()
        // The dialog opened here is cancelled in loadData's first callback.
        ViewControl.loadingDialog(activity)
        resh.isRefreshing=false
    }
    // HOTEL rows are gathered first and removed afterwards, so the list is never changed while it
    // is being iterated.
    @Synchronized
    private fun clearList(){
        val list = ArrayList<HotelTypeMode>()
        for ( m in adapter!!.list){
            if(m.type== HotelistAdapter.HotelTypes.HOTEL){
                list.add(m)
            }
        }
        adapter!!.list.removeAll(list)
        adapter?.notifyDataSetChanged()
    }


    // Activity.isDestroyed needs API 17, hence the annotation.
    @RequiresApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    fun loadData(){
        // Stops once the activity is gone, since the callbacks touch its views.
        if(isDestroyed) return
        // A set flag means a request is still pending, so a second scroll or refresh trigger does
        // nothing.
        if(recy_list.isSelected) return
        recy_list.isSelected=true
        HttpManager.hotellist(latitude,longitude,page, "-2",areaCodePath,null,{
            // The hook is attached on each page-0 response, so every refresh registers it again.
            if(page==0) ViewControl.loadMore(activity,recy_list,adapter!!) { if(!adapter!!.isFinsh) loadData()}
            for(m in it.items){
                val hotelTypeMode=HotelTypeMode()
                hotelTypeMode.type= HotelistAdapter.HotelTypes.HOTEL
                hotelTypeMode.mode=m
                adapter!!.list.add(hotelTypeMode)
            }
            ViewControl.loadingDialog!!.cancel()
            adapter!!.notifyDataSetChanged()
            // Finished when the next page index reaches pageCount or no pages exist. For example,
            // page 2 with pageCount 3 gives 3>=3, so it is finished.
            adapter!!.isFinsh=((it.page+1)>=it.pageCount||it.pageCount==0)
            page++
            resh.isRefreshing=false
        },{
            recy_list.isSelected=false
        })

    }

}
