/*
 * Configures a POST request to the comment-reply endpoint and converts its response into a
 * ReplayComment for the caller. An instance is a function of HttpRequests, so whoever runs the
 * request calls invoke with the request to fill in. invoke sets the URL, the method, the supplied
 * parameters and both callbacks. The success callback reads the BaseMode envelope first and
 * handles non-1000 codes itself; only on code 1000 is the converted data passed to the
 * constructor's success lambda. Transport failures go to HttpManager.fail_.
 */
package com.melnoto.palmtourism.cz.http

import android.content.Intent
import com.obbevio.okhttp.OhHttpParams
import com.obbevio.util.AbLogUtil
import com.obbevio.util.GsonUtil
import com.obbevio.util.ToastUtil
import com.melnoto.palmtourism.cz.app.MyApplication
import com.melnoto.palmtourism.cz.data.mode.BaseMode
import com.melnoto.palmtourism.cz.data.mode.ReplayComment
import com.melnoto.palmtourism.cz.data.statices.Statices
import com.melnoto.palmtourism.cz.ui.activity.loginreg.LoginActivity
import com.wj.ktutils.HttpRequests
import melnoto.ui.sharedpref.SharePrefManager
import org.json.JSONObject

/**
 * 评论回复的网络接口
 */
class CommentReplayRequest(private val ohHttpParams: OhHttpParams, private val success: (ReplayComment)->Unit):(HttpRequests)->Unit {
    /**
     * Only assigns fields on the given request; nothing in this method sends it.
     */
    override fun invoke(request: HttpRequests) {
        request.url = Api.COMMENTREPLAY
        request.requestType = HttpRequests.POST
        request.ohhttpparams = ohHttpParams
        request.success  = { it ->
            HttpManager.apply {
                // The body arrives untyped and is used as raw JSON text from here on.
                it as String
                try {
                    val base = GsonUtil.getGson().fromJson(it, BaseMode::class.java)
                    // Any code other than 1000 ends here, and the success lambda is not called.
                    if (base.code != 1000) {
                        when (base.code) {
                            1102 -> {
                                MyApplication.mHandler.post(GetResultTask)
                            }
                            1103 -> {
                                // On code 1103 this opens LoginActivity and then clears the
                                // in-memory and stored user info; FLAG_ACTIVITY_NEW_TASK is
                                // required when the starting context is not an Activity.
                                val intent = Intent(MyApplication.context!!.get(), LoginActivity::class.java)
                                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                                MyApplication.context!!.get()?.startActivity(intent)
                                Statices.userInfoMode = null
                                SharePrefManager.ISharedPref().userInfo().put(null)
                            }
                            else -> {
                                // A server message over 200 characters is replaced by a fixed
                                // generic tip, so a 250-character message is never shown.
                                if (base.message.length > 200){
                                    ToastUtil.showTip(MyApplication.context!!.get(), "服务异常，请稍后再试。")
                                }else{
                                    ToastUtil.showTip(MyApplication.context!!.get(), base.message)
                                }
                            }
                        }
                    } else {
                        var result:ReplayComment?
                        if (ReplayComment::class.java == String::class.java) {
                            result = JSONObject(it).run {  getString("data") ?: "" } as ReplayComment
                            success(result)
                        } else {
                            try {
                                // base.data is serialized back to JSON and parsed again as
                                // ReplayComment, which turns the envelope's data field into the
                                // typed model.
                                val json = GsonUtil.getGson().toJson(base.data)
                                result = GsonUtil.getGson().fromJson(json, ReplayComment::class.java)
                                success(result)
                            } catch (e: Exception) {
                                // If the data does not fit ReplayComment, the raw body is printed
                                // and the success lambda is skipped.
                                e.printStackTrace()
                                println("$it ----------------------------")
                            }
                        }
                    }
                } catch (e: Exception) {
                    // Catches errors outside the data conversion, such as a body that is not valid
                    // BaseMode JSON, and logs the raw text.
                    e.printStackTrace()
                    AbLogUtil.e(" -----------", it)
                }
            }
       }

        // Network-level failures bypass the envelope handling and go straight to
        // HttpManager.fail_.
        request.fail = { code, msg, e ->
            HttpManager.fail_(code, msg, e)
        }
    }
}
