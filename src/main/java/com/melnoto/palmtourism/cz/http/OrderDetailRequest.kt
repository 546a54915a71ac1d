/*
 * Posts to Api.ORDERDEATL_NEW and hands the reply to the caller as an OrderDetailMode. Invoking
 * the object configures an HttpRequests builder with the URL, POST, the parameters,
 * HttpManager.fail_ for transport errors and a success handler. That handler parses a BaseMode
 * envelope and checks its code. On 1000 the envelope's data is converted into OrderDetailMode for
 * onSuccess. Code 1102 queues GetResultRunnable, 1103 sends the user to login and clears the saved
 * user, and other codes show the server's message.
 */
package com.melnoto.palmtourism.cz.http

import android.content.Intent

import com.obbevio.okhttp.OhHttpParams
import com.obbevio.util.AbLogUtil
import com.obbevio.util.GsonUtil
import com.obbevio.util.ToastUtil
import com.melnoto.palmtourism.cz.app.MyApplication
import com.melnoto.palmtourism.cz.data.mode.BaseMode
import com.melnoto.palmtourism.cz.data.mode.OrderDetailMode
import com.melnoto.palmtourism.cz.data.statices.Statices
import com.melnoto.palmtourism.cz.ui.activity.loginreg.LoginActivity
import com.wj.ktutils.HttpRequests

import melnoto.ui.sharedpref.SharePrefManager

import org.json.JSONObject

/**
 * It is used as a builder function: the caller supplies the request parameters and a callback that
 * runs only after a successful, parsed reply.
 */
class OrderDetailRequest(private val ohHttpParams: OhHttpParams, private val onSuccess: (OrderDetailMode) -> Unit) : (HttpRequests) -> Unit {
    override fun invoke( it: HttpRequests) {
        it.url = Api.ORDERDEATL_NEW
        it.requestType = HttpRequests.POST
        it.ohhttpparams = ohHttpParams

        // Connection and HTTP failures are handled by the shared HttpManager.fail_ and never reach
        // onSuccess.
        it.fail = HttpManager::fail_
        it.success = {
            val s = it as String
            try {
                // Reading the envelope first lets every reply be routed by its code before any
                // model type is applied.
                val baseObj = GsonUtil.getGson().fromJson(s, BaseMode::class.java)
                if (baseObj.code == 1000) {

                    if (OrderDetailMode::class.java != String::class.java) {
                        try {
                            // Gson holds data as a generic structure, so it goes through toJson
                            // and then fromJson again to become OrderDetailMode.
                            val `object` = GsonUtil.getGson().fromJson(GsonUtil.getGson().toJson(baseObj.data), OrderDetailMode::class.java)
                            onSuccess?.invoke(`object`)
                        } catch (e: Exception) {
                            // A data payload that fails to parse only leads to the raw reply being
                            // printed; the caller hears nothing.
                            e.printStackTrace()
                            val log = "$it ----------------------------"
                            println(log)
                        }

                    } else {
                        var `object` = ""
                        val obj = JSONObject(s)
                        `object` = obj.getString("data") ?: ""
                        val t = `object` as OrderDetailMode
                        onSuccess?.invoke(t)
                    }

                } else {
                    when (baseObj.code) {
                        1102 -> {
                            // GetResultRunnable is posted to the application handler and runs on
                            // that handler's thread.
                            MyApplication.mHandler.post(GetResultRunnable)
                        }
                        1103 -> {
                            // login expired: send the user back to the login screen and clear the stored user
                            val intent = Intent(MyApplication.context!!.get(), LoginActivity::class.java)
                            // A new task is needed because an application context, not an
                            // Activity, starts the login screen.
                            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                            MyApplication.context!!.get()?.startActivity(intent)
                            Statices.userInfoMode = null
                            SharePrefManager.ISharedPref().userInfo().put(null)
                        }
                        else -> {
                            // The 200-character limit keeps long server text out of the toast; for
                            // example, 300 characters show the fixed tip and 20 characters show
                            // the message itself.
                            if (baseObj.message.length > 200) {
                                ToastUtil.showTip(MyApplication.context!!.get(), "服务异常，请稍后再试。")
                            } else {
                                ToastUtil.showTip(MyApplication.context!!.get(), baseObj.message)
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                // Envelope parse errors and exceptions from the error-code branches end here,
                // logged with the raw reply.
                e.printStackTrace()
                AbLogUtil.e(" -----------", "$it")
            }
        }
    }


}
