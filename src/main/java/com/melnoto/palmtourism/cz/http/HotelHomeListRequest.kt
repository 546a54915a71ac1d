/*
 * Sets up a POST to Api.HOTELHOMELIST with the prebuilt params. The body goes to
 * HotelHomeListSuccess, errors go to HotelHomeListFail, and completion goes to the caller's finsh.
 */
package com.melnoto.palmtourism.cz.http

import com.obbevio.okhttp.OhHttpParams
import com.wj.ktutils.HttpRequests

class HotelHomeListRequest (val call:HotelHomeListCall,private val ohHttpParams:OhHttpParams): (HttpRequests) -> Unit {

        override fun invoke(p1: HttpRequests) {
            p1.url = Api.HOTELHOMELIST
            p1.requestType = HttpRequests.POST
            p1.ohhttpparams = ohHttpParams
            p1.success = HotelHomeListSuccess(this)
            p1.finsh = call.finsh
            p1.fail = HotelHomeListFail
        }
    }
