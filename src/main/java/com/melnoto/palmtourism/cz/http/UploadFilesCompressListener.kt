/*
 * Uploads the files one by one through recursion in upload. Each successful response appends its
 * fullUrl to the shared HttpManager.upLoadFiles list before the next file starts, so the URLs come
 * out in file order.
 */
package com.melnoto.palmtourism.cz.http

import android.content.Context
import com.obbevio.util.GsonUtil
import com.melnoto.palmtourism.cz.data.mode.FileVoiceMode
import com.wj.ktutils.HttpFile
import com.wj.ktutils.httpfile
import top.zibin.luban.OnCompressListener
import java.io.File

/**
 * 压缩回调：压缩后的首张图和其余文件逐个 POST 到 upload/files，收齐各自的 fullUrl（HttpManager.upLoadFiles）
 * 后交给 success_；任一张失败则关掉等待框并调 fail_。压缩出错时上传原文件。
 */
class UploadFilesCompressListener(private val files: ArrayList<File>, private val success_: (ArrayList<String>) -> Unit,
                                  private val context: Context, private val fail_: () -> Unit) : OnCompressListener {
    override fun onStart() {}

    /**
     * Only the first file is swapped for its compressed result, in a copy; the caller's files list
     * stays unchanged.
     */
    override fun onSuccess(file: File) = upload(ArrayList(files).apply { set(0, file) }, 0)

    override fun onError(e: Throwable) = upload(files, 0)

    private fun upload(list: ArrayList<File>, i: Int) {
        // Index 0 empties the shared list, so every run collects only its own URLs.
        if (i == 0) HttpManager.upLoadFiles.clear()
        // Past the last file; the URLs are copied out, so a later run's clear does not empty the
        // list given to success_.
        if (i == list.size) {
            CancelWriteDialog()
            success_(ArrayList(HttpManager.upLoadFiles))
            return
        }
        httpfile {
            url = Api.UPLOADFILES
            requestType = HttpFile.UPLOAD
            ohhttpparams = HttpManager.params
            upFile = arrayListOf(list[i])
            success = {
                HttpManager.getResult<String>(it as String, { CancelWriteDialog(); fail_() }) { data ->
                    HttpManager.upLoadFiles.add(GsonUtil.gson2Object(data, FileVoiceMode::class.java).fullUrl)
                    // The next upload starts only inside this callback, which keeps the requests
                    // one at a time.
                    upload(list, i + 1)
                }
            }
            // A transport failure ends the chain; later files are not sent.
            fail = { code, msg, e ->
                CancelWriteDialog()
                HttpManager.fail_(code, msg, e)
                fail_()
            }
        }
    }
}
