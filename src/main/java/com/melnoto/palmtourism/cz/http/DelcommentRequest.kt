/*
 * Sends a POST to Api.DELCOMMENT with caller-supplied parameters and turns the server's reply into
 * a callback. It is used as the configuration block on an HttpRequests receiver, where it sets the
 * url, method and params. It then installs a success handler that parses the body as BaseMode and
 * branches on its code. Code 1000 passes the raw "data" text to the caller, 1102 and 1103 deal
 * with session state, and any other code shows a toast. Transport failures go to
 * HttpManager.fail_.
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

internal class DelcommentRequest(private val ohHttpParams: OhHttpParams,private val success:(String)->Unit) : (HttpRequests) -> Unit {

    override fun invoke(receiver: HttpRequests) {
        receiver.apply {
            url = Api.DELCOMMENT
            requestType = HttpRequests.POST
            ohhttpparams = ohHttpParams
            success = {
                val s = it as String
                try {
                    val mode = GsonUtil.getGson().fromJson(s, BaseMode::class.java)
                    when (mode.code) {
                        1000 -> {//请求成功

                            when (String::class.java) {
                                String::class.java -> {

                                    val mObject = JSONObject(s)
                                    // getString throws if "data" is absent. The outer catch then
                                    // logs the body, and the caller's callback is never run.
                                    val data = mObject.getString("data")
                                    this@DelcommentRequest.success(data?:"")
                                }
                                else -> {
                                    try {
                                        val json = GsonUtil.getGson().toJson(mode.data)
                                        val resMode = GsonUtil.getGson().fromJson<String>(json, String::class.java)
                                        this@DelcommentRequest.success(resMode)
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                        println(s + " ----------------------------")
                                    }

                                }
                            }
                        }

                        1102 -> {
                            // Code 1102 posts HttpManager.getCookie() to the application handler
                            // instead of calling it from inside this callback, and the caller's
                            // callback is not run.
                            MyApplication.mHandler.post { HttpManager.getCookie() }
                        }
                        1103 -> {//跳转登录并清除用户信息
                            MyApplication.context!!.get().run {
                                Intent(this, LoginActivity::class.java).let {
                                    // FLAG_ACTIVITY_NEW_TASK is required because the activity is
                                    // started from the application context rather than from an
                                    // Activity.
                                    it.flags = Intent.FLAG_ACTIVITY_NEW_TASK;
                                    MyApplication.context!!.get()?.startActivity(it)
                                }
                            }
                            Statices.userInfoMode = null
                            SharePrefManager.ISharedPref().userInfo().put(null)
                        }
                        else -> {//异常提示
                            // Messages over 200 characters are replaced by a fixed notice: a
                            // 250-character server message shows the notice, while a 40-character
                            // one is shown as is.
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
            fail = { code, message, e -> HttpManager.fail_(code, message, e) }
        }
    }
}
