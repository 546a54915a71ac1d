/*
 * Forwards a failed request's code, message and error unchanged to HttpManager.fail_.
 */
package com.melnoto.palmtourism.cz.http

object NewstypeFailure : Function3<Int, String?, Throwable?, Unit> {
    override fun invoke(code: Int, message: String?, error: Throwable?) {
        HttpManager.fail_(code, message, error)
    }

}
