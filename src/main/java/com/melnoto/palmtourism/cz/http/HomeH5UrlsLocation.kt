/*
 * Receives a latitude and longitude and starts the home URL request with them. The city, district
 * and success callback are held here so that HomeH5UrlsRequest and HomeH5UrlsSuccess can reach
 * them later through this object.
 */
package com.melnoto.palmtourism.cz.http

import com.melnoto.palmtourism.cz.data.mode.HomePushMode
import com.wj.ktutils.http

internal class HomeH5UrlsLocation (val city: String
                                   , val district: String
                                   , val success: (HomePushMode) -> Unit) : (Double, Double) -> Unit  {

    override fun invoke(latitude: Double, longitude: Double) {

        // Both coordinates are stored as decimal strings, for example 30.67 becomes "30.67".
        val params = HttpManager.params
        params.put("longitude", longitude.toString())
        params.put("latitude", latitude.toString())


        // Passes this object along so that the request can build its path and the success handler
        // can find the callback.
        http(HomeH5UrlsRequest( this,params))
    }
}
