/*
 * Sets up an HttpRequests object to POST an order-cancel call with the parameters the caller
 * supplies, and then reads the reply. An instance is used as a function: invoking it fills in url,
 * method and params, and installs a success lambda that HttpRequests later calls with the response
 * body. That lambda parses the body into BaseMode and branches on its code. Code 1000 hands the
 * data text to the caller's callback, 1102 and 1103 trigger app-wide handling, and any other code
 * shows a toast.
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

class CancleOrderRequest(private val ohHttpParams: OhHttpParams, private val success: (String) -> Unit): (HttpRequests) ->Unit {
    override fun invoke(httpRequests: HttpRequests) {
        httpRequests.run {
            url = Api.CANCLEORDER
            requestType = HttpRequests.POST
            ohhttpparams = ohHttpParams
            // The cast to String happens before the try. Every parse and context lookup after it
            // runs inside the try, so malformed JSON or a null MyApplication.context is logged
            // together with the raw body and is not thrown.
            success = {
                val s = it as String
                try {
                    var returnType: Any = ""
                    var model: BaseMode = GsonUtil.getGson().fromJson(s, BaseMode::class.java)
                    if (model.code == 1000) {
                        if (returnType.javaClass != String::class.java) {
                            try {
                                returnType = GsonUtil.getGson().fromJson(GsonUtil.getGson().toJson(model.data), returnType.javaClass) as String //传进来的什么类型就给你转什么类型
                                this@CancleOrderRequest.success(returnType)
                            } catch (e: Exception) {
                                e.printStackTrace()
                                System.out.println(s + " ----------------------------")
                            }
                        } else {
                            // The data field is read again from the raw JSON, not from model.data.
                            // If there is no data key, getString throws JSONException, the outer
                            // catch logs it, and the caller's callback is never invoked.
                            returnType = JSONObject(s).getString("data") ?: ""
                            this@CancleOrderRequest.success(returnType as String)
                        }
                    } else if (model.code == 1102) {
                        // For code 1102, GetResultRunnable is posted to the application handler
                        // and success is not called.
                        MyApplication.mHandler.post(GetResultRunnable)
                    } else if (model.code == 1103) {
                        val intentLogin = Intent(MyApplication.context!!.get(), LoginActivity::class.java)
                        // The login screen is started from MyApplication's context rather than
                        // from an Activity, so FLAG_ACTIVITY_NEW_TASK is required.
                        intentLogin.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        MyApplication.context!!.get()?.startActivity(intentLogin)
                        // After the login screen is launched, code 1103 clears the cached user
                        // both in memory and in shared preferences.
                        Statices.userInfoMode = null
                        SharePrefManager.ISharedPref().userInfo().put(null)
                    } else {
                        // A server message longer than 200 characters is replaced by a fixed
                        // service-error tip. For example, a 250-character message shows the fixed
                        // text, while a 30-character one is shown as sent.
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
        }
    }
}
