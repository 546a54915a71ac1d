/*
 * Forwards every request failure's code, message and throwable to HttpManager.fail_.
 */
package com.melnoto.palmtourism.cz.http

internal object BjxxydFailHandler : (Int, String?, Throwable?) -> Unit {

    override fun invoke(errorCode: Int, errorMsg: String?, exception: Throwable?) {
        HttpManager.fail_(errorCode, errorMsg, exception)
    }

}
