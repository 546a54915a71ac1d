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
import com.melnoto.palmtourism.cz.data.mode.CommentItem
import com.melnoto.palmtourism.cz.data.statices.Statices
import com.melnoto.palmtourism.cz.ui.activity.loginreg.LoginActivity
import com.wj.ktutils.HttpRequests

import melnoto.ui.sharedpref.SharePrefManager

/**
 * POSTs the given params to Api.LSLB and hands the footprints to success_.
 */
class LslbRequest(private val ohHttpParams: OhHttpParams, private val success_: (ArrayList<CommentItem>) -> Unit):(HttpRequests)->Unit{
    /**
     * Sets the request to POST with the caller's params as ohhttpparams and installs a success
     * callback. The when below maps server codes to side effects on shared app state.
     */
    override fun invoke(mRequests: HttpRequests) {
        mRequests.url = Api.LSLB
        mRequests.requestType=HttpRequests.POST
        mRequests.ohhttpparams=ohHttpParams
        mRequests.success={result->
            val returnResult=result as String
            try {
                if (CommentItem::class.java==String::class.java){
                }else{
                    val mode= GsonUtil.gson.fromJson(returnResult, BaseMode::class.java)
                    // The list is only delivered when the code is 1000 and data is non-null. A
                    // 1000 code with null data lands in the else case of the when and toasts
                    // mode.message.
                    if (mode.data == null || mode.code != 1000) {
                        when(mode.code){
                            // 需要刷新token
                            1102->{
                                Log.e("zz","access_key need refresh")
                                // The permission check only controls an extra log line. The !!
                                // throws when the context is absent, and the outer catch records
                                // that.
                                if (ContextCompat.checkSelfPermission(MyApplication.context!!.get()!!,Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED){
                                    Log.e("zz","完全不知道为何需要获取权限才刷新token")
                                }
                                // GetResultsRunnable is queued on MyApplication.mHandler rather
                                // than run inline, so it executes later on that handler's looper.
                                MyApplication.mHandler.post(GetResultsRunnable)
                            }
                            // 需要重新登录
                            1103->{
                                val intent=Intent(MyApplication.context!!.get(), LoginActivity::class.java)
                                // The new-task flag is required because the application context
                                // may not be an Activity. After launching LoginActivity, the code
                                // tells the user and then drops both Statices.userInfoMode and the
                                // stored userInfo.
                                intent.flags=Intent.FLAG_ACTIVITY_NEW_TASK
                                MyApplication.context!!.get()?.startActivity(intent)
                                MyApplication.context!!.get()?.let { ToastUtil.showTip(it, "登录过期，请重新登录") }
                                Statices.userInfoMode=null
                                SharePrefManager.ISharedPref().userInfo().put(null)
                            }
                            else->{
                                // A message of 201 characters or more is replaced by a generic
                                // service-error tip; shorter ones are shown verbatim.
                                if (mode.message.length>200){
                                    ToastUtil.showTip(MyApplication.context!!.get(), "服务异常，请稍后再试。")
                                }else{
                                    ToastUtil.showTip(MyApplication.context!!.get(), mode.message)
                                }
                            }
                        }
                    }else{
                        // mode.data is re-serialized to JSON and passed, with CommentItem as the
                        // element class, to HttpManager.jsonToArrayList, whose list reaches
                        // success_.
                        success_(HttpManager.jsonToArrayList(GsonUtil.gson.toJson(mode.data).toString(),CommentItem::class.java))
                    }
                }
            } catch (e: Exception) {
                // Bad JSON, a missing context under !!, and other failures above are logged
                // together with the raw body. When the failure happens before the list is built,
                // success_ is never reached.
                e.printStackTrace()
                AbLogUtil.e(" -----------",returnResult)
            }
        }
    }
}
