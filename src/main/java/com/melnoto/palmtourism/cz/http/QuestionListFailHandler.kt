package com.melnoto.palmtourism.cz.http

/**
 * Failure callback that passes code, message and throwable straight to HttpManager.fail_.
 */
internal object QuestionListFailHandler : (Int, String?, Throwable?) -> Unit {

    override fun invoke(errorcode: Int, errorIfo: String?, e :Throwable?) {
        HttpManager.fail_(errorcode, errorIfo, e)
    }

}
