/*
 * Shows a hotel's detail screen. It takes a hotel id from the launching intent or its URI query
 * and loads the hotel detail, then its rooms and reviews, into one RecyclerView list whose rows
 * are ordered by HotelType. resh fetches the detail and calls bindData, which builds the list and
 * adapter. getRoom, onResume and the event handlers dereference that adapter, so they must run
 * only after bindData. Event bus subscriptions re-query rooms when room-type filters are posted,
 * close the screen, and open the order screen on booking, and onDestroy removes all three.
 */
package com.melnoto.palmtourism.cz.ui.activity.hotel

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import com.obbevio.util.AbViewUtil
import com.obbevio.util.GsonUtil
import com.obbevio.util.ToastUtil
import com.melnoto.palmtourism.cz.R
import com.melnoto.palmtourism.cz.data.mode.HotelDetaiInfolMode
import com.melnoto.palmtourism.cz.data.mode.HotelDetailMode
import com.melnoto.palmtourism.cz.data.mode.RoomData
import com.melnoto.palmtourism.cz.data.statices.EventCodes
import com.melnoto.palmtourism.cz.http.HttpManager
import com.melnoto.palmtourism.cz.ui.adapter.hotel.HotelDetailAdapter
import com.melnoto.palmtourism.cz.ui.base.PtBaseActivity
import com.melnoto.palmtourism.cz.ui.viewcontrol.ViewControl
import com.melnoto.palmtourism.cz.util.PalmtourismUtils
import com.google.gson.JsonArray
import com.wj.eventbus.EventLister
import com.wj.eventbus.WjEventBus
import com.wj.ktutils.startActivity
import com.wj.ui.interfaces.RecyerViewItemListener
import kotlinx.android.synthetic.main.activity_hoteldetail.*
import kotlinx.android.synthetic.main.activity_hoteldetail.view.*
import java.util.ArrayList
import java.util.Comparator

class HotelDetailActivity : PtBaseActivity(), View.OnClickListener {
    override fun bindLayout(): Int = R.layout.activity_hoteldetail
    lateinit var objectId: String
    private var name=""
    var types = JsonArray()

    override fun initData() {
        title.visibility=View.GONE
        var intent=intent
        // The "id" extra defaults to an empty string, and an "id" query parameter on the intent's
        // URI overrides it.
        objectId= intent.getStringExtra("id")?:""
        intent.data?.let {
            if (it.getQueryParameter("id")!=null)
                objectId=it.getQueryParameter("id").toString()
        }

        recy_list.setItemViewCacheSize(10)
        resh()
        back.setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                finish()
            }
        })

        ViewControl.recyerViewScroll(recy_list,view_top,back,AbViewUtil.dp2px(activity,50f),true){
            if (it){
                bar_title.visibility=View.VISIBLE
                share.findViewById<ImageView>(R.id.share_img).setImageResource(R.drawable.share_)
            }else{
                bar_title.visibility=View.GONE
                share.findViewById<ImageView>(R.id.share_img).setImageResource(R.drawable.share)
            }
        }

        store.setOnClickListener(this)
    /**
     *数据刷新
     */
    WjEventBus.getInit()
            .subscribe(EventCodes.JDXZFX,Array<String>::class.java,object :EventLister<Any>{
                override fun postResult(data: Any?) {
                    // Each posted string is copied into a JsonArray kept in types, which every
                    // later getRoom call sends with the room request.
                    var type=data as ArrayList<String>
                    var array=JsonArray()
                    type.forEach {
                        array.add(it)
                    }
                    types=array
                    // Re-queries rooms for the dates currently selected in the adapter; the
                    // adapter and both dates must be non-null here or this throws.
                    getRoom(PalmtourismUtils.formatDate("yyyy-MM-dd",adapter!!.firstSelectDate!!),PalmtourismUtils.formatDate("yyyy-MM-dd",adapter!!.lastSelectDate!!))
                }
            })
    //关闭酒店页面
    WjEventBus.getInit()
            .subscribe(EventCodes.GBJDYM,Int::class.java,object :EventLister<Any>{
                override fun postResult(data: Any?) {
                    finish()
                }
            })
}
   override fun onResume() {
        super.onResume()
        // Reviews are reloaded only once bindData has set the adapter's className and id, so a
        // resume before the detail arrives skips this.
        if (adapter!=null && adapter!!.className.length>0 && adapter!!.id.length>0)
         getCommentData()
   }
    var list: ArrayList<HotelDetailMode>?=null;
    private var adapter: HotelDetailAdapter?=null
    
    override fun  resh() {
        try {
            // Any earlier loading dialog is cancelled before a new one is shown, and failures here
            // are ignored.
            ViewControl.loadingDialog?.cancel()
            ViewControl.loadingDialog(this)
        }catch (e:Exception){}

        HttpManager.hotedetail(objectId){
            name=it.name
            bindData(it)
            bar_title.text=it.name

            ViewControl.loadingDialog?.cancel()
            share.setShareInfo(it.name,it.distanceName,it.thumbnail)
            // Rooms are requested only after bindData, because getRoom reads the adapter that
            // bindData creates.
            getRoom(it.checkInDate,it.checkOutDate)
        }
    }
    private fun getRoom(checkInDate:String,checkOutDate:String){
        HttpManager.roomList(objectId,checkInDate,checkOutDate,adapter!!.room_count,types){
            // If a reservation row already exists, its bed adapter is cleared and refilled with
            // the new rooms; otherwise a new reservation row holding the whole response is
            // inserted through addSort.
            var hasReservation=false
            for (item in adapter!!.list!!) {
                if (item.type==HotelDetailAdapter.HotelType.HOTELRESERVATION){
                    adapter!!.bedAdapter!!.clearData()
                    hasReservation=true
                    break
                }
            }
            if (hasReservation){
                adapter!!.bedAdapter!!.addData(it.roomData)
            }else{
                var d=HotelDetailMode()
                 d.type = HotelDetailAdapter.HotelType.HOTELRESERVATION
                 d.mode = it
                 adapter!!.list!!.addSort(d)
                 adapter!!.notifyDataSetChanged()
            }
             /**
              * 点击预订
              */
             WjEventBus.getInit().remove(EventCodes.JDYD)
             WjEventBus.getInit().subscribe(EventCodes.JDYD,RoomData::class.java,object :EventLister<Any>{
                 override fun postResult(data: Any?) {
                     // The order screen gets the first row's mode as JSON, the chosen RoomData,
                     // the room count, the check-in times as JSON and both selected dates' time
                     // values.
                     startActivity<HotelOrderActivity>("data" to GsonUtil.gson2String(adapter!!.list!![0].mode), "room" to data,
                             "count" to adapter!!.room_count,"times" to GsonUtil.gson2String(it.checkInTimes),
                             "date0" to adapter!!.firstSelectDate!!.time ,"date1" to adapter!!.lastSelectDate!!.time)
                 }
             })
        }
    }
    fun bindData(attractionsdetailmode: HotelDetaiInfolMode) {

        // Each call rebuilds the list and adapter, starting from a single banner row.
        list= arrayListOf()
        var mode= HotelDetailMode()
        mode.type= HotelDetailAdapter.HotelType.BANNER
        mode.mode=attractionsdetailmode
        list!!.add(mode)
        adapter= HotelDetailAdapter(list)

            adapter!!.setOnItemClickListener(object : RecyerViewItemListener {
                override fun click(view: View, position: Int) {
                    // After a 50 ms delay the top bar switches to its solid white state, with the
                    // title, divider and order button selected.
                    view_top.postDelayed({
                        view_top.setBackgroundResource(android.R.color.white)
                        back?.setImageResource(R.drawable.back)
                        view_top.bar_title.visibility = View.VISIBLE
                        view_top.line1?.visibility = View.VISIBLE
                        view_top.findViewById<View>(R.id.bt_order)?.isSelected=true
                    },50)
                }
            })
        recy_list.adapter = adapter
        recy_list.layoutManager = LinearLayoutManager(this)

        //获取评论
        HttpManager.pjResult(attractionsdetailmode.objectId,attractionsdetailmode.className){
            // Reviews arrive asynchronously and are inserted as a SERVICER row in type order.
            mode= HotelDetailMode()
            mode.type=HotelDetailAdapter.HotelType.SERVICER
            mode.mode=it
            list!!.addSort(mode)
            adapter?.notifyDataSetChanged()
        }
        // These are set after the review request starts; onResume and getCommentData reuse them.
        adapter!!.className=attractionsdetailmode.className
        adapter!!.id=attractionsdetailmode.objectId


    }
    //获取评论数据
    private fun getCommentData(){
        HttpManager.pjResult(adapter!!.id,adapter!!.className){
            // Every SERVICER row has its data replaced in place, so no row is added.
            for (data in list as ArrayList<HotelDetailMode>){
                if (data.type==HotelDetailAdapter.HotelType.SERVICER){
                    data.mode=it
                }
            }
            adapter?.notifyDataSetChanged()
        }
    }


   // 添加到集合排序
    fun  ArrayList<HotelDetailMode>.addSort(mode: HotelDetailMode){
        // If a row of the same type exists with null data, the method returns and the new row is
        // dropped. If both rows hold Lists, the old row is removed first; otherwise both rows are
        // kept. For example, adding SERVICER to [BANNER] appends it and then sorts.
        for (i in 0 until size){
            val mode1=this[i]
            if (mode1.type==mode.type){
                mode1.mode?:return
                if (mode1.mode is List<*> && mode.mode is List<*>){
                    removeAt(i)
                    break
                }
            }
        }
        val sort = object : Comparator<HotelDetailMode>{
            override fun compare(o1: HotelDetailMode?, o2: HotelDetailMode?): Int {
                // Rows sort by ascending enum ordinal, so HotelType's declaration order is the
                // display order; sortWith is stable, so rows of equal type keep their insertion
                // order.
                return o1?.type!!.ordinal.compareTo(o2?.type!!.ordinal)
            }
        }
        add(mode)
        sortWith(sort)
    }

    override fun onDestroy() {
        super.onDestroy()
        WjEventBus.getInit().remove(EventCodes.JDYD)
        WjEventBus.getInit().remove(EventCodes.JDXZFX)
        WjEventBus.getInit().remove(EventCodes.GBJDYM)
    }

    override fun onClick(v: View?) {
        when(v!!.id){
            R.id.store -> {
                // The favourite is added with the current name, which stays empty until the detail
                // response has been bound.
                HttpManager.addsc(objectId,name){
                    ToastUtil.showTip(this, getString(R.string.storesuccess))
                    store.isSelected=true
                }
            }
        }
    }
}
