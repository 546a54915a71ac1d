/*
 * Configures a POST to Api.GYZYCD that reuses the shared HttpManager.params and passes the
 * response to the caller as a plain string. The body is first parsed as BaseMode to read its code.
 * Code 1000 hands the data field to the success callback, 1102 posts GetResultTask to the main
 * handler, 1103 sends the user to login and clears the stored user, and any other code shows a
 * toast. If parsing fails, the raw body is logged and the callback is not called.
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

class GyzycdRequestConfig(private val success:(String)->Unit):(HttpRequests)->Unit {
    override fun invoke(requests: HttpRequests) {
        requests.url         = Api.GYZYCD
        requests.requestType = HttpRequests.POST
        requests.ohhttpparams= HttpManager.params
        requests.success     = success@{
            val json=it as String
            try {
                val mode=GsonUtil.getGson().fromJson(json, BaseMode::class.java)
                if(mode.code==1000) {
                    if (String::class.java==String::class.java){
                        // JSONObject.getString reads data straight from the JSON text and coerces
                        // non-string values, so a numeric data field reaches the caller as its
                        // digits.
                        return@success success(JSONObject(json).getString("data")?:"")
                    }
                    try {
                        success(GsonUtil.getGson().fromJson(GsonUtil.getGson().toJson(mode.data), String::class.java))
                    }catch (e:java.lang.Exception){
                        e.printStackTrace()
                        println(json+" ----------------------------")
                    }
                }else{
                    when(mode.code){
                        1102->{
                            MyApplication.mHandler.post(GetResultTask)
                        }
                        1103->{
                            // session expired: back to login and drop the stored user
                            MyApplication.context!!.get()?.startActivity(Intent(MyApplication.context!!.get(), LoginActivity::class.java).apply {
                                // NEW_TASK is needed because the start goes through
                                // MyApplication's context rather than an Activity.
                                this.flags=Intent.FLAG_ACTIVITY_NEW_TASK
                            })
                            Statices.userInfoMode=null
                            SharePrefManager.ISharedPref().userInfo().put(null)
                        }
                        else->{
                            // A message longer than 200 characters is replaced by a fixed generic
                            // tip; a message of 200 or fewer is shown as sent.
                            if((mode.message).length>200){
                                ToastUtil.showTip(MyApplication.context!!.get(), "服务异常，请稍后再试。")
                            }else {
                                ToastUtil.showTip(MyApplication.context!!.get(), mode.message)
                            }
                        }
                    }
                }
            } catch (e:Exception) {
                e.printStackTrace()
                AbLogUtil.e(" -----------",json)
            }
        }
    }
}
