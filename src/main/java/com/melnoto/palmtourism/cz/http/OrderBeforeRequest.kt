/*
 * Builds a POST request to Api.ORDERBEFORE and turns its JSON reply into an OrderXfMode. Invoking
 * the object fills in an HttpRequests builder: the URL, the method, the given parameters, the
 * shared failure handler and a success handler. The success handler reads the reply into a
 * BaseMode envelope. On code 1000 it converts the envelope's data to OrderXfMode and passes it to
 * onSuccess. Other codes go to session handling or a toast instead.
 */
package com.melnoto.palmtourism.cz.http

import android.content.Intent

import com.obbevio.okhttp.OhHttpParams
import com.obbevio.util.AbLogUtil
import com.obbevio.util.GsonUtil
import com.obbevio.util.ToastUtil
import com.melnoto.palmtourism.cz.app.MyApplication
import com.melnoto.palmtourism.cz.data.mode.BaseMode
import com.melnoto.palmtourism.cz.data.mode.OrderXfMode
import com.melnoto.palmtourism.cz.data.statices.Statices
import com.melnoto.palmtourism.cz.ui.activity.loginreg.LoginActivity
import com.wj.ktutils.HttpRequests

import melnoto.ui.sharedpref.SharePrefManager

import org.json.JSONObject

/**
 * Being a (HttpRequests) -> Unit, an instance can be passed anywhere such a builder lambda is
 * expected; onSuccess runs only when the server code is 1000 and the data parses.
 */
class OrderBeforeRequest(private val ohHttpParams: OhHttpParams, private val onSuccess: (OrderXfMode) -> Unit) : (HttpRequests) -> Unit {
    override fun invoke(it: HttpRequests) {
        it.url = Api.ORDERBEFORE
        it.requestType = HttpRequests.POST
        it.ohhttpparams = ohHttpParams

        // Transport failures go to HttpManager.fail_, so onSuccess is never called for them.
        it.fail = HttpManager::fail_
        it.success = {
            val s = it as String
            try {
                // The envelope is parsed first so the code can be checked before data is given a
                // type.
                val baseObj = GsonUtil.getGson().fromJson(s, BaseMode::class.java)
                if (baseObj.code == 1000) {

                    if (OrderXfMode::class.java != String::class.java) {
                        try {
                            // Data comes back from Gson as a generic structure, so it is written
                            // back to JSON and parsed again to get the typed model.
                            val `object` = GsonUtil.getGson().fromJson(GsonUtil.getGson().toJson(baseObj.data), OrderXfMode::class.java)
                            onSuccess?.invoke(`object`)
                        } catch (e: Exception) {
                            // A malformed data payload only prints the raw reply; neither
                            // onSuccess nor a toast follows.
                            e.printStackTrace()
                            val log = "$it ----------------------------"
                            println(log)
                        }

                    } else {
                        var `object` = ""
                        val obj = JSONObject(s)
                        `object` = obj.getString("data") ?: ""
                        val t = `object` as OrderXfMode
                        onSuccess?.invoke(t)
                    }

                } else {
                    when (baseObj.code) {
                        1102 -> {
                            // Posting to the application handler runs GetResultRunnable on that
                            // handler's thread, not on the thread of this callback.
                            MyApplication.mHandler.post(GetResultRunnable)
                        }
                        1103 -> {
                            // login expired: send the user back to the login screen and clear the stored user
                            val intent = Intent(MyApplication.context!!.get(), LoginActivity::class.java)
                            // The start comes from the application context rather than an
                            // Activity, which is why this flag is set.
                            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                            MyApplication.context!!.get()?.startActivity(intent)
                            Statices.userInfoMode = null
                            SharePrefManager.ISharedPref().userInfo().put(null)
                        }
                        else -> {
                            // A message over 200 characters is replaced by the fixed tip; for
                            // example, a 250-character message shows the fixed text and a
                            // 40-character one is shown as it is.
                            if (baseObj.message.length > 200) {
                                ToastUtil.showTip(MyApplication.context!!.get(), "服务异常，请稍后再试。")
                            } else {
                                ToastUtil.showTip(MyApplication.context!!.get(), baseObj.message)
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                // This catches envelope parse errors and exceptions thrown while handling the
                // error codes, and logs the raw reply.
                e.printStackTrace()
                AbLogUtil.e(" -----------", "$it")
            }
        }
    }


}
