/*
 * Sends the given parameters as a POST to Api.CHECKCODE and turns the JSON reply into callbacks.
 * The class is itself a function of HttpRequests, so invoke only sets fields on the request it is
 * handed, and the request later runs success, finsh or fail. The success handler reads the body as
 * BaseMode and routes on its code: 1000 passes the data string to success_, 1102 posts
 * GetResultRunnable, 1103 sends the user to login, and any other code shows a toast.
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

internal class CheckcodeRequest(private val ohHttpParams: OhHttpParams, private val success_: (data: String) -> Unit, private val finsh_: () -> Unit) : (HttpRequests) -> Unit {

    override fun invoke(request: HttpRequests) {
        request.run {
            url = Api.CHECKCODE
            // The parameters go with the POST body instead of being appended to the url.
            ohhttpparams = ohHttpParams
            requestType = HttpRequests.POST
            success = {
                val result = it as String
                try {
                    // If the body does not parse as BaseMode, or any later step throws, the outer
                    // catch logs the raw result, and no callback or toast runs.
                    val mode = GsonUtil.getGson().fromJson(result, BaseMode::class.java)
                    when (mode.code) {
                        1000 -> { /* 成功 */
                            if(String::class.java == String::class.java){/* String 类型 跟 其他区分 */
                                // The data field is read straight from the raw JSON as a string;
                                // if the key is absent, getString throws and the outer catch
                                // handles it.
                                val obj = JSONObject(result)
                                success_.invoke(obj.getString("data") ?: "")
                            }else{
                                try {
                                    val javaBean = GsonUtil.getGson().fromJson(GsonUtil.getGson().toJson(mode.data), String::class.java)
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
                            // FLAG_ACTIVITY_NEW_TASK is needed because the activity is started
                            // from the application context, not from an Activity.
                            val intent2 = Intent(MyApplication.context!!.get(), LoginActivity::class.java)
                            intent2.flags = (Intent.FLAG_ACTIVITY_NEW_TASK)
                            MyApplication.context!!.get()?.startActivity(intent2)
                            // Both the in-memory user and the saved user info are cleared, so
                            // later reads of either see no logged-in user.
                            Statices.userInfoMode=null
                            SharePrefManager.ISharedPref().userInfo().put(null)
                        }
                        else -> {
                            // A message over 200 characters is replaced by a generic service-error
                            // tip: a 250-character server trace shows the generic text, while a
                            // 20-character message is shown as sent.
                            if (mode.message.length>200) ToastUtil.showTip(MyApplication.context!!.get(),"服务异常，请稍后再试。")
                            else ToastUtil.showTip(MyApplication.context!!.get(),mode.message)
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    AbLogUtil.e(" -----------", result)
                }
            }
            finsh = finsh_
            // Failures reported by the request go to CheckcodeFailHandler, not to the
            // HttpManager.fail_ lambda that the other requests use.
            fail = CheckcodeFailHandler
        }

    }

}
