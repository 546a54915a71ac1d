/*
 * Puts fromObjectId, title and the given latitude and longitude into the info JSON of
 * HttpManager.params, then passes this object and those params to HttpManagerAddsc11 through http,
 * with onSuccess left for that class to call.
 */
package com.melnoto.palmtourism.cz.http

import com.google.gson.JsonObject
import com.wj.ktutils.http

class HttpManagerAddsc(private val fromObjectId:String,private val title:String,val onSuccess: (String) -> Unit): (Double, Double) -> Unit {
    override fun invoke(latitude: Double, longitude: Double) {
        val ohHttpParams = HttpManager.params
        val inFo = JsonObject()
        inFo.addProperty("fromObjectId", fromObjectId)
        inFo.addProperty("longitude", longitude)
        inFo.addProperty("title", title)
        inFo.addProperty("latitude", latitude)
        ohHttpParams.put("info", inFo.toString())
        http(HttpManagerAddsc11(this,ohHttpParams))
    }
}
