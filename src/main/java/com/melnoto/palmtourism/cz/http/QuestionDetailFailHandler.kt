/*
 * Failure callback forwarding code, message and throwable unchanged to HttpManager.fail_.
 */
package com.melnoto.palmtourism.cz.http

internal object QuestionDetailFailHandler : (Int, String?, Throwable?) -> Unit {

    override fun invoke(errorcode: Int, errorIfo: String?, e :Throwable?) {
        HttpManager.fail_(errorcode, errorIfo, e)
    }

}
