/*
 * Runs a hotel order checkout screen: it reads the hotel, room and order from the launching
 * intent, shows the stay dates, nights, room count and amount, and lets the user pick one of two
 * payment rows. Pressing the pay button sends json to HttpManager.payParms, starts the chosen
 * payment SDK with the returned appPayRequest, and begins polling HttpManager.orderPay with the
 * returned merOrderId. Success can come from the poll or from the UnifyPay onResult callback;
 * either way isSuccess is set, and paySuccess reports it with payJson and payInfo, opens
 * PlaySuccessActivity and closes this screen. All delayed work runs on mHandler, which paySuccess
 * and onDestroy clear. initData also requests phone-state and storage permissions, and a denial
 * with no rationale to show closes the screen.
 */
package com.melnoto.palmtourism.cz.ui.activity.hotel

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.os.Handler
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.obbevio.util.AbStrUtil
import com.obbevio.util.GsonUtil
import com.obbevio.util.ToastUtil
import com.chinaums.pppay.unify.UnifyPayListener
import com.chinaums.pppay.unify.UnifyPayPlugin
import com.chinaums.pppay.unify.UnifyPayRequest
import com.melnoto.palmtourism.cz.R
import com.melnoto.palmtourism.cz.data.mode.HotelDetaiInfolMode
import com.melnoto.palmtourism.cz.data.mode.OrderItem
import com.melnoto.palmtourism.cz.data.mode.OrderMode
import com.melnoto.palmtourism.cz.data.mode.RoomData
import com.melnoto.palmtourism.cz.data.statices.EventCodes
import com.melnoto.palmtourism.cz.http.HttpManager
import com.melnoto.palmtourism.cz.ui.base.PtBaseActivity
import com.melnoto.palmtourism.cz.ui.viewcontrol.ViewControl
import com.melnoto.palmtourism.cz.util.PalmtourismUtils
import com.google.gson.JsonObject
import com.unionpay.UPPayAssistEx
import com.wj.eventbus.WjEventBus
import com.wj.ktutils.AnkoInternals
import org.json.JSONException
import org.json.JSONObject
import java.util.Calendar
import java.util.Date

class PlayActivity : PtBaseActivity(), View.OnClickListener, UnifyPayListener {

    override fun bindLayout(): Int {
        return R.layout.activity_play_layout
    }

    /**
     * Set by a successful poll or by onResult with code "0000", so onResume can finish the payment
     * if it was found while the screen was paused.
     */
    private var isSuccess = false
    /**
     * True only between onResume and onPause; the poll calls paySuccess directly only while this
     * is true.
     */
    private var isScreenResumed = false
    var permissions = arrayOf(Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
    var mPermissionList: MutableList<String> = mutableListOf()
    /**
     * Request body for both payParms and the orderPay poll; it gains targetSys and orderDesc on
     * pay and merOrderId once payParms answers.
     */
    private val json = JsonObject()
    /**
     * Body for the pay/success report: orderNo, then payNumber and the nested payInfo object.
     */
    private val payJson = JsonObject()
    /**
     * 2 is set by the zfb row and 6 by the yhk row; it picks both targetSys and which SDK call is
     * made.
     */
    private var payType = 2
    private var mHandler = Handler()
    private var orderItem: OrderItem? = null


    @SuppressLint("SetTextI18n")
    override fun initData() {
        title_content.text = "收银台"
        val mode = GsonUtil.gson2Object(intent.getStringExtra("data"), HotelDetaiInfolMode::class.java)
        findViewById<TextView>(R.id.hotel_title).text = mode.name
        val room: RoomData
        val order: OrderMode
        // With a "type" extra the single "order" JSON string is parsed three times into RoomData,
        // OrderMode and OrderItem; without it, room and order come from Serializable extras and
        // orderItem stays null.
        if (intent.hasExtra("type")) {
            room = GsonUtil.gson2Object(intent.getStringExtra("order"), RoomData::class.java)
            order = GsonUtil.gson2Object(intent.getStringExtra("order"), OrderMode::class.java)
            orderItem = GsonUtil.gson2Object(intent.getStringExtra("order"), OrderItem::class.java)
        } else {
            room = intent.getSerializableExtra("room") as RoomData
            order = intent.getSerializableExtra("order") as OrderMode
        }
        // Both default to 0 when absent and are only read in the branch without "type".
        var date0 = intent.getLongExtra("date0", 0)
        var date1 = intent.getLongExtra("date1", 0)

        json.run {
            addProperty("hotelObjectId", mode.objectId)// 酒店Id
            addProperty("totalAmount", order.payable)// 支付金额
        }
        payJson.run {
            addProperty("orderNo", order.orderNo)
        }
        // targetSys starts as the default payType 2 and is updated when payment is started.
        payInfo.run {
            addProperty("targetSys", payType)
            addProperty("payDate", AbStrUtil.dateTimeFormat(Date()))
        }
        findViewById<TextView>(R.id.start).text = ""
        if (intent.hasExtra("type")) {
            findViewById<TextView>(R.id.count).text = orderItem!!.days.toString() + "晚"
            findViewById<TextView>(R.id.start).text = orderItem!!.checkInDate
            findViewById<TextView>(R.id.end).text = orderItem!!.checkOutDate
            findViewById<TextView>(R.id.count_all).text = orderItem!!.roomCount.toString() + "间"
            findViewById<TextView>(R.id.room_name).text = orderItem!!.address
        } else {
            val now = Calendar.getInstance()
            now.setTime(Date(date0))
            findViewById<TextView>(R.id.start).text =
                PalmtourismUtils.formatDate("MM-dd", now.time) + " " + PalmtourismUtils.getWeek(now)
            now.setTime(Date(date1))
            findViewById<TextView>(R.id.end).text =
                PalmtourismUtils.formatDate("MM-dd", now.time) + " " + PalmtourismUtils.getWeek(now)
            // Whole nights by integer division of the millisecond gap, e.g. 172800000 / 86400000 =
            // 2 gives "2晚"; a 36-hour gap also shows 1.
            findViewById<TextView>(R.id.count).text = ((date1 - date0) / (1000 * 60 * 60 * 24)).toString() + "晚"
            findViewById<TextView>(R.id.room_name).text = room.name
            findViewById<TextView>(R.id.desc_).text = room.name
            findViewById<TextView>(R.id.count_all).text = order.roomCount.toString() + "间"

        }
        findViewById<TextView>(R.id.bed_price).text = order.payable.toString()
        findViewById<RelativeLayout>(R.id.zfb).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.yhk).setOnClickListener(this)
        findViewById<Button>(R.id.play_img).setOnClickListener(this)
        // Each payment row is shown only when the server's flag for it is nonzero, otherwise
        // removed from the layout.
        HttpManager.payType() {
            if (it.Alipay_2_0 != 0) {
                findViewById<RelativeLayout>(R.id.zfb).visibility = View.VISIBLE
            } else {
                findViewById<RelativeLayout>(R.id.zfb).visibility = View.GONE
            }
            if (it.UnionPay != 0) {
                findViewById<RelativeLayout>(R.id.yhk).visibility = View.VISIBLE
            } else {
                findViewById<RelativeLayout>(R.id.yhk).visibility = View.GONE
            }
        }
        var c: Context = this

        // Registers this activity so onResult receives the outcome of the request sent by
        // payAliPay.
        UnifyPayPlugin.getInstance(c).setListener(this)

        //        验证权限
        mPermissionList.clear()
        var i = 0
        val len = permissions.size
        // Collects only the permissions not yet granted, so the request below asks for nothing
        // already held.
        while (i < len) {
            if (ContextCompat.checkSelfPermission(c, permissions[i]) != PackageManager.PERMISSION_GRANTED) {
                mPermissionList.add(permissions[i])
            }
            i++
        }
        //        判断是否为空
        if (!mPermissionList.isEmpty()) {
//        请求权限
            ActivityCompat.requestPermissions(this@PlayActivity, mPermissionList.toTypedArray(), 1)
        }

    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        //同时请求 READ_PHONE_STATE  WRITE_EXTERNAL_STORAGE权限
        if (requestCode == 1) {
            var i = 0
            val len = grantResults.size
            // For each denied permission, a case where a rationale should be shown returns and
            // keeps the screen open; otherwise finish() is called, e.g. after a "don't ask again"
            // denial.
            while (i < len) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    if (ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[i])) {
                        return
                    }
                    finish()

                }
                i++
            }
        }
    }

    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.zfb -> {
                findViewById<ImageView>(R.id.icon_zfb).setImageResource(R.drawable.icon_pay_check)
                findViewById<ImageView>(R.id.icon_yhk).setImageResource(R.drawable.icon_pay_unckeck)
                payType = 2
            }
            R.id.yhk -> {
                findViewById<ImageView>(R.id.icon_zfb).setImageResource(R.drawable.icon_pay_unckeck)
                findViewById<ImageView>(R.id.icon_yhk).setImageResource(R.drawable.icon_pay_check)
                payType = 6
            }
            R.id.play_img -> {
                // targetSys is written at press time so the latest row selection is sent, not the
                // value from initData.
                json.addProperty("targetSys", payType)
                payInfo.addProperty("targetSys", payType)
                json.addProperty("orderDesc", findViewById<TextView>(R.id.hotel_title).text.toString())
                ViewControl.waitingingDialog(activity)
                HttpManager.payParms(json) {
                    if (payType == 2) {
                        payAliPay(it.appPayRequest)
                    } else {
                        payCloudQuickPay(it.appPayRequest)
                    }
                    // merOrderId is copied into all three objects so the poll queries this payment
                    // and the success report carries its number.
                    json.addProperty("merOrderId", it.merOrderId)
                    payInfo.addProperty("payNumber", it.merOrderId)
                    payJson.addProperty("payNumber", it.merOrderId)
                    // Polling starts 3 seconds after the payment SDK is launched.
                    mHandler.postDelayed(runnable, 3000)
                    ViewControl.witeDialog?.cancel()
                }
                // If the waiting dialog is still showing 5 seconds after the press, payParms has
                // not answered and a tip is shown; clearing mHandler also cancels this check.
                mHandler.postDelayed({
                    if (ViewControl.witeDialog != null && ViewControl.witeDialog!!.isShowing)
                        ToastUtil.showTip(this@PlayActivity, "支付出现问题请稍后在试")
                }, 5000)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        isScreenResumed = true

        // Completes a success that arrived while the screen was paused, e.g. while the payment app
        // was in front.
        if (isSuccess) {
            paySuccess()
        }
    }

    override fun onPause() {
        super.onPause()
        isScreenResumed = false
    }

    override fun onResult(resultCode: String?, resultMessage: String?) {
        // Only the code "0000" counts as success; the flag is acted on in onResume, not here.
        if (resultCode == "0000") {

            isSuccess = true

        } else {
            ToastUtil.showTip(this@PlayActivity, resultMessage!!)

        }
    }

    private fun paySuccess() {
        // The poll stops here, so a later poll answer does not send pay/success again.
        mHandler.removeCallbacksAndMessages(null)
        // payInfo now holds targetSys, payDate and payNumber and is sent nested under "payInfo".
        payJson.add("payInfo", payInfo)
        HttpManager.paySuccess(payJson) {

            AnkoInternals.internalStartActivity(
                this@PlayActivity,
                PlaySuccessActivity::class.java,
                arrayOf("orderNo" to payJson["orderNo"].asString)
            )
            // Posts EventCodes.GBJDDDYM with 0 to subscribers before this screen closes.
            WjEventBus.getInit().post(EventCodes.GBJDDDYM, 0)

            finish()
        }
    }

    val payInfo = JsonObject()

    private fun payAliPay(parms: String) {
        var request = UnifyPayRequest()
        // Channel "02" is sent to UnifyPayPlugin together with the server-built payData.
        request.payChannel = "02"
        request.payData = parms
        UnifyPayPlugin.getInstance(this).sendPayRequest(request)
    }

    private fun payCloudQuickPay(appPayRequest: String) {
        // The "tn" field is read from appPayRequest; on a JSON error the stack trace is printed
        // and startPay is still called with an empty tn.
        var tn = try {
            JSONObject(appPayRequest).getString("tn")
        } catch (e: JSONException) {
            e.printStackTrace()
            ""
        }
        UPPayAssistEx.startPay(this, null, null, tn, "00");
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops the pending poll and the 5-second check so neither runs after the activity is
        // gone.
        mHandler.removeCallbacksAndMessages(null)
    }

    /**
     * One shared instance, so each payParms answer posts the same runnable.
     */
    private val runnable = PollRunnable()

    // Polls the order's payment state every 3 seconds until it succeeds
    private inner class PollRunnable : Runnable {
        override fun run() {

            // Each run sends json, which carries merOrderId, to HttpManager.orderPay.
            HttpManager.orderPay(json) {
                if (it.errCode == "SUCCESS" && it.status == "TRADE_SUCCESS") {
                    // Both the request result and the trade status must succeed; paySuccess then
                    // runs now if this screen is resumed, otherwise on the next onResume.
                    isSuccess = true
                    mHandler.removeCallbacksAndMessages(null)
                    ToastUtil.showTip(this@PlayActivity, "支付成功")
                    if (isScreenResumed) {
                        paySuccess()
                    }
                }
            }
            // Reposts itself on every run, so polling goes on every 3 seconds until mHandler is
            // cleared.
            mHandler.postDelayed(this, 3000)
        }
    }
}
