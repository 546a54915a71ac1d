/*
 * Turns a location and a page number into the parameters for one page of the attraction push list,
 * then starts the request. The success and finish callbacks stay public so
 * AttractionPushlistRequest can wire them in.
 */
package com.melnoto.palmtourism.cz.http

import com.melnoto.palmtourism.cz.data.mode.type.AttartionsTypeListMode
import com.google.gson.JsonObject
import com.wj.ktutils.http

class AttractionPushlistParams(private val page : Int, val success: (body: AttartionsTypeListMode) -> Unit, val finish: () -> Unit) : (Double, Double) -> Unit {

    override fun invoke(lat: Double, lon: Double) {
        val ohHttpParams = HttpManager.params
        JsonObject()
        ohHttpParams.put("longitude", lon)
        ohHttpParams.put("latitude", lat)
        // All the paging options travel as one JSON string in the paging field. For page 2 that
        // gives {"page":2,"size":10,"outMax":true,"paging":true}.
        val dataJson = JsonObject()
        dataJson.addProperty("page", page)
        dataJson.addProperty("size", 10)
        dataJson.addProperty("outMax", true)
        dataJson.addProperty("paging", true)
        ohHttpParams.put("paging", dataJson.toString())
        http(AttractionPushlistRequest(this, ohHttpParams))
    }

}
