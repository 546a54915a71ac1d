/*
 * Configures an HttpRequests as a POST to Api.JQDLADD with the given parameters; the reply is
 * ignored on success, and failures go to HttpManager.fail_.
 */
package com.melnoto.palmtourism.cz.http

import com.obbevio.okhttp.OhHttpParams
import com.wj.ktutils.HttpRequests

class JqdladdRequest(private val ohHttpParams: OhHttpParams) : (HttpRequests) -> Unit {
    override fun invoke(req: HttpRequests) {
        req.url = Api.JQDLADD
        req.requestType = HttpRequests.POST
        req.ohhttpparams = ohHttpParams
        req.success = {
        }
        req.fail = { i, s, throwable ->
            HttpManager.fail_(i, s, throwable)
        }
    }

}
