/*
 * Configures an HttpRequests as a GET to Api.SENDCODE with the parameters appended to the URL. It
 * also installs a success handler that reads the BaseMode code of the reply. Code 1000 passes the
 * body's "data" field to the caller as text. Code 1102 posts GetResultRunnable, 1103 opens
 * LoginActivity and clears the saved user without a toast, and other codes toast the server
 * message. Transport failures go to SendcodeFail.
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

class SendcodeRequest(private val ohHttpParams: OhHttpParams, private val success:(String) -> Unit) : (HttpRequests) -> Unit {
    override fun invoke(requests: HttpRequests) {
        requests.apply {
            // This is a GET request: paramString is appended directly to the endpoint, and no body
            // parameters are set.
            url = Api.SENDCODE + ohHttpParams.paramString
            requestType = HttpRequests.GET

            success = {
                HttpManager.apply {
                    val json = it as String
                    try {
                        //转换类
                        val mode = GsonUtil.getGson().fromJson(json, BaseMode::class.java)
                        val code = mode.code
                        // Success depends on the code alone. If "data" is absent from the JSON,
                        // getString below throws and the catch logs it.
                        if (code == 1000) {
                            if (String::class.java != String::class.java) {
                                try {
                                    val item = GsonUtil.getGson().fromJson(GsonUtil.getGson().toJson(mode.data), String::class.java)
                                    this@SendcodeRequest.success(item)
                                } catch (ex: Exception) {
                                    ex.printStackTrace()
                                    val item = json+" ----------------------------"
                                    println(item)
                                }
                            }else{
                                // Because the comparison above pits String against itself, this
                                // branch runs: org.json reads "data" from the raw body as a
                                // string.
                                val item = JSONObject(json).getString("data")?:""
                                // Qualified so it calls the constructor callback, not the
                                // HttpRequests success property that apply brings into scope.
                                this@SendcodeRequest.success(item)
                            }
                        } else {
                            // 1102: access key needs refresh, 1103: login expired
                            when(code) {
                                1102 -> {
                                    MyApplication.mHandler.post(GetResultRunnable)
                                }
                                1103 -> {
                                    val intent: Intent = Intent(MyApplication.context!!.get(), LoginActivity::class.java)
                                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                                    MyApplication.context!!.get()?.startActivity(intent)
                                    Statices.userInfoMode = null
                                    SharePrefManager.ISharedPref().userInfo().put(null)
                                }
                                else -> {
                                    // A message over 200 characters, for example 201, is swapped
                                    // for a fixed notice; shorter messages are shown as sent.
                                    if (mode.message.length > 200) {
                                        ToastUtil.showTip(MyApplication.context!!.get(), "服务异常，请稍后再试。")
                                    } else {
                                        ToastUtil.showTip(MyApplication.context!!.get(), mode.message)
                                    }
                                }
                            }
                        }
                    } catch (ex: Exception) {
                        // A failure here skips the callback, and the raw body is logged for
                        // inspection.
                        ex.printStackTrace()
                        AbLogUtil.e(" -----------", json)
                    }
                }
            }
            fail = SendcodeFail
        }
    }
}
