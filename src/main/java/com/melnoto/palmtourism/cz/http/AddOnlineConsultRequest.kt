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
            // Fires on any successful response without reading its code, so server-side errors
            // still count as success.
            success = {
                //网络请求成功返回
                this@AddOnlineConsultRequest.success()
            }
        }
    }
}
