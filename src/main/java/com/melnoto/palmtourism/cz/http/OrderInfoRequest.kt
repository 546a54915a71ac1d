/*
 * Configures one POST request to Api.ORDERINFO and interprets its reply. Invoking an instance
 * fills in the URL, method, parameters and failure handler on the given HttpRequests. It then
 * installs a success callback that parses the body as BaseMode and branches on its code. Only code
 * 1000 hands an OrderXfMode to the caller.
 */
package com.melnoto.palmtourism.cz.http

import android.content.Intent

import com.obbevio.okhttp.OhHttpParams
import com.obbevio.util.AbLogUtil
import com.obbevio.util.GsonUtil
import com.obbevio.util.ToastUtil
import com.melnoto.palmtourism.cz.app.MyApplication
import com.melnoto.palmtourism.cz.data.mode.BaseMode
import com.melnoto.palmtourism.cz.data.mode.OrderXfMode
import com.melnoto.palmtourism.cz.data.statices.Statices
import com.melnoto.palmtourism.cz.ui.activity.loginreg.LoginActivity
import com.wj.ktutils.HttpRequests

import melnoto.ui.sharedpref.SharePrefManager

import org.json.JSONObject

class OrderInfoRequest(private val ohHttpParams: OhHttpParams, private val success: (OrderXfMode) -> Unit) : (HttpRequests) -> Unit {

    override fun invoke(it: HttpRequests) {
        it.url = Api.ORDERINFO
        it.requestType = HttpRequests.POST
        it.ohhttpparams = ohHttpParams
        it.fail = OrderInfoFail
        it.success = {
            val s = it as String
            var jsonObject: JSONObject? = null
            try {
                // Any exception thrown here or in the branches below lands in the outer catch,
                // which only logs the raw body. That includes a null application context hitting
                // the !! operators.
                val mode = GsonUtil.getGson().fromJson(s, BaseMode::class.java)
                when (mode.code) {
                    1000 -> {
                        if (OrderXfMode::class.java == String::class.java) {
                            jsonObject = JSONObject(s)
                            success((jsonObject.getString("data") ?: "") as OrderXfMode)
                        } else {
                            try {
                                // Round-trips mode.data through Gson to build the typed
                                // OrderXfMode. If that conversion or the caller's own callback
                                // throws, the error is printed with the body and not rethrown.
                                success(GsonUtil.getGson().fromJson(GsonUtil.getGson().toJson(mode.data), OrderXfMode::class.java))
                            } catch (exx: Exception) {
                                exx.printStackTrace()
                                println(s + " ----------------------------")
                            }

                        }
                    }
                    // 交给 GetResultTask 处理
                    1102 -> MyApplication.mHandler.post(GetResultTask)
                    // 跳转登录页并清除用户信息
                    1103 -> {
                        val intent = Intent(MyApplication.context!!.get(), LoginActivity::class.java)
                        // The new-task flag lets the login screen start from a context that may
                        // not be an Activity.
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        MyApplication.context!!.get()?.startActivity(intent)
                        Statices.userInfoMode = null
                        SharePrefManager.ISharedPref().userInfo().put(null)
                    }
                    else ->{
                        when {
                            // Messages longer than 200 characters are replaced by a fixed generic
                            // tip. For example, a 12-character message is shown as is, but a
                            // 250-character one is not.
                            mode.message.length > 200 -> ToastUtil.showTip(MyApplication.context!!.get(), "服务异常，请稍后再试。")
                            else -> ToastUtil.showTip(MyApplication.context!!.get(), mode.message)
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                AbLogUtil.e(" -----------", s)
            }
        }
    }
}
