/*
 * Configures an HttpRequests as a POST to Api.RECOMMEND_MORE carrying the caller's OhHttpParams,
 * and installs a success handler that decodes the reply into BaseMode. Code 1000 re-parses the
 * data into RecommendMode for the callback. Code 1102 posts GetResultRunnable, 1103 opens
 * LoginActivity as a new task and clears the stored user, and other codes show the server message
 * as a toast.
 */
package com.melnoto.palmtourism.cz.http

import android.content.Intent
import com.obbevio.okhttp.OhHttpParams
import com.obbevio.util.AbLogUtil
import com.obbevio.util.GsonUtil
import com.obbevio.util.ToastUtil
import com.melnoto.palmtourism.cz.app.MyApplication
import com.melnoto.palmtourism.cz.data.mode.BaseMode
import com.melnoto.palmtourism.cz.data.mode.RecommendMode
import com.melnoto.palmtourism.cz.data.statices.Statices
import com.melnoto.palmtourism.cz.ui.activity.loginreg.LoginActivity
import com.wj.ktutils.HttpRequests
import melnoto.ui.sharedpref.SharePrefManager
import org.json.JSONObject

internal class RecommendMoreRequest( private val ohHttpParams: OhHttpParams,
                                     private val success: (RecommendMode) -> Unit) : (HttpRequests) -> Unit {
    override fun invoke(http : HttpRequests) {
        http.url = Api.RECOMMEND_MORE
        http.requestType = HttpRequests.POST
        http.ohhttpparams = ohHttpParams
        http.success = {
            it as String
            try {
                // Gson maps the raw body onto BaseMode; malformed JSON throws and ends in the
                // outer catch, which logs the raw body.
                val basemode = GsonUtil.getGson().fromJson(it, BaseMode::class.java)
                when (basemode.code) {
                    1000 -> {
                        if (RecommendMode ::class.java != String::class.java){
                            try {
                                // After the first parse the data is a generic structure, so it is
                                // turned back into JSON text and parsed as RecommendMode.
                                val json = GsonUtil.getGson().toJson(basemode.data)
                                val recommendMode  =GsonUtil.getGson().fromJson(json,RecommendMode :: class.java  )
                                success(recommendMode)
                            }catch (e :Exception){
                                e.printStackTrace()
                                println("$it ----------------------------")
                            }
                        }else{
                            success ((JSONObject(it.toString()).getString("data") ?: "") as RecommendMode)
                        }
                    }
                    // the access key has to be refreshed
                    1102 -> {
                       MyApplication.mHandler.post(GetResultRunnable)
                    }
                    // login expired: back to the login screen
                    1103 -> {
                        val gotoLogin = Intent(MyApplication.context!!.get(), LoginActivity::class.java)
                        // Starting an Activity from a non-Activity context requires
                        // FLAG_ACTIVITY_NEW_TASK.
                        gotoLogin.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        MyApplication.context!!.get()?.startActivity(gotoLogin)
                        Statices.userInfoMode = null
                        SharePrefManager.ISharedPref().userInfo().put(null)
                    }
                    else -> {
                        // Example: a 300-character message yields the fixed tip, while a
                        // 40-character one is shown as sent.
                        if (basemode.message.length > 200) {
                            ToastUtil.showTip(MyApplication.context!!.get(), "服务异常，请稍后再试。")
                        } else {
                            ToastUtil.showTip(MyApplication.context!!.get(), basemode.message)
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                AbLogUtil.e(" -----------", it)
            }
        }
    }

}
