/*
 * Fills in a caller-supplied HttpRequests so that it posts the given OhHttpParams to Api.ADDSC,
 * and forwards the reply's data field to the owning HttpManagerAddsc. Unlike the other senders,
 * success here yields a value: outer.onSuccess receives the "data" text as a String. Codes other
 * than 1000 get the shared handling: a handler post for 1102, a login redirect with user-info
 * reset for 1103, and a toast otherwise.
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
 * 注: ADDSC接口的请求配置，成功时把data字段交给回调
 */
internal class HttpManagerAddsc11(
        private val outer: HttpManagerAddsc,
        private val ohHttpParams: OhHttpParams
): ((HttpRequests) -> Unit) {
    override fun invoke(request: HttpRequests) {
        request.url = Api.ADDSC
        request.requestType = HttpRequests.POST
        request.ohhttpparams = ohHttpParams
        request.success = { it ->
            it as String
            try{
                val baseMode = GsonUtil.getGson().fromJson(it,BaseMode::class.java)
                // Only code 1000 reaches outer.onSuccess; every other code goes through the when
                // block below.
                if(baseMode.code == 1000){
                    val type = String::class.java
                    if (type != String::class.java) {
                        try {
                            val pData = GsonUtil.getGson().fromJson(GsonUtil.getGson().toJson(baseMode.data),type)
                            outer.onSuccess.invoke(pData)
                        } catch (e: Exception) {
                            e.printStackTrace()
                            System.out.println("$it ----------------------------")
                        }
                    } else {
                        // The data text is read with org.json from the raw reply, not from
                        // baseMode.data. For example, {"code":1000,"data":"7"} passes "7", and a
                        // missing key throws into the outer catch.
                        val pData = JSONObject(it).getString("data")
                        // The elvis fallback gives the callback an empty string if getString
                        // yields null.
                        outer.onSuccess.invoke(pData ?: "")
                    }
                }else{
                    when(baseMode.code){
                        1102 -> {
                            // Code 1102 posts the shared HttpManagerGetResult1 to the app handler.
                            MyApplication.mHandler.post(HttpManagerGetResult1)
                        }
                        1103 ->{
                            // Code 1103 opens login as a new task, and then sets the in-memory and
                            // stored user info to null.
                            val intent = Intent(MyApplication.context!!.get(), LoginActivity::class.java)
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            MyApplication.context!!.get()?.startActivity(intent)
                            Statices.userInfoMode = null
                            SharePrefManager.ISharedPref().userInfo().put(null)
                        }
                        else -> {
                            // Messages over 200 characters are replaced by a fixed tip; shorter
                            // ones are shown as sent.
                            if (baseMode.message.length > 200)
                                ToastUtil.showTip(MyApplication.context!!.get(), "服务异常，请稍后再试。")
                            else
                                ToastUtil.showTip(MyApplication.context!!.get(),baseMode.message)
                        }
                    }
                }
            }catch (e: Exception){
                // Malformed replies end here and are only logged, so outer.onSuccess is not
                // called.
                e.printStackTrace()
                AbLogUtil.e(" -----------",it)
            }
        }
    }
}
