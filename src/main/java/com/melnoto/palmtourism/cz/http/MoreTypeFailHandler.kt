/*
 * Adapts the three-argument failure callback by forwarding each call unchanged to
 * HttpManager.fail_.
 */
package com.melnoto.palmtourism.cz.http

internal class MoreTypeFailHandler:(Int, String?, Throwable?)->Unit{
    override fun invoke(errNo: Int, strMsg: String?, exception: Throwable?) {
        HttpManager.fail_(errNo,strMsg,exception)
    }
}
