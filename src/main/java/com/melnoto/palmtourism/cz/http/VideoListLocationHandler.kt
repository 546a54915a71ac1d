/*
 * Acts as a callback that takes a latitude and a longitude and starts one page of the video-list
 * query for that position. It adds an info JSON (coordinates, Statices.areaCodePath and an
 * optional scenicObjectId) and a paging JSON (page and a fixed size of 10) to HttpManager.params,
 * then POSTs them to Api.VIDEOLIST through the http builder. On code 1000 the reply data becomes a
 * VideoListMode for success. The other codes get the same refresh, login and toast handling as the
 * other handlers. The caller's finsh is passed on to the request, and failures go to
 * HttpManager::fail_.
 */
package com.melnoto.palmtourism.cz.http

import android.content.Intent

import com.obbevio.okhttp.OhHttpParams
import com.obbevio.util.AbLogUtil
import com.obbevio.util.AbStrUtil
import com.obbevio.util.GsonUtil
import com.obbevio.util.ToastUtil
import com.melnoto.palmtourism.cz.app.MyApplication
import com.melnoto.palmtourism.cz.data.mode.BaseMode
import com.melnoto.palmtourism.cz.data.mode.VideoListMode
import com.melnoto.palmtourism.cz.data.statices.Statices
import com.melnoto.palmtourism.cz.ui.activity.loginreg.LoginActivity
import com.google.gson.JsonObject
import com.wj.ktutils.HttpRequests
import com.wj.ktutils.http

import melnoto.ui.sharedpref.SharePrefManager

import org.json.JSONObject

internal class VideoListLocationHandler(private val objectId : String?, private val page : Int, private val success: (VideoListMode) -> Unit,private val finsh : () -> Unit) : (Double,Double) -> Unit {
    /**
     * The first argument is the latitude and the second (lntui) is the longitude, so callers must
     * pass them in that order.
     */
    override fun invoke(lat: Double, lntui: Double) {
        val params = HttpManager.params
        var `object` = JsonObject()
        `object`.addProperty("longitude", lntui)
        `object`.addProperty("latitude", lat)
        // areaCodePath is read from Statices each time the handler is invoked, so the current area
        // at call time is what gets sent.
        `object`.addProperty("areaCodePath", Statices.areaCodePath)
        // A null objectId gives the text "null", which AbStrUtil counts as empty, so no
        // scenicObjectId property is added.
        if(!AbStrUtil.isEmpty(objectId.toString())){
            `object`.addProperty("scenicObjectId", objectId)
        }
        // info and paging are sent as JSON text in string parameters, not as nested objects.
        params.put("info",`object`.toString())
        var pageing = JsonObject()
        pageing.addProperty("page", page)
        // Page size is fixed at 10. For example, page 3 asks for the third block of 10 videos.
        pageing.addProperty("size", 10)
        params.put("paging",pageing.toString())
        http {
            this.url = Api.VIDEOLIST
            this.requestType = HttpRequests.POST
            this.ohhttpparams = params
            this.success = {
                var json = it as String
                try {
                    var basemode = GsonUtil.getGson().fromJson(json, BaseMode::class.java)
                    when(basemode.code){
                        1000->{
                            if(VideoListMode::class.java == String::class.java){
                                val data_ = JSONObject(json).getString("data")
                                this@VideoListLocationHandler.success((data_ ?: "") as VideoListMode)
                            }else{
                                try {
                                    // The this@ label is needed because success inside the http
                                    // block would refer to the request's own success property. The
                                    // untyped data is converted to VideoListMode by a Gson round
                                    // trip, and a mismatch is only printed.
                                    this@VideoListLocationHandler.success(GsonUtil.getGson().fromJson(GsonUtil.getGson().toJson(basemode.data), VideoListMode::class.java))
                                }catch (e:Exception){
                                    e.printStackTrace()
                                    println("$json ----------------------------")
                                }
                            }

                        }
                        1102->{
                            // A 1102 code posts getResultRunnable to the app handler instead of
                            // running it here.
                            MyApplication.mHandler.post(getResultRunnable)
                        }
                        1103->{
                            val intent = Intent(MyApplication.context!!.get(), LoginActivity::class.java).apply {
                                flags = Intent.FLAG_ACTIVITY_NEW_TASK
                            }
                            MyApplication.context!!.get()?.startActivity(intent)
                            Statices.userInfoMode = null
                            SharePrefManager.ISharedPref().userInfo().put(null)
                        }
                        else->{
                            // A server message over 200 characters is replaced with a fixed tip. A
                            // shorter one is shown as a toast.
                            if(basemode.message.length > 200){
                                ToastUtil.showTip(MyApplication.context!!.get(), "服务异常，请稍后再试。")
                            }else {
                                ToastUtil.showTip(MyApplication.context!!.get(), basemode.message)
                            }
                        }
                    }
                }catch (e : Exception){
                    e.printStackTrace()
                    AbLogUtil.e(" -----------", json)
                }

            }
            // The caller's finsh is handed to the request unchanged. When it runs is up to the
            // http builder.
            this.finsh = this@VideoListLocationHandler.finsh
            this.fail = HttpManager::fail_
        }
    }
}
