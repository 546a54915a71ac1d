/*
 * Turns a latitude/longitude pair into the attraction-detail query for one objectId, then starts
 * the request. The success callback stays public so AttractionDetailSuccess can reach it through
 * the request.
 */
package com.melnoto.palmtourism.cz.http

import com.melnoto.palmtourism.cz.data.mode.AttractionsDetailMode
import com.wj.ktutils.http

class AttractionDetailParams(private val objectId: String, val success: (body: AttractionsDetailMode) -> Unit) : (Double, Double) -> Unit {

    override fun invoke(lat: Double, lon: Double) {
        val ohHttpParams = HttpManager.params
        ohHttpParams.put("longitude", lon.toString())
        ohHttpParams.put("latitude", lat.toString())
        ohHttpParams.put("objectId", objectId)
        ohHttpParams.put("distance", "")
        http(AttractionDetailRequest(this, ohHttpParams))
    }

}
