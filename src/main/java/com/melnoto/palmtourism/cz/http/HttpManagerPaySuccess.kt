/*
 * Sends the payment-success request as a POST and turns its JSON reply into a callback. The reply
 * is first read as a BaseMode envelope. Code 1000 passes the raw "data" string to the caller's
 * success function. Other codes are handled here and never reach the caller: 1102 posts
 * getResultRunnable to the application handler, 1103 sends the user to login and clears the stored
 * user, and any other code shows the server message as a toast. Transport failures go to
 * HttpManager.fail_.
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
 * Both constructor values are only used once invoke fills in the request, and success runs at most
 * once per reply, only for code 1000.
 */
internal class HttpManagerPaySuccess(private val ohHttpParams: OhHttpParams,
                                     private val success: (String) -> Unit) : (HttpRequests) -> Unit {

    override fun invoke(p1: HttpRequests) {
        p1.url = Api.PAYSUCCESS
        p1.requestType = HttpRequests.POST
        p1.ohhttpparams = ohHttpParams
        p1.fail = { code, msg, ee -> HttpManager.fail_(code, msg, ee) }
        p1.success = {
            val json = it as String
            try {
                val mode = GsonUtil.getGson().fromJson(json, BaseMode::class.java)
                if (mode.code == 1000) {
                    if (String::class.java == String::class.java) {
                        // The target type is String, so the "data" field is read straight from the
                        // body; if the key is absent, getString throws and the outer catch logs
                        // the body instead of calling success.
                        val result = JSONObject(json).getString("data") ?: ""
                        success(result)
                    } else {
                        try {
                            val result = GsonUtil.getGson().fromJson(GsonUtil.getGson().toJson(mode.data), String::class.java)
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
                        1103 -> {//返回登录
                            val it = Intent(MyApplication.context!!.get(), LoginActivity::class.java)
                            // The activity is started from the application context rather than an
                            // activity, which Android only allows with FLAG_ACTIVITY_NEW_TASK.
                            it.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                            MyApplication.context!!.get()?.startActivity(it)
                            // Both the in-memory user and the persisted copy are cleared, so
                            // neither still holds the old login.
                            Statices.userInfoMode = null
                            SharePrefManager.ISharedPref().userInfo().put(null)
                        }
                        else -> {
                            // A 250-character message is replaced by the fixed generic tip, while
                            // a 40-character one is shown as it is.
                            if (mode.message.length > 200) {
                                ToastUtil.showTip(MyApplication.context!!.get(), "服务异常，请稍后再试。")
                            } else {
                                ToastUtil.showTip(MyApplication.context!!.get(), mode.message)
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                // Reached when the body cannot be read as BaseMode or the "data" field is missing;
                // the raw body is logged and no callback runs.
                e.printStackTrace()
                AbLogUtil.e(" -----------", json)
            }
        }
    }


}
