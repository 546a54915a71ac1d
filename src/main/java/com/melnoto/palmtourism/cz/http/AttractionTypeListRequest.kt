/*
 * Requests one page of attractions around a coordinate with a POST to Api.ATTRACTIONTYPELIST and
 * hands the parsed AttartionsTypeListMode to the success callback. The object is itself a (Double,
 * Double) -> Unit, so calling it with latitude and longitude builds the parameters and starts the
 * call. Filters and coordinates go into an "info" JSON string and paging into a "paging" JSON
 * string. Replies are unwrapped from BaseMode, and other codes lead to re-authentication, the
 * login screen or a toast.
 */
package com.melnoto.palmtourism.cz.http

import com.obbevio.util.AbLogUtil
import com.obbevio.util.AbStrUtil
import com.obbevio.util.GsonUtil
import com.obbevio.util.ToastUtil
import com.melnoto.palmtourism.cz.data.mode.BaseMode
import com.melnoto.palmtourism.cz.data.mode.type.AttartionsTypeListMode
import com.melnoto.palmtourism.cz.data.statices.Statices
import com.melnoto.palmtourism.cz.app.MyApplication
import com.melnoto.palmtourism.cz.ui.activity.loginreg.LoginActivity
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.wj.ktutils.HttpRequests
import com.wj.ktutils.http

import melnoto.ui.sharedpref.SharePrefManager

import android.content.Intent

import org.json.JSONObject

class AttractionTypeListRequest(private val key: String, private val type: String?, private val search: String?, private val topicTypeObjectId: String?, private val categoryCodePath: String?, private val page: Int, private val success: (AttartionsTypeListMode) -> Unit, private val finsh: () -> Unit) : (Double, Double) -> Unit {
    override fun invoke(latitude: Double, longitude: Double) {
        HttpManager.getParams().apply {
            val jsonObj = JsonObject()
            jsonObj.addProperty("longitude", longitude)
            jsonObj.addProperty("latitude", latitude)
            jsonObj.addProperty("key", key)
            // Only the presence of type matters: any non-null value adds the fixed listType
            // "new.travel.list", and its content is never sent.
            type?.let {
                jsonObj.addProperty("listType", "new.travel.list")
            }
            // A null or empty search sends no search key at all.
            if (search?.isNotEmpty() == true) {
                jsonObj.addProperty("search", search)
            }
            if (!AbStrUtil.isEmpty(topicTypeObjectId.toString())) {
                val ja = JsonArray()
                ja.add(topicTypeObjectId)
                jsonObj.add("topicTypeObjectId", ja)
            }
            if (!AbStrUtil.isEmpty(categoryCodePath.toString())) {
                jsonObj.addProperty("categoryCodePath", categoryCodePath)
            }
            // All filter fields travel as one serialized JSON string under the "info" parameter.
            put("info", jsonObj.toString())

            // Page size is fixed at 10, so page = 2 sends
            // {"page":2,"size":10,"outMax":true,"paging":true} under "paging".
            val pagingJson = JsonObject()
            pagingJson.addProperty("page", page)
            pagingJson.addProperty("size", 10)
            pagingJson.addProperty("outMax", true)
            pagingJson.addProperty("paging", true)
            put("paging", pagingJson.toString())

            http {
                url = Api.ATTRACTIONTYPELIST
                requestType = HttpRequests.POST
                // this@apply is the params object from HttpManager.getParams(); a bare this here
                // would be the http builder.
                ohhttpparams = this@apply
                success = {
                    val s = it as String
                    try {
                        val jsonObj = GsonUtil.getGson().fromJson(s, BaseMode::class.java)
                        // Only code 1000 counts as success.
                        if (jsonObj.code == 1000) {
                            if (AttartionsTypeListMode::class.java != String::class.java) {
                                try {
                                    // data was parsed generically, so it is turned back into JSON
                                    // and parsed again as the typed mode; a parse error here is
                                    // printed and the callback is skipped.
                                    val mode = GsonUtil.getGson().fromJson(GsonUtil.getGson().toJson(jsonObj.data), AttartionsTypeListMode::class.java)
                                    // The class label is needed because inside the builder success
                                    // names the builder's own handler.
                                    this@AttractionTypeListRequest.success(mode)
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                    println("${s} ----------------------------")
                                }
                            }else{
                                val data=JSONObject(s).getString("data").let { if (it==null)"" else it }!! as AttartionsTypeListMode
                                this@AttractionTypeListRequest.success(data)
                            }
                        } else {//错误状态给toast给出提示
                            when (jsonObj.code) {
                                // On 1102, GetResultRunnable is posted to the application handler
                                // and the callback is not called.
                                1102 -> MyApplication.mHandler.post(GetResultRunnable)
                                1103 -> {
                                    val context = MyApplication.context!!.get()
                                    val inten = Intent(context, LoginActivity::class.java)
                                    // NEW_TASK lets the login screen start from a context that is
                                    // not an Activity.
                                    inten.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                                    MyApplication.context!!.get()?.startActivity(inten)
                                    // Both the in-memory and the stored user info are cleared.
                                    Statices.userInfoMode = null
                                    SharePrefManager.ISharedPref().userInfo().put(null)
                                }
                                else -> {
                                    // Messages longer than 200 characters are replaced by a fixed
                                    // generic service-error tip.
                                    if (jsonObj.message.length > 200)
                                        ToastUtil.showTip(MyApplication.context!!.get(), "服务异常，请稍后再试。")
                                    else
                                        ToastUtil.showTip(MyApplication.context!!.get(), jsonObj.message)
                                }
                            }
                        }

                    } catch (e: Exception) {
                        // If the envelope fails to parse, only the raw body is logged; no callback
                        // and no toast follow.
                        e.printStackTrace()
                        AbLogUtil.e(" -----------", s)
                    }

                }
                finsh = this@AttractionTypeListRequest.finsh
                // Transport failures are passed unchanged to HttpManager.fail_.
                fail = { aBoolean: Int, string: String?, throwable: Throwable? -> HttpManager.fail_(aBoolean, string, throwable) }
            }
        }
    }


}
