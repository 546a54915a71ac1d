package com.melnoto.palmtourism.cz.http

import com.obbevio.okhttp.OhHttpParams
import com.wj.ktutils.HttpFile
import java.io.File

/**
 * Configures HttpFile to upload the one file at path `file`, handing success on through
 * YytsUploadResult(this).
 */
class YytsUpload(var ohHttpParams:OhHttpParams,private val file:String,val time:Long,val success:(String) -> Unit):(HttpFile)->Unit{

    override fun invoke(httpFile: HttpFile) {
        httpFile.url = Api.UPLOADFILES
        httpFile.requestType = HttpFile.UPLOAD
        httpFile.ohhttpparams = ohHttpParams
        httpFile.upFile = arrayListOf<File>(File(file))
        httpFile.success = YytsUploadResult(this)
        httpFile.fail = YytsUploadFail
    }
}
