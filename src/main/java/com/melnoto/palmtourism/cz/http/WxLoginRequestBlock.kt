/*
 * Configures the WeChat login POST to Api.WXLOGIN with caller-supplied parameters and turns a
 * successful reply into a UserInfoMode for the success callback. The reply is first parsed into
 * BaseMode, and its code picks the path: 1000 parses data, 1102 posts GetResultRunnable, 1103
 * opens LoginActivity and drops the stored user, and other codes show a toast. Transport failures
 * are routed through WxLoginFailHandler.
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

/**
 * 微信登录
 */
internal class WxLoginRequestBlock(private val ohHttpParams: OhHttpParams,private val success:(UserInfoMode) -> Unit) : (HttpRequests) -> Unit {

    override fun invoke(request: HttpRequests) {
        request.url =Api.WXLOGIN
        request.requestType =HttpRequests.POST
        request.ohhttpparams =ohHttpParams
        request.success ={
            val json = it as String
            try {
                val baseMode = GsonUtil.getGson().fromJson(json, BaseMode::class.java)
                when {
                    baseMode.code == 1000 -> {
                        if (UserInfoMode::class.java == String::class.java) {
                            val jsonObject = JSONObject(json)
                            val optString = jsonObject.getString("data")
                            success((optString ?: "") as UserInfoMode)
                        } else {
                            try {
                                // The data tree is written back to JSON and read as UserInfoMode;
                                // a parse failure is caught here and printed with the raw reply,
                                // so the outer handler is not reached and success is skipped.
                                val userInfo = GsonUtil.getGson().fromJson(GsonUtil.getGson().toJson(baseMode.data), UserInfoMode::class.java)
                                success(userInfo)
                            } catch (e: Exception) {
                                e.printStackTrace()
                                println(json + " ----------------------------")
                            }
                        }
                    }
                    // Code 1102 triggers no callback; only GetResultRunnable is posted to the
                    // application handler.
                    baseMode.code == 1102 -> {
                        //token过期
                        MyApplication.mHandler.post(GetResultRunnable)
                    }
                    baseMode.code == 1103 -> {
                        //登录过期
                        val intent = Intent(MyApplication.context!!.get(), LoginActivity::class.java)
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        MyApplication.context!!.get()?.startActivity(intent)
                        // Clears the in-memory user and the copy kept in shared preferences.
                        Statices.userInfoMode = null
                        SharePrefManager.ISharedPref().userInfo().put(null)
                    }
                    else -> {
                        // Messages longer than 200 characters are swapped for a generic retry
                        // notice.
                        if (baseMode.message.length > 200) {
                            ToastUtil.showTip(MyApplication.context!!.get(), "服务异常，请稍后再试。")
                        } else
                            ToastUtil.showTip(MyApplication.context!!.get(),baseMode.message)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                AbLogUtil.e(" -----------", json)
            }
        }
        // Failures use the shared WxLoginFailHandler object instead of a new lambda per request.
        request.fail =WxLoginFailHandler
    }
}
