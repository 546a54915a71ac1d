package com.melnoto.palmtourism.cz.http

import com.obbevio.okhttp.OhHttpParams
import com.wj.ktutils.HttpRequests

/**
 * POSTs to Api.SCLB. The response goes to the shared SclbSuccess object.
 */
class SclbRequest(private val ohHttpParams: OhHttpParams) : (HttpRequests) -> Unit {
    override fun invoke(requests: HttpRequests) {
        requests.apply {
            url = Api.SCLB
            requestType = HttpRequests.POST
            ohhttpparams = ohHttpParams

            success = SclbSuccess
        }
    }
}
