/*
 * Configures a POST to the activity-count endpoint and, when the reply parses with code 1000,
 * passes the JSON "data" field to the caller's callback as a string. The object is itself a
 * function over HttpRequests, so a request builder invokes it to fill in the url, params, method
 * and success handler before sending. Other codes go to shared handling: 1102 posts
 * GetResultRunnable to the app handler, 1103 sends the user to login and wipes the stored user,
 * and any other code shows the server message as a toast.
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

internal class ActivityCountRequest(
    private val ohHttpParams: OhHttpParams,
    private val success: (String) -> Unit
) : (HttpRequests) -> Unit {

    /**
     * Only sets fields on the passed request; nothing is sent from here.
     */
    override fun invoke(havutil: HttpRequests) {
        havutil.url = Api.ACTIVITYCOUNT
        havutil.ohhttpparams = ohHttpParams
        havutil.requestType = HttpRequests.POST
        havutil.success = { result ->
            HttpManager.run {
                try {
                    val base = GsonUtil.getGson().fromJson(result as String, BaseMode::class.java)
                    // 1000 is the success code; any other value, including a null base from an
                    // empty body, drops to the else branch.
                    if (base?.code == 1000) {
                        // Both sides are the same class, so this branch always runs and the else
                        // is never reached; the payload is read from the raw JSON, not from the
                        // parsed base.
                        if (String::class.java == String::class.java) {
                            // getString throws JSONException when "data" is absent, which the
                            // outer catch logs, so the callback is skipped.
                            var strSuccess = JSONObject(result).getString("data") ?: ""
                            success.invoke(strSuccess)
                        } else {
                            try {
                                success.invoke(
                                    GsonUtil.getGson().fromJson(
                                        "${GsonUtil.getGson().toJson(base.data)}",
                                        String::class.java
                                    )
                                )
                            } catch (e: Exception) {
                                e.printStackTrace()
                                println("$result ----------------------------")
                            }

                        }
                    } else {
                        if (base?.code == 1102) {
                            MyApplication.mHandler.post(GetResultRunnable)
                        } else if (base?.code == 1103) {     //token失效，跳转登录
                            val intent = Intent(MyApplication.context!!.get(), LoginActivity::class.java)
                            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                            MyApplication.context!!.get()?.startActivity(intent)
                            //清空用户数据
                            Statices.userInfoMode = null
                            SharePrefManager.ISharedPref().userInfo().put(null)
                        } else {
                            // A null message throws here and ends in the outer catch; a message
                            // over 200 characters, e.g. 350, is replaced by a fixed notice, while
                            // a 30-character one is shown as is.
                            if (base?.message!!.length > 200) {
                                ToastUtil.showTip(MyApplication.context!!.get(), "服务异常，请稍后再试。")
                            } else {
                                ToastUtil.showTip(MyApplication.context!!.get(), base.message)
                            }
                        }
                    }
                } catch (e: Exception) {
                    // A parse or handler failure is only logged, and the caller's callback is not
                    // called.
                    e.printStackTrace()
                    AbLogUtil.e(" -----------", result as String)
                }
            }
        }
    }
}
