/*
 * Builds the POST parameters for a filtered hotel list and hands them to HotellistRequest, which
 * picks the endpoint from key. Unlike the home list call, the area path and the optional hotel
 * type come from the constructor. invoke receives latitude, then longitude, as fallbacks for
 * missing coordinates.
 */
package com.melnoto.palmtourism.cz.http

import com.melnoto.palmtourism.cz.data.mode.HotelMode
import com.google.gson.JsonObject
import com.wj.ktutils.http

class HotellistCall(private val longitude: Double?, private val latitude: Double?,  private val areaCodePath: String?, private val hotelTypeObjectId: String?, val key: String ,private val page: Int, val success: (HotelMode) -> Unit, val finsh: () -> Unit):  (Double,Double) -> Unit {
    override fun invoke(p1: Double, p2: Double) {
        var params = HttpManager.params
        var jsonParams = JsonObject()
        jsonParams.addProperty("longitude", if (longitude==null|| longitude == 0.0)p2 else longitude)
        // Null or 0.0 picks the invoked value: latitude=0.0 with invoke(30.5, 104.0) sends
        // latitude 30.5.
        jsonParams.addProperty("latitude", if (latitude==null || latitude== 0.0)p1 else latitude)
        jsonParams.addProperty("areaCodePath", areaCodePath)
        // hotelTypeCode is left out entirely when no type is given.
        hotelTypeObjectId?.let { jsonParams.addProperty("hotelTypeCode", hotelTypeObjectId) }
        jsonParams.addProperty("key", key)
        params.put("longitude", jsonParams["longitude"])
        params.put("latitude", jsonParams["latitude"])
        params.put("info", jsonParams.toString())
        var paging: JsonObject = JsonObject()
        paging.addProperty("page", page)
        paging.addProperty("size", 10)
        paging.addProperty("outMax", true)
        paging.addProperty("paging", true)
        params.put("paging", paging.toString())

        http(HotellistRequest(this, params))
    }

}
