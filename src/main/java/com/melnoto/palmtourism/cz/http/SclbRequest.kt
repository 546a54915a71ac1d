package com.melnoto.palmtourism.cz.http

import com.obbevio.okhttp.OhHttpParams
import com.melnoto.palmtourism.cz.data.mode.CommentItem
import com.wj.ktutils.HttpRequests

/**
 * POSTs to Api.SCLB. The response goes to a SclbSuccess that hands the list to success_.
 */
class SclbRequest(private val ohHttpParams: OhHttpParams, private val success_: (ArrayList<CommentItem>) -> Unit) : (HttpRequests) -> Unit {
    override fun invoke(requests: HttpRequests) {
        requests.apply {
            url = Api.SCLB
            requestType = HttpRequests.POST
            ohhttpparams = ohHttpParams

            success = SclbSuccess(success_)
        }
    }
}
