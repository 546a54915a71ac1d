/*
 * Hands each ZBXQ failure to HttpManager.fail_ with code, message and throwable unchanged.
 */
package com.melnoto.palmtourism.cz.http

object ZbxqRequestFail:(Int,String?,Throwable?)->Unit{
    override fun invoke(code: Int, message: String?, throwable: Throwable?) {
        HttpManager.fail_(code,message,throwable)
    }
}
