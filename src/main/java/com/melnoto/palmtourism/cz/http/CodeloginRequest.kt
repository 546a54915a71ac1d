/*
 * Performs a code-based login as a GET and hands the resulting UserInfoMode to success_. invoke
 * configures the HttpRequests it is given: the url with its query, the GET type, and the success,
 * finsh and fail callbacks. The success handler parses the body as BaseMode and routes on its
 * code: 1000 converts data into UserInfoMode, 1102 posts GetResultRunnable, 1103 clears the stored
 * login and opens LoginActivity, and other codes become a toast. Storing the returned user is left
 * to success_.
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
import melnoto.ui.sharedpref.model.UserInfoMode

import org.json.JSONObject

internal class CodeloginRequest(private val ohHttpParams: OhHttpParams, private val success_: (mode: UserInfoMode) -> Unit, private val finsh_: () -> Unit) : (HttpRequests) -> Unit {

    override fun invoke(request: HttpRequests) {
        request.run {
            // The parameters are appended to Api.CODELOGIN as paramString, so the whole query is
            // in the url.
            url = Api.CODELOGIN+ohHttpParams.paramString
            requestType = HttpRequests.GET
            success = {
                val result = it as String
                try {
                    // A body that fails to parse as BaseMode throws into the outer catch, which
                    // logs the raw result and calls nothing else.
                    val mode = GsonUtil.getGson().fromJson(result, BaseMode::class.java)
                    when (mode.code) {
                        1000 -> { /* 成功 */
                            if(UserInfoMode::class.java == String::class.java){/* String 类型 跟 其他区分 */
                                val obj = JSONObject(result)
                                success_.invoke((obj.getString("data") ?: "") as UserInfoMode)
                            }else{
                                try {
                                    // data goes through a JSON round trip into UserInfoMode; a
                                    // mismatch is caught just below, printed with the raw result,
                                    // and success_ never fires.
                                    val javaBean = GsonUtil.getGson().fromJson(GsonUtil.getGson().toJson(mode.data), UserInfoMode::class.java)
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
                            // The application context is not an Activity, so starting
                            // LoginActivity from it needs FLAG_ACTIVITY_NEW_TASK.
                            intent2.flags = (Intent.FLAG_ACTIVITY_NEW_TASK)
                            MyApplication.context!!.get()?.startActivity(intent2)
                            Statices.userInfoMode=null
                            // Wiping both Statices.userInfoMode and the stored userInfo keeps
                            // memory and storage in agreement that nobody is logged in.
                            SharePrefManager.ISharedPref().userInfo().put(null)
                        }
                        else -> {
                            // Texts longer than 200 characters fall back to a generic
                            // service-error tip; a 201-character message gets the generic text,
                            // one of exactly 200 is shown as sent.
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
            // The fail lambda passes errorNo, strMsg and e straight through to HttpManager.fail_.
            fail = { errorNo: Int, strMsg: String?, e: Throwable? ->
                HttpManager.fail_(errorNo, strMsg, e)
            }
        }

    }

}
