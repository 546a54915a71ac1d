/*
 * Builds a POST to Api.LVZN whose params come from HttpManager.getParams() rather than the caller,
 * so the constructor takes only the success callback. The callback reads the body as a BaseMode
 * envelope to check its code. On 1000 it re-reads the body with JSONObject and passes the data
 * field to success as text. Code 1102 triggers a refresh runnable on MyApplication.mHandler, 1103
 * jumps to LoginActivity with the cached user cleared, and other codes show a toast.
 */
package com.melnoto.palmtourism.cz.http

import android.content.Intent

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

class LvznRequest(private val success:(String) -> Unit):(HttpRequests)->Unit{
    override fun invoke(mRequests: HttpRequests) {
        mRequests.url = Api.LVZN
        mRequests.requestType=HttpRequests.POST
        mRequests.ohhttpparams= HttpManager.getParams()
        mRequests.success={s->
            val returnResult=s as String
            try {
                val mode =GsonUtil.gson.fromJson(returnResult, BaseMode::class.java)
                // Only the code decides success here; a null data value is not rejected before the
                // branch below.
                if (mode.code != 1000) {
                    when(mode.code){
                        // 需要刷新token
                        1102->{
                            MyApplication.mHandler.post(GetResultRunnable)
                        }
                        // 需要重新登录
                        1103->{
                            // FLAG_ACTIVITY_NEW_TASK lets the login screen start from
                            // MyApplication's context, which may not be an Activity. Unlike the
                            // list requests, no expiry toast is shown.
                            val intent= Intent(MyApplication.context!!.get(), LoginActivity::class.java)
                            intent.flags= Intent.FLAG_ACTIVITY_NEW_TASK
                            MyApplication.context!!.get()?.startActivity(intent)
                            Statices.userInfoMode=null
                            SharePrefManager.ISharedPref().userInfo().put(null)
                        }
                        else->{
                            // Messages longer than 200 characters are replaced with a generic
                            // service-error tip.
                            if (mode.message.length>200){
                                ToastUtil.showTip(MyApplication.context!!.get(), "服务异常，请稍后再试。")
                            }else{
                                ToastUtil.showTip(MyApplication.context!!.get(), mode.message)
                            }
                        }
                    }
                }else{
                    if (String::class.java==String::class.java){
                        // Parsing the body again with JSONObject reads data straight from the
                        // response. getString coerces a non-string value to text and throws
                        // JSONException when the key is missing, which the outer catch logs.
                        val jsonObject=JSONObject(returnResult)
                        // 这里获取的是data字段的字符串
                        val str=jsonObject.getString("data")
                        success(str ?: "")
                    }else{
                        try{
                            val mode=GsonUtil.gson.fromJson(GsonUtil.gson.toJson(mode.data),String::class.java)
                            success(mode)
                        }catch (e:Exception){
                            e.printStackTrace()
                            println("$returnResult ----------------------------")
                        }
                    }
                }
            }catch (e:Exception){
                // Failures in parsing or in the branches above are logged with the raw body
                // instead of being passed on to the caller.
                e.printStackTrace()
                AbLogUtil.e(" -----------",returnResult)
            }
        }
    }
}
