/*
 * Runs a paged voice-guide search once a position is known. When invoked with latitude and
 * longitude, it packs the filters and position into an info JSON string and the page into a paging
 * JSON string inside HttpManager.params. It then POSTs them to Api.VOICEGUIDER and hands the reply
 * to VoiceGuiderCallback, which feeds success.
 */
package com.melnoto.palmtourism.cz.http

import com.obbevio.util.AbStrUtil
import com.melnoto.palmtourism.cz.data.mode.AudioListMode
import com.melnoto.palmtourism.cz.data.mode.BaseMode
import com.melnoto.palmtourism.cz.data.statices.Statices
import com.google.gson.JsonObject
import com.wj.ktutils.HttpRequests
import com.wj.ktutils.http

class VoiceguiderLocationCallback(private val foodTypeCode: String?, private val scenicObjectId: String?, private val key: String?, private val page: Int, val success: (ArrayList<AudioListMode>) -> Unit, val finish: () -> Unit) : Function2<Double, Double, Unit> {
    override fun invoke(p1: Double, p2: Double) {
        val params = HttpManager.params
        val info = JsonObject()
        // The callback receives latitude first, so p2 is sent as longitude and p1 as latitude.
        info.addProperty("longitude", p2)
        info.addProperty("latitude", p1)
        info.addProperty("areaCodePath", Statices.areaCodePath)
        info.addProperty("foodTypeCode", foodTypeCode)
        // scenicObjectId is added only when AbStrUtil.isEmpty rejects its templated string form.
        if(!AbStrUtil.isEmpty("$scenicObjectId")){
            info.addProperty("scenicObjectId", scenicObjectId)
        }
        info.addProperty("key", key)
        params.put("info",info.toString())
        val paging = JsonObject()
        paging.addProperty("page", page)
        // Page size is fixed at 10; only the page number comes from the caller.
        paging.addProperty("size", 10)
        params.put("paging",paging.toString())
        http {
            url = Api.VOICEGUIDER
            requestType = HttpRequests.POST
            ohhttpparams = params
            // The outer success has to be qualified, because inside the http block success names
            // the request's own handler.
            success = {
                VoiceGuiderCallback(this@VoiceguiderLocationCallback.success)(it)
            }
            finsh = finish
            fail = VoiceguiderFailCallback
        }
    }
}
