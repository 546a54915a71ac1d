/*
 * Handles the response of a voice file upload and, once the file is stored, registers it with a
 * second POST to Api.YYTS. The upload response is decoded into FileVoiceMode and the loading
 * dialog is closed. An info JSON with a generated name, the file URL, upload.time and the
 * extension is then added to the request parameters. When the registration answers with code 1000,
 * upload.success receives the uploaded file's fullUrl, and the finish hook CancelWriteDialog
 * closes the write dialog. Error codes at either step get the same handling: 1102 posts
 * HttpGetResultRunnable, 1103 forces a new login, and other codes show a toast.
 */
package com.melnoto.palmtourism.cz.http

import android.content.Intent
import com.obbevio.util.AbLogUtil
import com.obbevio.util.GsonUtil
import com.obbevio.util.ToastUtil
import com.melnoto.palmtourism.cz.app.MyApplication
import com.melnoto.palmtourism.cz.data.mode.BaseMode
import com.melnoto.palmtourism.cz.data.mode.FileVoiceMode
import com.melnoto.palmtourism.cz.data.statices.Statices
import com.melnoto.palmtourism.cz.ui.activity.loginreg.LoginActivity
import com.melnoto.palmtourism.cz.ui.viewcontrol.ViewControl
import com.google.gson.JsonObject
import com.wj.ktutils.HttpRequests
import com.wj.ktutils.http
import melnoto.ui.sharedpref.SharePrefManager
import org.json.JSONObject

/**
 * The upload object supplies the request parameters, the recording length and the callback that
 * receives the file URL.
 */
internal class YytsUploadResult(private val upload: YytsUpload) : (Any) -> Unit {
    override fun invoke(it: Any) {
        // The cast sits outside the try, so a non-String response throws to the caller instead of
        // reaching the catch below.
        val result = it as String
        try {
            val info = GsonUtil.getGson().fromJson(result, BaseMode::class.java)
            if (info.code == 1000) {
                if (String::class.java == String::class.java) {
                    // Reads data as a raw string and decodes that string into FileVoiceMode; the
                    // nested callback captures mode, so its fullUrl is still available when the
                    // registration answers.
                    val jsonObject = JSONObject(result)
                    val t = jsonObject.getString("data") ?: ""
                    val mode = GsonUtil.gson2Object(t, FileVoiceMode::class.java)
                    // Only the loading dialog is closed now; the write dialog stays open until the
                    // registration request finishes.
                    ViewControl.loadingDialog?.cancel()
                    // The info field is put into the parameter object taken from
                    // HttpManager.params, and that object is stored back on upload.
                    upload.ohHttpParams = HttpManager.params
                    val body = JsonObject()
                    // The name is the current time in whole seconds plus .mp3: 1234567890 ms
                    // becomes 1234567 s and the name 1234567.mp3, so two uploads within one second
                    // get the same name.
                    body.addProperty("name", "${System.currentTimeMillis() / 1000}.mp3")
                    body.addProperty("fullUrl", mode.fullUrl)
                    // timeLength is sent exactly as upload.time holds it; no conversion happens
                    // here.
                    body.addProperty("timeLength", upload.time)
                    body.addProperty("extension", mode.extension)
                    // The whole body is sent as one JSON string under the single key info, not as
                    // separate form fields.
                    upload.ohHttpParams.put("info", body.toString())
                    http {
                        this.url = Api.YYTS
                        this.requestType = HttpRequests.POST
                        this.ohhttpparams = upload.ohHttpParams
                        this.success = {
                            val result = it as String
                            try {
                                // This result and info shadow the upload's own; from here on they
                                // refer to the registration response.
                                val info = GsonUtil.getGson().fromJson(result, BaseMode::class.java)
                                if (info.code == 1000) {
                                    if (String::class.java != String::class.java) {
                                        try {
                                            val datas = GsonUtil.getGson().toJson(info.data)
                                            val t = GsonUtil.getGson().fromJson(datas, String::class.java)
                                            upload.success(mode.fullUrl)
                                        } catch (e: Exception) {
                                            e.printStackTrace()
                                            println(result + " ----------------------------")
                                        }
                                    } else {
                                        val jsonObject = JSONObject(result)
                                        // The value is discarded, but getString throws when data
                                        // is missing, so upload.success runs only for responses
                                        // that carry data.
                                        jsonObject.getString("data")
                                        // The callback gets the uploaded file's URL from the first
                                        // response, not anything from the registration response.
                                        upload.success(mode.fullUrl)
                                    }
                                } else {
                                    when (info.code) {
                                        // Code 1102 posts HttpGetResultRunnable on the
                                        // application's main handler. Code 1103 opens
                                        // LoginActivity in a new task and clears the cached user
                                        // in memory and shared preferences. Other codes toast the
                                        // server message, or a fixed tip when the message exceeds
                                        // 200 characters.
                                        1102 -> {
                                            val resultRun = HttpGetResultRunnable
                                            MyApplication.mHandler.post(resultRun)
                                        }
                                        1103 -> {
                                            val intent = Intent(
                                                MyApplication.context!!.get(),
                                                LoginActivity::class.java
                                            )
                                            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                                            MyApplication.context!!.get()?.startActivity(intent)
                                            Statices.userInfoMode = null
                                            SharePrefManager.ISharedPref().userInfo().put(null)
                                        }
                                        else -> {
                                            if (info.message.length > 200) {
                                                ToastUtil.showTip(
                                                    MyApplication.context!!.get(),
                                                    "服务异常，请稍后再试。"
                                                )
                                            } else {
                                                ToastUtil.showTip(
                                                    MyApplication.context!!.get(),
                                                    info.message
                                                )
                                            }
                                        }
                                    }
                                }
                            } catch (e: Exception) {
                                // A registration response that fails to parse is only logged with
                                // its raw body, and upload.success is not called.
                                e.printStackTrace()
                                AbLogUtil.e(" -----------", result)
                            }
                        }
                        // Runs when the registration request finishes and closes the write dialog
                        // that stayed open after the loading dialog was closed.
                        this.finsh = CancelWriteDialog
                    }

                } else {
                    // This branch reaches the same data string by a Gson round trip: info.data is
                    // serialised back to JSON and read as a String before being decoded into
                    // FileVoiceMode.
                    try {
                        val datas = GsonUtil.getGson().toJson(info.data)
                        val t = GsonUtil.getGson().fromJson(datas, String::class.java)
                        val mode = GsonUtil.gson2Object(t, FileVoiceMode::class.java)
                        ViewControl.loadingDialog?.cancel()
                        upload.ohHttpParams = HttpManager.params
                        val body = JsonObject()
                        //文件名称
                        body.addProperty("name", "${System.currentTimeMillis() / 1000}.mp3")
                        body.addProperty("fullUrl", mode.fullUrl)
                        body.addProperty("timeLength", upload.time)
                        body.addProperty("extension", mode.extension)
                        upload.ohHttpParams.put("info", body.toString())
                        // Sends the same registration request as the branch above, with identical
                        // response handling and finish hook.
                        http {
                            this.url = Api.YYTS
                            this.requestType = HttpRequests.POST
                            this.ohhttpparams = upload.ohHttpParams
                            this.success = {
                                val result = it as String
                                try {
                                    val info = GsonUtil.getGson().fromJson(result, BaseMode::class.java)
                                    if (info.code == 1000) {
                                        if (String::class.java != String::class.java) {
                                            try {
                                                val datas = GsonUtil.getGson().toJson(info.data)
                                                val t = GsonUtil.getGson().fromJson(datas, String::class.java)
                                                upload.success(mode.fullUrl)
                                            } catch (e: Exception) {
                                                e.printStackTrace()
                                                println(result + " ----------------------------")
                                            }
                                        } else {
                                            val jsonObject = JSONObject(result)
                                            jsonObject.getString("data")
                                            upload.success(mode.fullUrl)
                                        }
                                    } else {
                                        // Same code handling as the first registration callback.
                                        when (info.code) {
                                            1102 -> {
                                                val resultRun = HttpGetResultRunnable
                                                MyApplication.mHandler.post(resultRun)
                                            }
                                            1103 -> {
                                                val intent = Intent(
                                                    MyApplication.context!!.get(),
                                                    LoginActivity::class.java
                                                )
                                                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                                                MyApplication.context!!.get()
                                                    ?.startActivity(intent)
                                                Statices.userInfoMode = null
                                                SharePrefManager.ISharedPref().userInfo().put(null)
                                            }
                                            else -> {
                                                if (info.message.length > 200) {
                                                    ToastUtil.showTip(
                                                        MyApplication.context!!.get(),
                                                        "服务异常，请稍后再试。"
                                                    )
                                                } else {
                                                    ToastUtil.showTip(
                                                        MyApplication.context!!.get(),
                                                        info.message
                                                    )
                                                }
                                            }
                                        }
                                    }
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                    AbLogUtil.e(" -----------", result)
                                }
                            }
                            this.finsh = CancelWriteDialog
                        }
                    } catch (e: Exception) {
                        // A failure while decoding or building the request is logged with the raw
                        // upload body.
                        e.printStackTrace()
                        println(result + " ----------------------------")
                    }
                }
            } else {
                // A non-1000 upload response never starts the registration request, so both
                // dialogs are closed here.
                ViewControl.loadingDialog?.cancel()
                CancelWriteDialog()
                // The upload's own error codes get the same handling as the registration's: a
                // handler post, a forced login, or a toast.
                when (info.code) {
                    1102 -> {
                        val resultRun = HttpGetResultRunnable
                        MyApplication.mHandler.post(resultRun)
                    }
                    1103 -> {
                        val intent =
                            Intent(MyApplication.context!!.get(), LoginActivity::class.java)
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        MyApplication.context!!.get()?.startActivity(intent)
                        Statices.userInfoMode = null
                        SharePrefManager.ISharedPref().userInfo().put(null)
                    }
                    else -> {
                        // Server messages longer than 200 characters are swapped for the fixed
                        // tip, so a 201-character message is never shown as is.
                        if (info.message.length > 200) {
                            ToastUtil.showTip(
                                MyApplication.context!!.get(),
                                "服务异常，请稍后再试。"
                            )
                        } else {
                            ToastUtil.showTip(MyApplication.context!!.get(), info.message)
                        }
                    }
                }
            }
        } catch (e: Exception) {
            // Any parse or JSON failure is logged with the raw body and closes both dialogs, and
            // upload.success is not called.
            e.printStackTrace()
            AbLogUtil.e(" -----------", result)
            ViewControl.loadingDialog?.cancel()
            CancelWriteDialog()
        }
    }
}
