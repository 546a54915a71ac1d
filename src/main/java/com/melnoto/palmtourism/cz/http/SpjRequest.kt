/*
 * Configures an HttpRequests to POST the given parameters to Api.SPJ and hands the reply's data to
 * the caller as a FoodsMode. The reply is parsed into BaseMode, and on code 1000 its data is
 * serialised back to JSON and read as FoodsMode before success runs. Code 1102 posts
 * GetResultRunnable, code 1103 opens LoginActivity and clears the stored user info, and other
 * codes show the server message as a tip. Exceptions are printed and logged rather than rethrown.
 */
package com.melnoto.palmtourism.cz.http

import android.content.Intent

import com.obbevio.okhttp.OhHttpParams
import com.obbevio.util.AbLogUtil
import com.obbevio.util.GsonUtil
import com.obbevio.util.ToastUtil
import com.melnoto.palmtourism.cz.app.MyApplication
import com.melnoto.palmtourism.cz.data.mode.BaseMode
import com.melnoto.palmtourism.cz.data.mode.FoodsMode
import com.melnoto.palmtourism.cz.data.statices.Statices
import com.melnoto.palmtourism.cz.ui.activity.loginreg.LoginActivity
import com.wj.ktutils.HttpRequests

import melnoto.ui.sharedpref.SharePrefManager

import org.json.JSONObject

/**
 * The success callback receives the parsed FoodsMode; this class assigns url, request type,
 * parameters and the success handler.
 */
class SpjRequest(var ohHttpParams: OhHttpParams, var success: (FoodsMode) -> Unit) : (HttpRequests) -> Unit {
    override fun invoke(httpRequests: HttpRequests) {
        httpRequests.url = Api.SPJ
        httpRequests.requestType = HttpRequests.POST
        httpRequests.ohhttpparams = ohHttpParams
        httpRequests.success = { result ->
            val json = result as String
            try {
                // The envelope gives code, message and data; invalid JSON throws into the outer
                // catch.
                var baseMode = GsonUtil.getGson().fromJson(json, BaseMode::class.java)
                when {
                    baseMode.code == 1000 -> {
                        when {
                            // FoodsMode is not String, so this branch handles every 1000 reply.
                            FoodsMode::class.java != String::class.java -> {
                                try {
                                    // Whatever Gson built for the untyped data field is written
                                    // back to JSON text and read again as FoodsMode, which turns
                                    // the generic structure into the typed model.
                                    var obj = GsonUtil.getGson().fromJson(GsonUtil.getGson().toJson(baseMode.data), FoodsMode::class.java)
                                    success(obj)
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                    System.out.println(json + " ----------------------------")
                                }
                            }
                            else -> {
                                val dataText = JSONObject(json).getString("data") ?: ""
                                success(dataText as FoodsMode)
                            }
                        }
                    }
                    else -> {
                        when (baseMode.code) {
                            // Only 1000 is treated as success; 1102 and 1103 have their own
                            // handling, and every other code reaches the tip branch.
                            1102 -> MyApplication.mHandler.post(GetResultRunnable)
                            1103 -> {
                                // FLAG_ACTIVITY_NEW_TASK is needed because the start uses a
                                // context that is not an Activity.
                                MyApplication.context!!.get()?.startActivity(Intent(MyApplication.context!!.get(), LoginActivity::class.java).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
                                Statices.userInfoMode = null
                                SharePrefManager.ISharedPref().userInfo().put(null)
                            }
                            else -> {
                                when {
                                    // A message of 201 characters or more is replaced by a fixed
                                    // tip; shorter ones are shown as sent.
                                    baseMode.message.length > 200 -> ToastUtil.showTip(
                                        MyApplication.context!!.get(),
                                        "服务异常，请稍后再试。"
                                    )
                                    else -> ToastUtil.showTip(MyApplication.context!!.get(), baseMode.message)
                                }
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                // Logs the raw reply next to the stack trace; the caller's callback is not
                // invoked.
                e.printStackTrace()
                AbLogUtil.e(" -----------", json)
            }
        }
    }
}
