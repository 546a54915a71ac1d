/*
 * Fetches the detail of one route by objectId with a GET and passes the parsed RouteDetail to
 * successCallback. The reply is checked the same way as the room-list and traffic requests. Code
 * 1000 calls back and 1102 posts GetResultTask. Code 1103 opens the login screen and clears the
 * saved user info, and any other code shows the server message.
 */
package com.melnoto.palmtourism.cz.http

import android.content.Intent
import com.obbevio.util.AbLogUtil
import com.obbevio.util.GsonUtil
import com.obbevio.util.ToastUtil
import com.melnoto.palmtourism.cz.app.MyApplication
import com.melnoto.palmtourism.cz.data.mode.BaseMode
import com.melnoto.palmtourism.cz.data.mode.tourism.RouteDetail
import com.melnoto.palmtourism.cz.data.statices.Statices
import com.melnoto.palmtourism.cz.ui.activity.loginreg.LoginActivity
import com.melnoto.palmtourism.cz.ui.viewcontrol.ViewControl
import com.wj.ktutils.HttpRequests
import com.wj.ktutils.http
import melnoto.ui.sharedpref.SharePrefManager
import org.json.JSONObject

/**
 *
 * Description:线路详情的 网络请求
 *   
 */
class RouteDetailCall(val objectId: String, val successCallback: (RouteDetail) -> Unit) : (Double, Double) -> Unit {
    override fun invoke(lat: Double, lon: Double) {
        // objectId and both coordinates are put into HttpManager.params and then appended to
        // Api.ROUTE_DETAIL as its query string.
        val params = HttpManager.params
        params.put("objectId", objectId)
        // The coordinates sent are read from ViewControl and turned into text with toString, so a
        // longitude of 120.15 is sent as "120.15".
        params.put("longitude", ViewControl.longitude.toString())
        params.put("latitude",ViewControl.latitude.toString())

        http {
            url = Api.ROUTE_DETAIL + params.paramString
            requestType = HttpRequests.GET
            success = {
                val result = it as String
                try {
                    var mode: BaseMode? = GsonUtil.getGson().fromJson(result, BaseMode::class.java)
                    var code = mode!!.code
                    if (code == 1000) {
                        var objectMode: RouteDetail? = null
                        if (RouteDetail::class.java != String::class.java) {
                            try {
                                // data is serialized again and parsed as RouteDetail; on failure
                                // only the raw reply is printed and the callback is skipped.
                                objectMode = GsonUtil.getGson().fromJson(GsonUtil.getGson().toJson(mode.data), RouteDetail::class.java)
                                successCallback.invoke(objectMode)
                            } catch (e: Exception) {
                                e.printStackTrace()
                                println("$result ----------------------------")
                            }
                        } else {
                            val json = JSONObject(result)
                            val dataJson = json.getString("data")
                            objectMode = (dataJson ?: "") as RouteDetail
                            successCallback.invoke(objectMode)
                        }
                    } else if (code == 1102) {
                        MyApplication.mHandler.post(GetResultTask)
                    } else if (code == 1103) {
                        // For 1103 the login screen is started in a new task, and both the
                        // in-memory and the stored user info are cleared.
                        MyApplication.context!!.get().let {
                            var intent = Intent(it, LoginActivity::class.java)
                            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                            MyApplication.context!!.get()?.startActivity(intent)
                            Statices.userInfoMode = null
                            SharePrefManager.ISharedPref().userInfo().put(null)
                        }
                    } else {
                        var message = mode.message
                        // A message longer than 200 characters is replaced by a fixed notice.
                        if (message.length > 200) {
                            ToastUtil.showTip(MyApplication.context!!.get(), "服务异常，请稍后再试。")
                        } else {
                            ToastUtil.showTip(MyApplication.context!!.get(), message)
                        }
                    }

                } catch (e: Exception) {
                    // Errors while reading the reply, including a null envelope, are only logged
                    // together with the raw text.
                    e.printStackTrace()
                    AbLogUtil.e(" -----------", result)
                }
            }

            // Transport failures are handed to HttpManager.fail_ alone and are not passed on to
            // successCallback's owner.
            fail = { code, msg, throwable ->
                HttpManager.fail_(code,msg,throwable)
            }
        }
    }
}
