/*
 * Configures a POST to the PJJG endpoint whose successful data is delivered as a ServiceStartMode.
 * Each reply is parsed into BaseMode, and code 1000 alone leads to the caller's success function.
 * For other codes the class acts itself: 1102 posts getResultRunnable, 1103 returns the user to
 * LoginActivity and wipes the saved user, and the rest show the message as a toast.
 * HttpManager.fail_ receives transport errors.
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
import com.melnoto.palmtourism.data.mode.ServiceStartMode
import com.wj.ktutils.HttpRequests

import melnoto.ui.sharedpref.SharePrefManager

import org.json.JSONObject

/**
 * The callback receives only converted data, never error codes or messages, which are all handled
 * in invoke.
 */
internal class HttpManagerPjjg(private val httpParams: OhHttpParams,
                               private val success: (ServiceStartMode) -> Unit) : (HttpRequests) -> Unit {

    override fun invoke(p1: HttpRequests) {
        p1.url = Api.PJJG
        p1.requestType = HttpRequests.POST
        p1.ohhttpparams = httpParams
        p1.success = {
            val json = it as String
            try {
                val mode = GsonUtil.getGson().fromJson(json, BaseMode::class.java)
                if (mode.code == 1000) {
                    if (ServiceStartMode::class.java == String::class.java) {
                        val result = (JSONObject(json).getString("data") ?: "") as ServiceStartMode
                        success(result)
                    } else {
                        try {
                            // mode.data is round-tripped through Gson, serialised and then parsed
                            // as ServiceStartMode. On failure, the stack trace and the body are
                            // printed and success is skipped.
                            val result = GsonUtil.getGson().fromJson(GsonUtil.getGson().toJson(mode.data), ServiceStartMode::class.java)
                            success(result)
                        } catch (e: Exception) {
                            e.printStackTrace()
                            println("$json ----------------------------")
                        }
                    }
                } else {
                    when (mode.code) {
                        1102 -> {
                            // Code 1102 hands control to getResultRunnable through the main
                            // handler. Nothing is passed to the caller.
                            MyApplication.mHandler.post(getResultRunnable)
                        }
                        1103 -> {//返回登录
                            val it = Intent(MyApplication.context!!.get(), LoginActivity::class.java)
                            it.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                            // Android needs NEW_TASK here because the activity is started from the
                            // application context. The user is then cleared from Statices and from
                            // shared preferences.
                            MyApplication.context!!.get()?.startActivity(it)
                            Statices.userInfoMode = null
                            SharePrefManager.ISharedPref().userInfo().put(null)
                        }
                        else -> {
                            // The 200-character limit keeps long server texts out of the toast;
                            // longer ones show the fixed tip.
                            if (mode.message.length > 200) {
                                ToastUtil.showTip(MyApplication.context!!.get(), "服务异常，请稍后再试。")
                            } else {
                                ToastUtil.showTip(MyApplication.context!!.get(), mode.message)
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                // Any exception while reading the envelope or handling codes ends here: the raw
                // body is logged and no callback fires.
                e.printStackTrace()
                AbLogUtil.e(" -----------", json)
            }
        }
    }


}
