package com.melnoto.palmtourism.cz.http

import com.obbevio.okhttp.OhHttpParams
import com.wj.ktutils.HttpFile
import java.io.File

/**
 * Configures HttpFile to upload the one file at path `file`, handing success on through
 * YytsUploadSuccess(this).
 */
class YytsUpload(private val ohHttpParams:OhHttpParams,private val file:String,private val time:Long,private val success:(item:Any?)->Unit):(HttpFile)->Unit{

    override fun invoke(httpFile: HttpFile) {
        httpFile.url = Api.UPLOADFILES
        httpFile.requestType = HttpFile.UPLOAD
        httpFile.ohhttpparams = ohHttpParams
        httpFile.upFile = arrayListOf<File>(File(file))
        httpFile.success = YytsUploadSuccess(this)
        httpFile.fail = YytsUploadFail
    }
}
