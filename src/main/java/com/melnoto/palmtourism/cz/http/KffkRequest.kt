/*
 * Configures an HttpRequests as a POST to Api.KFFK with HttpManager's shared parameters, passing
 * the parsed String result to the constructor's callback.
 */
package com.melnoto.palmtourism.cz.http

import com.wj.ktutils.HttpRequests

class KffkRequest(private val success: (String) -> Unit) : (HttpRequests) -> Unit {

    override fun invoke(p1: HttpRequests) {

        with(p1){
            url= Api.KFFK
            requestType=HttpRequests.POST

            ohhttpparams= HttpManager.getParams()

            // The raw response is passed through HttpManager.getResult first.
            success = {
                HttpManager.getResult<String>(it as String) {
                    this@KffkRequest.success(it)
                }
            }


        }

    }
}
