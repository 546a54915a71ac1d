/*
 * Fills an HttpRequests object as a POST to Api.XZPF with the given parameters and a success
 * handler that decodes the response envelope. A code of 1000 hands the response's data field, as
 * text, to the success callback. Code 1102 posts HttpGetResultRunnable to the application handler,
 * and 1103 sends the user to login and clears the stored user. Any other code is shown as a toast.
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
 * Usable wherever an (HttpRequests) -> Unit is expected; it only sets fields on the given request
 * and does not send it.
 */
internal class XzpfRequestSetup(private val httpParams: OhHttpParams, private val success: (String) -> Unit) : (HttpRequests) -> Unit {
    override fun invoke(request: HttpRequests) {
        request.url = Api.XZPF
        request.requestType = HttpRequests.POST
        request.ohhttpparams = httpParams
        request.success = {
            val result = it as String
            try {
                val info = GsonUtil.getGson().fromJson(result, BaseMode::class.java)
                if (info.code == 1000) {
                    if (String::class.java != String::class.java) {
                        try {
                            val datas = GsonUtil.getGson().toJson(info.data)
                            val t = GsonUtil.getGson().fromJson(datas, String::class.java)
                            success(t)
                        } catch (e: Exception) {
                            e.printStackTrace()
                            println(result + " ----------------------------")
                        }
                    } else {
                        // The raw body is parsed again with JSONObject so that data is passed on
                        // as its text form; getString throws when data is absent, and that
                        // exception lands in the outer catch.
                        val jsonObject = JSONObject(result)
                        success(jsonObject.getString("data") ?: "")
                    }
                } else {
                    when (info.code) {
                        1102 -> {
                            val resultRun = HttpGetResultRunnable
                            MyApplication.mHandler.post(resultRun)
                        }
                        1103 -> {
                            // FLAG_ACTIVITY_NEW_TASK is needed because the activity is started
                            // from the application context, not from an activity.
                            val intent = Intent(MyApplication.context!!.get(), LoginActivity::class.java)
                            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                            MyApplication.context!!.get()?.startActivity(intent)
                            // The session is cleared both in memory and in shared preferences, so
                            // later requests do not reuse it.
                            Statices.userInfoMode = null
                            SharePrefManager.ISharedPref().userInfo().put(null)
                        }
                        else -> {
                            // Messages over 200 characters are replaced by a fixed generic
                            // service-error tip, so a 250-character server message is never shown
                            // as is.
                            if (info.message.length > 200) {
                                ToastUtil.showTip(
                                    MyApplication.context!!.get(),
                                    "服务异常，请稍后再试。"
                                )
                            } else {
                                ToastUtil.showTip(MyApplication.context!!.get(), info.message)
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                AbLogUtil.e(" -----------", result)
            }
        }

    }

}
