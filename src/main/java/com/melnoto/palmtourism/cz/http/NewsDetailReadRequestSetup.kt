/*
 * Builds the POST call that marks a news item as read and attaches ohHttpParams to the request. On
 * code 1000, the data field is read straight from the raw JSON with org.json and passed to success
 * as a string. Code 1103 sends the user to login and clears the stored user, 1102 posts
 * GetResultTask, and other codes show a toast.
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
 * Sets up the POST request that marks a news item as read and hands the returned data to [success].
 */

internal class NewsDetailReadRequestSetup(private val ohHttpParams: OhHttpParams,
                                          private val success: (String) -> Unit) : (HttpRequests) -> Unit {
    override fun invoke(request: HttpRequests) {

        request.url = Api.NEWSDETAILREAD
        request.ohhttpparams = ohHttpParams
        request.requestType = HttpRequests.POST
        request.success = {
            val json = it as String
            try {
                val baseMode = GsonUtil.getGson().fromJson(json, BaseMode::class.java)
                if (baseMode.code == 1000) {
                    // Both sides are String::class.java, so the test is false and the else branch
                    // handles every 1000 reply.
                    if (String::class.java != String::class.java) {
                        try {
                            val newItem = GsonUtil.getGson().fromJson(GsonUtil.getGson().toJson(baseMode.data), String::class.java)
                            success.invoke(newItem)
                        } catch (e: Exception) {
                            e.printStackTrace()
                            System.out.println(json + " ----------------------------")
                        }

                    } else {
                        // getString throws if the reply has no data field; the outer catch then
                        // logs the raw JSON, and success is not called.
                        val newItem = JSONObject(json).getString("data")
                        success.invoke(newItem ?: "")
                    }
                } else {
                    when (baseMode.code) {
                        // login expired: go back to the login screen and clear the stored user
                        1103 -> {
                            // If MyApplication.context is null, the !! throws here, and the
                            // exception lands in the outer catch.
                            val intent = Intent(MyApplication.context!!.get(), LoginActivity::class.java)
                            // NEW_TASK is required to start an activity from a context that is not
                            // an Activity.
                            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                            MyApplication.context!!.get()?.startActivity(intent)
                            // Clears both the in-memory and the persisted user, so neither keeps
                            // the expired login.
                            Statices.userInfoMode = null
                            SharePrefManager.ISharedPref().userInfo().put(null)
                        }
                        // access key has to be refreshed
                        1102 ->
                            MyApplication.mHandler.post(GetResultTask)
                        else -> {
                            // Messages over 200 characters are replaced with a fixed text, and
                            // shorter ones are shown as they are.
                            if (baseMode.message.length > 200) {
                                ToastUtil.showTip(MyApplication.context!!.get(), "服务异常，请稍后再试。")
                            } else {
                                ToastUtil.showTip(MyApplication.context!!.get(), baseMode.message)
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                AbLogUtil.e(" -----------", json)
            }
        }
    }
}
