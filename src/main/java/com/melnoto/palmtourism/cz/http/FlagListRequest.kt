/*
 * Fills in an HttpRequests for a POST to Api.FLAG_LIST and turns the reply into an ArrayList of
 * FlagMode for onSuccess. The request adds the caller's type and a sort value to the shared
 * params. The reply is read as a BaseMode envelope whose code decides what happens next: the list
 * is delivered (1000 with data), the user is sent to login, a deferred task is posted, or the
 * server message is shown. As a (HttpRequests) -> Unit, an instance is applied to a request object
 * rather than sending anything itself.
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
import com.melnoto.palmtourism.cz.data.mode.qa.FlagMode
import com.melnoto.palmtourism.cz.data.statices.Statices
import com.melnoto.palmtourism.cz.ui.activity.loginreg.LoginActivity
import com.wj.ktutils.HttpRequests

import melnoto.ui.sharedpref.SharePrefManager

import org.json.JSONObject

/**
* 获取标签列表
* */
class FlagListRequest(private val type: String,private val onSuccess: (ArrayList<FlagMode>) -> Unit) : (HttpRequests) ->Unit{
    /**
     * Runs once per request setup; the success lambda is stored on the request and executes only
     * when a reply is delivered, which it casts to String.
     */
    override fun invoke(it: HttpRequests) {
        it.url = Api.FLAG_LIST
        // sort is always sent as {}, the text of an empty JSONObject; type is passed through
        // unchanged.
        it.ohhttpparams = HttpManager.getParams().put("type",type).put("sort",JSONObject().toString())
        it.requestType = HttpRequests.POST
        it.success = {
            val json = it as String
            try {
                if (FlagMode::class.java != String::class.java) {
                    val baseMode = GsonUtil.getGson().fromJson(json,BaseMode::class.java)
                    // Both conditions are needed: a 1000 reply with null data falls to the when
                    // below and, matching none of its codes, shows baseMode.message.
                    if(baseMode.data != null && baseMode.code == 1000){
                        onSuccess(HttpManager.jsonToArrayList(GsonUtil.getGson().toJson(baseMode.data).toString(),FlagMode::class.java))
                    }else{
                        when(baseMode.code){
                            //token失效
                            1103->{
                                // The activity is started with FLAG_ACTIVITY_NEW_TASK because the
                                // context it comes from need not be an activity.
                                val intent = Intent(MyApplication.context!!.get(), LoginActivity::class.java).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                MyApplication.context!!.get()?.apply { startActivity(intent) }
                                MyApplication.context!!.get()?.let { ToastUtil.showTip(it,"登录过期，请重新登录") }
                                Statices.userInfoMode = null
                                SharePrefManager.ISharedPref().userInfo().put(null)
                            }
                            1102->{
                                Log.e("zz","access_key need refresh")
                                if(ContextCompat.checkSelfPermission(MyApplication.context!!.get()!!, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED){
                                    Log.e("zz","完全不知道为何需要获取权限才刷新token")
                                }
                                // getResultsTask is queued on MyApplication.mHandler rather than
                                // run inside this callback.
                                MyApplication.mHandler.post(getResultsTask)
                            }
                            else->{
                                // The 200-character cutoff keeps long server text out of the
                                // toast; anything at or below it is shown verbatim.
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
                // Any exception from parsing or from onSuccess lands here and is only logged
                // together with the raw reply.
                e.printStackTrace()
                AbLogUtil.e(" -----------", json)
            }

        }
    }
}
