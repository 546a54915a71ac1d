/*
 * Sends a POST to Api.AGREECOUNTADD with the caller's parameters and turns the JSON reply into a
 * string callback. The class is itself a function of HttpRequests, and invoke only fills in the
 * url, params, type and the success and fail handlers of the request it is given. The success
 * handler parses the reply into BaseMode and branches on its code. Code 1000 hands the data string
 * to the success lambda, and 1102 posts getResult1 to MyApplication.mHandler. Code 1103 opens the
 * login screen and clears the stored user, and any other code shows a toast.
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

class AgreecountaddRequest(private val ohHttpParams: OhHttpParams,
                           private val success: (String) -> Unit):(HttpRequests)->Unit {
    override fun invoke(request: HttpRequests) {
        request.url = Api.AGREECOUNTADD
        request.ohhttpparams = ohHttpParams
        request.requestType = HttpRequests.POST
        request.success = {
            val s = it as String
            try {
                // A reply that Gson cannot read as BaseMode throws here and lands in the outer
                // catch, which only logs, so the success lambda is not called.
                val baseMode = GsonUtil.getGson().fromJson(s, BaseMode::class.java)
                when (baseMode.code) {
                    1102 -> {
                        MyApplication.mHandler.post(getResult1)
                    }
                    1103 -> {   //token失效
                        val intent = Intent(MyApplication.context!!.get(), LoginActivity::class.java)
                        // FLAG_ACTIVITY_NEW_TASK lets startActivity work even when the stored
                        // context is not an Activity.
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        MyApplication.context!!.get()?.startActivity(intent)
                        // Clears the cached user both in memory and in shared preferences.
                        Statices.userInfoMode = null
                        SharePrefManager.ISharedPref().userInfo().put(null)
                    }
                    1000 -> {
                        //解析
                        if (String::class.java == String::class.java) {
                            //如果需要返回String，将data的结果序列化成String并返回
                            val cc: JSONObject = JSONObject(s)
                            // The data field is read from the raw reply with JSONObject rather
                            // than from baseMode.data, so a nested object or array reaches the
                            // caller as its JSON text; a reply with no data key makes getString
                            // throw, and the outer catch logs it.
                            success((cc.getString("data") ?: ""))
                        } else {
                            //默认都会进入下面的方法进行序列化返回给调用者接口需要的类型
                            try {
                                val result = GsonUtil.getGson().fromJson(GsonUtil.getGson().toJson(baseMode.data), String::class.java)
                                success(result)
                            } catch (e: Exception) {
                                e.printStackTrace()
                                var w = "$s ----------------------------"
                                println(w)
                            }
                        }
                    }
                    else -> {
                        // Messages longer than 200 characters are replaced by a generic
                        // service-error tip: a 350-character body is hidden, while a 30-character
                        // message is shown as it is.
                        if (baseMode.message.length > 200) {
                            ToastUtil.showTip(MyApplication.context!!.get(), "服务异常，请稍后再试。")
                        } else {
                            ToastUtil.showTip(MyApplication.context!!.get(), baseMode.message)
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                AbLogUtil.e(" -----------", s)
            }
        }
        // Failures are passed to HttpManager.fail_ unchanged, with the code, message and exception
        // it received.
        request.fail = { code, msg, e -> HttpManager.fail_(code, msg, e) }
    }
}
