/*
 * Passes attraction push-list request failures unchanged to HttpManager.fail_ for shared handling.
 */
package com.melnoto.palmtourism.cz.http

object AttractionPushlistFail : (Int, String?, Throwable?) -> Unit {

    override fun invoke(code: Int, message: String?, throwable: Throwable?) {
        HttpManager.fail_(code, message, throwable)
    }
}
