/*
 * Handles a successful food-list response body and hands the caller a FoodsMode. It takes the
 * result as text and reads its code through BaseMode. On 1000 it reconverts data into FoodsMode
 * for the callback. Code 1102 queues HttpManager.getCookie(), 1103 sends the user to login and
 * clears the stored user, other codes show a toast, and parse errors are only logged.
 */
package com.melnoto.palmtourism.cz.http

import android.content.Intent
import com.obbevio.util.AbLogUtil
import com.obbevio.util.GsonUtil
import com.obbevio.util.ToastUtil
import com.melnoto.palmtourism.cz.app.MyApplication
import com.melnoto.palmtourism.cz.data.mode.BaseMode
import com.melnoto.palmtourism.cz.data.mode.FoodsMode
import com.melnoto.palmtourism.cz.data.statices.Statices
import com.melnoto.palmtourism.cz.ui.activity.loginreg.LoginActivity
import melnoto.ui.sharedpref.SharePrefManager
import org.json.JSONObject

internal class FoodsListSuccessHandler(private val success:(mode:FoodsMode)->Unit) : (Any)->Unit {

    override fun invoke(result: Any) {
        // The cast is outside the try, so a result that is not a String throws ClassCastException
        // to the invoker instead of being logged.
        val s = result as String
        try {
            val mode = GsonUtil.getGson().fromJson(s, BaseMode::class.java)
            when (mode.code) {
                1000 -> {//请求成功

                    when (FoodsMode::class.java) {
                        String::class.java -> {

                            val mObject = JSONObject(s)
                            val data = mObject.getString("data")
                            success((data?:"") as FoodsMode)
                        }
                        else -> {
                            try {
                                // Round-tripping mode.data through Gson converts what BaseMode
                                // parsed into a FoodsMode instance. If that fails, the body is
                                // printed and success is not called.
                                val json = GsonUtil.getGson().toJson(mode.`data`)
                                val resMode = GsonUtil.getGson().fromJson<FoodsMode>(json, FoodsMode::class.java)
                                success(resMode)
                            } catch (e: Exception) {
                                e.printStackTrace()
                                println(s + " ----------------------------")
                            }

                        }
                    }
                }

                1102 -> {
                    MyApplication.mHandler.post { HttpManager.getCookie() }
                }
                1103 -> {//跳转登录并清除用户信息
                    MyApplication.context!!.get().run {
                        Intent(this, LoginActivity::class.java).let {
                            it.flags = Intent.FLAG_ACTIVITY_NEW_TASK;
                            MyApplication.context!!.get()?.startActivity(it)
                        }
                    }
                    Statices.userInfoMode = null
                    SharePrefManager.ISharedPref().userInfo().put(null)
                }
                else -> {//异常提示
                    // A server message over 200 characters is replaced with a fixed notice, while
                    // shorter messages are shown verbatim.
                    if (mode.message.length > 200) {
                        ToastUtil.showTip(MyApplication.context!!.get(),"服务异常，请稍后再试。")
                    } else {
                        ToastUtil.showTip(MyApplication.context!!.get(),mode.message)
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            AbLogUtil.e(" -----------", s)
        }

    }
}
