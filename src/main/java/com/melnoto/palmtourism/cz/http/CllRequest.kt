/*
 * Fetches one object, chosen by objectid, with a GET and delivers the reply as a CarTrafficMode.
 * invoke only fills in the fields of the HttpRequests it receives; the request later runs success
 * or fail. The success handler reads the body as BaseMode and routes on its code: 1000 converts
 * data to CarTrafficMode for success_, 1102 posts GetResultRunnable on the main handler, 1103
 * sends the user to login and clears saved user info, and other codes become a toast. No finsh
 * callback is set here, so callers get no completion signal.
 */
package com.melnoto.palmtourism.cz.http

import android.content.Intent

import com.obbevio.okhttp.OhHttpParams
import com.obbevio.util.AbLogUtil
import com.obbevio.util.GsonUtil
import com.obbevio.util.ToastUtil
import com.melnoto.palmtourism.cz.app.MyApplication
import com.melnoto.palmtourism.cz.data.mode.BaseMode
import com.melnoto.palmtourism.cz.data.mode.CarTrafficMode
import com.melnoto.palmtourism.cz.data.statices.Statices
import com.melnoto.palmtourism.cz.ui.activity.loginreg.LoginActivity
import com.wj.ktutils.HttpRequests

import melnoto.ui.sharedpref.SharePrefManager

import org.json.JSONObject

internal class CllRequest(private val objectid: String, private val ohHttpParams: OhHttpParams, private val success_: (mode: CarTrafficMode) -> Unit) : (HttpRequests) -> Unit {

    override fun invoke(request: HttpRequests) {
        request.run {
            // objectid fills the format placeholder in Api.CLL, then paramString is appended, so
            // every parameter travels in the url.
            url = String.format(Api.CLL,objectid)+ohHttpParams.paramString
            requestType = HttpRequests.GET
            success = {
                val result = it as String
                try {
                    // Any exception while parsing or routing is caught below, where only the stack
                    // trace and the raw result are logged.
                    val mode = GsonUtil.getGson().fromJson(result, BaseMode::class.java)
                    when (mode.code) {
                        1000 -> { /* 成功 */
                            if(CarTrafficMode::class.java == String::class.java){/* String 类型 跟 其他区分 */
                                val obj = JSONObject(result)
                                success_.invoke((obj.getString("data") ?: "") as CarTrafficMode)
                            }else{
                                try {
                                    // mode.data is written back to JSON and parsed again as
                                    // CarTrafficMode, which turns whatever BaseMode held into the
                                    // typed model; if that fails, the catch below prints the raw
                                    // result and success_ is not called.
                                    val javaBean = GsonUtil.getGson().fromJson(GsonUtil.getGson().toJson(mode.data), CarTrafficMode::class.java)
                                    success_.invoke(javaBean)
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                    println("$result ----------------------------")
                                }
                            }

                        }

                        1102 -> {
                            MyApplication.mHandler.post(GetResultRunnable)
                        }
                        1103 -> {/* 清除登录信息并跳转登录页 */
                            val intent2 = Intent(MyApplication.context!!.get(), LoginActivity::class.java)
                            // The new-task flag is required when starting an activity from the
                            // application context rather than from an Activity.
                            intent2.flags = (Intent.FLAG_ACTIVITY_NEW_TASK)
                            MyApplication.context!!.get()?.startActivity(intent2)
                            Statices.userInfoMode=null
                            // Clearing the saved user info as well as Statices.userInfoMode leaves
                            // no logged-in user in memory or in storage.
                            SharePrefManager.ISharedPref().userInfo().put(null)
                        }
                        else -> {
                            // Over 200 characters, the server text is swapped for a generic tip;
                            // for example, a 300-character message shows the generic text, while a
                            // short one is shown as is.
                            if (mode.message.length>200) ToastUtil.showTip(MyApplication.context!!.get(),"服务异常，请稍后再试。")
                            else ToastUtil.showTip(MyApplication.context!!.get(),mode.message)
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    AbLogUtil.e(" -----------", result)
                }
            }
            // The error number, message and throwable are forwarded unchanged to
            // HttpManager.fail_.
            fail = { errorNo: Int, strMsg: String?, e: Throwable? ->
                HttpManager.fail_(errorNo, strMsg, e)
            }
        }

    }

}
