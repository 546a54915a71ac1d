/*
 * Forwards any failure's code, message and throwable unchanged to HttpManager.fail_.
 */
package com.melnoto.palmtourism.cz.http

internal object WxLoginFailHandler : (Int, String?, Throwable?) -> Unit {
    override fun invoke(code: Int, message: String?, value: Throwable?) {
        HttpManager.fail_(code,message,value)
    }
}
