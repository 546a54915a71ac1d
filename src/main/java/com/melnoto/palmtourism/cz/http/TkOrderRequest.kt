/*
 * Configures an HttpRequests to POST the given parameters to Api.TKORDER and passes the reply's
 * data field to the caller as text. The reply is parsed into BaseMode for its code and message,
 * while the data text itself is read again with JSONObject. Code 1000 calls success, 1102 posts
 * GetResultRunnable, 1103 opens LoginActivity and clears the stored user info, and other codes
 * show a tip. Parse exceptions are logged and swallowed, and transport failures go to TkOrderFail.
 */
package com.melnoto.palmtourism.cz.http

import android.content.Intent

import com.obbevio.okhttp.OhHttpParams
import com.obbevio.util.AbLogUtil
import com.obbevio.util.GsonUtil
import com.obbevio.util.ToastUtil
import com.melnoto.palmtourism.cz.app.MyApplication
import com.melnoto.palmtourism.cz.data.mode.BaseMode
import com.melnoto.palmtourism.cz.data.statices.Statices
import com.melnoto.palmtourism.cz.ui.activity.loginreg.LoginActivity
import com.wj.ktutils.HttpRequests

import melnoto.ui.sharedpref.SharePrefManager

import org.json.JSONObject

class TkOrderRequest(var ohHttpParams: OhHttpParams, var success: (String) -> Unit) : (HttpRequests) -> Unit {
    override fun invoke(httpRequests: HttpRequests) {
        httpRequests.url = Api.TKORDER
        httpRequests.requestType = HttpRequests.POST
        httpRequests.ohhttpparams = ohHttpParams
        httpRequests.success = { result ->
            val json = result as String
            try {
                // Parsing the envelope first means invalid JSON throws here, before any branch,
                // and lands in the outer catch.
                var baseMode = GsonUtil.getGson().fromJson(json, BaseMode::class.java)
                when {
                    baseMode.code == 1000 -> {
                        when {
                            // Both sides are the same class, so this condition is false and the
                            // else branch handles every 1000 reply.
                            String::class.java != String::class.java -> {
                                try {
                                    var obj = GsonUtil.getGson().fromJson(GsonUtil.getGson().toJson(baseMode.data), String::class.java)
                                    success(obj)
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                    System.out.println(json + " ----------------------------")
                                }
                            }
                            else -> {
                                // getString yields a string value unchanged and gives nested
                                // objects or numbers as their text, so {"data":42} passes "42"; a
                                // missing data field throws into the outer catch.
                                val dataText = JSONObject(json).getString("data") ?: ""
                                // Exceptions thrown inside success are caught by the outer catch
                                // and logged with the reply.
                                success(dataText)
                            }
                        }
                    }
                    else -> {
                        when (baseMode.code) {
                            // Codes other than 1000, 1102 and 1103 reach the tip branch.
                            1102 -> MyApplication.mHandler.post(GetResultRunnable)
                            1103 -> {
                                // FLAG_ACTIVITY_NEW_TASK is needed because a context that is not
                                // an Activity starts the screen.
                                MyApplication.context!!.get()?.startActivity(Intent(MyApplication.context!!.get(), LoginActivity::class.java).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
                                Statices.userInfoMode = null
                                SharePrefManager.ISharedPref().userInfo().put(null)
                            }
                            else -> {
                                // A message over 200 characters becomes a fixed tip; shorter
                                // messages are shown as sent.
                                when {
                                    baseMode.message.length > 200 -> ToastUtil.showTip(
                                        MyApplication.context!!.get(),
                                        "服务异常，请稍后再试。"
                                    )
                                    else -> ToastUtil.showTip(MyApplication.context!!.get(), baseMode.message)
                                }
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                // Logs the raw reply with the stack trace; success is not called.
                e.printStackTrace()
                AbLogUtil.e(" -----------", json)
            }
        }
        // Transport failures skip the parsing and go to TkOrderFail.
        httpRequests.fail = TkOrderFail
    }
}
