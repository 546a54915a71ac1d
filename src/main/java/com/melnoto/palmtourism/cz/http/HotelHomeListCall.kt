/*
 * Builds the POST parameters for the home hotel list and sends them through HotelHomeListRequest,
 * which sets the endpoint and wires in HotelHomeListSuccess and HotelHomeListFail. The call is
 * invoked with latitude and longitude, which are used only when the stored coordinates are
 * missing. The area and hotel type codes are fixed here rather than passed in.
 */
package com.melnoto.palmtourism.cz.http

import com.melnoto.palmtourism.cz.data.mode.HotelMode
import com.google.gson.JsonObject
import com.wj.ktutils.http

class HotelHomeListCall(private val longitude: Double?, private val latitude: Double?, private val key: String ,private val page: Int, val success: (HotelMode) -> Unit, val finsh: () -> Unit): (Double, Double) -> Unit {
    override fun invoke(p1: Double, p2: Double) {
        var params = HttpManager.params
        var jsonParams = JsonObject()
        // A null or 0.0 longitude falls back to p2, so p2 must be the longitude: longitude=null
        // with invoke(30.5, 104.0) sends 104.0.
        jsonParams.addProperty("longitude", if (longitude==null|| longitude == 0.0)p2 else longitude)
        jsonParams.addProperty("latitude", if (latitude==null || latitude== 0.0)p1 else latitude)
        jsonParams.addProperty("key", key)
        // These read back the values just added to jsonParams, so they must come after the two
        // addProperty calls.
        params.put("longitude", jsonParams["longitude"])
        params.put("latitude", jsonParams["latitude"])
        jsonParams.addProperty("areaCodePath", "0001/0002/");
        jsonParams.addProperty("hotelTypeCode", "0001/0003/0136/");
        params.put("info", jsonParams.toString())
        var paging: JsonObject = JsonObject()
        paging.addProperty("page", page)
        paging.addProperty("size", 10)
        paging.addProperty("outMax", true)
        paging.addProperty("paging", true)
        params.put("paging", paging.toString())

        http(HotelHomeListRequest(this, params))
    }


}
