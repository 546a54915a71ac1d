/*
 * Forwards a request failure's code, message and throwable unchanged to HttpManager.fail_.
 */
package com.melnoto.palmtourism.cz.http

internal object FoodsListFailHandler : (Int, String?, Throwable?)->Unit {

    override fun invoke(code: Int, message: String?, e: Throwable?) {
        HttpManager.fail_(code,message,e)
    }

}
