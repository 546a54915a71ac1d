/*
 * Sets up an HttpRequests object to POST the given params to Api.VIDEODETAIL. On code 1000 the
 * "data" part of the reply is turned into a VideoDetailMode and passed to success. Codes 1102 and
 * 1103 and all other codes are handled as in the other request handlers: a token refresh is
 * posted, the user is sent to login, or a toast is shown. Transport failures go to
 * HttpManager::fail_.
 */
package com.melnoto.palmtourism.cz.http

import android.content.Intent

import com.obbevio.okhttp.OhHttpParams
import com.obbevio.util.AbLogUtil
import com.obbevio.util.GsonUtil
import com.obbevio.util.ToastUtil
import com.melnoto.palmtourism.cz.app.MyApplication
import com.melnoto.palmtourism.cz.data.mode.BaseMode
import com.melnoto.palmtourism.cz.data.mode.VideoDetailMode
import com.melnoto.palmtourism.cz.data.statices.Statices
import com.melnoto.palmtourism.cz.ui.activity.loginreg.LoginActivity
import com.wj.ktutils.HttpRequests

import melnoto.ui.sharedpref.SharePrefManager

import org.json.JSONObject

internal class VideoDetailRequest(private val ohHttpParams: OhHttpParams, private val success: (VideoDetailMode) -> Unit) : (HttpRequests) -> Unit {
    override fun invoke(request: HttpRequests) {
        request.url = Api.VIDEODETAIL
        request.ohhttpparams = ohHttpParams
        request.requestType = HttpRequests.POST
        request.success = {
            var json = it as String
            try {
                var basemode = GsonUtil.getGson().fromJson(json, BaseMode::class.java)
                // Dispatch depends only on the code. A 1000 reply is decoded even when its data is
                // null.
                when(basemode.code){
                 1000->{
                     if(VideoDetailMode::class.java == String::class.java){
                         val data_ = JSONObject(json).getString("data")
                         success((data_ ?: "") as VideoDetailMode)
                     }else{
                         try {
                             // basemode.data arrives untyped. Serializing it back to JSON and
                             // parsing that as VideoDetailMode converts it to the typed model. A
                             // mismatch is caught here, so the raw reply is printed and success is
                             // skipped.
                             success(GsonUtil.getGson().fromJson(GsonUtil.getGson().toJson(basemode.data), VideoDetailMode::class.java))
                         }catch (e:Exception){
                             e.printStackTrace()
                             println("$json ----------------------------")
                         }
                     }

                 }
                    1102->{
                        MyApplication.mHandler.post(getResultRunnable)
                    }
                    1103->{
                        // NEW_TASK lets the login screen start from the application context.
                        val intent = Intent(MyApplication.context!!.get(), LoginActivity::class.java).apply {
                            flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        }
                        MyApplication.context!!.get()?.startActivity(intent)
                        Statices.userInfoMode = null
                        SharePrefManager.ISharedPref().userInfo().put(null)
                    }
                    else->{
                        // Messages longer than 200 characters are swapped for a fixed tip. Shorter
                        // ones are shown as the server sent them.
                        if(basemode.message.length > 200){
                            ToastUtil.showTip(MyApplication.context!!.get(), "服务异常，请稍后再试。")
                        }else {
                            ToastUtil.showTip(MyApplication.context!!.get(), basemode.message)
                        }
                    }
                }
            }catch (e : Exception){
                e.printStackTrace()
                AbLogUtil.e(" -----------", json)
            }
        }
        // Network or HTTP failures skip the success block completely and go to HttpManager::fail_.
        request.fail = HttpManager::fail_
    }
}
