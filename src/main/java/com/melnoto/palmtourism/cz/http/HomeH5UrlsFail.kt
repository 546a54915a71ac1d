/*
 * Failure callback for the home URL request that passes the status code, message and error
 * straight to HttpManager.fail_.
 */
package com.melnoto.palmtourism.cz.http

internal object HomeH5UrlsFail : (Int, String?, Throwable?) -> Unit  {
    override fun invoke(p1: Int, p2: String?, p3: Throwable?) {

        HttpManager.fail_(p1, p2, p3)


    }
}
