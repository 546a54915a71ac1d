/*
 * Sets up a POST with the prebuilt params and wires in HotellistSuccess, HotellistFail and the
 * caller's finsh.
 */
package com.melnoto.palmtourism.cz.http

import com.obbevio.okhttp.OhHttpParams
import com.wj.ktutils.HttpRequests

class HotellistRequest (val call: HotellistCall,private val ohHttpParams:OhHttpParams): (HttpRequests) -> Unit {

    override fun invoke(p1: HttpRequests) {
        // A key of "-1" selects HOMEHOTEL, "-2" selects MOREJD, and any other key selects
        // HOTELLIST.
        p1.url = if (call.key != "-1" && call.key != "-2") Api.HOTELLIST else if(call.key=="-2") Api.MOREJD else Api.HOMEHOTEL
        p1.requestType = HttpRequests.POST
        p1.ohhttpparams = ohHttpParams
        p1.success = HotellistSuccess(this)
        p1.finsh = call.finsh
        p1.fail = HotellistFail
    }
}
