/*
 * Requests one page of the homestay list, filtered by the constructor's criteria and sent together
 * with the caller's coordinates. Invoking the instance with latitude and longitude packs the
 * filters into a JSON object sent as the single "info" parameter, and the paging settings into a
 * second JSON "paging" parameter. Both are then POSTed to Api.GENERATEDLIST. The reply is handled
 * by BaseMode.code: 1000 yields a GeneratedMode for success, 1102 posts GetResultRunnable, 1103
 * redirects to login and clears the stored user, and anything else shows a toast. The finsh
 * callback is handed to the request builder next to success and fail.
 */
package com.melnoto.palmtourism.cz.http

import android.content.Intent
import com.obbevio.util.AbLogUtil
import com.obbevio.util.AbStrUtil
import com.obbevio.util.GsonUtil
import com.obbevio.util.ToastUtil
import com.melnoto.palmtourism.cz.app.MyApplication
import com.melnoto.palmtourism.cz.data.mode.BaseMode
import com.melnoto.palmtourism.cz.data.mode.GeneratedMode
import com.melnoto.palmtourism.cz.data.statices.Statices
import com.melnoto.palmtourism.cz.ui.activity.loginreg.LoginActivity
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.wj.ktutils.HttpRequests
import com.wj.ktutils.http
import melnoto.ui.sharedpref.SharePrefManager
import org.json.JSONObject

/**
 *@功能:自驾游-名宿列表
 **/


class GeneratedListLocation(
        private val key: String, private val type: String?, private val areaCodePath: String?, private val search: String?,
        private val minPriceSpace: String, private val maxPriceSpace: String, private val levelObjectId: JsonArray?
        , private val specialServiceObjectId: JsonArray?, private val page: Int,
        private val success: (GeneratedMode) -> Unit, private val finsh: () -> Unit,
) : ((Double, Double) -> Unit) {

    /**
     * Here the coordinates go in as JSON numbers, so p1 = 30.5 appears as "latitude":30.5 inside
     * the info string; p1 must be latitude and p2 longitude.
     */
    override fun invoke(p1: Double, p2: Double) {
        val ohHttpParams = HttpManager.getParams();
        //传递信息
        val it = JsonObject()
        it.addProperty("longitude", p2)//定位经度
        it.addProperty("latitude", p1)//定位维度
        it.addProperty("key", key)//搜索
        // Only whether type is present matters. For any non-null value, listType is the fixed
        // string below; when type is null, the key is left out.
        if (type != null) {
            it.addProperty("listType", "new.travel.list")//分类Id
        }
        if (!AbStrUtil.isEmpty(areaCodePath.toString())) {
            it.addProperty("areaCodePath", areaCodePath) //区域Id
        }
        // search is sent only when it has at least one character; a null or empty search leaves
        // the key out.
        if (null != search && search.isNotEmpty()) {
            it.addProperty("search", search)//text input搜索
        }
        // Both price bounds are always included, as the strings the caller passed.
        it.addProperty("minPriceSpace", minPriceSpace)//最低价格
        it.addProperty("maxPriceSpace", maxPriceSpace)//最高价格
        // The JsonArray is nested as a real array, so ["a","b"] appears as
        // "levelObjectId":["a","b"] rather than as quoted text.
        if (levelObjectId != null) {
            it.add("levelObjectId", levelObjectId)//星级Id
        }
        if (specialServiceObjectId != null) {
            it.add("specialServiceObjectId", specialServiceObjectId)//特色服务Id
        }
        // Every filter travels inside this one string parameter, so the server sees them only
        // after parsing info as JSON.
        ohHttpParams.put("info", it.toString())

        val paging = JsonObject()
        paging.addProperty("page", page)//页数
        // Each request asks for 10 items at the given page number, and outMax and paging are
        // always set to true.
        paging.addProperty("size", 10)//10
        paging.addProperty("outMax", true)
        paging.addProperty("paging", true)
        ohHttpParams.put("paging", paging.toString())
        http {
            url = Api.GENERATEDLIST
            requestType = HttpRequests.POST
            ohhttpparams = ohHttpParams
            success = { data ->
                val datajson = data as String
                try {
                    // The reply is read as the BaseMode envelope first, so the code can be checked
                    // before the payload is given a type.
                    val bm = GsonUtil.getGson().fromJson(datajson, BaseMode::class.java)
                    when (bm.code) {
                        1000 -> {
                            if (GeneratedMode::class.java == String::class.java) {
                                this@GeneratedListLocation.success((JSONObject(datajson).getString("data") ?: "") as GeneratedMode)
                            } else {
                                try {
                                    // bm.data is serialized back to JSON and parsed as
                                    // GeneratedMode; if that throws, the raw reply is printed and
                                    // success is not called.
                                    this@GeneratedListLocation.success(
                                        GsonUtil.getGson().fromJson(
                                            GsonUtil.getGson().toJson(bm.data),
                                            GeneratedMode::class.java
                                        )
                                    )
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                    System.out.println(datajson + " ----------------------------")
                                }
                            }

                        }
                        1102 -> MyApplication.mHandler.post(GetResultRunnable)
                        1103 -> {
                            //未登录
                            val intent = Intent(MyApplication.context!!.get(), LoginActivity::class.java)
                            // Starting an activity from the application context requires
                            // FLAG_ACTIVITY_NEW_TASK.
                            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK;
                            MyApplication.context!!.get()?.startActivity(intent)

                            // The in-memory user and the persisted user are both cleared, so later
                            // requests no longer see a logged-in user.
                            Statices.userInfoMode = null
                            SharePrefManager.ISharedPref().userInfo().put(null)
                        }
                        else -> {
                            // Messages over 200 characters fall back to a generic service-error
                            // tip.
                            if (bm.message.length > 200) {
                                ToastUtil.showTip(MyApplication.context!!.get(), "服务异常，请稍后再试。")
                            } else {
                                ToastUtil.showTip(MyApplication.context!!.get(), bm.message)
                            }
                        }
                    }
                } catch (e: Exception) {
                    // Reached when the reply is not valid BaseMode JSON; it is only logged.
                    e.printStackTrace()
                    AbLogUtil.e(" -----------", datajson)
                }

            }
            // The caller's finsh lambda is passed through unchanged to the request builder.
            finsh = this@GeneratedListLocation.finsh
            fail = {p1, p2, p3 -> HttpManager.fail_(p1,p2,p3)} }
    }
}
