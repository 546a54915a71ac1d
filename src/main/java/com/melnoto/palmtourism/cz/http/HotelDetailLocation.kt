/*
 * Receives a position and starts the hotel detail request. The coordinates, the object id and an
 * empty distance are put into HttpManager.params. This object is kept so that HotelDetailSuccess
 * can reach the callback.
 */
package com.melnoto.palmtourism.cz.http

import com.melnoto.palmtourism.cz.data.mode.HotelDetaiInfolMode
import com.wj.ktutils.http

internal class HotelDetailLocation(val objectId: String,
                                   val success: (HotelDetaiInfolMode) -> Unit) : (Double, Double) -> Unit {

    override fun invoke(latitude: Double, longitude: Double) {

        val params = HttpManager.params
        // Coordinates are sent as decimal strings.
        params.put("longitude", longitude.toString())
        params.put("latitude", latitude.toString())

        params.put("objectId",objectId)
        // Distance is always sent, as an empty value.
        params.put("distance","")



        http(HotelDetailRequest(this,params))
    }
}
