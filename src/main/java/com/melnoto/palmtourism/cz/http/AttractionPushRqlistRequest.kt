/*
 * Asks the server for scenic spots near a given position and delivers them as a list of
 * ScenicSpot. The class is a function of latitude and then longitude, and each call builds the
 * params, starts the request through the http builder and returns at once. The reply is handled
 * like the other list requests. Code 1000 with data yields the list, 1102 posts getResults1, 1103
 * forces a login, and other codes show a toast. The caller's finsh callback is handed to the
 * request's own finsh slot.
 */
package com.melnoto.palmtourism.cz.http

import android.content.Intent
import android.content.pm.PackageManager
import android.util.Log
import androidx.core.content.ContextCompat
import com.obbevio.util.AbLogUtil
import com.obbevio.util.GsonUtil
import com.obbevio.util.ToastUtil
import com.melnoto.palmtourism.cz.app.MyApplication
import com.melnoto.palmtourism.cz.data.mode.BaseMode
import com.melnoto.palmtourism.cz.data.mode.ScenicSpot
import com.melnoto.palmtourism.cz.data.statices.Statices
import com.melnoto.palmtourism.cz.ui.activity.loginreg.LoginActivity
import com.google.gson.JsonObject
import com.wj.ktutils.HttpRequests
import com.wj.ktutils.http
import melnoto.ui.sharedpref.SharePrefManager

class AttractionPushRqlistRequest(private val success: (ArrayList<ScenicSpot>) -> Unit,private val finsh: () -> Unit):(Double, Double) -> Unit  {
    override fun invoke(latitude: Double, longitude: Double) {
        // The info and paging entries below are added to whatever HttpManager.params returns.
        val ohHttpParams = HttpManager.params

        // info carries the coordinates as JSON text in insertion order, so latitude 22.5 and
        // longitude 114.1 become {"longitude":114.1,"latitude":22.5}.
        val inFo = JsonObject()
        inFo.addProperty("longitude", longitude)
        inFo.addProperty("latitude", latitude)
        ohHttpParams.put("info", inFo.toString())

        // Paging is fixed at page 0 with size 5, so only the first page of five is requested.
        val paging = JsonObject()
        paging.addProperty("page", 0)
        paging.addProperty("size", 5)
        ohHttpParams.put("paging", paging.toString())

        http {
            this.url=Api.WJTJJDRQ
            this.requestType = HttpRequests.POST
            this.ohhttpparams = ohHttpParams
            this.success={
                val s = it as String
                try {
                    if (ScenicSpot::class.java != String::class.java) {
                        //默认都会进入下面的方法进行序列化返回给调用者接口需要的类型
                        val baseMode = GsonUtil.getGson().fromJson(s, BaseMode::class.java)
                        // A reply with code 1000 and null data also lands in the when below and
                        // ends in the else toast.
                        if (baseMode.data == null || baseMode.code != 1000) {
                            when (baseMode.code) {
                                1102 -> {
                                    Log.e("zz","access_key need refresh")
                                    // The permission result only adds a log line; getResults1 is
                                    // posted in both cases.
                                    if (ContextCompat.checkSelfPermission(MyApplication.context!!.get()!!,
                                                    "android.permission.READ_PHONE_STATE") == PackageManager.PERMISSION_GRANTED) {
                                        Log.e("zz","完全不知道为何需要获取权限才刷新token")
                                    }
                                    MyApplication.mHandler.post(getResults1)
                                }
                                1103   //token失效
                                -> {
                                    val intent = Intent(MyApplication.context!!.get(), LoginActivity::class.java)
                                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                                    MyApplication.context!!.get()?.startActivity(intent)
                                    MyApplication.context!!.get()?.let { ToastUtil.showTip(it, "登录过期，请重新登录") }
                                    Statices.userInfoMode = null
                                    SharePrefManager.ISharedPref().userInfo().put(null)
                                }
                                else -> {
                                    if (baseMode.message.length > 200) {
                                        ToastUtil.showTip(MyApplication.context!!.get(), "服务异常，请稍后再试。")
                                    } else {
                                        ToastUtil.showTip(MyApplication.context!!.get(), baseMode.message)
                                    }
                                }
                            }
                        } else {
                            //解析
                            val result = HttpManager.jsonToArrayList(GsonUtil.getGson().toJson(baseMode.data).toString(), ScenicSpot::class.java)
                            // The label is needed because, inside the builder block, success names
                            // the request's own success property.
                            this@AttractionPushRqlistRequest.success(result)
                        }
                    }
                } catch (e: Exception) {
                    // A malformed reply is only logged with its raw text; success is not called.
                    e.printStackTrace()
                    AbLogUtil.e(" -----------", s)
                }
            }
            // The caller's finsh becomes the request's finsh, so HttpRequests decides when it
            // runs.
            this.finsh= this@AttractionPushRqlistRequest.finsh
            this.fail={
                code, msg,e->
                HttpManager.fail_(code,msg,e)
            }
        }
    }
}
