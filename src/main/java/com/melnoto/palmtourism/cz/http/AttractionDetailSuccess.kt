/*
 * Handles the raw attraction-detail response string by first reading it as a BaseMode envelope and
 * branching on its code. Only code 1000 reaches the caller's callback: the envelope's data is
 * converted to AttractionsDetailMode and passed to the success callback held by
 * AttractionDetailParams. Other codes lead to login, handler or toast handling, and the caller's
 * callback is not invoked.
 */
package com.melnoto.palmtourism.cz.http

import android.content.Intent

import com.obbevio.util.AbLogUtil
import com.obbevio.util.GsonUtil
import com.obbevio.util.ToastUtil
import com.melnoto.palmtourism.cz.app.MyApplication
import com.melnoto.palmtourism.cz.data.mode.AttractionsDetailMode
import com.melnoto.palmtourism.cz.data.mode.BaseMode
import com.melnoto.palmtourism.cz.data.statices.Statices
import com.melnoto.palmtourism.cz.ui.activity.loginreg.LoginActivity

import melnoto.ui.sharedpref.SharePrefManager

import org.json.JSONObject

class AttractionDetailSuccess(private val request: AttractionDetailRequest) : (Any) -> Unit {

    override fun invoke(it: Any) {
        HttpManager.apply {
            val response = it as String
            try {
                val mode = GsonUtil.getGson().fromJson(response, BaseMode::class.java)
                if (mode.code == 1000) {
                    if (AttractionsDetailMode::class.java != String::class.java) {
                        try {
                            // Gson serializes the untyped data and reads it back to get the typed
                            // model. If the shape does not match, the raw response is printed and
                            // success is never called.
                            val mode: AttractionsDetailMode = GsonUtil.getGson().fromJson(GsonUtil.getGson().toJson(mode.data), AttractionsDetailMode::class.java)
                            request.outer.success(mode)
                        } catch (e: Exception) {
                            e.printStackTrace()
                            System.out.println("$response ----------------------------")
                        }
                    } else {
                        val jsondata = JSONObject(response)
                        val tdata = jsondata.getString("data") ?: ""
                        request.outer.success(tdata as AttractionsDetailMode)
                    }
                } else {
                    // On code 1102, GetResult1 is posted to MyApplication.mHandler. On 1103 the
                    // user is sent to login. Any other code shows the server message as a toast,
                    // swapped for a fixed text when it is longer than 200 characters.
                    when (mode.code) {
                        1102 -> MyApplication.mHandler.post(GetResult1)
                        1103 -> {
                            val intent= Intent(MyApplication.context!!.get(), LoginActivity::class.java)
                            // FLAG_ACTIVITY_NEW_TASK is needed because startActivity is called on
                            // a Context obtained from MyApplication rather than from an activity;
                            // afterwards both the in-memory and the stored user info are cleared.
                            intent.flags= Intent.FLAG_ACTIVITY_NEW_TASK
                            MyApplication.context!!.get()?.startActivity(intent)
                            Statices.userInfoMode = null
                            SharePrefManager.ISharedPref().userInfo().put(null)
                        }
                        else ->
                            if (mode.message.length > 200) ToastUtil.showTip(MyApplication.context!!.get(), "服务异常，请稍后再试。") else ToastUtil.showTip(MyApplication.context!!.get(), mode.message)
                    }
                }
            } catch (e: Exception) {
                // A failure while parsing the envelope, such as a body that is not JSON, is logged
                // together with the response and then swallowed.
                e.printStackTrace()
                AbLogUtil.e(" -----------", response)
            }
        }
    }
}
