/*
 * Builds the same location filter as the count request, but with categoryCodePath in place of
 * areaCodePath, and delegates sending and reply handling to GeneratedRuleRequestSetup.
 */
package com.melnoto.palmtourism.cz.http

import com.obbevio.util.AbStrUtil
import com.melnoto.palmtourism.cz.data.mode.GeneratedFilterMode
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.wj.ktutils.http

/**
 * Takes a location and sends the filter as one JSON string under "info". The reply is handled by
 * GeneratedRuleRequestSetup, which passes the result to success.
 */
class GeneratedRuleLocationCallback(private val minPriceSpace: String, private val maxPriceSpace: String, private val categoryCodePath: String, private val levelObjectId: JsonArray?, private val specialServiceObjectId: JsonArray?,val success:(GeneratedFilterMode)->Unit) :(Double,Double)->Unit{
    override fun invoke(lat: Double, lng: Double) {
        val params = HttpManager.getParams()
        val info = JsonObject()
        info.addProperty("longitude",lng)
        info.addProperty("latitude",lat)
        info.addProperty("minPriceSpace",minPriceSpace)
        info.addProperty("maxPriceSpace",maxPriceSpace)
        // When AbStrUtil.isEmpty reports the path empty, the key is omitted rather than sent
        // empty.
        if(!AbStrUtil.isEmpty(categoryCodePath)){
            info.addProperty("categoryCodePath",categoryCodePath)
        }

        if(levelObjectId!=null){
            info.add("levelObjectId",levelObjectId)
        }

        if(specialServiceObjectId!=null){
            info.add("specialServiceObjectId",specialServiceObjectId)
        }

        params.put("info",info.toString())
        // Passing this gives the setup access to the success callback; params must already be
        // complete here, since they are handed over filled in.
        http(GeneratedRuleRequestSetup(this, params))
    }

}
