/*
 * Builds a GET request for the Api.LEISURETYPE endpoint, with the caller's params appended to the
 * URL, and installs a success callback that parses the body as a BaseMode envelope. A code of 1000
 * with non-null data becomes a FilterMode list for the caller's success function. Every other
 * outcome is handled here through shared app state: code 1102 queues a refresh runnable on
 * MyApplication.mHandler, code 1103 forces a return to LoginActivity and clears the stored user
 * info, and any other code shows a toast.
 */
package com.melnoto.palmtourism.cz.http

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.util.Log

import androidx.core.content.ContextCompat

import com.obbevio.okhttp.OhHttpParams
import com.obbevio.util.AbLogUtil
import com.obbevio.util.GsonUtil
import com.obbevio.util.ToastUtil
import com.melnoto.palmtourism.cz.app.MyApplication
import com.melnoto.palmtourism.cz.data.mode.BaseMode
import com.melnoto.palmtourism.cz.data.mode.FilterMode
import com.melnoto.palmtourism.cz.ui.activity.loginreg.LoginActivity
import com.wj.ktutils.HttpRequests

import melnoto.ui.sharedpref.SharePrefManager

class LeisuretypeRequest(private val ohHttpParams: OhHttpParams, private val success:(ArrayList<FilterMode>) -> Unit):(HttpRequests)->Unit{
    override fun invoke(mRequests: HttpRequests) {
        // Params travel in the query string, so getParamString() is joined directly onto the
        // endpoint; this class never sets ohhttpparams.
        mRequests.url =Api.LEISURETYPE+ohHttpParams.getParamString()
        mRequests.requestType = HttpRequests.GET
        mRequests.success = { result->
            val returnResult = result as String
            try {
                if (FilterMode::class.java==String::class.java){
                }else{
                    val mode= GsonUtil.gson.fromJson(returnResult, BaseMode::class.java)
                    // Success needs both conditions. A code of 1000 with null data still falls
                    // into the when below and, since no case matches 1000, shows mode.message as a
                    // toast.
                    if (mode.data == null || mode.code != 1000) {
                        when(mode.code){
                            // 需要刷新token
                            1102->{
                                Log.e("zz","access_key need refresh")
                                // The permission result only decides whether a log line is
                                // written, and the runnable below is posted either way. The !! on
                                // the context throws if the context is missing, and the outer
                                // catch logs that.
                                if (ContextCompat.checkSelfPermission(MyApplication.context!!.get()!!,Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED){
                                    Log.e("zz","完全不知道为何需要获取权限才刷新token")
                                }
                                MyApplication.mHandler.post(GetResultsRunnable)
                            }
                            // 需要重新登录
                            1103->{
                                val intent=Intent(MyApplication.context!!.get(), LoginActivity::class.java)
                                // MyApplication's context may not be an Activity, so the new-task
                                // flag is needed for startActivity to launch from it.
                                intent.flags=Intent.FLAG_ACTIVITY_NEW_TASK
                                MyApplication.context!!.get()?.startActivity(intent)
                                MyApplication.context!!.get()?.let { ToastUtil.showTip(it, "登录过期，请重新登录") }
                                // Both the in-memory user and the persisted copy are cleared, so
                                // later reads of either one see no logged-in user.
                                com.melnoto.palmtourism.cz.data.statices.Statices.userInfoMode=null
                                SharePrefManager.ISharedPref().userInfo().put(null)
                            }
                            else->{
                                // Messages over 200 characters are replaced with a generic
                                // service-error tip. A 250-character message shows the fallback,
                                // while a 200-character one is shown as is.
                                if (mode.message.length>200){
                                    ToastUtil.showTip(MyApplication.context!!.get(), "服务异常，请稍后再试。")
                                }else{
                                    ToastUtil.showTip(MyApplication.context!!.get(), mode.message)
                                }
                            }
                        }
                    }else{
                        // mode.data is serialized back to JSON text and handed to
                        // HttpManager.jsonToArrayList with FilterMode as the element class; the
                        // returned list goes to success.
                        success(HttpManager.jsonToArrayList(GsonUtil.gson.toJson(mode.data).toString(),FilterMode::class.java))
                    }
                }
            } catch (e: Exception) {
                // Malformed JSON and failures in the handling above end up here. The stack trace
                // and raw body are logged, and success is skipped unless success itself was what
                // threw.
                e.printStackTrace()
                AbLogUtil.e(" -----------",returnResult)
            }
        }
    }
}
