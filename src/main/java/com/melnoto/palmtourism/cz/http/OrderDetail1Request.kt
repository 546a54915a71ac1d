/*
 * Sends a POST to Api.ORDERDEATL1 and delivers the reply as an OrderDetailMode. When the object is
 * invoked with an HttpRequests builder, it sets the URL, the method, the parameters, the shared
 * failure handler and a success handler. The success handler first reads a BaseMode envelope. Code
 * 1000 converts its data into OrderDetailMode for onSuccess. Code 1102 schedules
 * GetResultRunnable, 1103 ends the stored login, and any other code shows the server message as a
 * toast.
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
 * It acts as the builder lambda for HttpRequests; ohHttpParams supplies the request body and
 * onSuccess gets only a fully parsed model.
 */
class OrderDetail1Request(private val ohHttpParams: OhHttpParams, private val onSuccess: (OrderDetailMode) -> Unit) : (HttpRequests) -> Unit {
    override fun invoke(it: HttpRequests) {
        it.url = Api.ORDERDEATL1
        it.requestType = HttpRequests.POST
        it.ohhttpparams = ohHttpParams

        // Network-level errors bypass this class and are handled by HttpManager.fail_.
        it.fail = HttpManager::fail_
        it.success = {
            val s = it as String
            try {
                // Only code and message are needed to pick a branch, so data stays untyped at this
                // stage.
                val baseObj = GsonUtil.getGson().fromJson(s, BaseMode::class.java)
                if (baseObj.code == 1000) {

                    if (OrderDetailMode::class.java != String::class.java) {
                        try {
                            // Serializing data back to JSON and parsing that into OrderDetailMode
                            // turns Gson's generic map into the typed model.
                            val `object` = GsonUtil.getGson().fromJson(GsonUtil.getGson().toJson(baseObj.data), OrderDetailMode::class.java)
                            onSuccess?.invoke(`object`)
                        } catch (e: Exception) {
                            // If the data does not fit OrderDetailMode, the raw reply is printed
                            // and the caller gets no callback.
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
                            // GetResultRunnable is queued on the application handler and runs on
                            // that handler's thread, not on this callback's.
                            MyApplication.mHandler.post(GetResultRunnable)
                        }
                        1103 -> {
                            // login expired: send the user back to the login screen and clear the stored user
                            val intent = Intent(MyApplication.context!!.get(), LoginActivity::class.java)
                            // The application context starts LoginActivity here, which is why a
                            // new task is requested.
                            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                            MyApplication.context!!.get()?.startActivity(intent)
                            Statices.userInfoMode = null
                            SharePrefManager.ISharedPref().userInfo().put(null)
                        }
                        else -> {
                            // Over 200 characters, the server text gives way to the fixed tip; a
                            // 201-character message gets the fixed tip, while a 200-character one
                            // is shown in full.
                            if (baseObj.message.length > 200) {
                                ToastUtil.showTip(MyApplication.context!!.get(), "服务异常，请稍后再试。")
                            } else {
                                ToastUtil.showTip(MyApplication.context!!.get(), baseObj.message)
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                // This catches envelope parse failures and errors from the code handling above,
                // and logs the raw reply under a dashed tag.
                e.printStackTrace()
                AbLogUtil.e(" -----------", "$it")
            }
        }
    }


}
