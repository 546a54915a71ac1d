/*
 * Forwards a failed request's code, message and throwable to HttpManager.fail_.
 */
package com.melnoto.palmtourism.cz.http

object RouteTypeFail : (Int, String?, Throwable?) -> Unit {
    override fun invoke(code: Int, message: String?, throwable: Throwable?) {
        HttpManager.fail_(code,message,throwable)
    }
}
