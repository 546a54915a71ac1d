/*
 * Checks that the phone field is filled and holds 11 characters, then asks HttpManager.sendcode to
 * send a code. After the reply, it disables the send TextView and counts down on it from the
 * "expired" value in the JSON. The countdown runs on a java.util.Timer thread, so each text change
 * is posted to MyApplication.mHandler.
 */
package com.melnoto.palmtourism.cz.ui.viewcontrol

import android.content.Context
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.obbevio.util.AbStrUtil
import com.obbevio.util.ToastUtil
import com.melnoto.palmtourism.cz.R
import com.melnoto.palmtourism.cz.app.MyApplication
import com.melnoto.palmtourism.cz.http.HttpManager
import org.json.JSONObject
import java.util.Timer
import java.util.TimerTask

/**
 * 发送验证码，到电话上去
 *
 */
internal class SendPhoneCodeListener(
    private val send: TextView,
    private val phoneNum: EditText,
    private val context: Context
) :
    View.OnClickListener {
    override fun onClick(view: View) {
        // count and timer are created fresh for each click, so each successful request starts its
        // own countdown.
        var count = 60
        val timer = Timer()
        // The label is captured before any countdown text replaces it, so it can be restored at
        // the end.
        val text = send.text.toString()
        if (AbStrUtil.isEmpty(phoneNum.text.toString())) {
            ToastUtil.showTip(context, context.resources.getString(R.string.phonenumnull))
            return
        }
        if (phoneNum.text.length != 11) {
            ToastUtil.showTip(context, context.resources.getString(R.string.phonenumerror))
            return
        }
        HttpManager.sendcode(phoneNum.text.toString()) {
            val jsonObject = JSONObject(it)
            // expired sets the countdown start; org.json's getInt throws JSONException if the key
            // is missing or not numeric.
            count = jsonObject.getInt("expired")
            send.isEnabled = false
            send.text = "$count S"
            // The first tick comes after 1000 ms, then every 1000 ms. For example, expired 60
            // shows "60 S", then 59 down to "1 S". At count 1 the timer is cancelled and the label
            // and enabled state are restored.
            timer.schedule(object : TimerTask() {
                override fun run() {
                    count--
                    MyApplication.mHandler.post {
                        send.text = "$count S"
                    }
                    if (count == 1) {
                        count = 60
                        timer.cancel()
                        MyApplication.mHandler.post {
                            send.text = text
                            send.isEnabled = true
                        }
                    }
                }

            }, 1000, 1000)
        }
    }

}
