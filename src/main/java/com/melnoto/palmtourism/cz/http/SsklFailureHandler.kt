package com.melnoto.palmtourism.cz.http

/**
 * Passes request failures on to [HttpManager.fail_].
 */
object SsklFailureHandler : (Int, String?, Throwable?) -> Unit {
    /**
     * All three arguments are forwarded unchanged. This one object serves every request that uses
     * it.
     */
    override fun invoke(code: Int, message: String?, throwable: Throwable?) {
        HttpManager.fail_(code, message, throwable)
    }

}
