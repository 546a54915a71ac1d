/*
 * Builds a POST request for the name-change endpoint from parameters the caller supplies, and
 * interprets the server's reply. When the instance is invoked on an HttpRequests, it sets url,
 * method and params, attaches a success lambda, and assigns ChangnameFailHandler so that reported
 * failures reach HttpManager.fail_. The success lambda parses the body into BaseMode and chooses a
 * path by its code. 1000 passes the data string to the callback, 1102 posts work to the app
 * handler, 1103 sends the user to login and clears stored user info, and other codes toast the
 * server message.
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

class ChangnameRequest(private val ohHttpParams: OhHttpParams, private val success: (String) -> Unit): (HttpRequests) ->Unit {
    override fun invoke(httpRequests: HttpRequests) {
        httpRequests.run {
            url = Api.CHANGNAME
            requestType = HttpRequests.POST
            ohhttpparams = ohHttpParams
            // The body is cast outside the try. Parse errors, a missing data key, or a null
            // context inside the try are caught and logged with the full body.
            success = {
                val s = it as String
                try {
                    var returnType: Any = ""
                    var model: BaseMode = GsonUtil.getGson().fromJson(s, BaseMode::class.java)
                    if (model.code == 1000) {
                        if (returnType.javaClass != String::class.java) {
                            try {
                                returnType = GsonUtil.getGson().fromJson(GsonUtil.getGson().toJson(model.data), returnType.javaClass) as String //传进来的什么类型就给你转什么类型
                                this@ChangnameRequest.success(returnType)
                            } catch (e: Exception) {
                                e.printStackTrace()
                                System.out.println(s + " ----------------------------")
                            }
                        } else {
                            // With code 1000, the data value is taken as a string straight from
                            // the raw body. The callback runs only if getString succeeds.
                            returnType = JSONObject(s).getString("data") ?: ""
                            this@ChangnameRequest.success(returnType as String)
                        }
                    } else if (model.code == 1102) {
                        // Code 1102 posts GetResultRunnable to MyApplication.mHandler and leaves
                        // the callback uncalled.
                        MyApplication.mHandler.post(GetResultRunnable)
                    } else if (model.code == 1103) {
                        val intentLogin = Intent(MyApplication.context!!.get(), LoginActivity::class.java)
                        // This is an application-level context, not an Activity, so startActivity
                        // needs FLAG_ACTIVITY_NEW_TASK.
                        intentLogin.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        MyApplication.context!!.get()?.startActivity(intentLogin)
                        // The session is cleared after the login screen is requested, in two
                        // places: the in-memory Statices.userInfoMode and the persisted userInfo
                        // preference.
                        Statices.userInfoMode = null
                        SharePrefManager.ISharedPref().userInfo().put(null)
                    } else {
                        // The 200-character limit replaces a long server message with a fixed tip.
                        // A 201-character message gets the generic text, and a 200-character one
                        // is shown unchanged.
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
            fail = ChangnameFailHandler
        }
    }
}
