/*
 * Sets up the attraction-detail call as a GET with the parameters appended to the URL. Responses
 * go to AttractionDetailSuccess and errors go to AttractionDetailFail.
 */
package com.melnoto.palmtourism.cz.http

import com.obbevio.okhttp.OhHttpParams
import com.wj.ktutils.HttpRequests

class AttractionDetailRequest(val outer: AttractionDetailParams, private val ohHttpParams : OhHttpParams) : (HttpRequests) -> Unit {

    override fun invoke(requests: HttpRequests) {
        requests.apply {
            url = Api.ATTRACTIONDETAIL + ohHttpParams.getParamString()
            requestType = HttpRequests.GET
            success = AttractionDetailSuccess(this@AttractionDetailRequest)
            fail = AttractionDetailFail
        }
    }
}
