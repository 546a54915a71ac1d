/*
 * Parses the hotel home list response envelope and acts on its code. 1000 passes the decoded
 * HotelMode to the caller's success callback, and 1102 posts GetResult to the app handler. 1103
 * sends the user to login and clears the stored user info, and any other code shows the server
 * message as a toast. Parse failures are only logged.
 */
package com.melnoto.palmtourism.cz.http

import android.content.Intent

import com.obbevio.util.AbLogUtil
import com.obbevio.util.GsonUtil
import com.obbevio.util.ToastUtil
import com.melnoto.palmtourism.cz.app.MyApplication
import com.melnoto.palmtourism.cz.data.mode.BaseMode
import com.melnoto.palmtourism.cz.data.mode.HotelMode
import com.melnoto.palmtourism.cz.data.statices.Statices
import com.melnoto.palmtourism.cz.ui.activity.loginreg.LoginActivity

import melnoto.ui.sharedpref.SharePrefManager

import org.json.JSONObject

class HotelHomeListSuccess(private val request:HotelHomeListRequest): (Any) -> Unit {
    override fun invoke(p1: Any) {
            // The body must be a String; this cast sits outside the try, so any other type throws
            // to the caller.
            val body = p1 as String
            try {
                val baseMode = GsonUtil.getGson().fromJson<BaseMode>(
                        body, BaseMode::class.java
                )
                when (baseMode.code) {
                    1000 -> if (HotelMode::class.java != String::class.java) {
                        // 成功
                        try {
                            // data is written back to JSON and read again so that it becomes a
                            // HotelMode, whatever type BaseMode holds it as; a failure here is
                            // only printed.
                            val response = GsonUtil.getGson().fromJson(
                                    GsonUtil.getGson().toJson(baseMode.data),
                                    HotelMode::class.java
                            )
                            request.call.success(response)
                        } catch (e: Exception) {
                            e.printStackTrace()
                            println(body + " ----------------------------")
                        }

                    } else {
                        val jb = JSONObject(body)
                        //解析json 转换为实体类
                        val response = jb.getString("data") ?: ""
                        request.call.success(response as HotelMode)
                    }
                    1102 ->
                        MyApplication.mHandler.post(GetResult)

                    1103-> {
                        val i = Intent(MyApplication.context!!.get(), LoginActivity::class.java)
                        // NEW_TASK lets the start work when the held context is not an Activity.
                        i.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        MyApplication.context!!.get()?.startActivity(i)
                        Statices.userInfoMode=null
                        SharePrefManager.ISharedPref().userInfo().put(null)
                    }
                    else -> {
                        // A message over 200 characters, say 201, is replaced by a fixed
                        // service-error text; one of 200 or fewer is shown as is.
                        if (baseMode.message.length > 200)
                            ToastUtil.showTip(MyApplication.context!!.get(), "服务异常，请稍后再试。")
                        else
                            ToastUtil.showTip(MyApplication.context!!.get(), baseMode.message)
                    }
                }

            } catch (e: Exception) {
                e.printStackTrace()
                AbLogUtil.e(" -----------", body)
            }

    }

}
