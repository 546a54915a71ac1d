/*
 * Builds the POST call for one news item's detail and attaches ohHttpParams to the request. On
 * code 1000, the data part of the envelope is converted into NewItem and handed to success. Code
 * 1103 sends the user to login and clears the stored user, 1102 posts GetResultTask, and other
 * codes become a toast. Transport failures go to HttpManager.fail_.
 */
package com.melnoto.palmtourism.cz.http

import android.content.Intent
import com.obbevio.okhttp.OhHttpParams
import com.obbevio.util.AbLogUtil
import com.obbevio.util.GsonUtil
import com.obbevio.util.ToastUtil
import com.melnoto.palmtourism.cz.app.MyApplication
import com.melnoto.palmtourism.cz.data.mode.BaseMode
import com.melnoto.palmtourism.cz.data.mode.NewItem
import com.melnoto.palmtourism.cz.data.statices.Statices
import com.melnoto.palmtourism.cz.ui.activity.loginreg.LoginActivity
import com.wj.ktutils.HttpRequests
import melnoto.ui.sharedpref.SharePrefManager
import org.json.JSONObject

/**
 * Sets up the POST request for a news detail and hands the parsed item to [success].
 */

internal class NewsDetailRequestSetup(private val ohHttpParams: OhHttpParams,
                                      private val success: (NewItem) -> Unit) : (HttpRequests) -> Unit {
    override fun invoke(request: HttpRequests) {

        request.url = Api.NEWSDETAIL
        request.ohhttpparams = ohHttpParams
        request.requestType = HttpRequests.POST
        request.success = {
            val json = it as String
            try {
                val baseMode = GsonUtil.getGson().fromJson(json, BaseMode::class.java)
                if (baseMode.code == 1000) {
                    // NewItem is not String, so this branch handles every 1000 reply.
                    if (NewItem::class.java != String::class.java) {
                        try {
                            // data is serialized back to JSON and parsed as NewItem, turning
                            // whatever Gson built for BaseMode.data into the typed model. A parse
                            // error is printed with the raw reply, and success is not called.
                            val newItem = GsonUtil.getGson().fromJson(GsonUtil.getGson().toJson(baseMode.data), NewItem::class.java)
                            success.invoke(newItem)
                        } catch (e: Exception) {
                            e.printStackTrace()
                            System.out.println(json + " ----------------------------")
                        }

                    } else {
                        val newItem = JSONObject(json).getString("data")
                        success.invoke((newItem ?: "") as NewItem)
                    }
                } else {
                    // Replies with any code other than 1000 never reach success.
                    when (baseMode.code) {
                        // login expired: go back to the login screen and clear the stored user
                        1103 -> {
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
                            // Example: a 250-character message shows the fixed text instead, while
                            // a 40-character one is shown unchanged.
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


        // Transport failures skip the envelope parsing and go to the shared handler.
        request.fail = { code, message, e ->
            HttpManager.fail_(code, message, e)
        }
    }
}
