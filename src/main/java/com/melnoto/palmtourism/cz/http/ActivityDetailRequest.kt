/*
 * Configures a POST to the activity-detail endpoint and, on a code 1000 reply, turns the response
 * "data" into a NewItem for the callback. The envelope is first parsed as BaseMode, then its data
 * is written back to JSON and parsed again as NewItem, so field mapping follows Gson's rules for
 * NewItem. Failure codes get the same handling as the other request classes here, and transport
 * failures go to HttpManager.fail_.
 */
package com.melnoto.palmtourism.cz.http

import android.content.Intent

import com.obbevio.okhttp.OhHttpParams
import com.obbevio.util.AbLogUtil
import com.obbevio.util.GsonUtil
import com.obbevio.util.ToastUtil
import com.melnoto.palmtourism.cz.app.MyApplication
import com.melnoto.palmtourism.cz.data.mode.BaseMode
import com.melnoto.palmtourism.cz.data.mode.NewItem
import com.melnoto.palmtourism.cz.data.statices.Statices
import com.melnoto.palmtourism.cz.ui.activity.loginreg.LoginActivity
import com.wj.ktutils.HttpRequests

import melnoto.ui.sharedpref.SharePrefManager

import org.json.JSONObject

internal class ActivityDetailRequest(
    private val ohHttpParams: OhHttpParams,
    private val success: (NewItem) -> Unit
) : (HttpRequests) -> Unit {

    override fun invoke(havutil: HttpRequests) {
        havutil.url = Api.ACTIVITYDETAIL
        havutil.ohhttpparams = ohHttpParams
        havutil.requestType = HttpRequests.POST
        havutil.success = { result ->
            HttpManager.run {
                try {
                    val base = GsonUtil.getGson().fromJson(result as String, BaseMode::class.java)
                    if (base?.code == 1000) {
                        // NewItem is never String, so only the else branch runs and the cast below
                        // is never reached.
                        if (NewItem::class.java == String::class.java) {
                            var strSuccess =
                                JSONObject(result).getString("data") ?: ""
                            success.invoke(strSuccess as NewItem)
                        } else {
                            try {

                                // The JSON round trip converts base.data, whatever type BaseMode
                                // gives it, into a NewItem; a shape mismatch throws, is printed,
                                // and the callback is skipped.
                                success.invoke(GsonUtil.getGson().fromJson(GsonUtil.getGson().toJson(base.data), NewItem::class.java))
                            } catch (e: Exception) {
                                e.printStackTrace()
                                println("$result ----------------------------")
                            }

                        }
                    } else {
                        if (base?.code == 1102) {
                            // 1102: the follow-up is posted to MyApplication's handler to run
                            // later rather than inline.
                            MyApplication.mHandler.post(GetResultRunnable)
                        } else if (base?.code == 1103) {     //token失效，跳转登录
                            // 1103: starting an activity from a context that is not an Activity
                            // requires FLAG_ACTIVITY_NEW_TASK, set below; the cached and persisted
                            // user info is cleared after the login screen is started.
                            val intent = Intent(MyApplication.context!!.get(), LoginActivity::class.java)
                            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                            MyApplication.context!!.get()?.startActivity(intent)
                            //清空用户数据
                            Statices.userInfoMode = null
                            SharePrefManager.ISharedPref().userInfo().put(null)
                        } else {
                            if (base?.message!!.length > 200) {
                                ToastUtil.showTip(MyApplication.context!!.get(), "服务异常，请稍后再试。")
                            } else {
                                ToastUtil.showTip(MyApplication.context!!.get(), base.message)
                            }
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    AbLogUtil.e(" -----------", result as String)
                }
            }
        }
        // Network or HTTP failures bypass the parsing above and go to the shared fail_ handler
        // with the status code, message and cause.
        havutil.fail = { code: Int, message: String?, e: Throwable? ->
            HttpManager.fail_(code, message, e)
        }
    }
}
