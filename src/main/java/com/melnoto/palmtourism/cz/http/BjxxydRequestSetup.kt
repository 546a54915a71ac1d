/*
 * Sets up a POST to Api.BJXXYD whose reply is reduced to a single string for the caller. The
 * success handler parses a BaseMode envelope for its code. On code 1000 it reads the data field
 * from the raw JSON. Code 1102 posts GetResultRunnable, and code 1103 opens LoginActivity and
 * clears the user without a toast. Failures go to the shared BjxxydFailHandler.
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

internal class BjxxydRequestSetup(private val ohHttpParams: OhHttpParams, private val success: (String) -> Unit) : (HttpRequests) -> Unit {

    override fun invoke(fuel: HttpRequests) {
        fuel.url = Api.BJXXYD
        fuel.requestType = HttpRequests.POST
        fuel.ohhttpparams = ohHttpParams
        fuel.success = { result ->
            val s = result as String
            try {
                // cla is String, so the code 1000 branch takes the else path below.
                val cla: Class<*> = String::class.java
                val json = GsonUtil.getGson().fromJson(s, BaseMode::class.java)
                when {
                    json.code == 1000 -> {
                        if (cla != String::class.java) {
                            try {
                                success(GsonUtil.getGson().fromJson(GsonUtil.getGson().toJson(json.data), String::class.java))
                            } catch (e: Exception) {
                                e.printStackTrace()
                                println("$s ----------------------------")
                            }
                        } else {
                            // The raw reply is parsed a second time with org.json, because data is
                            // read straight from it rather than from the Gson envelope; a reply
                            // lacking data makes getString throw, which lands in the outer catch.
                            success(JSONObject(s).getString("data") ?: "")
                        }
                    }
                    json.code == 1102 -> MyApplication.mHandler.post(GetResultRunnable)
                    json.code == 1103 -> {
                        val intent = Intent(MyApplication.context!!.get(), LoginActivity::class.java)
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        MyApplication.context!!.get()?.startActivity(intent)
                        Statices.userInfoMode = null
                        SharePrefManager.ISharedPref().userInfo().put(null)
                    }
                    else -> if (json.message.length > 200) {
                        ToastUtil.showTip(MyApplication.context!!.get(), "服务异常，请稍后再试。")
                    } else {
                        ToastUtil.showTip(MyApplication.context!!.get(), json.message)
                    }
                }

            } catch (e: Exception) {
                e.printStackTrace()
                AbLogUtil.e(" -----------", s)
            }
        }
        // Unlike the success path, failures are handled by the shared object instead of an inline
        // lambda.
        fuel.fail = BjxxydFailHandler
    }
}
