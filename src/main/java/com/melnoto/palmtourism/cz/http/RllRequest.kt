/*
 * Builds the GET request for traffic information and turns its JSON reply into callbacks. An
 * instance is itself an (HttpRequests) -> Unit block, and invoke sets the url, the method and the
 * success and fail handlers on the request it is given. A reply with code 1000 is converted to
 * TrafficMode and passed to successCallback. Codes 1102, 1103 and all other codes are handled
 * here, and only a transport failure reaches failCallback.
 */
package com.melnoto.palmtourism.cz.http

import android.content.Intent
import com.obbevio.okhttp.OhHttpParams
import com.obbevio.util.AbLogUtil
import com.obbevio.util.GsonUtil
import com.obbevio.util.ToastUtil
import com.melnoto.palmtourism.cz.app.MyApplication
import com.melnoto.palmtourism.cz.data.mode.BaseMode
import com.melnoto.palmtourism.cz.data.mode.TrafficMode
import com.melnoto.palmtourism.cz.data.statices.Statices
import com.melnoto.palmtourism.cz.ui.activity.loginreg.LoginActivity
import com.wj.ktutils.HttpRequests
import melnoto.ui.sharedpref.SharePrefManager
import org.json.JSONObject

/**
 *
 * Description:交通信息的 网络请求
 *   
 */
class RllRequest(val ohHttpParams: OhHttpParams, val failCallback: () -> kotlin.Unit, val successCallback: (TrafficMode) -> Unit) : (HttpRequests) -> Unit {
    override fun invoke(request: HttpRequests) {
        with(request) {
            // The query string comes straight from ohHttpParams.paramString appended to Api.RLL.
            url = Api.RLL + ohHttpParams.paramString
            requestType = HttpRequests.GET
            success = {
                val result = it as String
                try {
                    // The reply is read first as a BaseMode envelope; if it parses to null, mode!!
                    // throws and the outer catch only logs it.
                    var mode: BaseMode? = GsonUtil.getGson().fromJson(result, BaseMode::class.java)
                    var code = mode!!.code
                    if (code == 1000) {
                        var objectMode: TrafficMode? = null
                        if (TrafficMode::class.java != String::class.java) {
                            try {
                                // data is serialized back to JSON and parsed as TrafficMode; if
                                // that fails, the raw reply is printed and neither callback runs.
                                objectMode = GsonUtil.getGson().fromJson(GsonUtil.getGson().toJson(mode.data), TrafficMode::class.java)
                                successCallback.invoke(objectMode)
                            } catch (e: Exception) {
                                e.printStackTrace()
                                println("$result ----------------------------")
                            }
                        } else {
                            val json = JSONObject(result)
                            val dataJson = json.getString("data")
                            objectMode = (dataJson ?: "") as TrafficMode
                            successCallback.invoke(objectMode)
                        }
                    } else if (code == 1102) {
                        MyApplication.mHandler.post(GetResultTask)
                    } else if (code == 1103) {
                        MyApplication.context!!.get().let {
                            var intent = Intent(it, LoginActivity::class.java)
                            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                            MyApplication.context!!.get()?.startActivity(intent)
                            // Code 1103 also clears the in-memory and stored user info, so the
                            // user counts as logged out.
                            Statices.userInfoMode = null
                            SharePrefManager.ISharedPref().userInfo().put(null)
                        }
                    } else {
                        var message = mode.message
                        // A 250-character server message shows the fixed notice instead, while a
                        // 30-character one is shown as is.
                        if (message.length > 200) {
                            ToastUtil.showTip(MyApplication.context!!.get(), "服务异常，请稍后再试。")
                        } else {
                            ToastUtil.showTip(MyApplication.context!!.get(), message)
                        }
                    }

                } catch (e: Exception) {
                    e.printStackTrace()
                    AbLogUtil.e(" -----------", result)
                }
            }

            // Transport failures go to HttpManager.fail_ and then failCallback; a reply that
            // arrives but cannot be handled never calls failCallback.
            fail = { code, msg, throwable ->
                HttpManager.fail_(code, msg, throwable)
                failCallback.invoke()
            }
        }
    }

}
