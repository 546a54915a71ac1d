/*
 * Builds the POST call for the news list. On code 1000 it converts the envelope's data into
 * NewsMode, stores that as JSON under XmlKeys.HOME_NEWS through WjSharedPreferences, and then
 * passes it to success. Code 1103 sends the user to login and clears the stored user, 1102 posts
 * GetResultTask, and other codes become a toast. The caller's finsh callback is attached
 * unchanged, and failures go to HttpManager.fail_.
 */
package com.melnoto.palmtourism.cz.http

import android.content.Intent
import com.obbevio.okhttp.OhHttpParams
import com.obbevio.util.AbLogUtil
import com.obbevio.util.GsonUtil
import com.obbevio.util.ToastUtil
import com.obbevio.util.WjSharedPreferences
import com.melnoto.palmtourism.cz.app.MyApplication
import com.melnoto.palmtourism.cz.data.mode.BaseMode
import com.melnoto.palmtourism.cz.data.mode.NewsMode
import com.melnoto.palmtourism.cz.data.statices.Statices
import com.melnoto.palmtourism.cz.data.statices.XmlKeys
import com.melnoto.palmtourism.cz.ui.activity.loginreg.LoginActivity
import com.wj.ktutils.HttpRequests
import melnoto.ui.sharedpref.SharePrefManager
import org.json.JSONObject

/**
 * Sets up the POST request for the news list, caches the result for the home page
 * and hands it to [success].
 */

internal class NewsListRequestSetup(private val ohHttpParams: OhHttpParams,
                                    private val success: (NewsMode) -> Unit,
                                    private val finsh: () -> Unit) : (HttpRequests) -> Unit {
    override fun invoke(request: HttpRequests) {

        request.url = Api.NEWSLIST
        request.requestType = HttpRequests.POST
        request.ohhttpparams = ohHttpParams
        request.success = {
            val json = it as String
            try {
                val baseMode = GsonUtil.getGson().fromJson(json, BaseMode::class.java)
                if (baseMode.code == 1000) {
                    // NewsMode is not String, so this branch handles every 1000 reply.
                    if (NewsMode::class.java != String::class.java) {
                        try {
                            // data is serialized back to JSON and parsed as NewsMode, turning
                            // whatever Gson built for BaseMode.data into the typed model.
                            val newsMode = GsonUtil.getGson().fromJson(GsonUtil.getGson().toJson(baseMode.data), NewsMode::class.java)
                            // The cache is written before success runs, so it keeps the new list
                            // even if success throws. If conversion or caching throws, success is
                            // skipped and the raw reply is printed.
                            WjSharedPreferences.init(MyApplication.context!!.get()).setValues(XmlKeys.HOME_NEWS, GsonUtil.gson2String(newsMode))
                            success.invoke(newsMode)
                        } catch (e: Exception) {
                            e.printStackTrace()
                            System.out.println(json + " ----------------------------")
                        }
                    } else {
                        val newsMode = (JSONObject(json).getString("data") ?: "") as NewsMode
                        WjSharedPreferences.init(MyApplication.context!!.get()).setValues(XmlKeys.HOME_NEWS, GsonUtil.gson2String(newsMode))
                        success.invoke(newsMode)
                    }
                } else {
                    // Replies with any code other than 1000 leave the cached list untouched and
                    // never call success.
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
                            // Messages over 200 characters become the fixed text; for example, a
                            // 40-character message is shown as is.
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
        // finsh is handed to HttpRequests as given, so when it runs is decided there rather than
        // in this callback.
        request.finsh = finsh
        request.fail = { code, message, e ->
            HttpManager.fail_(code, message, e)
        }
    }
}
