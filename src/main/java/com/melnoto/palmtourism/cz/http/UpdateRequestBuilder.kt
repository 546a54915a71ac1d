/*
 * A request configurator run by the HTTP helper: invoke sets URL, method, params and both
 * callbacks on the given request.
 */
package com.melnoto.palmtourism.cz.http

import com.obbevio.okhttp.OhHttpParams
import com.melnoto.palmtourism.cz.data.mode.UpdateMode
import com.wj.ktutils.HttpRequests

/** 版本检查：POST update，code 1000 的 data 解析为 UpdateMode 交给 success */
class UpdateRequestBuilder(private val ohHttpParams: OhHttpParams, private val success: (UpdateMode) -> Unit) : (HttpRequests) -> Unit {
    override fun invoke(request: HttpRequests) {
        request.url = Api.UPDATE
        request.requestType = HttpRequests.POST
        request.ohhttpparams = ohHttpParams
        // The raw response is cast to String before getResult parses it.
        request.success = { HttpManager.getResult<UpdateMode>(it as String) { mode -> success(mode) } }
        // Failures go to HttpManager's handler; the caller's success is not called.
        request.fail = HttpManager::fail_
    }
}
