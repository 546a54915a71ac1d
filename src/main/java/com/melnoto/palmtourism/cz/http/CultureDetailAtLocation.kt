/*
 * Requests culture details for one object near a given position and delivers them as
 * AttractionsDetailMode. The object id is fixed at construction, and the coordinates arrive later
 * through invoke. invoke builds the parameters and then configures a POST to the culture-detail
 * endpoint with the http builder. The response envelope is read as BaseMode: code 1000 hands the
 * converted data to the success lambda, while the other codes post a task, redirect to login or
 * show a toast. Transport errors go to HttpManager.fail_.
 */
package com.melnoto.palmtourism.cz.http

import android.content.Intent
import com.obbevio.util.AbLogUtil
import com.obbevio.util.GsonUtil
import com.obbevio.util.ToastUtil
import com.melnoto.palmtourism.cz.app.MyApplication
import com.melnoto.palmtourism.cz.data.mode.AttractionsDetailMode
import com.melnoto.palmtourism.cz.data.mode.BaseMode
import com.melnoto.palmtourism.cz.data.statices.Statices
import com.melnoto.palmtourism.cz.ui.activity.loginreg.LoginActivity
import com.wj.ktutils.HttpRequests
import com.wj.ktutils.http
import melnoto.ui.sharedpref.SharePrefManager
import org.json.JSONObject

/**
 * 文化详情请求的实现
 */
class  CultureDetailAtLocation(private val objectid:String, private val success: (AttractionsDetailMode)->Unit): (Double, Double)->Unit {
    /**
     * Parameters come in latitude-then-longitude order, which matches the (Double, Double)
     * function type this class implements.
     */
    override fun invoke(latitude: Double, longitude: Double) {
        // The coordinates are sent as their Double string forms, so 30.5 becomes "30.5", and
        // objectId is added next to them.
        val ohHttpParams = HttpManager.params.apply {
            put("longitude", longitude.toString())
            put("latitude", latitude.toString())
            put("objectId", objectid)
        }

        // Inside this block, url, ohhttpparams, requestType, success and fail refer to the request
        // being built.
        http{
            url = Api.CULTUREDETAIL
            ohhttpparams = ohHttpParams
            requestType = HttpRequests.POST
            success = { it ->
                HttpManager.apply {
                    it as String
                    try {
                        val base = GsonUtil.getGson().fromJson(it, BaseMode::class.java)
                        // Any code other than 1000 is handled locally, and the caller's success
                        // lambda is not reached.
                        if (base.code != 1000) {
                            when (base.code) {
                                1102 -> {
                                    MyApplication.mHandler.post(GetResultTask)
                                }
                                1103 -> {
                                    // For code 1103, LoginActivity is launched with
                                    // FLAG_ACTIVITY_NEW_TASK, which is required when the starting
                                    // context is not an Activity; the cached and persisted user
                                    // info are then cleared.
                                    val intent = Intent(MyApplication.context!!.get(), LoginActivity::class.java)
                                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                                    MyApplication.context!!.get()?.startActivity(intent)
                                    Statices.userInfoMode = null
                                    SharePrefManager.ISharedPref().userInfo().put(null)
                                }
                                else -> {
                                    // Over 200 characters, the server text is replaced by a fixed
                                    // tip; otherwise it is toasted as-is.
                                    if (base.message.length > 200){
                                        ToastUtil.showTip(MyApplication.context!!.get(), "服务异常，请稍后再试。")
                                    }else{
                                        ToastUtil.showTip(MyApplication.context!!.get(), base.message)
                                    }
                                }
                            }
                        } else {
                            var result:AttractionsDetailMode?
                            if (AttractionsDetailMode::class.java == String::class.java) {
                                result = JSONObject(it).run { getString("data") ?: "" } as AttractionsDetailMode
                                // The label is needed because a plain success inside the http
                                // block would resolve to the request's success property rather
                                // than the constructor callback.
                                this@CultureDetailAtLocation.success(result)
                            } else {
                                try {
                                    // Re-serializing base.data and parsing it as
                                    // AttractionsDetailMode converts the envelope's untyped
                                    // payload into the model.
                                    val json = GsonUtil.getGson().toJson(base.data)
                                    result = GsonUtil.getGson().fromJson(json, AttractionsDetailMode::class.java)
                                    this@CultureDetailAtLocation.success(result)
                                } catch (e: Exception) {
                                    // A payload that cannot be mapped is printed with the raw
                                    // response, and no callback runs.
                                    e.printStackTrace()
                                    println("$it ----------------------------")
                                }
                            }
                        }
                    } catch (e: Exception) {
                        // Catches errors before or around the conversion, such as an unparseable
                        // envelope, and logs the raw body.
                        e.printStackTrace()
                        AbLogUtil.e(" -----------", it)
                    }
                }
            }

            // HTTP-layer failures skip envelope parsing and are passed to HttpManager.fail_.
            fail = { code, msg, e ->
                HttpManager.fail_(code, msg, e)
            }
        }
    }
}
