/*
 * Passes each failure's code, message and throwable straight to HttpManager.fail_.
 */
package com.melnoto.palmtourism.cz.http

object OrderInfoFail:(Int, String?, Throwable?)->Unit{
    override fun invoke(i: Int, s: String?, e: Throwable?) {
        HttpManager.fail_(i, s, e)
    }

}
