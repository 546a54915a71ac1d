/*
 * Failure handler passing its three arguments straight to HttpManager.fail_.
 */
package com.melnoto.palmtourism.cz.http

object PaySuccessFailHandler : (Int, String?, Throwable?) -> Unit {

    override fun invoke(p1: Int, p2: String?, p3: Throwable?) {
        HttpManager.fail_(p1, p2, p3)
    }

}
