/*
 * Hands every failure of the banner request unchanged to HttpManager.fail_ for shared handling.
 */
package com.melnoto.palmtourism.cz.http

object MoreTypeBannerFail : ((Int, String?, Throwable?) -> Unit) {
    override fun invoke(code: Int, message: String?, error: Throwable?) {
        HttpManager.fail_(code, message, error)
    }

}
