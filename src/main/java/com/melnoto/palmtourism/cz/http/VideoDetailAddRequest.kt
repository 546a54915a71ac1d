/*
 * Fills in an HttpRequests object so that it POSTs the given params to Api.VIDEODETAILADD, then
 * reads the JSON reply through BaseMode. Code 1000 calls success with an empty string. Code 1102
 * posts getResultRunnable on the app handler. Code 1103 opens LoginActivity and clears the saved
 * user. Any other code shows a toast. The class is a function of HttpRequests, so a request
 * builder can invoke it with the request it wants set up.
 */
package com.melnoto.palmtourism.cz.http

import android.content.Intent

import com.obbevio.okhttp.OhHttpParams
import com.obbevio.util.AbLogUtil
import com.obbevio.util.GsonUtil
import com.obbevio.util.ToastUtil
import com.melnoto.palmtourism.cz.app.MyApplication
import com.melnoto.palmtourism.cz.data.mode.BaseMode
import com.melnoto.palmtourism.cz.data.statices.Statices
import com.melnoto.palmtourism.cz.ui.activity.loginreg.LoginActivity
import com.wj.ktutils.HttpRequests

import melnoto.ui.sharedpref.SharePrefManager

import org.json.JSONObject

internal class VideoDetailAddRequest(private val ohHttpParams: OhHttpParams,private val success: (String) -> Unit) : (HttpRequests) -> Unit{
    override fun invoke(request: HttpRequests) {
        request.url = Api.VIDEODETAILADD
        request.ohhttpparams = ohHttpParams
        request.requestType = HttpRequests.POST
        request.success = {
            var json = it as String
            try {
                var basemode = GsonUtil.getGson().fromJson(json, BaseMode::class.java)
                if(basemode.code == 1000){
                    // the parsed data is discarded, the callback always receives an empty string
                    if (String::class.java == String::class.java) {
                        // getString throws when the reply has no "data" key, so the outer catch
                        // runs and success is never called, even though the code was 1000.
                        val data_ = JSONObject(json).getString("data")
                        success("")
                    } else {
                        try {
                            var success_ = GsonUtil.getGson().fromJson(GsonUtil.getGson().toJson(basemode.data), String::class.java)
                            success("")
                        }catch (e : Exception){
                            e.printStackTrace()
                            println("$json ----------------------------")
                        }
                    }
                }else{
                    when(basemode.code){
                        1102->{
                            // The work is handed to getResultRunnable through
                            // MyApplication.mHandler, so it runs on that handler's thread and not
                            // inside this callback.
                            MyApplication.mHandler.post(getResultRunnable)
                        }
                        1103->{
                            // NEW_TASK is required because the activity is started from the
                            // application context rather than from an Activity.
                            val intent = Intent(MyApplication.context!!.get(), LoginActivity::class.java).apply {
                                flags = Intent.FLAG_ACTIVITY_NEW_TASK
                            }
                            MyApplication.context!!.get()?.startActivity(intent)
                            // The in-memory user is cleared first and the stored copy second, so
                            // both are empty after the redirect.
                            Statices.userInfoMode = null
                            SharePrefManager.ISharedPref().userInfo().put(null)
                        }
                        else->{
                            // A message over 200 characters is replaced by a fixed tip. For
                            // example, a 350-character server error shows the tip, while a
                            // 30-character message is shown as sent.
                            if(basemode.message.length > 200){
                                ToastUtil.showTip(MyApplication.context!!.get(), "服务异常，请稍后再试。")
                            }else {
                                ToastUtil.showTip(MyApplication.context!!.get(), basemode.message)
                            }
                        }
                    }
                }
            }catch (e : Exception){
                // Any parse failure, including malformed JSON, is only logged with the raw reply,
                // and success is not called.
                e.printStackTrace()
                AbLogUtil.e(" -----------", json)
            }
        }
    }
}
