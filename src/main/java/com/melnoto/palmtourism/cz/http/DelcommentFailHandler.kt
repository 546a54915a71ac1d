/*
 * Forwards each failure's code, message and throwable unchanged to HttpManager.fail_, for use as a
 * request's fail callback.
 */
package com.melnoto.palmtourism.cz.http

object DelcommentFailHandler:(Int, String?, Throwable?) -> Unit {
    override fun invoke(code: Int, msg: String?, e: Throwable?) {
        HttpManager.fail_(code,msg,e)
    }

}
