/*
 * Fills in an HttpRequests for a POST to Api.WCLIST and decodes the reply as a BaseMode envelope.
 * Code 1000 turns its data into a CulturalInnovationMode for success. Code 1102 posts
 * GetResultRunnable, 1103 opens LoginActivity and wipes the stored user, and any other code
 * becomes a toast. Transport failures go to WclistFailCallback.
 */
package com.melnoto.palmtourism.cz.http

import android.content.Intent
import com.obbevio.okhttp.OhHttpParams
import com.obbevio.util.AbLogUtil
import com.obbevio.util.GsonUtil
import com.obbevio.util.ToastUtil
import com.melnoto.palmtourism.cz.app.MyApplication
import com.melnoto.palmtourism.cz.data.mode.BaseMode
import com.melnoto.palmtourism.cz.data.mode.CulturalInnovationMode
import com.melnoto.palmtourism.cz.data.statices.Statices
import com.melnoto.palmtourism.cz.ui.activity.loginreg.LoginActivity
import com.wj.ktutils.HttpRequests
import melnoto.ui.sharedpref.SharePrefManager
import org.json.JSONObject

/**
 * Params come from the caller rather than from HttpManager.params.
 */
class WclistRequest constructor(val ohHttpParams: OhHttpParams, private val success: (CulturalInnovationMode) -> Unit) : Function1<HttpRequests, Unit> {
    override fun invoke(requests: HttpRequests) {
        requests?.run {
            url = Api.WCLIST
            requestType =
                HttpRequests.POST
            ohhttpparams = ohHttpParams
            fail = WclistFailCallback
            success = { str ->
                try {
                    // A null body does nothing: no callback and no toast.
                    str?.let {
                        //解析json
                        val mode = GsonUtil.getGson()
                            .fromJson(it as String, BaseMode::class.java)
                        when {
                            mode.code == 1000 -> {
                                when {
                                    CulturalInnovationMode::class.java != String::class.java -> {
                                        try {
                                            // mode.data is written back to JSON and read again, so
                                            // Gson can build a CulturalInnovationMode from it.
                                            val culturalMode = GsonUtil.getGson()
                                                .fromJson(
                                                    GsonUtil.getGson().toJson(mode.data),
                                                    CulturalInnovationMode::class.java
                                                )
                                            // If Gson yields null, as it does for a JSON null data
                                            // field, success is not called.
                                            culturalMode?.let(this@WclistRequest.success)
                                        } catch (e: Exception) {
                                            e.printStackTrace()
                                            println("$it ----------------------------")
                                        }
                                    }
                                    else -> {
                                        val json = JSONObject(it).getString("data")
                                        this@WclistRequest.success((json ?: "") as CulturalInnovationMode)
                                    }
                                }
                            }
                            else -> {
                                when (mode.code) {
                                    1102 -> {
                                        MyApplication.mHandler.post(GetResultRunnable)
                                    }
                                    1103 -> {
                                        val context = MyApplication.context!!.get()
                                        val intent = Intent(
                                            context,
                                            LoginActivity::class.java
                                        )
                                        // Android needs FLAG_ACTIVITY_NEW_TASK to start an
                                        // activity from a context that is not an Activity.
                                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                                        MyApplication.context!!.get()?.startActivity(intent)
                                        // Both the in-memory user in Statices and the copy in
                                        // shared preferences are cleared.
                                        Statices.userInfoMode = null
                                        SharePrefManager.ISharedPref().userInfo().put(null)
                                    }
                                    else -> {
                                        // Long messages are replaced with a generic error text.
                                        // For example, a 350-character message shows the generic
                                        // toast, while one of exactly 200 characters is shown as
                                        // it is.
                                        if (mode.message.length > 200) {
                                            ToastUtil.showTip(
                                                MyApplication.context!!.get(),
                                                "服务异常，请稍后再试。"
                                            )
                                        } else {
                                            ToastUtil.showTip(
                                                MyApplication.context!!.get(),
                                                mode.message
                                            )
                                        }
                                    }
                                }
                            }
                        }
                    }
                } catch (e: Exception) {
                    // Any exception while handling the body ends processing here; it is printed
                    // and the raw body is logged.
                    e.printStackTrace()
                    AbLogUtil.e(" -----------", str as String)
                }
            }
        }
    }
}
