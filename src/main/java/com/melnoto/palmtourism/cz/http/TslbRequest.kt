/*
 * Sends a POST to Api.TSLB with caller parameters and turns a successful envelope into an
 * ArrayList of SuggestionMode for the caller. The success handler accepts the reply only when the
 * code is 1000 and data is non-null. Otherwise it branches on the code to post
 * HttpManagerGetResults, to force a re-login with a toast, or to show the server message. The
 * caller's finish callback and TslbFailHandler are attached to the request, so completion and
 * failure reach the caller through HttpRequests and not through this handler.
 */
package com.melnoto.palmtourism.cz.http

import android.content.Intent
import android.util.Log

import androidx.core.content.ContextCompat

import com.obbevio.okhttp.OhHttpParams
import com.obbevio.util.AbLogUtil
import com.obbevio.util.GsonUtil
import com.obbevio.util.ToastUtil
import com.melnoto.palmtourism.cz.app.MyApplication
import com.melnoto.palmtourism.cz.data.mode.BaseMode
import com.melnoto.palmtourism.cz.data.mode.SuggestionMode
import com.melnoto.palmtourism.cz.data.statices.Statices
import com.melnoto.palmtourism.cz.ui.activity.loginreg.LoginActivity
import com.wj.ktutils.HttpRequests

import melnoto.ui.sharedpref.SharePrefManager

import java.util.ArrayList

/**
 * Each invoke fills the given HttpRequests with this object's parameters and callbacks.
 */
class TslbRequest(private val ohHttpParams: OhHttpParams,private val success:(ArrayList<SuggestionMode>) -> Unit
                  ,private val finsh:()->Unit):(HttpRequests)->Unit
{
    override fun invoke(requests: HttpRequests) {
        requests.apply {
            url = Api.TSLB
            requestType = HttpRequests.POST
            ohhttpparams = ohHttpParams
            success = {
                result->
                HttpManager.apply {
                    val json = result as String
                    try {
                        // cls is SuggestionMode::class, so the when below takes the else branch
                        // that handles objects.
                        var cls = SuggestionMode::class
                        when(cls){
                            String::class->{
                            }
                            else->{//其他为对象
                                val baseMode = GsonUtil.getGson().fromJson(json, BaseMode::class.java)
                                // Both conditions must hold. A 1000 reply with null data falls
                                // into the inner when, and because 1000 matches neither 1102 nor
                                // 1103, the server message is shown as a toast.
                                if (baseMode.data != null && baseMode.code == 1000) {
                                    // data is written back to JSON text and passed to
                                    // jsonToArrayList with SuggestionMode as the element class to
                                    // build the list.
                                    this@TslbRequest.success(jsonToArrayList(GsonUtil.getGson().toJson(baseMode.data).toString(), SuggestionMode::class.java))
                                } else {
                                    when(baseMode.code){
                                        1102->{
                                            Log.e("zz", "access_key need refresh")
                                            // A result of 0 is PackageManager.PERMISSION_GRANTED.
                                            // The check only decides whether a log line is
                                            // written, and the post below happens either way.
                                            if (ContextCompat.checkSelfPermission(
                                                    MyApplication.context!!.get()!!,
                                                    "android.permission.READ_PHONE_STATE"
                                                ) == 0
                                            ){
                                                Log.e("zz", "完全不知道为何需要获取权限才刷新token")
                                            }
                                            //TOKEN 过期
                                            MyApplication.mHandler.post(HttpManagerGetResults)
                                        }
                                        // Here the forced logout also shows a toast after starting
                                        // LoginActivity and before the session is cleared.
                                        1103->{
                                            //登录过期
                                            MyApplication.context!!.get()?.startActivity(Intent(MyApplication.context!!.get(), LoginActivity::class.java).also {
                                                it.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                                            })
                                            MyApplication.context!!.get()?.let { ToastUtil.showTip(it,"登录过期，请重新登录") }
                                            // The in-memory user and the persisted user record are
                                            // both cleared.
                                            Statices.userInfoMode = null
                                            SharePrefManager.ISharedPref().userInfo().put(null)
                                        }
                                        else->{//其他错误
                                            // A message longer than 200 characters is replaced by
                                            // a fixed fallback toast; one of exactly 200
                                            // characters is shown unchanged.
                                            if (baseMode.message.length > 200){
                                                ToastUtil.showTip(MyApplication.context!!.get(), "服务异常，请稍后再试。")
                                            } else {
                                                ToastUtil.showTip(MyApplication.context!!.get(), baseMode.message)
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    } catch (e: Exception) {
                        // Exceptions from parsing, list building or the caller's success callback
                        // all end here, with only the raw body logged.
                        e.printStackTrace()
                        AbLogUtil.e(" -----------", json )
                    }
                }
            }
            // This is passed through to HttpRequests; the success handler does not call it.
            finsh = this@TslbRequest.finsh
            // Failures are routed through TslbFailHandler to HttpManager.fail_.
            fail = TslbFailHandler
        }
    }
}
