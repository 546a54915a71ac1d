/*
 * Fills in an HttpRequests for a POST to Api.COMPLAINT_OBJECT_LIST that carries only the shared
 * params from HttpManager.getParams(), then handles the raw string reply. The reply is first
 * parsed as a BaseMode envelope. A code of 1000 with non-null data becomes an ArrayList of
 * ComplaintObjectMode and goes to onSuccess; every other reply is routed by its code to a
 * re-login, a deferred task or a toast. Because the class is itself a (HttpRequests) -> Unit, an
 * instance can be handed to any code that configures a request object.
 */
package com.melnoto.palmtourism.cz.http

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.util.Log

import androidx.core.content.ContextCompat

import com.obbevio.util.AbLogUtil
import com.obbevio.util.GsonUtil
import com.obbevio.util.ToastUtil
import com.melnoto.palmtourism.cz.app.MyApplication
import com.melnoto.palmtourism.cz.data.mode.BaseMode
import com.melnoto.palmtourism.cz.data.mode.complaint.ComplaintObjectMode
import com.melnoto.palmtourism.cz.data.statices.Statices
import com.melnoto.palmtourism.cz.ui.activity.loginreg.LoginActivity
import com.wj.ktutils.HttpRequests

import melnoto.ui.sharedpref.SharePrefManager

/**
* 获取投诉对象列表
* */
class ComplaintObjectListRequest(private val onSuccess: (ArrayList<ComplaintObjectMode>) -> Unit) : (HttpRequests) ->Unit{
    /**
     * Only configures the request; the success lambda runs later, when the reply arrives, and
     * onSuccess is never called for error codes or for text that fails to parse.
     */
    override fun invoke(it: HttpRequests) {
        it.url = Api.COMPLAINT_OBJECT_LIST
        it.ohhttpparams = HttpManager.getParams()
        it.requestType = HttpRequests.POST
        it.success = {
            val json = it as String
            try {
                if (ComplaintObjectMode::class.java != String::class.java) {
                    val baseMode = GsonUtil.getGson().fromJson(json,BaseMode::class.java)
                    if(baseMode.data != null && baseMode.code == 1000){
                        // data is written back to JSON and parsed again so that jsonToArrayList
                        // can build typed ComplaintObjectMode items from it.
                        onSuccess(HttpManager.jsonToArrayList(GsonUtil.getGson().toJson(baseMode.data).toString(),ComplaintObjectMode::class.java))
                    }else{
                        when(baseMode.code){
                            //token失效
                            1103->{
                                // FLAG_ACTIVITY_NEW_TASK is set because the start comes from the
                                // stored MyApplication context, which need not be an activity.
                                val intent = Intent(MyApplication.context!!.get(), LoginActivity::class.java).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                MyApplication.context!!.get()?.apply { startActivity(intent) }
                                MyApplication.context!!.get()?.let { ToastUtil.showTip(it,"登录过期，请重新登录") }
                                // Both the in-memory user and the stored copy are cleared, so the
                                // expired login is not picked up again from either place.
                                Statices.userInfoMode = null
                                SharePrefManager.ISharedPref().userInfo().put(null)
                            }
                            1102->{
                                Log.e("zz","access_key need refresh")
                                // This check only logs; the post below runs whether or not the
                                // permission is granted.
                                if(ContextCompat.checkSelfPermission(MyApplication.context!!.get()!!, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED){
                                    Log.e("zz","完全不知道为何需要获取权限才刷新token")
                                }
                                MyApplication.mHandler.post(getResultsTask)
                            }
                            else->{
                                // Long messages are replaced by a generic notice: a 300-character
                                // server text shows the fixed message, while a 20-character one is
                                // shown as it is.
                                if (baseMode.message.length > 200) {
                                    ToastUtil.showTip(MyApplication.context!!.get(),"服务异常，请稍后再试。")
                                } else {
                                    ToastUtil.showTip(MyApplication.context!!.get(), baseMode.message)
                                }
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                // Parse errors and exceptions thrown by onSuccess end here; the raw reply is
                // logged and nothing is reported back to the caller.
                e.printStackTrace()
                AbLogUtil.e(" -----------", json)
            }

        }
    }
}
