/*
 * Posts to the PJRESULT endpoint and hands the caller a ServiceMode built from the reply's data.
 * The JSON body is first parsed as a BaseMode envelope, and its code decides the path. With code
 * 1000, mode.data is converted to ServiceMode and passed to success. Code 1102 schedules
 * getResultRunnable on the main handler, and 1103 forces a new login. Every other code becomes a
 * toast. Request failures are routed to HttpManager.fail_.
 */
package com.melnoto.palmtourism.cz.http

import android.content.Intent

import com.obbevio.okhttp.OhHttpParams
import com.obbevio.util.AbLogUtil
import com.obbevio.util.GsonUtil
import com.obbevio.util.ToastUtil
import com.melnoto.palmtourism.cz.app.MyApplication
import com.melnoto.palmtourism.cz.data.mode.BaseMode
import com.melnoto.palmtourism.cz.data.mode.ServiceMode
import com.melnoto.palmtourism.cz.data.statices.Statices
import com.melnoto.palmtourism.cz.ui.activity.loginreg.LoginActivity
import com.wj.ktutils.HttpRequests

import melnoto.ui.sharedpref.SharePrefManager

import org.json.JSONObject

/**
 * invoke uses httpParams as the request body, and success is only invoked on code 1000 after a
 * conversion that succeeds.
 */
internal class HttpManagerPjResult(private val httpParams: OhHttpParams,
                                   private val success: (ServiceMode) -> Unit) : (HttpRequests) -> Unit {

    override fun invoke(p1: HttpRequests) {
        p1.url = Api.PJRESULT
        p1.requestType = HttpRequests.POST
        p1.ohhttpparams = httpParams
        p1.success = {
            val json = it as String
            try {
                val mode = GsonUtil.getGson().fromJson(json, BaseMode::class.java)
                if (mode.code == 1000) {
                    if (ServiceMode::class.java == String::class.java) {
                        val result = (JSONObject(json).getString("data") ?: "") as ServiceMode
                        success(result)
                    } else {
                        try {
                            // The conversion goes through JSON text: mode.data is serialised, then
                            // parsed as ServiceMode. A mismatch is caught just below, so the
                            // caller gets no callback.
                            val result = GsonUtil.getGson().fromJson(GsonUtil.getGson().toJson(mode.data), ServiceMode::class.java)
                            success(result)
                        } catch (e: Exception) {
                            e.printStackTrace()
                            println("$json ----------------------------")
                        }
                    }
                } else {
                    when (mode.code) {
                        1102 -> {
                            // The runnable is posted to MyApplication.mHandler instead of being
                            // run inside this response callback.
                            MyApplication.mHandler.post(getResultRunnable)
                        }
                        1103 -> {//返回登录
                            val it = Intent(MyApplication.context!!.get(), LoginActivity::class.java)
                            it.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                            // The flag set above is needed because the start comes from the
                            // application context. The logout steps that follow clear the user in
                            // memory and in shared preferences.
                            MyApplication.context!!.get()?.startActivity(it)
                            Statices.userInfoMode = null
                            SharePrefManager.ISharedPref().userInfo().put(null)
                        }
                        else -> {
                            // For example, a message of 201 characters or more shows the generic
                            // tip, and a shorter one is shown verbatim.
                            if (mode.message.length > 200) {
                                ToastUtil.showTip(MyApplication.context!!.get(), "服务异常，请稍后再试。")
                            } else {
                                ToastUtil.showTip(MyApplication.context!!.get(), mode.message)
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                // Catches envelope parse errors and exceptions thrown while handling error codes;
                // it logs the body and drops the reply.
                e.printStackTrace()
                AbLogUtil.e(" -----------", json)
            }
        }
    }


}
