/*
 * Builds a POST to Api.LIVEVIDEOPUSH with the caller's params attached as ohhttpparams, and
 * installs a success callback on the given HttpRequests. The response is first read as a BaseMode
 * envelope only to check its code. Code 1000 hands the data field to the caller as text, 1102
 * queues a refresh runnable on MyApplication.mHandler, 1103 opens LoginActivity and clears the
 * cached user, and any other code becomes a toast.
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

class LivevideopushRequest(private val ohHttpParams: OhHttpParams,private val success:(String) -> Unit):(HttpRequests)->Unit{
    override fun invoke(mRequests: HttpRequests) {
        mRequests.url = Api.LIVEVIDEOPUSH
        mRequests.ohhttpparams=ohHttpParams
        mRequests.requestType=HttpRequests.POST
        mRequests.success={s->
            val returnResult=s as String
            try {
                val mode =GsonUtil.gson.fromJson(returnResult, BaseMode::class.java)
                // Only the code is checked here, so a 1000 response with null data still reaches
                // the success branch.
                if (mode.code != 1000) {
                    when(mode.code){
                        // 需要刷新token
                        1102->{
                            MyApplication.mHandler.post(GetResultRunnable)
                        }
                        // 需要重新登录
                        1103->{
                            // The new-task flag lets startActivity run from MyApplication's
                            // context, which may not be an Activity. No toast is shown on this
                            // path; only the user data is cleared.
                            val intent= Intent(MyApplication.context!!.get(), LoginActivity::class.java)
                            intent.flags= Intent.FLAG_ACTIVITY_NEW_TASK
                            MyApplication.context!!.get()?.startActivity(intent)
                            Statices.userInfoMode=null
                            SharePrefManager.ISharedPref().userInfo().put(null)
                        }
                        else->{
                            // Messages longer than 200 characters are swapped for a generic
                            // service-error tip.
                            if (mode.message.length>200){
                                ToastUtil.showTip(MyApplication.context!!.get(), "服务异常，请稍后再试。")
                            }else{
                                ToastUtil.showTip(MyApplication.context!!.get(), mode.message)
                            }
                        }
                    }
                }else{
                    //检查字符串类型
                    if (String::class.java==String::class.java){
                        // JSONObject.getString coerces a non-string data value to text, so an
                        // object or number arrives as a string. A missing data key throws
                        // JSONException, which the outer catch handles.
                        val jsonObject= JSONObject(returnResult)
                        // 这里获取的是data字段的字符串
                        val str=jsonObject.getString("data")
                        success(str ?: "")
                    }else{
                        try{
                            val mode1=GsonUtil.gson.fromJson(GsonUtil.gson.toJson(mode.data),String::class.java)
                            success(mode1)
                        }catch (e:Exception){
                            e.printStackTrace()
                            println("$returnResult ----------------------------")
                        }
                    }
                }
            }catch (e:Exception){
                // Any parse failure or exception from the handling above is logged with the raw
                // body. The cast to String sits before the try, so this catch does not cover it.
                e.printStackTrace()
                AbLogUtil.e(" -----------",returnResult)
            }
        }
    }
}
