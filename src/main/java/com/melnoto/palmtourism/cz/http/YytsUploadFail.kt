package com.melnoto.palmtourism.cz.http

object YytsUploadFail:(String,String)->Unit{
    override fun invoke(code: String, message: String) {
        // The string code is dropped, so fail_ always receives 0 and no throwable.
        HttpManager.fail_(0,message,null)
    }
}
