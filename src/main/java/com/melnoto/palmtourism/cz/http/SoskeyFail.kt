/*
 * Forwards failures unchanged to HttpManager.fail_ with code, message and throwable.
 */
package com.melnoto.palmtourism.cz.http

object SoskeyFail:(Int, String?, Throwable?)->Unit {
    override fun invoke(code: Int, message: String?, e: Throwable?) {
        HttpManager.fail_(code, message, e)
    }
}
