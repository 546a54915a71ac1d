/*
 * Posts the given parameters to Api.COMMENTLIST and delivers the decoded reply to success_ as a
 * CommentMode. invoke only sets fields on the supplied HttpRequests; the request runs success,
 * finsh or fail later. The success handler parses the body as BaseMode and switches on its code:
 * 1000 converts data into CommentMode, 1102 posts GetResultRunnable on the main handler, 1103
 * clears login state and opens LoginActivity, and any other code is shown to the user as a toast.
 * Failures go to HttpManager.fail_.
 */
package com.melnoto.palmtourism.cz.http

import android.content.Intent

import com.obbevio.okhttp.OhHttpParams
import com.obbevio.util.AbLogUtil
import com.obbevio.util.GsonUtil
import com.obbevio.util.ToastUtil
import com.melnoto.palmtourism.cz.app.MyApplication
import com.melnoto.palmtourism.cz.data.mode.BaseMode
import com.melnoto.palmtourism.cz.data.mode.CommentMode
import com.melnoto.palmtourism.cz.data.statices.Statices
import com.melnoto.palmtourism.cz.ui.activity.loginreg.LoginActivity
import com.wj.ktutils.HttpRequests

import melnoto.ui.sharedpref.SharePrefManager

import org.json.JSONObject

internal class CommentlistRequest(private val ohHttpParams: OhHttpParams, private val success_: (mode: CommentMode) -> Unit, private val finsh_: () -> Unit) : (HttpRequests) -> Unit {

    override fun invoke(request: HttpRequests) {
        request.run {
            url = Api.COMMENTLIST
            // The parameters ride in the POST body through ohhttpparams, not in the url.
            ohhttpparams = ohHttpParams
            requestType = HttpRequests.POST
            success = {
                val result = it as String
                try {
                    // Errors from here on are swallowed by the outer catch, which logs the raw
                    // body; neither success_ nor a toast runs in that case.
                    val mode = GsonUtil.getGson().fromJson(result, BaseMode::class.java)
                    when (mode.code) {
                        1000 -> { /* 成功 */
                            if(CommentMode::class.java == String::class.java){/* String 类型 跟 其他区分 */
                                val obj = JSONObject(result)
                                success_.invoke((obj.getString("data") ?: "") as CommentMode)
                            }else{
                                try {
                                    // Gson serializes mode.data and parses it again as
                                    // CommentMode; if the data does not fit, the inner catch
                                    // prints the raw result and skips success_.
                                    val javaBean = GsonUtil.getGson().fromJson(GsonUtil.getGson().toJson(mode.data), CommentMode::class.java)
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
                            // FLAG_ACTIVITY_NEW_TASK lets the activity start from the application
                            // context, which has no task of its own.
                            intent2.flags = (Intent.FLAG_ACTIVITY_NEW_TASK)
                            MyApplication.context!!.get()?.startActivity(intent2)
                            Statices.userInfoMode=null
                            // The session is dropped both in Statices and in shared preferences,
                            // so a restart does not restore the old user.
                            SharePrefManager.ISharedPref().userInfo().put(null)
                        }
                        else -> {
                            // Server messages longer than 200 characters are replaced by a generic
                            // tip: a 500-character error dump shows the generic text, a one-line
                            // message is shown unchanged.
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
            // errorNo, strMsg and e are handed unchanged to HttpManager.fail_.
            fail = { errorNo: Int, strMsg: String?, e: Throwable? ->
                HttpManager.fail_(errorNo, strMsg, e)
            }
        }

    }

}
