/*
 * Configures an HttpRequests to POST the given parameters to Api.SOSKEY and interprets the JSON
 * reply. The reply is first parsed into a BaseMode envelope, and the branch taken depends on its
 * code. On 1000, the access_key inside the data field is saved to WjSharedPreferences and then
 * success runs. Code 1102 posts GetResultRunnable, code 1103 opens LoginActivity and clears the
 * stored user info, and any other code shows a tip. Parse exceptions are logged and swallowed
 * without calling success, and transport failures go to SoskeyFail.
 */
package com.melnoto.palmtourism.cz.http

import android.content.Context
import android.content.Intent

import com.obbevio.okhttp.OhHttpParams
import com.obbevio.util.AbLogUtil
import com.obbevio.util.AbStrUtil
import com.obbevio.util.GsonUtil
import com.obbevio.util.ToastUtil
import com.obbevio.util.WjSharedPreferences
import com.melnoto.palmtourism.cz.app.MyApplication
import com.melnoto.palmtourism.cz.data.mode.BaseMode
import com.melnoto.palmtourism.cz.data.statices.Statices
import com.melnoto.palmtourism.cz.data.statices.XmlKeys
import com.melnoto.palmtourism.cz.ui.activity.loginreg.LoginActivity
import com.wj.ktutils.HttpRequests

import melnoto.ui.sharedpref.SharePrefManager

import org.json.JSONObject

/**
 * Implementing (HttpRequests) -> Unit lets an instance be passed wherever a request-configuring
 * lambda is expected; context is used only to open WjSharedPreferences.
 */
class SoskeyRequest(var ohHttpParams: OhHttpParams, var context: Context, var success: () -> Unit) : (HttpRequests) -> Unit {
    override fun invoke(httpRequests: HttpRequests) {
        httpRequests.url = Api.SOSKEY
        httpRequests.requestType = HttpRequests.POST
        httpRequests.ohhttpparams = ohHttpParams
        httpRequests.success = { result ->
            val json = result as String
            try {
                // Only code, message and data of the envelope are read below; malformed JSON
                // throws here and lands in the outer catch.
                var baseMode = GsonUtil.getGson().fromJson(json, BaseMode::class.java)
                when {
                    baseMode.code == 1000 -> {
                        when {
                            // Both sides name the same class, so this condition is false and the
                            // else branch handles every 1000 reply.
                            String::class.java != String::class.java -> {
                                try {
                                    val obj = GsonUtil.getGson().fromJson(GsonUtil.getGson().toJson(baseMode.data), String::class.java)
                                    if (!AbStrUtil.isEmpty(obj.toString())) {
                                        WjSharedPreferences.init(context)
                                            .setValues(
                                                XmlKeys.ACCESS_KEY,
                                                JSONObject(obj.toString()).getString("access_key")
                                            )
                                    }
                                    success()
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                    System.out.println(json + " ----------------------------")
                                }
                            }
                            else -> {
                                // getString returns a string value as is and turns a nested object
                                // into its JSON text, so both {"data":"{\"access_key\":\"k\"}"}
                                // and {"data":{"access_key":"k"}} give text that parses to key k;
                                // a missing data field throws into the outer catch.
                                val dataText = JSONObject(json).getString("data") ?: ""
                                // With empty data nothing is stored, but success below still runs;
                                // data without access_key throws instead and success is skipped.
                                if (!AbStrUtil.isEmpty(dataText.toString())) {
                                    WjSharedPreferences.init(context)
                                        .setValues(
                                            XmlKeys.ACCESS_KEY,
                                            JSONObject(dataText.toString()).getString("access_key")
                                        )
                                }
                                // Runs after the key is written, so the callback can read the new
                                // ACCESS_KEY.
                                success()
                            }
                        }
                    }
                    else -> {
                        when (baseMode.code) {
                            1102 -> MyApplication.mHandler.post(GetResultRunnable)
                            1103 -> {
                                // FLAG_ACTIVITY_NEW_TASK is required when an Activity is started
                                // from a context that is not an Activity.
                                MyApplication.context!!.get()?.startActivity(Intent(MyApplication.context!!.get(), LoginActivity::class.java).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
                                // Both the in-memory user and the persisted copy are cleared, so
                                // neither still holds the old login.
                                Statices.userInfoMode = null
                                SharePrefManager.ISharedPref().userInfo().put(null)
                            }
                            else -> {
                                when {
                                    // Messages longer than 200 characters are replaced by a fixed
                                    // tip; a 250-character message shows the fixed text, a
                                    // 20-character one is shown as sent.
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
                // The raw reply is logged for diagnosis; no tip is shown and success is not
                // called.
                e.printStackTrace()
                AbLogUtil.e(" -----------", json)
            }
        }
        httpRequests.fail = SoskeyFail
    }
}
