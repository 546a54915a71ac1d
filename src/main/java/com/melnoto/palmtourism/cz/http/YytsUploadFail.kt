package com.melnoto.palmtourism.cz.http

object YytsUploadFail:(Int,String?,Throwable?)->Unit{
    override fun invoke(code: Int, message: String?, e: Throwable?) {
        // The code and throwable are dropped, so fail_ always receives 0 and no throwable.
        HttpManager.fail_(0,message,null)
        CancelWriteDialog()
    }
}
