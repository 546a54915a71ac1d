package com.wj.ktutils

import android.os.Handler
import android.os.Looper
import com.obbevio.okhttp.OhHttpClient
import com.obbevio.okhttp.OhHttpParams
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import java.io.File
import java.io.IOException

/**
 * One request: GET sends url as given (parameters already in it); POST sends ohhttpparams as its
 * body. success gets the body text of a 2xx answer; fail gets (HTTP code, message, null) for any
 * other answer, or (0, message, error) when no answer came. finsh follows either. All three run on
 * the main thread.
 */
open class HttpRequests {
    var url: String = ""
    var requestType: Int = GET
    var ohhttpparams: OhHttpParams? = null
    var success: (Any) -> Unit = {}
    var fail: (Int, String?, Throwable?) -> Unit = { _, _, _ -> }
    var finsh: () -> Unit = {}

    companion object {
        const val GET = 0
        const val POST = 1
    }
}

/** A multipart upload of upFile with ohhttpparams as form fields. */
class HttpFile : HttpRequests() {
    var upFile: ArrayList<File> = ArrayList()

    init {
        requestType = UPLOAD
    }

    companion object {
        const val UPLOAD = 2
    }
}

fun http(init: HttpRequests.() -> Unit) = HttpRequests().apply(init).start(null)

fun httpfile(init: HttpFile.() -> Unit) = HttpFile().apply(init).let { it.start(it.upFile) }

private val mainHandler = Handler(Looper.getMainLooper())

private fun HttpRequests.start(files: List<File>?) {
    val client = OhHttpClient.getInit()
    val call = try {
        client.newCall(url, requestType != HttpRequests.GET, ohhttpparams, files)
    } catch (e: Exception) { // a malformed url
        mainHandler.post { done { fail(0, e.message, e) } }
        return
    }
    call.enqueue(object : Callback {
        override fun onFailure(call: Call, e: IOException) {
            client.finished(call)
            if (!call.isCanceled) mainHandler.post { done { fail(0, e.message, e) } }
        }

        override fun onResponse(call: Call, response: Response) {
            val body = try {
                response.body()?.string() ?: ""
            } catch (e: IOException) {
                return onFailure(call, e)
            } finally {
                response.close()
            }
            client.finished(call)
            mainHandler.post {
                done { if (response.isSuccessful) success(body) else fail(response.code(), response.message(), null) }
            }
        }
    })
}

private inline fun HttpRequests.done(result: () -> Unit) {
    try {
        result()
    } finally {
        finsh()
    }
}
