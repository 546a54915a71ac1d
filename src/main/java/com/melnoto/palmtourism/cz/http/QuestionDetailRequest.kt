/*
 * Configures an HttpRequests as a POST for one question's detail, with the caller's parameters
 * appended to the URL. It sets a success handler and uses QuestionDetailFailHandler for failures.
 * A code-1000 reply has its data converted into QuestionDetailMode and handed to the callback.
 * Code 1102 posts GetResultRunnable, 1103 sends the user to LoginActivity and clears the stored
 * user info, and other codes show the server message as a toast.
 */
package com.melnoto.palmtourism.cz.http

import android.content.Intent
import com.obbevio.okhttp.OhHttpParams
import com.obbevio.util.AbLogUtil
import com.obbevio.util.GsonUtil
import com.obbevio.util.ToastUtil
import com.melnoto.palmtourism.cz.app.MyApplication
import com.melnoto.palmtourism.cz.data.mode.BaseMode
import com.melnoto.palmtourism.cz.data.mode.qa.QuestionDetailMode
import com.melnoto.palmtourism.cz.data.statices.Statices
import com.melnoto.palmtourism.cz.ui.activity.loginreg.LoginActivity
import com.wj.ktutils.HttpRequests
import melnoto.ui.sharedpref.SharePrefManager
import org.json.JSONObject

internal class QuestionDetailRequest(private val ohHttpParams: OhHttpParams,
                                     private val success: (QuestionDetailMode) -> Unit) : (HttpRequests)->Unit {

    override fun invoke(http : HttpRequests){
        // Parameters travel in the URL through paramString; no ohhttpparams body is set, unlike in
        // the list request.
        http.url = Api.QUESTION_DETAIL + ohHttpParams.paramString
        http.requestType = HttpRequests.POST
        http.success = {
            it as String
            try {
                val basemode = GsonUtil.getGson().fromJson(it, BaseMode::class.java)
                when (basemode.code) {
                    1000 -> {
                        if (QuestionDetailMode::class.java != String::class.java){
                            try {
                                // The data arrives as a generic Gson structure, so it is
                                // serialized again and parsed into the typed model.
                                val json = GsonUtil.getGson().toJson(basemode.data)
                                val qDetailMode  =GsonUtil.getGson().fromJson(json,QuestionDetailMode :: class.java  )
                                success(qDetailMode)
                            }catch (e :Exception){
                                e.printStackTrace()
                                println("$it ----------------------------")
                            }
                        }else{
                            success ((JSONObject(it.toString()).getString("data") ?: "") as QuestionDetailMode)
                        }
                    }
                    // the access key has to be refreshed
                    1102 -> {
                       MyApplication.mHandler.post(GetResultRunnable)
                    }
                    // login expired: back to the login screen
                    1103 -> {
                        // Unlike the nationality request, no toast is shown before going to login.
                        val gotoLogin = Intent(MyApplication.context!!.get(), LoginActivity::class.java)
                        gotoLogin.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        MyApplication.context!!.get()?.startActivity(gotoLogin)
                        Statices.userInfoMode = null
                        SharePrefManager.ISharedPref().userInfo().put(null)
                    }
                    else -> {
                        // Messages over 200 characters, for example one of 201, are replaced by a
                        // fixed generic tip.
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
        http.fail = QuestionDetailFailHandler
    }

}
