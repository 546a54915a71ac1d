/*
 * Configures the POST request for a food list and picks the endpoint from outer.key: "-2" selects
 * Api.MOREMS, "-1" selects Api.HOMEFOOD, and any other key selects Api.FOODSLIST. It reuses the
 * params built by FoodsListLocationLambda and wires in its success and finsh callbacks, with
 * FoodsListFailHandler for failures.
 */
package com.melnoto.palmtourism.cz.http

import com.obbevio.okhttp.OhHttpParams
import com.wj.ktutils.HttpRequests

class FoodsListRequestLambda(
                             val outer: FoodsListLocationLambda,
                             val ohHttpParams: OhHttpParams) : Function1<HttpRequests, Unit> {
    override fun invoke(request: HttpRequests) {
        request.url = if (outer.key!="-1"&&outer.key!="-2") {
            Api.FOODSLIST
        } else {
            if (outer.key=="-2") {
                Api.MOREMS
            } else {
                Api.HOMEFOOD
            }
        }
        request.requestType = HttpRequests.POST
        request.ohhttpparams = ohHttpParams
        // The success handler gets the caller's success callback from outer.
        request.success = FoodsListSuccessHandler(outer.success
        )
        request.finsh = outer.finsh
        request.fail = FoodsListFailHandler
    }
}
