/*
 * Configures an HttpRequests receiver as a POST of the given parameters to Api.ONLINE_CONSULT_ADD
 * and leaves reply parsing to HttpManager.getResult<String>.
 */
package com.melnoto.palmtourism.cz.http

import com.obbevio.okhttp.OhHttpParams
import com.wj.ktutils.HttpRequests

/*
 *在线咨询添加
 */
internal class AddOnlineConsultRequest(private val httpParams: OhHttpParams,
                                      private val success: () -> Unit) : (HttpRequests) -> Unit {

    override fun invoke(call: HttpRequests) {
        call.apply {
            url = Api.ONLINE_CONSULT_ADD
            requestType = HttpRequests.POST
            ohhttpparams = httpParams
            // Only code 1000 counts as success; other codes get the shared handling in getResult.
            success = {
                //网络请求成功返回
                HttpManager.getResult<String>(it as String) { this@AddOnlineConsultRequest.success() }
            }
            // Network-level failures bypass getResult and go to the shared HttpManager.fail_
            // handler.
            fail = { code, msg, exception -> HttpManager.fail_(code, msg, exception) }
        }
    }
}
