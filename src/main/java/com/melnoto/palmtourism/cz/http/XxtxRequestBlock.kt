/*
 * Configures the message reminder POST to Api.XXTX with caller-supplied parameters and hands the
 * reply's data field to the success callback as a string. The reply is parsed into BaseMode and
 * handled by code: 1000 delivers data, 1102 posts GetResultRunnable, 1103 opens LoginActivity and
 * clears the stored user, and other codes show a toast. Failures go through XxtxFailHandler.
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

/**
 * 消息提醒
 */
internal class XxtxRequestBlock(private val ohHttpParams: OhHttpParams, private val success:(String) -> Unit) : (HttpRequests) -> Unit {

    override fun invoke(request: HttpRequests) {
        request.url =Api.XXTX
        request.requestType =HttpRequests.POST
        request.ohhttpparams =ohHttpParams
        request.success ={
            val json = it as String
            try {
                val baseMode = GsonUtil.getGson().fromJson(json, BaseMode::class.java)
                when {
                    baseMode.code == 1000 -> {
                        if (String::class.java == String::class.java) {
                            // Because the expected type is String, data is read from the raw JSON
                            // with getString, which coerces non-string values:
                            // {"code":1000,"data":5} yields success("5"), and a missing data key
                            // throws JSONException into the outer catch.
                            val jsonObject = JSONObject(json)
                            val optString = jsonObject.getString("data")
                            success(optString ?: "")
                        } else {
                            try {
                                val data = GsonUtil.getGson().fromJson(GsonUtil.getGson().toJson(baseMode.data), String::class.java)
                                success(data)
                            } catch (e: Exception) {
                                e.printStackTrace()
                                println(json + " ----------------------------")
                            }
                        }
                    }
                    baseMode.code == 1102 -> {
                        //token过期
                        MyApplication.mHandler.post(GetResultRunnable)
                    }
                    baseMode.code == 1103 -> {
                        //登录过期
                        val intent = Intent(MyApplication.context!!.get(), LoginActivity::class.java)
                        // The new-task flag is required when starting an Activity from the
                        // application context.
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        MyApplication.context!!.get()?.startActivity(intent)
                        Statices.userInfoMode = null
                        SharePrefManager.ISharedPref().userInfo().put(null)
                    }
                    else -> {
                        // Over 200 characters, the server text is replaced by a generic retry
                        // notice.
                        if (baseMode.message.length > 200) {
                            ToastUtil.showTip(MyApplication.context!!.get(), "服务异常，请稍后再试。")
                        } else
                            ToastUtil.showTip(MyApplication.context!!.get(),baseMode.message)
                    }
                }
            } catch (e: Exception) {
                // Parse errors or a null context end here: the raw JSON is logged and no callback
                // runs.
                e.printStackTrace()
                AbLogUtil.e(" -----------", json)
            }
        }
        request.fail =XxtxFailHandler
    }
}
