/*
 * Forwards send-code failures unchanged to HttpManager.fail_.
 */
package com.melnoto.palmtourism.cz.http

object SendcodeFail:(Int, String?, Throwable?)->Unit {
    override fun invoke(code: Int, message: String?, e: Throwable?) {
        HttpManager.fail_(code, message, e)
    }
}
