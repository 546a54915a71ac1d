/*
 * Passes every failure's code, message and throwable to HttpManager.fail_.
 */
package com.melnoto.palmtourism.cz.http

internal object XxtxFailHandler : (Int, String?, Throwable?) -> Unit {
    override fun invoke(code: Int,msg:String?,e:Throwable?) {
        HttpManager.fail_(code,msg,e)
    }

}
