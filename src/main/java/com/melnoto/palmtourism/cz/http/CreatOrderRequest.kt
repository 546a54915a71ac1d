/*
 * Builds the POST request that creates an order and hands the resulting OrderMode to the caller's
 * callback. The class is itself a function of HttpRequests, and its invoke fills the given request
 * with the order URL, the caller's parameters and the success and fail handlers. Responses are
 * first read as a BaseMode envelope. Code 1000 yields an OrderMode. Codes 1102 and 1103 and all
 * other codes trigger side effects such as a posted task, a login redirect or a toast.
 */
package com.melnoto.palmtourism.cz.http

import android.content.Intent
import com.obbevio.okhttp.OhHttpParams
import com.obbevio.util.AbLogUtil
import com.obbevio.util.GsonUtil
import com.obbevio.util.ToastUtil
import com.melnoto.palmtourism.cz.app.MyApplication
import com.melnoto.palmtourism.cz.data.mode.BaseMode
import com.melnoto.palmtourism.cz.data.mode.OrderMode
import com.melnoto.palmtourism.cz.data.statices.Statices
import com.melnoto.palmtourism.cz.ui.activity.loginreg.LoginActivity
import com.wj.ktutils.HttpRequests
import melnoto.ui.sharedpref.SharePrefManager
import org.json.JSONObject

/**
 * 创建订单请求的实现
 */
class CreatOrderRequest(private val ohHttpParams: OhHttpParams, private val success: (OrderMode)->Unit):(HttpRequests)->Unit {
    /**
     * Mutates the passed request in place; the caller is responsible for running it afterwards.
     */
    override fun invoke(request: HttpRequests) {
        request.url = Api.POSTORDER
        request.requestType = HttpRequests.POST
        request.ohhttpparams = ohHttpParams
        request.success  = { it ->
            HttpManager.apply {
                it as String
                try {
                    val base = GsonUtil.getGson().fromJson(it, BaseMode::class.java)
                    // 1000 is the only code that leads to the success lambda.
                    if (base.code != 1000) {
                        when (base.code) {
                            1102 -> {
                                // Code 1102 posts HttpManager's GetResultTask to the application
                                // handler instead of reporting a result.
                                MyApplication.mHandler.post(GetResultTask)
                            }
                            1103 -> {
                                // Code 1103 logs the user out: LoginActivity is started in a new
                                // task, then Statices.userInfoMode and the saved userInfo
                                // preference are both set to null.
                                val intent = Intent(MyApplication.context!!.get(), LoginActivity::class.java)
                                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                                MyApplication.context!!.get()?.startActivity(intent)
                                Statices.userInfoMode = null
                                SharePrefManager.ISharedPref().userInfo().put(null)
                            }
                            else -> {
                                // Messages longer than 200 characters are swapped for a generic
                                // tip; shorter ones are shown as sent.
                                if (base.message.length > 200){
                                    ToastUtil.showTip(MyApplication.context!!.get(), "服务异常，请稍后再试。")
                                }else{
                                    ToastUtil.showTip(MyApplication.context!!.get(), base.message)
                                }
                            }
                        }
                    } else {
                        var result:OrderMode?
                        if (OrderMode::class.java == String::class.java) {
                            result = JSONObject(it).run {  getString("data") ?: "" } as OrderMode
                            success(result)
                        } else {
                            try {
                                // The untyped data payload is round-tripped through Gson to obtain
                                // an OrderMode.
                                val json = GsonUtil.getGson().toJson(base.data)
                                result = GsonUtil.getGson().fromJson(json, OrderMode::class.java)
                                success(result)
                            } catch (e: Exception) {
                                // A payload that cannot become OrderMode is only printed with the
                                // raw response; the caller gets no callback.
                                e.printStackTrace()
                                println("$it ----------------------------")
                            }
                        }
                    }
                } catch (e: Exception) {
                    // Catches failures outside the data conversion, for example malformed envelope
                    // JSON, and logs the raw body with AbLogUtil.
                    e.printStackTrace()
                    AbLogUtil.e(" -----------", it)
                }
            }
       }

        // Failures reported by the HTTP layer are forwarded unchanged to HttpManager.fail_.
        request.fail = { code, msg, e ->
            HttpManager.fail_(code, msg, e)
        }
    }
}
