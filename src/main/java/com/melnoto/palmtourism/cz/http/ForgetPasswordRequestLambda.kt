/*
 * Sends the forgot-password form as a POST to Api.FORGETPASSWORD and interprets the reply's result
 * code. The success handler parses the body into BaseMode. On code 1000 it passes the reply's
 * "data" text to the caller. On 1102 it schedules an access-key refresh; on 1103 it clears the
 * stored user and opens the login screen. Any other code becomes a toast. Network-level failures
 * go to ForgetPasswordFailLambda.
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

class ForgetPasswordRequestLambda(val ohHttpParams: OhHttpParams, val success: (String) -> Unit) : Function1<HttpRequests,Unit> {
    override fun invoke(request: HttpRequests) {
        request.url = Api.FORGETPASSWORD
        request.requestType = HttpRequests.POST
        request.ohhttpparams = ohHttpParams
        request.success = object : Function1<Any, Unit> {
            override fun invoke(it: Any) {
                // The cast sits outside the try, so a non-String payload is not caught by the
                // handler below.
                val s = it as String
                try {
                    val baseMode = GsonUtil.getGson().fromJson(s, BaseMode::class.java)
                    if (baseMode.code == 1000) {
                        val clazz = String::class.java
                        // clazz is String here, so the plain-text branch below is the one that
                        // runs on success.
                        if (clazz != String::class.java) {
                            try {
                                val data = GsonUtil.getGson().fromJson(GsonUtil.getGson().toJson(baseMode.data), clazz)
                                success.invoke(data)
                            } catch (e: Exception) {
                                e.printStackTrace()
                                println(s + " ----------------------------")
                            }
                        } else {
                            // plain string results are read straight from the "data" field
                            val data = JSONObject(s).getString("data") ?: ""
                            success.invoke(data)
                        }
                    } else {
                        // Every code other than 1000 ends up here, including replies that carry an
                        // error message in place of data.
                        when (baseMode.code) {
                            // access key expired: refresh it on the main thread
                            1102 -> MyApplication.mHandler.post(GetResultRefreshRunnable)
                            // login expired: back to the login screen and drop the stored user
                            1103 -> {
                                var intent = Intent(MyApplication.context!!.get(), LoginActivity::class.java)
                                // The new-task flag lets the login activity start from the
                                // application context.
                                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                                MyApplication.context!!.get()?.startActivity(intent)
                                Statices.userInfoMode = null
                                // Clearing the persisted user as well as Statices.userInfoMode
                                // keeps the expired login from being restored later.
                                SharePrefManager.ISharedPref().userInfo().put(null)
                            }
                            else -> {
                                // Messages over 200 characters are swapped for a fixed tip; a
                                // 30-character message is shown verbatim.
                                if (baseMode.message.length > 200) {
                                    ToastUtil.showTip(MyApplication.context!!.get(), "服务异常，请稍后再试。")
                                } else
                                    ToastUtil.showTip(MyApplication.context!!.get(), baseMode.message)
                            }
                        }
                    }
                } catch (e: Exception) {
                    // Any parse failure, including malformed JSON, is only logged with the raw
                    // reply.
                    e.printStackTrace()
                    AbLogUtil.e(" -----------", s)
                }
            }
        }
        // Transport failures bypass the code handling above and go straight to the shared fail_
        // path.
        request.fail = ForgetPasswordFailLambda
    }
}
