/*
 * Fetches a page of recommended lines near a location. Invoking an instance with a latitude and
 * longitude builds POST parameters and sends them through the http helper to Api.JDLXTJ. The info
 * parameter carries the coordinates and the area code from Statices, and paging carries the
 * constructor's page with a fixed size of 10. A 1000 response is parsed into LinesMode for the
 * success callback; codes 1102, 1103 and others get the same kinds of handling as the hotel
 * requests, and finsh is passed on from the helper's finish hook.
 */
package com.melnoto.palmtourism.cz.http

import android.content.Intent
import com.obbevio.util.AbLogUtil
import com.obbevio.util.GsonUtil
import com.obbevio.util.ToastUtil
import com.melnoto.palmtourism.cz.app.MyApplication
import com.melnoto.palmtourism.cz.data.mode.BaseMode
import com.melnoto.palmtourism.cz.data.mode.LinesMode
import com.melnoto.palmtourism.cz.data.statices.Statices
import com.melnoto.palmtourism.cz.ui.activity.loginreg.LoginActivity
import com.google.gson.JsonObject
import com.wj.ktutils.HttpRequests
import com.wj.ktutils.http
import melnoto.ui.sharedpref.SharePrefManager
import org.json.JSONObject

/**
 * Invoked as (lat, lon); swapping the arguments would send the latitude as longitude.
 */
class JdlxtjLocation(val page: Int, val success: (LinesMode) -> Unit, val finsh: () -> Unit) :
    (Double, Double) -> Unit {
    override fun invoke(lat: Double, lon: Double) {
        // Starts from the parameters HttpManager.getParams returns and adds two fields, each
        // holding JSON text.
        val params = HttpManager.getParams()
        var info: JsonObject? = JsonObject().apply {
            this.addProperty("longitude", lon)
            this.addProperty("latitude", lat)
            this.addProperty("recommendAreaCode", Statices.areaCodePath)
        }


        // Both objects travel as JSON strings inside form parameters; page 2, for example, gives
        // paging {"page":2,"size":10}.
        params.put("info", info.toString())

        var paging: JsonObject? = JsonObject().apply {
            this.addProperty("page", page)
            this.addProperty("size", 10)
        }
        params.put("paging", paging.toString())
        http {
            this.url = Api.JDLXTJ
            this.requestType = HttpRequests.POST
            this.ohhttpparams = params
            // this@http picks the helper's own success field, not this class's callback of the
            // same name.
            this@http.success = {
                val s = it as String
                try {
                    val mode: BaseMode =
                        GsonUtil.getGson().fromJson(s, BaseMode::class.java)
                    if (mode.code == 1000) {
                        if (LinesMode::class.java as Class<*> != String::class.java) {
                            // A failure to map data onto LinesMode is caught here, so the body is
                            // printed and success is skipped without reaching the outer catch.
                            try {
                                val fjlxmode = GsonUtil.getGson().fromJson<LinesMode>(
                                    GsonUtil.getGson().toJson(mode.data),
                                    LinesMode::class.java
                                )
                                this@JdlxtjLocation.success(fjlxmode)
                            } catch (e: Exception) {
                                e.printStackTrace()
                                println(s + " ----------------------------")
                            }
                        } else {
                            val data = JSONObject(s).getString("data")
                            this@JdlxtjLocation.success((data ?: "") as LinesMode)
                        }
                    } else {
                        when (mode.code) {
                            // access key has to be refreshed
                            1102 -> {
                                // This request posts GetResultRunnable, and its 1103 branch starts
                                // login without showing a tip.
                                MyApplication.mHandler.post(GetResultRunnable)
                            }
                            // login expired
                            1103 -> {
                                val intent = Intent(MyApplication.context!!.get(), LoginActivity::class.java)
                                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                                MyApplication.context!!.get()?.startActivity(intent)
                                // Clearing the cached and stored user info leaves no logged-in
                                // user after the redirect.
                                Statices.userInfoMode = null
                                SharePrefManager.ISharedPref().userInfo().put(null)
                            }
                            else -> {
                                // Over 200 characters the server text is swapped for a fixed tip;
                                // shorter messages are shown as they are.
                                if (mode.message.length > 200)
                                    ToastUtil.showTip(MyApplication.context!!.get(), "服务异常，请稍后再试。")
                                else
                                    ToastUtil.showTip(MyApplication.context!!.get(), mode.message)

                            }
                        }
                    }
                } catch (e: Exception) {
                    // This catch covers the BaseMode parse and the code handling; the raw body is
                    // logged.
                    e.printStackTrace()
                    AbLogUtil.e(" -----------", s)
                }

            }
            // finsh runs whenever the http helper calls its own finish hook, whatever the response
            // code.
            this@http.finsh = {
                this@JdlxtjLocation.finsh()
            }
            // Transport failures go to HttpManager.fail_ rather than to any callback of this
            // class.
            this@http.fail = HttpManager::fail_

        }
    }
}
