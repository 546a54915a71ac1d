/*
 * Sends a POST to Api.AREALIST and turns a successful reply into a list of FilterMode for the
 * caller. Like the other request classes it is a function of HttpRequests, so invoke only
 * configures the request object it is given. A reply counts as a success only when code is 1000
 * and data is non-null. In that case data is converted back to JSON and expanded by
 * HttpManager.jsonToArrayList into the list. Otherwise code 1102 posts getResults1, code 1103
 * opens the login screen with an expiry tip and clears the saved user, and other codes show the
 * server message as a toast.
 */
package com.melnoto.palmtourism.cz.http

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
import com.melnoto.palmtourism.cz.data.statices.Statices
import com.melnoto.palmtourism.cz.ui.activity.loginreg.LoginActivity
import com.wj.ktutils.HttpRequests
import melnoto.ui.sharedpref.SharePrefManager

class ArealistRequest(private val ohHttpParams: OhHttpParams,
                      private val success: (ArrayList<FilterMode>) -> Unit):(HttpRequests)->Unit {
    override fun invoke(request: HttpRequests) {
        request.url = Api.AREALIST
        request.requestType = HttpRequests.POST
        request.ohhttpparams = ohHttpParams
        request.success = {
            val s = it as String
            try {
                if (FilterMode::class.java != String::class.java) {
                    //默认都会进入下面的方法进行序列化返回给调用者接口需要的类型
                    val baseMode = GsonUtil.getGson().fromJson(s, BaseMode::class.java)
                    // Both conditions must hold for the list: a reply with code 1000 and null data
                    // falls into the when below, reaches else, and shows its message as a toast.
                    if (baseMode.data == null || baseMode.code != 1000) {
                        when (baseMode.code) {
                            1102 -> {
                                Log.e("zz","access_key need refresh")
                                // The permission check only decides whether an extra log line is
                                // written; getResults1 is posted either way.
                                if (ContextCompat.checkSelfPermission(MyApplication.context!!.get()!!,
                                                "android.permission.READ_PHONE_STATE") == PackageManager.PERMISSION_GRANTED) {
                                    Log.e("zz","完全不知道为何需要获取权限才刷新token")
                                }
                                MyApplication.mHandler.post(getResults1)
                            }
                            1103   //token失效
                            -> {
                                val intent = Intent(MyApplication.context!!.get(), LoginActivity::class.java)
                                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                                MyApplication.context!!.get()?.startActivity(intent)
                                MyApplication.context!!.get()?.let { ToastUtil.showTip(it, "登录过期，请重新登录") }
                                Statices.userInfoMode = null
                                SharePrefManager.ISharedPref().userInfo().put(null)
                            }
                            else -> {
                                if (baseMode.message.length > 200) {
                                    ToastUtil.showTip(MyApplication.context!!.get(), "服务异常，请稍后再试。")
                                } else {
                                    ToastUtil.showTip(MyApplication.context!!.get(), baseMode.message)
                                }
                            }
                        }
                    } else {
                        //解析
                        val result = HttpManager.jsonToArrayList(GsonUtil.getGson().toJson(baseMode.data).toString(), FilterMode::class.java)
                        // baseMode.data is turned back into JSON text first because
                        // jsonToArrayList takes a string together with the item class.
                        success(result)
                    }
                }
            } catch (e: Exception) {
                // Parse or conversion errors are only logged with the raw reply; no callback or
                // toast runs.
                e.printStackTrace()
                AbLogUtil.e(" -----------", s)
            }
        }
        // Failures go straight to HttpManager.fail_ with the code, message and exception.
        request.fail = { code, msg,e->
            HttpManager.fail_(code,msg,e)
        }
    }
}
