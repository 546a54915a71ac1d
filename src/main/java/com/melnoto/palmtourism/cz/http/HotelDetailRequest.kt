/*
 * Configures a GET for hotel details. The parameters are placed in the query string rather than in
 * a request body. The response is routed to HotelDetailSuccess and failures to HotelDetailFail.
 */
package com.melnoto.palmtourism.cz.http

import com.obbevio.okhttp.OhHttpParams
import com.wj.ktutils.HttpRequests

internal class HotelDetailRequest(val location: HotelDetailLocation,
                                  val params: OhHttpParams) : (HttpRequests) -> Unit {


    override fun invoke(httpRequests: HttpRequests) {
        with(httpRequests) {

            // Because this is a GET, the parameters are appended to the URL through getParamString
            // and ohhttpparams is not set.
            url = Api.HOTEDETAIL + params.getParamString()

            requestType = HttpRequests.GET

            success = HotelDetailSuccess(this@HotelDetailRequest)

            fail = HotelDetailFail
        }
    }
}
