/*
 * Sends the pay-type request as a POST and delivers the reply's data as a PayTypeMode. The body is
 * parsed into a BaseMode envelope. Only code 1000 reaches the caller's success function, after
 * mode.data has been converted to PayTypeMode. Codes 1102 and 1103 and all other codes get the
 * same shared handling as the other request classes: a handler post, a forced return to login, or
 * a toast. Network-level failures are passed to HttpManager.fail_.
 */
package com.melnoto.palmtourism.cz.http

import android.content.Intent

import com.obbevio.okhttp.OhHttpParams
import com.obbevio.util.AbLogUtil
import com.obbevio.util.GsonUtil
import com.obbevio.util.ToastUtil
import com.melnoto.palmtourism.cz.app.MyApplication
import com.melnoto.palmtourism.cz.data.mode.BaseMode
import com.melnoto.palmtourism.cz.data.mode.PayTypeMode
import com.melnoto.palmtourism.cz.data.statices.Statices
import com.melnoto.palmtourism.cz.ui.activity.loginreg.LoginActivity
import com.wj.ktutils.HttpRequests

import melnoto.ui.sharedpref.SharePrefManager

import org.json.JSONObject

/**
 * The params and callback are held until invoke configures the request; the callback never sees
 * error codes.
 */
internal class HttpManagerPayType (private val ohHttpParams: OhHttpParams,
                                   private val success: (PayTypeMode) -> Unit) : (HttpRequests) -> Unit {

    override fun invoke(p1: HttpRequests) {
        p1.url = Api.PAYTYPE
        p1.requestType = HttpRequests.POST
        p1.ohhttpparams = ohHttpParams
        p1.success = {
            val json = it as String
            try {
                val mode = GsonUtil.getGson().fromJson(json, BaseMode::class.java)
                // Any code other than 1000 falls to the when below, even if a data field is
                // present.
                if (mode.code == 1000) {
                    if (PayTypeMode::class.java == String::class.java) {
                        val result = (JSONObject(json).getString("data") ?: "") as PayTypeMode
                        success(result)
                    } else {
                        try {
                            // mode.data is written back to JSON with Gson and read again as
                            // PayTypeMode. If that fails, the error and the body are printed and
                            // success is not called.
                            val result = GsonUtil.getGson().fromJson(GsonUtil.getGson().toJson(mode.data), PayTypeMode::class.java)
                            success(result)
                        } catch (e: Exception) {
                            e.printStackTrace()
                            println("$json ----------------------------")
                        }
                    }
                } else {
                    when (mode.code) {
                        1102 -> {
                            MyApplication.mHandler.post(getResultRunnable)
                        }
                        // Code 1103 ends the session. It opens LoginActivity with NEW_TASK because
                        // it starts from the application context, then clears the cached and
                        // stored user.
                        1103 -> {//返回登录
                            val it = Intent(MyApplication.context!!.get(), LoginActivity::class.java)
                            it.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                            MyApplication.context!!.get()?.startActivity(it)
                            Statices.userInfoMode = null
                            SharePrefManager.ISharedPref().userInfo().put(null)
                        }
                        else -> {
                            // Over-long server messages, above 200 characters, are swapped for a
                            // generic tip so the raw text is not shown.
                            if (mode.message.length > 200) {
                                ToastUtil.showTip(MyApplication.context!!.get(), "服务异常，请稍后再试。")
                            } else {
                                ToastUtil.showTip(MyApplication.context!!.get(), mode.message)
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                // An envelope parse failure only logs the raw body, so the user sees neither a
                // result nor a toast.
                e.printStackTrace()
                AbLogUtil.e(" -----------", json)
            }
        }
        // Transport failures skip the parsing above and go to the shared fail_ handler.
        p1.fail = { code, msg, ee -> HttpManager.fail_(code, msg, ee) }
    }


}
