/*
 * Failure callback for the forgot-password request that forwards the code, message and throwable
 * unchanged to HttpManager.fail_.
 */
package com.melnoto.palmtourism.cz.http

object ForgetPasswordFailLambda: Function3< Int, String?, Throwable?, Unit> {
    override fun invoke(p1: Int, msg: String?, tr: Throwable?) {
        HttpManager.fail_(p1,msg,tr)
    }
}
