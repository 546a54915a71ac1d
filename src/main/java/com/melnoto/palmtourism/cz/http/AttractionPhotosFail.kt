package com.melnoto.palmtourism.cz.http

/**
 * Photo failures go to the shared HttpManager failure handler.
 */
object AttractionPhotosFail : (Int, String?, Throwable?) -> Unit {

    override fun invoke(code: Int, message: String?, throwable: Throwable?) {
        HttpManager.fail_(code, message, throwable)
    }
}
