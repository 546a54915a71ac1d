/*
 * Sets up a POST to Api.WJTJJD with the parameters passed as ohhttpparams rather than in the URL.
 * Parsed results go to AttractionPushlistSuccess, errors go to AttractionPushlistFail, and the
 * caller's finish callback is passed through as finsh.
 */
package com.melnoto.palmtourism.cz.http

import com.obbevio.okhttp.OhHttpParams
import com.wj.ktutils.HttpRequests

class AttractionPushlistRequest(val outer: AttractionPushlistParams, private val ohHttpParams : OhHttpParams) : (HttpRequests) -> Unit {

    override fun invoke(requests: HttpRequests) {
        requests.apply {
            url = Api.WJTJJD
            requestType = HttpRequests.POST
            ohhttpparams = ohHttpParams
            success = AttractionPushlistSuccess(this@AttractionPushlistRequest)
            finsh = outer.finish
            fail = AttractionPushlistFail
        }
    }
}
