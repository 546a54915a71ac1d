/*
 * Fetches a market-check list with a POST that uses the shared HttpManager.params, and delivers
 * the result as a list of CheckMarketModel. When invoked, the instance sets url, method and params
 * on the HttpRequests and installs a success lambda. That lambda parses the body into BaseMode
 * and, when the code is 1000 and data is present, re-serializes data to JSON and converts it with
 * HttpManager.jsonToArrayList before calling the caller's callback. Codes 1102 and 1103 trigger
 * shared refresh and re-login handling, and every other outcome shows a toast.
 */
package com.melnoto.palmtourism.cz.http

import android.Manifest
import android.content.Intent
import android.util.Log

import androidx.core.content.ContextCompat

import com.obbevio.util.AbLogUtil
import com.obbevio.util.GsonUtil
import com.obbevio.util.ToastUtil
import com.melnoto.palmtourism.cz.app.MyApplication
import com.melnoto.palmtourism.cz.data.mode.BaseMode
import com.melnoto.palmtourism.cz.data.mode.user.CheckMarketModel
import com.melnoto.palmtourism.cz.data.statices.Statices
import com.melnoto.palmtourism.cz.ui.activity.loginreg.LoginActivity
import com.wj.ktutils.HttpRequests

import melnoto.ui.sharedpref.SharePrefManager

class CheckMarketRequest(private val success: (ArrayList<CheckMarketModel>) -> Unit):(HttpRequests) -> Unit {
    override fun invoke(httpRequests: HttpRequests) {
        httpRequests.run {
            url = Api.MARKETCHECK
            requestType = HttpRequests.POST
            ohhttpparams = HttpManager.params
            // The body is cast to String before the try. Conversion errors and a null context
            // after that point are caught and logged with the raw body.
            success = {
                val s = it as String
                try {
                    var returnType: Any = CheckMarketModel::class
                    // returnType holds a KClass, not a String, so this branch is the one that
                    // runs.
                    if (returnType.javaClass != String::class.java) {
                        val model: BaseMode = GsonUtil.getGson().fromJson(s, BaseMode::class.java)
                        // Both conditions must hold. A reply with code 1000 but null data fails
                        // this check, is not 1102 or 1103, and so ends up at the toast branch at
                        // the bottom.
                        if (model.data != null && model.code == 1000) {
                            // model.data has already been parsed generically, so it is turned back
                            // into JSON text and converted again as CheckMarketModel elements.
                            returnType = HttpManager.jsonToArrayList(GsonUtil.getGson().toJson(model.data).toString(), CheckMarketModel::class.java)
                            this@CheckMarketRequest.success(returnType)
                        } else if(model.code==1102){//刷新token
                            Log.e("zz","access_key need refresh")
                            // The permission result only controls the extra log line.
                            // GetResultsRunnable is posted whether READ_PHONE_STATE is granted or
                            // not.
                            if(ContextCompat.checkSelfPermission(MyApplication.context!!.get()!!, Manifest.permission.READ_PHONE_STATE)==0){
                                Log.e("zz","完全不知道为何需要获取权限才刷新token")
                            }
                            MyApplication.mHandler.post(GetResultsRunnable)
                        }else if(model.code==1103){//未登录，日志已过期
                            // Opening login from the application context requires
                            // FLAG_ACTIVITY_NEW_TASK. Unlike the other requests, this one also
                            // toasts a login-expired notice.
                            val intentLogin = Intent(MyApplication.context!!.get(), LoginActivity::class.java)
                            intentLogin.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                            MyApplication.context!!.get()?.startActivity(intentLogin)
                            MyApplication.context!!.get()?.let { context ->
                                ToastUtil.showTip(context,"登录过期，请重新登录")
                            }
                            // The saved user is cleared in memory and in shared preferences after
                            // the login screen and toast.
                            Statices.userInfoMode = null
                            SharePrefManager.ISharedPref().userInfo().put(null)
                        }else{
                            // Server messages longer than 200 characters are replaced with a fixed
                            // tip. For example, 250 characters shows the generic text, and 40
                            // characters shows the message itself.
                            if (model.message.length > 200) {
                                ToastUtil.showTip(MyApplication.context!!.get(), "服务异常，请稍后再试。")
                            } else {
                                ToastUtil.showTip(MyApplication.context!!.get(), model.message)
                            }
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    AbLogUtil.e(" -----------", s)
                }
            }
        }
    }
}
