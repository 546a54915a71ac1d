/*
 * Failure callback that passes the status code, message and throwable unchanged to
 * HttpManager.fail_.
 */
package com.melnoto.palmtourism.cz.http

object GeneratedTypsFailLambda:Function3<Int, String?, Throwable?, Unit> {
    override fun invoke(p1: Int, msg: String?, tr: Throwable?) {
        HttpManager.fail_(p1,msg,tr)
    }
}
