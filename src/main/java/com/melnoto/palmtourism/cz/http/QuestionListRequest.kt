/*
 * Configures an HttpRequests as a POST to Api.QUESTION_LIST with the caller's OhHttpParams as the
 * request parameters, plus success, finish and failure callbacks. On code 1000 the reply's data is
 * re-parsed into QuestionListMode and passed to success. Code 1102 posts GetResultRunnable, 1103
 * routes to LoginActivity and wipes the stored user info, and any other code is shown as a toast,
 * with messages over 200 characters replaced by a fixed tip.
 */
package com.melnoto.palmtourism.cz.http

import android.content.Intent
import com.obbevio.okhttp.OhHttpParams
import com.obbevio.util.AbLogUtil
import com.obbevio.util.GsonUtil
import com.obbevio.util.ToastUtil
import com.melnoto.palmtourism.cz.app.MyApplication
import com.melnoto.palmtourism.cz.data.mode.BaseMode
import com.melnoto.palmtourism.cz.data.mode.qa.QuestionListMode
import com.melnoto.palmtourism.cz.data.statices.Statices
import com.melnoto.palmtourism.cz.ui.activity.loginreg.LoginActivity
import com.wj.ktutils.HttpRequests
import melnoto.ui.sharedpref.SharePrefManager
import org.json.JSONObject

internal class QuestionListRequest(private val ohHttpParams: OhHttpParams,
                                   private val success: (QuestionListMode) -> Unit,
                                   private val onFinish: ()->Unit) : (HttpRequests)->Unit {

    override fun invoke(http : HttpRequests){
        http.url = Api.QUESTION_LIST
        http.requestType = HttpRequests.POST
        http.ohhttpparams = ohHttpParams
        http.success = {
            it as String
            try {
                // A reply that is not valid JSON for BaseMode throws here and is caught by the
                // outer handler, which logs it; success is not called.
                val basemode = GsonUtil.getGson().fromJson(it, BaseMode::class.java)
                when (basemode.code) {
                    1000 -> {
                        if (QuestionListMode::class.java != String::class.java){
                            try {
                                // Round-tripping through JSON turns Gson's generic data object
                                // into a typed QuestionListMode.
                                val json = GsonUtil.getGson().toJson(basemode.data)
                                val qListMode  =GsonUtil.getGson().fromJson(json,QuestionListMode :: class.java  )
                                success(qListMode)
                            }catch (e :Exception){
                                e.printStackTrace()
                                println("$it ----------------------------")
                            }
                        }else{
                            success ((JSONObject(it.toString()).getString("data") ?: "") as QuestionListMode)
                        }
                    }
                    // the access key has to be refreshed
                    1102 -> {
                       // Code 1102 delivers nothing to success; GetResultRunnable is queued on
                       // MyApplication.mHandler instead.
                       MyApplication.mHandler.post(GetResultRunnable)
                    }
                    // login expired: back to the login screen
                    1103 -> {
                        val gotoLogin = Intent(MyApplication.context!!.get(), LoginActivity::class.java)
                        gotoLogin.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        MyApplication.context!!.get()?.startActivity(gotoLogin)
                        // Clears both the static user field and its persisted shared-preference
                        // copy.
                        Statices.userInfoMode = null
                        SharePrefManager.ISharedPref().userInfo().put(null)
                    }
                    else -> {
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
        // onFinish is stored in HttpRequests' finsh slot; HttpRequests decides when it runs
        // relative to success or fail.
        http.finsh = onFinish
        http.fail = QuestionListFailHandler
    }

}
