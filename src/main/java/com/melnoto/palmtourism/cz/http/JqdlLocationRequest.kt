/*
 * Sends a paged POST to Api.JQDL for scenic data near a coordinate and delivers the reply as a
 * ScenicTourMode. The page is fixed at construction and the coordinate is given per call, so one
 * instance can be invoked again for new positions. Each call writes two JSON strings into
 * HttpManager.params, then passes a configuration block to http. Reply codes are handled as in the
 * other requests here: 1000 maps the payload, 1102 and 1103 drive session handling, other codes
 * show a toast, and reported failures go to HttpManager.fail_.
 */
package com.melnoto.palmtourism.cz.http

import android.content.Intent
import com.obbevio.util.AbLogUtil
import com.obbevio.util.GsonUtil
import com.obbevio.util.ToastUtil
import com.melnoto.palmtourism.cz.app.MyApplication
import com.melnoto.palmtourism.cz.data.mode.BaseMode
import com.melnoto.palmtourism.cz.data.mode.ScenicTourMode
import com.melnoto.palmtourism.cz.data.statices.Statices
import com.melnoto.palmtourism.cz.ui.activity.loginreg.LoginActivity
import com.google.gson.JsonObject
import com.wj.ktutils.HttpRequests
import com.wj.ktutils.http
import melnoto.ui.sharedpref.SharePrefManager
import org.json.JSONObject

class JqdlLocationRequest(private val page: Int,
                        private val success: (ScenicTourMode) -> Unit) : (Double, Double) -> Unit {
    /**
     * Latitude comes first in the arguments even though longitude is written first into the JSON,
     * so callers must keep that order.
     */
    override fun invoke(lat: Double, long: Double) {
        val params = HttpManager.params
        val jsonobject = JsonObject()
        jsonobject.addProperty("longitude", long)
        jsonobject.addProperty("latitude", lat)
        // Statices.areaCodePath is read at call time, so the area set globally when invoke runs
        // scopes the search.
        jsonobject.addProperty("areaCodePath", Statices.areaCodePath)
        params.put("info", jsonobject.toString())
        val jsonobject2 = JsonObject()
        jsonobject2.addProperty("page", page)
        // Pages hold 10 items; for page 2 the paging string becomes
        // {"page":2,"size":10,"outMax":true,"paging":true}.
        jsonobject2.addProperty("size", 10)
        jsonobject2.addProperty("outMax", true)
        jsonobject2.addProperty("paging", true)
        params.put("paging", jsonobject2.toString())
        http {
            this.url = Api.JQDL
            this.ohhttpparams = params
            this.requestType = HttpRequests.POST
            // Inside the http block, success names the HttpRequests property, so the constructor's
            // callback has to be reached through this@JqdlLocationRequest, as below.
            success = {
                HttpManager.run {
                    try {
                        // Parse errors anywhere below end in the outer catch, which logs the raw
                        // reply and calls nothing else.
                        val baseMode: BaseMode = GsonUtil.gson.fromJson(it as String, BaseMode::class.java)
                        when (baseMode.code) {
                            1000 -> if (ScenicTourMode::class.java != String::class.java) {
                                try {
                                    var scenicTourMode: ScenicTourMode
                                    // The payload is round-tripped through JSON to get a typed
                                    // ScenicTourMode; a mapping error is printed and skips the
                                    // callback.
                                    scenicTourMode = GsonUtil.gson.fromJson(GsonUtil.gson.toJson(baseMode.data),
                                            ScenicTourMode::class.java)
                                    this@JqdlLocationRequest.success(scenicTourMode)
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                    println("$it ----------------------------")
                                }
                            } else {
                                var jsonData = JSONObject(it).getString("data")
                                if (jsonData == null) {
                                    jsonData = ""
                                }
                                val scenicTourMode = jsonData as ScenicTourMode
                                this@JqdlLocationRequest.success(scenicTourMode)
                            }
                            1102 -> {
                                // 1102 only posts GetResultTask on the app handler; the request is
                                // not reissued here.
                                MyApplication.mHandler.run { post(GetResultTask) }
                            }
                            1103 -> {
                                //强制登录
                                val intent = Intent(MyApplication.context!!.get(), LoginActivity::class.java)
                                // NEW_TASK is set because the context used need not be an
                                // Activity; the user is then wiped from memory and preferences.
                                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                                MyApplication.context!!.get()?.startActivity(intent)
                                Statices.userInfoMode = null
                                SharePrefManager.ISharedPref().userInfo().put(null)

                            }
                            else -> {
                                // Server messages longer than 200 characters are swapped for a
                                // fixed generic tip.
                                if (baseMode.message.length > 200) {
                                    ToastUtil.showTip(MyApplication.context!!.get(), "服务异常，请稍后再试。")
                                } else {
                                    ToastUtil.showTip(MyApplication.context!!.get(), baseMode.message)
                                }
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        AbLogUtil.e(" -----------", it as String)
                    }
                }
            }
            // Failures reported by HttpRequests bypass the code handling above and go to the
            // shared HttpManager.fail_.
            fail = { i, s, throwable ->
                HttpManager.fail_(i, s, throwable)
            }
        }
    }
}
