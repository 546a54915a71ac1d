/*
 * Shows the detail screen for one hotel order. initData reads the order from the launching intent,
 * either as a JSON OrderItem under "data" or as a bare order number under "orderNo". It then asks
 * HttpManager.orderDeatl for the full OrderDetailMode. The callback hands that model to bindData,
 * which picks a status label, colour and icon by orderStatusCode and, for code 100, starts a
 * once-per-second payment countdown on the shared timer. bindData then calls setOrderDataToUi,
 * which fills the remaining fields, wires the buttons and closes the loading dialog that initData
 * opened. onDestroy cancels the timer.
 */
package com.melnoto.palmtourism.cz.ui.activity.hotel

import android.annotation.SuppressLint
import android.graphics.Color
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.obbevio.util.GsonUtil
import com.bumptech.glide.request.RequestOptions
import com.melnoto.palmtourism.cz.R
import com.melnoto.palmtourism.cz.data.mode.HotelObject
import com.melnoto.palmtourism.cz.data.mode.OrderDetailMode
import com.melnoto.palmtourism.cz.data.mode.OrderItem
import com.melnoto.palmtourism.cz.http.HttpManager
import com.melnoto.palmtourism.cz.ui.activity.comm.MapActivity
import com.melnoto.palmtourism.cz.ui.adapter.MxAdapter
import com.melnoto.palmtourism.cz.ui.base.PtBaseActivity
import com.melnoto.palmtourism.cz.ui.viewcontrol.ViewControl
import com.ruffian.library.widget.RImageView
import com.ruffian.library.widget.RLinearLayout
import com.ruffian.library.widget.RTextView
import com.wj.ktutils.AnkoInternals
import java.util.Timer
import kotlin.concurrent.timerTask

class OrderDetailActivity : PtBaseActivity() {

    /**
     * Set only on the "data" path; the pay button serialises it as JSON for PlayActivity.
     */
    private var hotelObject:HotelObject? = null
    /**
     * Passed as "id" to HotelDetailActivity by the rebook button. On the "data" path it comes from
     * the intent's OrderItem; otherwise it comes from the response's hotelObjectId.
     */
    private var hotelId: String =""

    @SuppressLint("SetTextI18n")
    override fun initData() {

        // Shown before the request starts; setOrderDataToUi cancels it once the response has been
        // bound.
        ViewControl.loadingDialog(activity)
        if (intent.hasExtra("data")){

            // The "data" extra holds a JSON OrderItem; its hotelObject is kept so the pay screen
            // can be given the hotel.
            val item = GsonUtil.gson2Object(intent.getStringExtra("data"),OrderItem::class.java)

            hotelObject = item.hotelObject

            hotelId = item.hotelObject.objectId


            // Both branches call the same detail endpoint; they differ only in where hotelId comes
            // from.
            HttpManager.orderDeatl(item.orderNo) {
                bindData(it)
            }

        }else{
            val orderNo = intent.getStringExtra("orderNo")

            // No hotelObject is known on this path, so hotelId is taken from the response before
            // bindData runs, because the rebook listener reads it.
            HttpManager.orderDeatl(orderNo) {
                hotelId = it.hotelObjectId
                bindData(it)
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun bindData(mode: OrderDetailMode) {

        // The status codes form one if-else chain. An unlisted code leaves the header views as
        // laid out, but setOrderDataToUi still runs.
        if (mode.orderStatusCode == 100) {
            findViewById<TextView>(R.id.order_status).text = "待支付"
            findViewById<TextView>(R.id.desc).text = "订单将为您保留30分钟，请尽快支付，超时将自动取消"
            findViewById<TextView>(R.id.order_status).setTextColor(Color.parseColor("#FF4F50"))
            findViewById<ImageView>(R.id.icon).setImageResource(R.drawable.icon_order_dd)

            // Only the unpaid state swaps the paid-amount row for the amount-due row.
            findViewById<LinearLayout>(R.id.ln_pay_money).visibility = View.GONE
            findViewById<LinearLayout>(R.id.ln_should_pay).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tv_should_pay_money).text = mode.payable.toString()
            // Runs at once and then every 1000 ms on the Timer's background thread, counting
            // mode.remainingSeconds down in place; view changes therefore go through
            // runOnUiThread.
            timer.schedule(timerTask {   // timerTask是一个TimerTask子类的实例的简便的方式

                val m = (mode.remainingSeconds) /60f
                // Minutes are the integer text before the decimal point of seconds/60. For
                // example, 125 s gives 2.0833, so mul is 2 and ss is 125 % 60 = 5, shown as 2分5秒.
                var mul = m.toString().split(".")[0].toInt()
                val ss = (mode.remainingSeconds) %60

                // When both reach zero, the button gets a timeout label and is disabled, and the
                // timer is cancelled so no further ticks run.
                if (mul == 0 && ss == 0) {

                    runOnUiThread {

                        findViewById<RTextView>(R.id.pay).text = "支付超时"
                        findViewById<RTextView>(R.id.pay).isEnabled = false
                    }


                    timer.cancel()

                }else{

                    runOnUiThread {
                        findViewById<RTextView>(R.id.pay).text = "去支付  |  " +
                                "还剩${mul}分${ss}秒"
                    }

                    // Decremented after the display, so the first tick shows the full remaining
                    // time.
                    mode.remainingSeconds--


                }


            }, 0, 1000)
            // Opens PlayActivity with the hotel and the order as JSON, the check-in and check-out
            // dates, and an empty type.
            findViewById<RTextView>(R.id.pay).setOnClickListener {



                AnkoInternals.internalStartActivity(this@OrderDetailActivity, PlayActivity::class.java, arrayOf("data" to GsonUtil.gson2String(hotelObject!!),"order" to GsonUtil.gson2String(mode),
                    "date0" to mode.checkInDate,"date1" to mode.checkOutDate,"type" to ""
                ))
            }



        }else if (mode.orderStatusCode == 110) {
            findViewById<TextView>(R.id.order_status).text = "已支付"
            findViewById<TextView>(R.id.desc).text = "等待商家确认订单，请注意短信通知"
            findViewById<TextView>(R.id.order_status).setTextColor(resources.getColor(R.color.green5))
            findViewById<ImageView>(R.id.icon).setImageResource(R.drawable.icon_order_shijian)
        }
        else if (mode.orderStatusCode == 200) {
            findViewById<TextView>(R.id.order_status).text = "订单已确认"
            findViewById<TextView>(R.id.desc).text = "请在预定时间内办理入住"
            findViewById<TextView>(R.id.order_status).setTextColor(resources.getColor(R.color.green5))
            findViewById<ImageView>(R.id.icon).setImageResource(R.drawable.icon_order_sjqr)
        }else if (mode.orderStatusCode == 210) {
            findViewById<TextView>(R.id.order_status).text = "确认无房退款中"
            findViewById<TextView>(R.id.desc).text = "您预定的房型已售馨，支付款将原路退回，请注意查收"
            findViewById<TextView>(R.id.order_status).setTextColor(Color.parseColor("#FB7A36"))
            findViewById<ImageView>(R.id.icon).setImageResource(R.drawable.icon_order_wftk)
        }else if (mode.orderStatusCode == 300) {
            findViewById<TextView>(R.id.order_status).text = "已入住"
            // The check-in states hide the description line instead of setting its text.
            findViewById<TextView>(R.id.desc).visibility = View.GONE
            findViewById<TextView>(R.id.order_status).setTextColor(Color.parseColor("#09BB07"))
            findViewById<ImageView>(R.id.icon).setImageResource(R.drawable.icon_order_yrz)
        }else if (mode.orderStatusCode == 310) {
            findViewById<TextView>(R.id.order_status).text = "未入住"
            findViewById<TextView>(R.id.desc).visibility = View.GONE
            findViewById<TextView>(R.id.order_status).setTextColor(Color.parseColor("#FF4F50"))
            findViewById<ImageView>(R.id.icon).setImageResource(R.drawable.icon_order_wrz)
        }else if (mode.orderStatusCode == 400) {

            findViewById<TextView>(R.id.order_status).text = "已申请退款"
            findViewById<TextView>(R.id.desc).text = "请耐心等待商家退款"
            findViewById<TextView>(R.id.order_status).setTextColor(Color.parseColor("#FB7A36"))
            findViewById<ImageView>(R.id.icon).setImageResource(R.drawable.icon_order_sqtk)



        }else if (mode.orderStatusCode == 405) {

            findViewById<TextView>(R.id.order_status).text = "退款中…"
            findViewById<TextView>(R.id.desc).text = "请耐心等待商家退款"
            findViewById<TextView>(R.id.order_status).setTextColor(Color.parseColor("#FB7A36"))
            findViewById<ImageView>(R.id.icon).setImageResource(R.drawable.icon_order_tkz)

        }else if (mode.orderStatusCode == 410) {
            findViewById<TextView>(R.id.order_status).text = "退款成功"
            findViewById<TextView>(R.id.desc).text = "支付款已原路退回，请注意查收"
            findViewById<TextView>(R.id.order_status).setTextColor(Color.parseColor("#09BB07"))
            findViewById<ImageView>(R.id.icon).setImageResource(R.drawable.icon_order_tkcg)
        }else if (mode.orderStatusCode == 500) {
            findViewById<TextView>(R.id.order_status).text = "已完成"
            findViewById<TextView>(R.id.desc).text = "您的订单已消费，期待您再次预定"
            findViewById<TextView>(R.id.order_status).setTextColor(Color.parseColor("#00CAAB"))
            findViewById<ImageView>(R.id.icon).setImageResource(R.drawable.icon_order_wc)
        }






        setOrderDataToUi(mode)
    }

    private fun setOrderDataToUi(mode: OrderDetailMode) {

        // The call button is wired only when the response carries a hotel phone.
        if (mode.hotelPhone != null){
            ViewControl.playPhone(this,findViewById<TextView>(R.id.btn_call_hotel),mode.hotelPhone)
        }



        findViewById<TextView>(R.id.start).text = mode.checkInDate
        findViewById<TextView>(R.id.end).text = mode.checkOutDate
        findViewById<TextView>(R.id.checkInPersonName).text = mode.checkInPersonName

        findViewById<RLinearLayout>(R.id.again).setOnClickListener {
            AnkoInternals.internalStartActivity(this@OrderDetailActivity, HotelDetailActivity::class.java, arrayOf("id" to hotelId))
        }

        findViewById<TextView>(R.id.phone).text = mode.contactPhone


        // A one-line room summary of area, bed specification and maximum persons, separated by
        // bars.
        findViewById<TextView>(R.id.tv_order_tips).text = "${mode.roomInfo.area} ㎡ | ${mode.roomInfo.bedSpecification} | 可住${mode.roomInfo.maxPerson}人 "

        findViewById<TextView>(R.id.count).text = mode.days.toString() + "晚"

        // Room count and room status name share one label, e.g. 2 rooms gives "2间 " followed by
        // the name.
        findViewById<TextView>(R.id.room_count).text = mode.roomCount.toString() + "间 " + mode.roomStatusName

        findViewById<TextView>(R.id.zc).text = mode.breakfastName


        findViewById<TextView>(R.id.tvDate).text = mode.arrivalTime

        findViewById<TextView>(R.id.name).text = mode.checkInPersonName
        findViewById<TextView>(R.id.bed_name).text = mode.roomStatusName
        findViewById<TextView>(R.id.hotel_name).text = mode.hotelName
        findViewById<TextView>(R.id.address_area).text = mode.address

        findViewById<TextView>(R.id.navi_view1).setOnClickListener {
            // MapActivity receives the location as a single "latitude,longitude" string under
            // "data", plus the hotel name and address.
            AnkoInternals.internalStartActivity(this@OrderDetailActivity, MapActivity::class.java, arrayOf("data" to "${mode.latitude},${mode.longitude}",
                "name" to mode.hotelName,
                "address" to mode.address
            ))
        }

        // requestManager loads the room thumbnail and the hotel thumbnail, both centre-cropped
        // into their image views.
        requestManager.load(mode.roomInfo.thumbnail).apply(RequestOptions().centerCrop()).into(findViewById<ImageView>(R.id.image))
        requestManager.load(mode.thumbnail).apply(RequestOptions().centerCrop()).into(findViewById<RImageView>(R.id.img_hotel_head))

        if (mode.payInfo != null){

            // A targetSys of "2" selects the first payment label; any other value selects the
            // second. mode.payable follows the label either way.
            findViewById<TextView>(R.id.pay_title).text = "${if (mode.payInfo!!.targetSys == "2") "支付宝¥" else "云闪付¥"}${mode.payable}"
        }


        findViewById<TextView>(R.id.priced).text = mode.payable.toString()

        findViewById<LinearLayout>(R.id.mx).setOnClickListener {
            // The breakdown is fetched again on each tap and shown in a bottom dialog that closes
            // on an outside touch.
            HttpManager.orderInfo(mode.orderNo) {

                val   v = LayoutInflater.from(activity).inflate(R.layout.dialog_ddmx_layout, null)


                v.findViewById<TextView>(R.id.textView4).text = "${it.days}晚，共${it.roomCount}间"
                v.findViewById<TextView>(R.id.textView5).text = "¥${it.payable}"
                // preferential is shown with a leading minus sign, as an amount taken off.
                v.findViewById<TextView>(R.id.text1).text = "-¥${it.preferential}"


                // MxAdapter lists the roomSalesRecord entries; the layout manager is attached
                // before the dialog is shown.
                v.findViewById<RecyclerView>(R.id.mx_recyclerView).adapter = MxAdapter(it.roomSalesRecord)

                v.findViewById<RecyclerView>(R.id.mx_recyclerView).layoutManager = LinearLayoutManager(activity)


                v.findViewById<TextView>(R.id.textView6).text = "房费"



                ViewControl.customAlertDialog(activity, v, 0f, Gravity.BOTTOM).setCanceledOnTouchOutside(true)

            }

        }

        // Closes the dialog opened in initData. bindData calls this method last, so the close runs
        // after every status branch.
        ViewControl.loadingDialog!!.cancel()
    }

    override fun bindLayout(): Int {
        return R.layout.activity_orderdetail_layout
    }

    /**
     * The payment countdown task is the only task scheduled on this Timer.
     */
    val timer = Timer()

    override fun onDestroy() {
        super.onDestroy()
        // Stops the countdown so its task no longer posts updates to this activity's views after
        // destruction.
        timer.cancel()
    }
}
