/*
 * Sends the room-list query for one listing as a POST and hands a parsed RoomListMode to the
 * caller. The constructor fixes the listing, the stay dates, the room count and the bed types.
 * When invoke is called with a latitude and longitude, it packs all of these into one JSON object
 * sent as the single "info" parameter. The reply goes through the same code checks as the other
 * requests here: 1000 reaches the callback, 1102 and 1103 are handled internally, and any other
 * code shows a toast.
 */
package com.melnoto.palmtourism.cz.http

import android.content.Intent
import com.obbevio.util.AbLogUtil
import com.obbevio.util.GsonUtil
import com.obbevio.util.ToastUtil
import com.melnoto.palmtourism.cz.app.MyApplication
import com.melnoto.palmtourism.cz.data.mode.BaseMode
import com.melnoto.palmtourism.cz.data.mode.RoomListMode
import com.melnoto.palmtourism.cz.data.statices.Statices
import com.melnoto.palmtourism.cz.ui.activity.loginreg.LoginActivity
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.wj.ktutils.HttpRequests
import com.wj.ktutils.http
import melnoto.ui.sharedpref.SharePrefManager
import org.json.JSONObject

/**
 *
 * Description:房源列表的 网络请求
 *   
 */
class RoomListCall(val objectId: String, val checkInDate: String, val checkOutDate: String, val roomCount:Int,val bedTypeObjectId:JsonArray, val successCallback: (RoomListMode) -> Unit) : (Double, Double) -> Unit {
    override fun invoke(lat: Double, lon: Double) {
        // Only the "info" key is added to the params taken from HttpManager.params, so any entries
        // that object already holds are sent as well.
        val params = HttpManager.params
        var info = JsonObject()
        // Coordinates go out as strings while roomCount stays a number, e.g.
        // {"longitude":"120.15","latitude":"30.28",...,"roomCount":2,"bedTypeObjectId":[...]}.
        info.addProperty("longitude", lon.toString())
        info.addProperty("latitude", lat.toString())
        info.addProperty("objectId", objectId)
        info.addProperty("checkInDate", checkInDate)
        info.addProperty("checkOutDate", checkOutDate)
        info.addProperty("roomCount", roomCount)
        // bedTypeObjectId is added as a nested JSON array, not a string, before the whole object
        // is turned into text.
        info.add("bedTypeObjectId",bedTypeObjectId)
        params.put("info", info.toString())
        http {
            url = Api.ROOMTYPE
            requestType = HttpRequests.POST
            ohhttpparams = params
            success = {
                val result = it as String
                try {
                    var mode: BaseMode? = GsonUtil.getGson().fromJson(result, BaseMode::class.java)
                    var code = mode!!.code
                    if (code == 1000) {
                        var objectMode: RoomListMode? = null
                        if (RoomListMode::class.java != String::class.java) {
                            try {
                                // The data part is serialized again and parsed as RoomListMode; a
                                // parse error only prints the raw reply and successCallback is not
                                // called.
                                objectMode = GsonUtil.getGson().fromJson(GsonUtil.getGson().toJson(mode.data), RoomListMode::class.java)
                                successCallback.invoke(objectMode)
                            } catch (e: Exception) {
                                e.printStackTrace()
                                println("$result ----------------------------")
                            }
                        } else {
                            val json = JSONObject(result)
                            val dataJson = json.getString("data")
                            objectMode = (dataJson ?: "") as RoomListMode
                            successCallback.invoke(objectMode)
                        }
                    } else if (code == 1102) {
                        // Code 1102 posts GetResultTask to MyApplication.mHandler instead of
                        // calling back.
                        MyApplication.mHandler.post(GetResultTask)
                    } else if (code == 1103) {
                        MyApplication.context!!.get().let {
                            var intent = Intent(it, LoginActivity::class.java)
                            // FLAG_ACTIVITY_NEW_TASK is required to start an activity from a
                            // context that is not an Activity.
                            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                            MyApplication.context!!.get()?.startActivity(intent)
                            Statices.userInfoMode = null
                            SharePrefManager.ISharedPref().userInfo().put(null)
                        }
                    } else {
                        var message = mode.message
                        if (message.length > 200) {
                            ToastUtil.showTip(MyApplication.context!!.get(), "服务异常，请稍后再试。")
                        } else {
                            ToastUtil.showTip(MyApplication.context!!.get(), message)
                        }
                    }

                } catch (e: Exception) {
                    // Any other error, such as a null envelope failing at mode!!, is only logged
                    // with the raw reply.
                    e.printStackTrace()
                    AbLogUtil.e(" -----------", result)
                }
            }

            // Failures go only to HttpManager.fail_; this class takes no fail callback, so the
            // caller gets no notice.
            fail = { code, msg, throwable ->
                HttpManager.fail_(code,msg,throwable)
            }
        }
    }
}
