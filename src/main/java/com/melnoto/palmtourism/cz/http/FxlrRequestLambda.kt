/*
 * Posts a share request to Api.FXLR and turns a successful reply into a ShareMode for the caller.
 * The success handler parses the body into BaseMode and branches on its code. On 1000, data is
 * converted to ShareMode. On 1102 the access key is refreshed on the main thread. On 1103 the user
 * is logged out and sent to login. Other codes become a toast. Failures are forwarded to
 * HttpManager.fail_ through an inline lambda.
 */
package com.melnoto.palmtourism.cz.http

import android.content.Intent
import com.obbevio.okhttp.OhHttpParams
import com.obbevio.util.AbLogUtil
import com.obbevio.util.GsonUtil
import com.obbevio.util.ToastUtil
import com.melnoto.palmtourism.cz.app.MyApplication
import com.melnoto.palmtourism.cz.data.mode.BaseMode
import com.melnoto.palmtourism.cz.data.mode.ShareMode
import com.melnoto.palmtourism.cz.data.statices.Statices
import com.melnoto.palmtourism.cz.ui.activity.loginreg.LoginActivity
import com.wj.ktutils.HttpRequests
import melnoto.ui.sharedpref.SharePrefManager
import org.json.JSONObject

class FxlrRequestLambda(val ohHttpParams: OhHttpParams, val success: (ShareMode) -> Unit) : Function1<HttpRequests,Unit> {
    override fun invoke(request: HttpRequests) {
        request.url = Api.FXLR
        request.requestType = HttpRequests.POST
        request.ohhttpparams = ohHttpParams
        request.success = object : Function1<Any, Unit> {
            override fun invoke(it: Any) {
                // A non-String body fails this cast before the try block begins.
                val s = it as String
                try {
                    val baseMode = GsonUtil.getGson().fromJson(s, BaseMode::class.java)
                    if (baseMode.code == 1000) {
                        val clazz = ShareMode::class.java
                        // ShareMode is not String, so a successful reply always takes the typed
                        // conversion path below.
                        if (clazz != String::class.java) {
                            try {
                                // data is re-serialised and parsed as ShareMode, because BaseMode
                                // holds it only in Gson's generic form.
                                val data = GsonUtil.getGson().fromJson(GsonUtil.getGson().toJson(baseMode.data), clazz)
                                success.invoke(data)
                            } catch (e: Exception) {
                                // A conversion failure is printed with the raw reply and success
                                // is skipped; the failure handler is not called either.
                                e.printStackTrace()
                                println(s + " ----------------------------")
                            }
                        } else {
                            // plain string results are read straight from the "data" field
                            val data = (JSONObject(s).getString("data") ?: "") as ShareMode
                            success.invoke(data)
                        }
                    } else {
                        // 1102 and 1103 are session codes; any other non-1000 code is treated as a
                        // displayable server error.
                        when (baseMode.code) {
                            // access key expired: refresh it on the main thread
                            1102 -> MyApplication.mHandler.post(GetResultRefreshRunnable)
                            // login expired: back to the login screen and drop the stored user
                            1103 -> {
                                var intent = Intent(MyApplication.context!!.get(), LoginActivity::class.java)
                                // Without FLAG_ACTIVITY_NEW_TASK, starting LoginActivity from the
                                // application context throws.
                                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                                MyApplication.context!!.get()?.startActivity(intent)
                                Statices.userInfoMode = null
                                // The saved user is wiped so the next launch does not treat the
                                // expired session as logged in.
                                SharePrefManager.ISharedPref().userInfo().put(null)
                            }
                            else -> {
                                // Example: a 500-character stack trace in message shows the fixed
                                // tip, while "Invalid share id" is shown directly.
                                if (baseMode.message.length > 200) {
                                    ToastUtil.showTip(MyApplication.context!!.get(), "服务异常，请稍后再试。")
                                } else
                                    ToastUtil.showTip(MyApplication.context!!.get(), baseMode.message)
                            }
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    // Malformed JSON or a missing code lands here and is only logged with the raw
                    // body.
                    AbLogUtil.e(" -----------", s)
                }
            }
        }
        // The failure lambda passes the code, message and throwable to the shared
        // HttpManager.fail_ handler.
        request.fail = { code, msg, e -> HttpManager.fail_(code, msg, e) }
    }
}
