/*
 * Builds and posts a new question once a location fix arrives. The class is itself a (latitude,
 * longitude) callback, so it can be handed to whatever supplies coordinates, and invoke does all
 * the work. invoke packs the coordinates, title, content, optional photo entries and optional tag
 * entries into one JSON object. It posts that object as the "info" form field to Api.QUESTION_ADD
 * and reads the reply as a BaseMode. Code 1000 calls onSuccess, 1102 and 1103 take the shared
 * session paths through MyApplication and Statices, and any other code shows a toast; onFinish
 * goes to the request's finsh hook and transport errors go to HttpManager.fail_.
 */
package com.melnoto.palmtourism.cz.http

import android.content.Intent
import com.obbevio.util.AbLogUtil
import com.obbevio.util.GsonUtil
import com.obbevio.util.ToastUtil
import com.melnoto.palmtourism.cz.app.MyApplication
import com.melnoto.palmtourism.cz.data.mode.BaseMode
import com.melnoto.palmtourism.cz.data.mode.qa.FlagMode
import com.melnoto.palmtourism.cz.data.statices.Statices
import com.melnoto.palmtourism.cz.ui.activity.loginreg.LoginActivity
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.wj.ktutils.HttpRequests
import com.wj.ktutils.http
import melnoto.ui.sharedpref.SharePrefManager
import org.json.JSONObject

/**
 * 注: 添加问题，按定位的纬度和经度提交
 */
internal class HttpManagerAddQuestion1(
        private val title: String,
        private val content: String,
        private val imgs: ArrayList<String>?,
        private val flags: ArrayList<FlagMode>?,
        private val onSuccess: () -> Unit,
        private val onFinish: () -> Unit
): ((Double, Double) -> Unit) {
    override fun invoke(latitude: Double, longitude: Double) {
        val ohhttpparams = HttpManager.params
        val js = JsonObject()
        js.addProperty("longitude", longitude)
        js.addProperty("latitude", latitude)
        js.addProperty("title", title)
        js.addProperty("content", content)
        // A non-null but empty list still adds an empty "photos" array; a null list leaves the key
        // out.
        if (imgs != null) {
            val jsa = JsonArray()
            for (i in imgs.indices) {
                val jso2 = JsonObject()
                // The name is the text after the last backslash, so "D:\img\a.jpg" gives "a.jpg".
                // A path with no backslash, such as "/sdcard/a.jpg", gives the whole string,
                // because split then returns one element and index size - 1 is 0.
                val split = imgs[i].split("\\")
                jso2.addProperty("name", split[split.size - 1])
                jso2.addProperty("fullUrl", imgs[i])
                jso2.addProperty("sort", "0")
                jsa.add(jso2)
            }
            js.add("photos", jsa)
        }
        if (flags != null) {//标签
            val jsa = JsonArray()
            for (i in flags.indices) {
                val jso2 = JsonObject()
                jso2.addProperty("objectId", flags[i].objectId)
                jso2.addProperty("name", flags[i].name)
                jsa.add(jso2)
            }
            js.add("flags", jsa)
        }
        // The whole payload travels as one JSON string under "info", not as separate form fields.
        ohhttpparams.put("info", js.toString())
        http {
            url = Api.QUESTION_ADD
            requestType = HttpRequests.POST
            this.ohhttpparams = ohhttpparams
            success = { it ->
                it as String
                try {
                    val baseMode = GsonUtil.getGson().fromJson(it, BaseMode::class.java)

                    if (baseMode.code == 1000) {


                        val type = String::class.java
                        if (type != String::class.java) {
                            try {
                                val pData = GsonUtil.getGson().fromJson(GsonUtil.getGson().toJson(baseMode.data), type)

                                onSuccess.invoke()
                            } catch (e: Exception) {
                                e.printStackTrace()
                                System.out.println("$it ----------------------------")
                            }

                        } else {
                            // If the reply has no "data" key, getString throws; the outer catch
                            // logs the raw reply and onSuccess is not called.
                            val pData = JSONObject(it).getString("data")

                            onSuccess.invoke()
                        }

                    } else {
                        when (baseMode.code) {
                            // Code 1102 posts the shared HttpManagerGetResult1 to the app-wide
                            // handler, so it runs from that handler's queue rather than inside
                            // this callback.
                            1102 -> MyApplication.mHandler.post(HttpManagerGetResult1)
                            1103 -> {
                                // Code 1103 opens LoginActivity and then sets the in-memory user
                                // and the stored user info to null. FLAG_ACTIVITY_NEW_TASK lets
                                // the start succeed even when the held context is not an activity.
                                val intent = Intent(MyApplication.context!!.get(), LoginActivity::class.java)
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                MyApplication.context!!.get()?.startActivity(intent)
                                Statices.userInfoMode = null
                                SharePrefManager.ISharedPref().userInfo().put(null)
                            }
                            else -> if (baseMode.message.length > 200)
                                ToastUtil.showTip(MyApplication.context!!.get(), "服务异常，请稍后再试。")
                            else
                                ToastUtil.showTip(MyApplication.context!!.get(), baseMode.message)
                        }

                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    AbLogUtil.e(" -----------", it)
                }
            }
            // onFinish is passed unchanged as the request's finsh hook.
            finsh = onFinish
            fail = { code,msg,exception ->
                HttpManager.fail_(code, msg, exception)
            }
        }

    }
}
