/*
 * Builds and sends a paged POST request for culture list items near a position, once a caller
 * supplies latitude and longitude. The handler is itself a function of two doubles, so it can be
 * passed wherever a location callback is expected, while the type id and page are fixed when it is
 * constructed. The response code decides the outcome: 1000 hands a parsed NewsMode to the success
 * callback, 1102 posts a refresh task, 1103 clears the stored user and opens the login screen, and
 * any other code shows the server message as a tip. The finish callback is handed to the request
 * unchanged, and transport failures go to HttpManager.fail_.
 */
package com.melnoto.palmtourism.cz.http

import android.content.Intent

import com.obbevio.util.AbLogUtil
import com.obbevio.util.GsonUtil
import com.obbevio.util.ToastUtil
import com.melnoto.palmtourism.cz.app.MyApplication
import com.melnoto.palmtourism.cz.data.mode.BaseMode
import com.melnoto.palmtourism.cz.data.mode.NewsMode
import com.melnoto.palmtourism.cz.data.statices.Statices
import com.melnoto.palmtourism.cz.ui.activity.loginreg.LoginActivity
import com.wj.ktutils.HttpRequests
import com.wj.ktutils.http

import melnoto.ui.sharedpref.SharePrefManager
import melnoto.ui.sharedpref.model.UserInfoMode

import com.google.gson.JsonObject

import org.json.JSONObject

class CulturelistLocationHandler(
    private val typeObjectId: Int,
    private val page: Int,
    private val success: (NewsMode) -> Unit,
    private val finsh: () -> Unit
) : (Double, Double) -> Unit {
    override fun invoke(latitude: Double, longitude: Double) {
        // Coordinates are sent as decimal strings, and paging is nested as a JSON string such as
        // {"page":2,"size":10}, so each call asks for ten items of the page given to the
        // constructor.
        val params = HttpManager.params.apply {
            put("areaCode", Statices.areaCodePath)
            put("typeValue", typeObjectId)
            put("longitude", longitude.toString())
            put("latitude", latitude.toString())
            val jsonObject = JsonObject().apply {
                addProperty("page", page)
                addProperty("size", 10)
            }
            put("paging", jsonObject.toString())
        }
        http {
            url = Api.CULTURELIST
            requestType = HttpRequests.POST
            ohhttpparams = params
            success = {
                try
                {
                    val baseMode = GsonUtil.getGson().fromJson(it as String?, BaseMode::class.java)
                    // 1000: success, 1102: access key needs refresh, 1103: login expired
                    when (baseMode.code) {
                        1000 -> if (NewsMode::class.java != String::class.java) {
                            try {
                                // BaseMode holds data as an untyped value, so it is serialized
                                // back to JSON and then parsed as NewsMode; if parsing fails, the
                                // raw response is printed and no callback fires.
                                val json = GsonUtil.getGson().toJson(baseMode.data)
                                this@CulturelistLocationHandler.success(
                                    GsonUtil.getGson().fromJson(
                                        json,
                                        NewsMode::class.java
                                    ) as NewsMode
                                )
                            } catch (e: Exception) {
                                e.printStackTrace()
                                val s = it + " ----------------------------"
                                println(s)
                            }
                        } else {
                            val string = JSONObject(it).getString("data") ?: ""
                            this@CulturelistLocationHandler.success(string as NewsMode)
                        }
                        // 1102 schedules GetResultTask on MyApplication.mHandler and does not call
                        // success; codes not listed here show the server message, or a generic
                        // service-error tip when that message is longer than 200 characters.
                        1102 -> MyApplication.mHandler.post(
                            GetResultTask
                        )
                        // For 1103, the login screen is started through the context held by
                        // MyApplication with FLAG_ACTIVITY_NEW_TASK, and then both the in-memory
                        // user (Statices.userInfoMode) and the user info in shared preferences are
                        // cleared.
                        1103 -> {
                            val intent = Intent(MyApplication.context!!.get(), LoginActivity::class.java)
                            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                            MyApplication.context!!.get()?.startActivity(intent)
                            Statices.userInfoMode = null
                            SharePrefManager.ISharedPref().userInfo().put(null)
                        }
                        else -> if (baseMode.message.length > 200) ToastUtil.showTip(MyApplication.context!!.get(), "服务异常，请稍后再试。")
                        else ToastUtil.showTip(MyApplication.context!!.get(), baseMode.message)
                    }
                }
                catch (e: Exception)
                {
                    // Any exception while parsing or dispatching, such as a body that is not JSON,
                    // ends here; the raw body is logged, and neither success nor a tip reaches the
                    // user.
                    e.printStackTrace()
                    AbLogUtil.e(" -----------", it as String?)
                }
            }
            finsh = this@CulturelistLocationHandler.finsh
            fail = { code, msg, e -> HttpManager.fail_(code, msg, e) }
        }
    }

}
