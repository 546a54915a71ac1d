/*
 * Configures an HttpRequests as a POST to Api.RSA_PASSWORD with the given parameters as the
 * request body. It also installs a success handler that checks the BaseMode code of the reply. On
 * code 1000 the "data" field is handed to the caller as a plain string. Code 1102 posts
 * GetResultRunnable on the application handler, 1103 opens LoginActivity and clears the stored
 * user, and other codes toast the server message.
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

class RsaPasswordRequest(private val ohHttpParams: OhHttpParams, private val success:(String) -> Unit) : (HttpRequests) -> Unit {
    override fun invoke(requests: HttpRequests) {
        requests.apply {
            url = Api.RSA_PASSWORD
            requestType = HttpRequests.POST
            // Unlike the GET requests, parameters go into the body through ohhttpparams, and the
            // URL carries none.
            ohhttpparams = ohHttpParams

            success = {
                HttpManager.apply {
                    val json = it as String
                    try {
                        //转换类
                        val mode = GsonUtil.getGson().fromJson(json, BaseMode::class.java)
                        val code = mode.code
                        // Here only the code decides success; data is not checked for null before
                        // it is read.
                        if (code == 1000) {
                            if (String::class.java != String::class.java) {
                                try {
                                    val item = GsonUtil.getGson().fromJson(GsonUtil.getGson().toJson(mode.data), String::class.java)
                                    this@RsaPasswordRequest.success(item)
                                } catch (ex: Exception) {
                                    ex.printStackTrace()
                                    val item = json+" ----------------------------"
                                    println(item)
                                }
                            }else{
                                // The class comparison above is between String and itself, so this
                                // branch is the one taken: the raw body is parsed again with
                                // org.json and its "data" field is read as text. A missing "data"
                                // key makes getString throw a JSONException, which the outer catch
                                // logs.
                                val item = JSONObject(json).getString("data")?:""
                                this@RsaPasswordRequest.success(item)
                            }
                        } else {
                            // 1102: access key needs refresh, 1103: login expired
                            when(code) {
                                1102 -> {
                                    // Unlike the list requests, the refresh path here posts
                                    // GetResultRunnable without any permission check or log line.
                                    MyApplication.mHandler.post(GetResultRunnable)
                                }
                                1103 -> {
                                    val intent: Intent = Intent(MyApplication.context!!.get(), LoginActivity::class.java)
                                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                                    MyApplication.context!!.get()?.startActivity(intent)
                                    // This path shows no toast. After LoginActivity starts, the
                                    // user info is cleared in memory and in shared preferences.
                                    Statices.userInfoMode = null
                                    SharePrefManager.ISharedPref().userInfo().put(null)
                                }
                                else -> {
                                    if (mode.message.length > 200) {
                                        ToastUtil.showTip(MyApplication.context!!.get(), "服务异常，请稍后再试。")
                                    } else {
                                        ToastUtil.showTip(MyApplication.context!!.get(), mode.message)
                                    }
                                }
                            }
                        }
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                        AbLogUtil.e(" -----------", json)
                    }
                }
            }
        }
    }
}
