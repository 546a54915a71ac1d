/*
 * Fills in a caller-supplied HttpRequests so that it posts the given OhHttpParams to
 * Api.SUGGESTION_ADD; it builds no payload and starts no request itself. The success hook parses
 * the reply as BaseMode and calls onSuccess only for code 1000. Codes 1102, 1103 and any others
 * get the same handler post, login redirect with user reset, and toast as the other senders here.
 * Transport failures go to HttpManager.fail_.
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
 * 注: 添加建议的请求配置
 */
internal class HttpManagerAddSuggestion1(
        private val ohHttpParams: OhHttpParams,
        private val onSuccess: () -> Unit
): ((HttpRequests) -> Unit) {
    override fun invoke(request: HttpRequests) {
        request.url = Api.SUGGESTION_ADD
        request.requestType = HttpRequests.POST
        request.ohhttpparams = ohHttpParams
        request.success = { it ->
            it as String
            try{
                val baseMode = GsonUtil.getGson().fromJson(it,BaseMode::class.java)

                if(baseMode.code == 1000){
                    val type = String::class.java
                    if (type != String::class.java) {
                        try {
                            val pData = GsonUtil.getGson().fromJson(GsonUtil.getGson().toJson(baseMode.data),type)
                            onSuccess.invoke()
                        } catch (e: Exception) {
                            e.printStackTrace()
                            System.out.println("$it ----------------------------")
                        }
                    } else {
                        // If the reply lacks "data", getString throws; the outer catch then logs
                        // the raw reply and onSuccess is skipped.
                        val pData = JSONObject(it).getString("data")
                        onSuccess.invoke()
                    }
                }else{
                    when(baseMode.code){
                        1102 -> {
                            // Posting to the shared handler moves HttpManagerGetResult1 out of
                            // this callback.
                            MyApplication.mHandler.post(HttpManagerGetResult1)
                        }
                        1103 ->{
                            // On code 1103, the login screen opens as a new task, and then both
                            // the in-memory user and the stored user info are set to null.
                            val intent = Intent(MyApplication.context!!.get(), LoginActivity::class.java)
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            MyApplication.context!!.get()?.startActivity(intent)
                            Statices.userInfoMode = null
                            SharePrefManager.ISharedPref().userInfo().put(null)
                        }
                        else -> {
                            // Text over 200 characters is replaced by a fixed tip, so a
                            // 201-character message triggers it but a message of exactly 200 does
                            // not.
                            if (baseMode.message.length > 200)
                                ToastUtil.showTip(MyApplication.context!!.get(), "服务异常，请稍后再试。")
                            else
                                ToastUtil.showTip(MyApplication.context!!.get(),baseMode.message)
                        }
                    }
                }
            }catch (e: Exception){
                // Malformed JSON, or any error thrown above, ends up here. It is only logged with
                // the raw reply, and no toast is shown.
                e.printStackTrace()
                AbLogUtil.e(" -----------",it)
            }
        }
        request.fail = { code, msg, e ->
            HttpManager.fail_(code, msg, e)
        }
    }
}
