/*
 * Sends a POST to the password-change endpoint with caller-supplied parameters and routes the
 * response by its result code. Invoking the instance configures the given HttpRequests: url,
 * method, params, a success lambda, and ChangpasswordFailHandler for failures, which delegates to
 * HttpManager.fail_. On success, the body is parsed into BaseMode. Code 1000 forwards the data
 * text to the caller, 1102 posts GetResultRunnable, 1103 opens login and wipes the saved user, and
 * any other code produces a toast built from the server message.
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

class ChangpasswordRequest(private val ohHttpParams: OhHttpParams, private val success: (String) -> Unit): (HttpRequests) ->Unit {
    override fun invoke(httpRequests: HttpRequests) {
        httpRequests.run {
            url = Api.CHANGPASSWORD
            requestType = HttpRequests.POST
            ohhttpparams = ohHttpParams
            // The String cast comes before the try. Exceptions raised later, such as from Gson,
            // JSONObject or a null context, are only printed and logged with the raw body.
            success = {
                val s = it as String
                try {
                    var returnType: Any = ""
                    var model: BaseMode = GsonUtil.getGson().fromJson(s, BaseMode::class.java)
                    if (model.code == 1000) {
                        if (returnType.javaClass != String::class.java) {
                            try {
                                returnType = GsonUtil.getGson().fromJson(GsonUtil.getGson().toJson(model.data), returnType.javaClass) as String //传进来的什么类型就给你转什么类型
                                this@ChangpasswordRequest.success(returnType)
                            } catch (e: Exception) {
                                e.printStackTrace()
                                System.out.println(s + " ----------------------------")
                            }
                        } else {
                            // The data string is read from the raw response JSON. A missing data
                            // key throws, the outer catch handles it, and success is skipped.
                            returnType = JSONObject(s).getString("data") ?: ""
                            this@ChangpasswordRequest.success(returnType as String)
                        }
                    } else if (model.code == 1102) {
                        // Code 1102 posts GetResultRunnable to the application's main handler, and
                        // the caller gets no callback.
                        MyApplication.mHandler.post(GetResultRunnable)
                    } else if (model.code == 1103) {
                        val intentLogin = Intent(MyApplication.context!!.get(), LoginActivity::class.java)
                        // Starting an activity from the application context requires
                        // FLAG_ACTIVITY_NEW_TASK.
                        intentLogin.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        MyApplication.context!!.get()?.startActivity(intentLogin)
                        // For code 1103, the cached user is cleared in memory and in shared
                        // preferences, after the login intent has been sent.
                        Statices.userInfoMode = null
                        SharePrefManager.ISharedPref().userInfo().put(null)
                    } else {
                        // Overlong server text is hidden behind a fixed service-error tip. For
                        // example, a 300-character message shows the fixed tip, and a short one is
                        // shown verbatim.
                        if (model.message.length > 200) {
                            ToastUtil.showTip(MyApplication.context!!.get(), "服务异常，请稍后再试。")
                        } else {
                            ToastUtil.showTip(MyApplication.context!!.get(), model.message)
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    AbLogUtil.e(" -----------", s)
                }
            }
            fail = ChangpasswordFailHandler
        }
    }
}
