/*
 * Configures a POST for the home URLs endpoint. It takes the coordinate parameters from
 * HomeH5UrlsLocation and builds a path from a fixed province segment, the city and an optional
 * district. The response is routed to HomeH5UrlsSuccess and any failure goes to HomeH5UrlsFail.
 */
package com.melnoto.palmtourism.cz.http

import com.obbevio.okhttp.OhHttpParams
import com.obbevio.util.AbStrUtil
import com.wj.ktutils.HttpRequests

internal class HomeH5UrlsRequest(val location: HomeH5UrlsLocation,
                                 val params: OhHttpParams) : (HttpRequests) -> Unit {

    override fun invoke(httpRequests: HttpRequests) {

        with(httpRequests) {

            // Api.HOMEURLS receives three path segments. With city "chengdu" and an empty district
            // they are "/sichuan", "/chengdu" and "", so the district segment is left out
            // entirely.
            url = String.format(Api.HOMEURLS
                    , "/sichuan"
                    , "/" + location.city
                    , if (AbStrUtil.isEmpty(location.district)) "" else ("/" + location.district))

            ohhttpparams = params

            requestType = HttpRequests.POST

            // The handler is given this request so that it can reach location.success.
            success = HomeH5UrlsSuccess(this@HomeH5UrlsRequest)

            fail = HomeH5UrlsFail
        }
    }

}
