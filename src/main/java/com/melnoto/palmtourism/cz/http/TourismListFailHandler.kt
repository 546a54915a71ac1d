/*
 * Forwards every failure's code, message and throwable to HttpManager.fail_.
 */
package com.melnoto.palmtourism.cz.http

object TourismListFailHandler:(Int, String?, Throwable?)->Unit{
    override fun invoke(errorNo: Int, strMsg: String?, t: Throwable?) {
        HttpManager.fail_(errorNo, strMsg, t)
    }
}
