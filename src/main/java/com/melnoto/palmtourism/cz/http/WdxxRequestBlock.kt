/*
 * Configures a POST to Api.WDXX using the shared HttpManager.params and reports a single integer
 * from the reply's data field. The reply is parsed into BaseMode and handled by code: 1000 parses
 * data as an integer, 1102 posts GetResultRunnable, 1103 opens LoginActivity and clears the saved
 * user, and any other code shows a toast.
 */
package com.melnoto.palmtourism.cz.http

import android.content.Intent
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
 * 我的信息
 */
internal class WdxxRequestBlock(private val success:(Int) -> Unit) : (HttpRequests) -> Unit {

    override fun invoke(request: HttpRequests) {
        request.url =Api.WDXX
        request.requestType =HttpRequests.POST
        request.ohhttpparams = HttpManager.params
        request.success ={
            val json = it as String
            try {
                val baseMode = GsonUtil.getGson().fromJson(json, BaseMode::class.java)
                when {
                    baseMode.code == 1000 -> {
                        if (Int::class.javaObjectType == String::class.java) {
                            val jsonObject = JSONObject(json)
                            val optString = jsonObject.getString("data")
                            success((optString ?: "") as Int)
                        } else {
                            try {
                                // The boxed Integer class is used because Gson needs a class; data
                                // 7 gives success(7), while null data fails the non-null Int check
                                // and non-numeric data fails parsing, both caught here and printed
                                // without calling success.
                                val value: Int = GsonUtil.getGson().fromJson(GsonUtil.getGson().toJson(baseMode.data), Int::class.javaObjectType)
                                success(value)
                            } catch (e: Exception) {
                                e.printStackTrace()
                                println(json + " ----------------------------")
                            }
                        }
                    }
                    baseMode.code == 1102 -> {
                        //token过期
                        MyApplication.mHandler.post(GetResultRunnable)
                    }
                    baseMode.code == 1103 -> {
                        //登录过期
                        val intent = Intent(MyApplication.context!!.get(), LoginActivity::class.java)
                        // The new-task flag is needed because the launch comes from the
                        // application context rather than an Activity.
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        MyApplication.context!!.get()?.startActivity(intent)
                        Statices.userInfoMode = null
                        SharePrefManager.ISharedPref().userInfo().put(null)
                    }
                    else -> {
                        // Server messages over 200 characters are replaced with a generic retry
                        // notice.
                        if (baseMode.message.length > 200) {
                            ToastUtil.showTip(MyApplication.context!!.get(), "服务异常，请稍后再试。")
                        } else
                            ToastUtil.showTip(MyApplication.context!!.get(),baseMode.message)
                    }
                }
            } catch (e: Exception) {
                // Any exception, including a failed envelope parse or a null
                // MyApplication.context, ends here with the raw JSON logged and no callback.
                e.printStackTrace()
                AbLogUtil.e(" -----------", json)
            }
        }
    }
}
