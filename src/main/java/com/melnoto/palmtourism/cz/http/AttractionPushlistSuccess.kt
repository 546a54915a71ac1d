/*
 * Handles the push-list response string by first reading it as a BaseMode envelope. When the code
 * is 1000, the envelope's data is converted to AttartionsTypeListMode and passed to the success
 * callback of the AttractionPushlistParams that started the request. Any other code is handled
 * here, and the caller's success is not reached.
 */
package com.melnoto.palmtourism.cz.http

import android.content.Intent

import com.obbevio.util.AbLogUtil
import com.obbevio.util.GsonUtil
import com.obbevio.util.ToastUtil
import com.melnoto.palmtourism.cz.app.MyApplication
import com.melnoto.palmtourism.cz.data.mode.BaseMode
import com.melnoto.palmtourism.cz.data.mode.type.AttartionsTypeListMode
import com.melnoto.palmtourism.cz.data.statices.Statices
import com.melnoto.palmtourism.cz.ui.activity.loginreg.LoginActivity

import melnoto.ui.sharedpref.SharePrefManager

import org.json.JSONObject

class AttractionPushlistSuccess(private val request: AttractionPushlistRequest) : (Any) -> Unit {

    override fun invoke(it: Any) {
        HttpManager.apply {
            val response = it as String
            try {
                val mode = GsonUtil.getGson().fromJson(response, BaseMode::class.java)
                if (mode.code == 1000) {
                    if (AttartionsTypeListMode::class.java != String::class.java) {
                        try {
                            // Gson serializes data and reads it back to convert the untyped data
                            // into the typed list model. If the conversion fails, the response is
                            // printed and nothing is delivered.
                            val mode: AttartionsTypeListMode = GsonUtil.getGson().fromJson(GsonUtil.getGson().toJson(mode.data), AttartionsTypeListMode::class.java)
                            request.outer.success(mode)
                        } catch (e: Exception) {
                            e.printStackTrace()
                            System.out.println("$response ----------------------------")
                        }
                    } else {
                        val jsondata = JSONObject(response)
                        val tdata = jsondata.getString("data") ?: ""
                        request.outer.success(tdata as AttartionsTypeListMode)
                    }
                } else {
                    // Code 1102 posts GetResult1 on MyApplication.mHandler, and code 1103 sends
                    // the user to login. For any other code the server message is shown as a
                    // toast, unless it is longer than 200 characters, in which case a fixed text
                    // is shown.
                    when (mode.code) {
                        1102 -> MyApplication.mHandler.post(GetResult1)
                        1103 -> {
                            val intent= Intent(MyApplication.context!!.get(), LoginActivity::class.java)
                            // startActivity is called on a Context from MyApplication rather than
                            // an activity, so FLAG_ACTIVITY_NEW_TASK is needed; then both the
                            // cached and the persisted user info are reset to null.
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
                // A body that cannot be read as BaseMode is logged together with the response and
                // then ignored.
                e.printStackTrace()
                AbLogUtil.e(" -----------", response)
            }
        }
    }
}
