/*
 * Sends a location-based filter to Api.GENERATEDRULECOUNT and hands the resulting
 * GeneratedFilterMode to onSuccess. The filter values are fixed at construction. Each invoke(lat,
 * lng) packs them with the coordinates into one JSON object, which is sent as the string field
 * info alongside the shared params. The reply is read as a BaseMode envelope: code 1000 is mapped
 * to GeneratedFilterMode, 1103 clears the login and opens LoginActivity, 1102 posts getResultTask,
 * and any other code shows the server message. Request failures go to HttpManager.fail_.
 */
package com.melnoto.palmtourism.cz.http

import android.content.Intent

import com.obbevio.util.AbLogUtil
import com.obbevio.util.AbStrUtil
import com.obbevio.util.GsonUtil
import com.obbevio.util.ToastUtil
import com.melnoto.palmtourism.cz.app.MyApplication
import com.melnoto.palmtourism.cz.data.mode.BaseMode
import com.melnoto.palmtourism.cz.data.mode.GeneratedFilterMode
import com.melnoto.palmtourism.cz.data.statices.Statices
import com.melnoto.palmtourism.cz.ui.activity.loginreg.LoginActivity
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.wj.ktutils.HttpRequests
import com.wj.ktutils.http

import melnoto.ui.sharedpref.SharePrefManager

import org.json.JSONObject

/**
 * Implements (Double, Double) -> Unit so it can be passed wherever a coordinate callback is
 * expected; the argument order is latitude first, then longitude.
 */
class GeneratedRuleCountLocationCallback(private val minPriceSpace: String, private val maxPriceSpace: String, private val areaCodePath: String, private val levelObjectId: JsonArray?, private val specialServiceObjectId: JsonArray?,private val onSuccess:(GeneratedFilterMode) -> Unit) :(Double,Double)->Unit{
    /**
     * Example: invoke(30.5, 114.3) with prices "100" and "500", an empty areaCodePath and both
     * arrays null sends info as
     * {"longitude":114.3,"latitude":30.5,"minPriceSpace":"100","maxPriceSpace":"500"}.
     */
    override fun invoke(lat: Double, lng: Double) {
        val params = HttpManager.getParams()
        val info = JsonObject()
        info.addProperty("longitude",lng)
        info.addProperty("latitude",lat)
        info.addProperty("minPriceSpace",minPriceSpace)
        info.addProperty("maxPriceSpace",maxPriceSpace)
        // When AbStrUtil.isEmpty reports areaCodePath empty, the key is left out entirely rather
        // than sent as an empty string.
        if(!AbStrUtil.isEmpty(areaCodePath)){
            info.addProperty("areaCodePath",areaCodePath)
        }

        // A null array leaves its key out, while an empty non-null array is still sent as [].
        if(levelObjectId!=null){
            info.add("levelObjectId",levelObjectId)
        }

        if(specialServiceObjectId!=null){
            info.add("specialServiceObjectId",specialServiceObjectId)
        }

        // The whole filter travels as one string value, so the server receives nested JSON text
        // under info.
        params.put("info",info.toString())

        http {
            url = Api.GENERATEDRULECOUNT
            requestType = HttpRequests.POST
            ohhttpparams = params
            success = {
                val json = it as String
                try {
                    val baseMode = GsonUtil.getGson().fromJson(json,BaseMode::class.java)
                    // Unlike the list requests, success here depends only on the code, not on data
                    // being non-null.
                    if(baseMode.code == 1000){
                        if (GeneratedFilterMode::class.java == String::class.java) {
                            val backString = JSONObject(json).getString("data")
                            onSuccess((backString?:"") as GeneratedFilterMode)
                        } else {
                            // A separate try keeps mapping failures apart from envelope failures:
                            // they are printed to standard output with the reply instead of being
                            // logged through AbLogUtil.
                            try {
                                onSuccess(GsonUtil.getGson().fromJson(GsonUtil.getGson().toJson(baseMode.data),GeneratedFilterMode::class.java))
                            } catch (e: Exception) {
                                e.printStackTrace()
                                println(json+" ----------------------------")
                            }
                        }
                    }else{
                        when(baseMode.code){
                            //token失效
                            1103->{
                                // This branch opens LoginActivity and clears the stored user, but,
                                // unlike the list requests, it shows no expiry toast.
                                val intent = Intent(MyApplication.context!!.get(), LoginActivity::class.java).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                MyApplication.context!!.get()?.apply { startActivity(intent) }
                                Statices.userInfoMode = null
                                SharePrefManager.ISharedPref().userInfo().put(null)
                            }
                            1102->{
                                MyApplication.mHandler.post(getResultTask)
                            }
                            else->{
                                if (baseMode.message.length > 200) {
                                    ToastUtil.showTip(MyApplication.context!!.get(),"服务异常，请稍后再试。")
                                } else {
                                    ToastUtil.showTip(MyApplication.context!!.get(), baseMode.message)
                                }
                            }
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    AbLogUtil.e(" -----------", json)
                }
            }
            // Failure callbacks pass the code, error text and response unchanged to
            // HttpManager.fail_.
            fail = { code, errorStr, response -> HttpManager.fail_(code, errorStr, response) }
        }
    }

}
