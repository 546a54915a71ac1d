/*
 * Posts a comment tagged with the current position. The class is a (latitude, longitude) callback
 * whose invoke builds the JSON payload and sends it to Api.ADDCOMMENT. The payload ties the
 * comment to objectId and an owner object, and carries the area path from Statices, the class
 * name, an optional grade array passed through as given, and optional photo entries. Reply
 * handling matches the other senders: code 1000 calls onSuccess, 1102 posts to the app handler,
 * 1103 sends the user to login and clears stored user info, and other codes show a toast. onFinish
 * becomes the finsh hook, and failures go to HttpManager.fail_.
 */
package com.melnoto.palmtourism.cz.http

import android.content.Intent
import com.obbevio.util.AbLogUtil
import com.obbevio.util.AbStrUtil
import com.obbevio.util.GsonUtil
import com.obbevio.util.ToastUtil
import com.melnoto.palmtourism.cz.app.MyApplication
import com.melnoto.palmtourism.cz.data.mode.BaseMode
import com.melnoto.palmtourism.cz.data.statices.Statices
import com.melnoto.palmtourism.cz.ui.activity.loginreg.LoginActivity
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.wj.ktutils.HttpRequests
import com.wj.ktutils.http
import melnoto.ui.sharedpref.SharePrefManager
import org.json.JSONObject

/**
 * 注: 添加评论，按定位的纬度和经度提交
 */
internal class HttpManagerAddcomment1(
        private val objectId: String,
        private val ownerObjectId: String?,
        private val content: String,
        private val className: String,
        private val grade: JsonArray?,
        private val imgs: ArrayList<String>?,
        private val onSuccess: () -> Unit,
        private val onFinish: () -> Unit
): ((Double, Double) -> Unit) {
    override fun invoke(latitude: Double, longitude: Double) {
        val ohhttpparams = HttpManager.params
        val js = JsonObject()
        js.addProperty("objectId", objectId)
        js.addProperty("areaCode", Statices.areaCodePath)
        js.addProperty("longitude", longitude)
        js.addProperty("latitude", latitude)

        // The owner falls back to objectId itself when ownerObjectId is null or AbStrUtil.isEmpty
        // reports it empty. The null test runs first, so "" + null never reaches the check.
        if (ownerObjectId == null || AbStrUtil.isEmpty("" + ownerObjectId)) {
            js.addProperty("ownerObjectId", objectId)
        } else {
            js.addProperty("ownerObjectId", ownerObjectId)
        }
        js.addProperty("content", content)
        js.addProperty("className", className)
        if (grade != null ) {
            js.add("grade", grade)
        }
        if (imgs != null ) {
            val jsa = JsonArray()
            for (i in imgs.indices) {
                val jso2 = JsonObject()
                // The name is the last backslash-separated segment, so "C:\pics\b.png" gives
                // "b.png". The same full path goes into both fullUrl and url.
                val split = imgs[i].split("\\")

                jso2.addProperty("name", split[split.size - 1])
                jso2.addProperty("fullUrl", imgs[i])
                jso2.addProperty("url", imgs[i])
                jso2.addProperty("sort", "0")
                jsa.add(jso2)
            }
            // Unlike the question sender, an empty image list leaves "photos" out entirely instead
            // of sending an empty array.
            if (jsa.size() > 0)
                js.add("photos", jsa)
        }
        ohhttpparams.put("info", js.toString())
        ohhttpparams.put("access_type", "123456")

        http {
            url = Api.ADDCOMMENT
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
                            // getString throws when "data" is missing; the outer catch then logs
                            // the reply and onSuccess is never reached.
                            val pData = JSONObject(it).getString("data")
                            onSuccess.invoke()
                        }

                    } else {
                        when (baseMode.code) {
                            // Code 1102 defers HttpManagerGetResult1 to the app-wide handler
                            // instead of running it here.
                            1102 -> MyApplication.mHandler.post(HttpManagerGetResult1)
                            1103 -> {
                                // Code 1103 starts LoginActivity with NEW_TASK from the context
                                // held by MyApplication, and then sets Statices.userInfoMode and
                                // the stored user info to null.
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
                    // Any parse or runtime error above is only logged together with the raw reply.
                    e.printStackTrace()
                    AbLogUtil.e(" -----------", it)
                }
            }
            // onFinish is handed over unchanged as the finsh hook.
            finsh = onFinish
            fail = { code, msg, exception ->
                HttpManager.fail_(code, msg, exception)
            }
        }
    }
}
