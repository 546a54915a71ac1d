/*
 * Handles the raw hotel detail response. It parses the BaseMode envelope and branches on its code.
 * When the code is 1000, it converts the data field into a HotelDetaiInfolMode and passes it to
 * the callback held by HotelDetailLocation, without caching it. Code 1102 posts GetResultRunnable.
 * Code 1103 opens login and clears the stored user. Any other code shows the server message, or a
 * generic tip when that message is longer than 200 characters. Parse failures are only logged.
 */
package com.melnoto.palmtourism.cz.http

import android.content.Intent
import com.obbevio.util.AbLogUtil
import com.obbevio.util.GsonUtil
import com.obbevio.util.ToastUtil
import com.melnoto.palmtourism.cz.app.MyApplication
import com.melnoto.palmtourism.cz.data.mode.BaseMode
import com.melnoto.palmtourism.cz.data.mode.HotelDetaiInfolMode
import com.melnoto.palmtourism.cz.data.statices.Statices
import com.melnoto.palmtourism.cz.ui.activity.loginreg.LoginActivity
import melnoto.ui.sharedpref.SharePrefManager
import org.json.JSONObject

internal class HotelDetailSuccess(val request: HotelDetailRequest) : (Any) -> Unit {

    override fun invoke(response: Any) {


        // The cast is outside the try block, so a response that is not a String escapes this
        // handler.
        var str = response as String
        try {

            val tem = GsonUtil.getGson().fromJson(str, BaseMode::class.java)

            if (tem.code == 1000) {
                if (HotelDetaiInfolMode::class.java == String::class.java) {

                    val jObject1 = JSONObject(str)
                    val result1 = jObject1.getString("data")
                    val mode = result1 ?: ""


                    this.request.location.success(mode as HotelDetaiInfolMode)

                } else {
                    try {

                        // Re-serializes the untyped data and reads it as HotelDetaiInfolMode.
                        val mode = GsonUtil.getGson().fromJson(GsonUtil.getGson().toJson(tem.data), HotelDetaiInfolMode::class.java)


                        // Unlike the home handlers, the detail model is delivered without writing
                        // anything to shared preferences.
                        this.request.location.success(mode as HotelDetaiInfolMode)
                    } catch (e: Exception) {

                        // A data field that cannot be parsed is logged with a marker line, and the
                        // callback is not called.
                        e.printStackTrace()

                        str += " ----------------------------"
                        println(str)
                    }
                }
            }
            else {

                when (tem.code) {
                    1102 ->
                    {

                        // Code 1102 is posted to the application handler.
                        MyApplication.mHandler.post(GetResultRunnable)

                    }

                    1103 -> {

                        val intent = Intent(MyApplication?.context!!?.get(), LoginActivity::class.java)
                        // NEW_TASK is required when starting an activity from the application
                        // context.
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        MyApplication?.context!!?.get()?.startActivity(intent)
                        // Clears the cached and persisted user after opening login.
                        Statices.userInfoMode = null
                        SharePrefManager.ISharedPref().userInfo().put(null)

                    }


                    else -> {
                        // Messages longer than 200 characters are swapped for a fixed generic tip.
                        if (tem.message.length > 200) {

                            ToastUtil.showTip(MyApplication.context!!.get(), "服务异常，请稍后再试。")

                        } else {

                            ToastUtil.showTip(MyApplication.context!!.get(), tem.message)

                        }
                    }

                }


            }

        } catch (e: Exception) {
            e.printStackTrace()

            // Logs the raw response when parsing the envelope or handling a branch throws.
            AbLogUtil.e(" -----------", str)
        }
    }


}
