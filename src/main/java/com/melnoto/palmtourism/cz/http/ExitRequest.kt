/*
 * Sends a POST to Api.EXIT using the base parameters from HttpManager.getParams() and reports the
 * reply. As an HttpRequests configuration block it sets the url, method and params, then installs
 * a success handler that parses the body as BaseMode and dispatches on its code. Code 1000 hands
 * the "data" text to the caller, 1102 queues HttpManager.getCookie() on the application handler,
 * 1103 opens login and clears the stored user, and other codes show a toast.
 */
package com.melnoto.palmtourism.cz.http

import android.content.Intent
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

internal class ExitRequest(private val success:(out:String)->Unit) : (HttpRequests) -> Unit {
    override fun invoke(receiver: HttpRequests) {
        receiver.apply {
            url = Api.EXIT
            requestType = HttpRequests.POST
            ohhttpparams = HttpManager.getParams()
            success = {
                val s = it as String
                try {
                    val mode = GsonUtil.getGson().fromJson(s, BaseMode::class.java)
                    // A malformed body makes Gson's fromJson throw, which lands in the outer
                    // catch; that catch logs the raw text and calls nothing else.
                    when (mode.code) {
                        1000 -> {//请求成功

                            when (String::class.java) {
                                String::class.java -> {

                                    // getString throws on a missing "data", so success is
                                    // skipped and the outer catch logs the body. A JSON null gives empty text.
                                    val mObject = JSONObject(s)
                                    val data = if (mObject.opt("data") == JSONObject.NULL) "" else mObject.getString("data")
                                    this@ExitRequest.success(data?:"")
                                }
                                else -> {
                                    try {
                                        val json = GsonUtil.getGson().toJson(mode.`data`)
                                        val resMode = GsonUtil.getGson().fromJson<String>(json, String::class.java)
                                        this@ExitRequest.success(resMode)
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                        println(s + " ----------------------------")
                                    }

                                }
                            }
                        }

                        1102 -> {
                            MyApplication.mHandler.post { HttpManager.getCookie() }
                        }
                        1103 -> {//跳转登录并清除用户信息
                            MyApplication.context!!.get().run {
                                Intent(this, LoginActivity::class.java).let {
                                    it.flags = Intent.FLAG_ACTIVITY_NEW_TASK;
                                    MyApplication.context!!.get()?.startActivity(it)
                                }
                            }
                            // The user session is cleared both in memory and in shared
                            // preferences, after the login screen has been requested.
                            Statices.userInfoMode = null
                            SharePrefManager.ISharedPref().userInfo().put(null)
                        }
                        else -> {//异常提示
                            // A server message longer than 200 characters is swapped for a fixed
                            // notice, so a 300-character message never reaches the toast.
                            if (mode.message.length > 200) {
                                ToastUtil.showTip(MyApplication.context!!.get(),"服务异常，请稍后再试。")
                            } else {
                                ToastUtil.showTip(MyApplication.context!!.get(),mode.message)
                            }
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
