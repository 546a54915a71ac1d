/*
 * Once a location fix arrives as (latitude, longitude), builds an answer payload and POSTs it to
 * Api.ANSWER_ADD. The coordinates, question id, text and an optional photo list go into one JSON
 * object, whose string form is sent as the single "info" parameter. The reply is parsed as
 * BaseMode and branched on its code: 1000 runs success, 1102 posts GetResultRunnable to the app
 * handler, 1103 opens login and clears the saved user, and any other code becomes a toast.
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
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.wj.ktutils.HttpRequests
import com.wj.ktutils.http
import melnoto.ui.sharedpref.SharePrefManager
import org.json.JSONObject

//定位回调：组装参数并提交回答
internal class AddAnswerLocationCallback(private val objectId: String,
                                        private val content: String,
                                        private val imgs: ArrayList<String>?,
                                        private val success: () -> Unit,
                                        private val finish: () -> Unit) : (Double, Double) -> Unit {

    override fun invoke(latitude: Double, longitude: Double) {
        val params = HttpManager.params
        val jsonObject = JsonObject()
        jsonObject.addProperty("longitude", longitude)
        jsonObject.addProperty("latitude", latitude)
        jsonObject.addProperty("questionObjectId", objectId)
        jsonObject.addProperty("content", content)
        // A null list leaves the "photos" key out entirely, while an empty list sends an empty
        // array.
        if (imgs != null) {
            val array = JsonArray()
            for (imgPath in imgs) {
                val json = JsonObject()
                // Kotlin's split(String) treats the backslash literally rather than as a regex, so
                // for "a\b\c.jpg" the last piece "c.jpg" becomes the name, and a path with no
                // backslash is used whole.
                val path = imgPath.split("\\")   //按\分割，取最后一段作为文件名
                val name = path[path.size - 1]
                json.addProperty("name", name)
                json.addProperty("fullUrl", imgPath)
                json.addProperty("sort", "0")
                array.add(json)
            }
            jsonObject.add("photos", array)
        }
        params.put("info", jsonObject.toString())
        http {
            url = Api.ANSWER_ADD
            requestType = HttpRequests.POST
            ohhttpparams = params
            success = {
                //网络请求成功返回
                val s = it as String
                try {
                    val baseInfo = GsonUtil.getGson().fromJson(s, BaseMode::class.java)
                    if (baseInfo.code == 1000) {
                        if (String::class.java != String::class.java) {
                            try {
                                val result = GsonUtil.getGson().fromJson(GsonUtil.getGson().toJson(baseInfo.data), String::class.java)
                                this@AddAnswerLocationCallback.success()
                            } catch (e: Exception) {
                                e.printStackTrace()
                                println("$s ----------------------------")
                            }
                        } else {
                            // Success fires only after a "data" key is read from the raw body; if
                            // the key is missing, getString throws, and the outer catch logs the
                            // body instead of calling success.
                            val result = JSONObject(s).getString("data") as String
                            this@AddAnswerLocationCallback.success()
                        }
                    } else if (baseInfo.code == 1102) {
                        MyApplication.mHandler.post(GetResultRunnable)
                    } else if (baseInfo.code == 1103) {  //1103 清除用户信息并跳转登录
                        // The new-task flag lets startActivity work even when the context held by
                        // MyApplication is not an Activity.
                        val intent = Intent(MyApplication.context!!.get(), LoginActivity::class.java)
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        MyApplication.context!!.get()?.startActivity(intent)
                        Statices.userInfoMode = null
                        SharePrefManager.ISharedPref().userInfo().put(null)
                    } else {
                        // Messages over 200 characters are replaced by a generic try-later tip: a
                        // 250-character message shows the generic text, while a 20-character one
                        // is shown as is.
                        if (baseInfo.message.length > 200) {
                            ToastUtil.showTip(MyApplication.context!!.get(), "服务异常，请稍后再试。")
                        } else {
                            ToastUtil.showTip(MyApplication.context!!.get(), baseInfo.message)
                        }
                    }
                } catch (e: Exception) {
                    // JSON parse failures and any other exception from the branches above are only
                    // logged with the raw body, so no toast is shown and success is not called.
                    e.printStackTrace()
                    AbLogUtil.e(" -----------", s)
                }
            }
            // finish is handed to the request's finsh hook, so this class never calls it directly
            // from the success branch.
            finsh = finish
            fail = { code, msg, exception ->
                HttpManager.fail_(code, msg, exception)
            }
        }
    }
}
