/*
 * Posts the caller's params to Api.AUDIOCOUNT and ignores any successful reply; only failures are
 * handled, through HttpManager.fail_.
 */
package com.melnoto.palmtourism.cz.http

import com.obbevio.okhttp.OhHttpParams
import com.wj.ktutils.HttpRequests

internal class AudioCountRequest(
        private val params: OhHttpParams
) : (HttpRequests) -> Unit {
    override fun invoke(request: HttpRequests) {
        request.apply {
            url = Api.AUDIOCOUNT
            ohhttpparams = params
            requestType = HttpRequests.POST
            // With this empty handler the response body is discarded and the caller gets no
            // result.
            success = {
            }
            fail= { aBoolean: Int, string: String?, throwable: Throwable? ->
                HttpManager.fail_( aBoolean,string,throwable)
            }
        }
    }
}
