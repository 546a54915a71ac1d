/*
 * Builds a GET request for the list of food-type filters and routes the server's reply by its
 * result code. When HttpRequests invokes this object, invoke sets the URL from Api.FOODTYPE plus
 * the query parameters, marks the request as GET, and attaches a success handler. That handler
 * parses the raw reply into BaseMode. It then does one of four things: converts data into
 * FilterMode items for the caller, schedules an access-key refresh, returns the user to login, or
 * shows the server's message as a toast.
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
import com.melnoto.palmtourism.cz.data.statices.Statices
import com.melnoto.palmtourism.cz.ui.activity.loginreg.LoginActivity
import com.wj.ktutils.HttpRequests
import melnoto.ui.sharedpref.SharePrefManager

class FoodTypeRequestLambda(val ohHttpParams: OhHttpParams,
                            val success: (ArrayList<FilterMode>) -> Unit) : Function1<HttpRequests, Unit> {
    override fun invoke(request: HttpRequests) {
        // The query string is appended as-is, so ohHttpParams must already hold every filter value
        // before this request is configured.
        request.url = Api.FOODTYPE + ohHttpParams.paramString
        request.requestType = HttpRequests.GET
    request.success = object:Function1<Any,Unit>{
            override fun invoke(it: Any) {
                // The reply body is cast to String before the try block, so a non-String payload
                // throws ClassCastException without reaching the catch below.
                val s = it as String
                try {
                    val clazz = FilterMode::class.java
                    if (clazz == String::class.java) {
                        return
                    }
                    val baseMode = GsonUtil.getGson().fromJson(s, BaseMode::class.java)
                    // Only code 1000 with non-null data counts as success; a 1000 reply whose data
                    // is null falls through to the final toast branch.
                    if (baseMode?.data != null && baseMode.code == 1000) {
                        // data is serialised back to JSON and parsed again so Gson's generic
                        // result becomes a typed ArrayList of FilterMode.
                        val data = HttpManager.jsonToArrayList(GsonUtil.getGson().toJson(baseMode.data).toString(), clazz)

                        success?.invoke(data)
                    } else if(baseMode?.code ==1102){
                        // access key expired: refresh it on the main thread
                        Log.e("zz","access_key need refresh")
                        if (ContextCompat.checkSelfPermission(MyApplication.context?.get()!!, Manifest.permission.READ_PHONE_STATE) ==PackageManager.PERMISSION_GRANTED ) {
                            Log.e("zz","完全不知道为何需要获取权限才刷新token")
                        }
                        // The refresh runnable is posted whether or not the permission check above
                        // passes.
                        MyApplication.mHandler.post(GetResultsRefreshRunnable)
                    } else if (baseMode?.code == 1103) {
                        // login expired: back to the login screen and drop the stored user
                        var intent= Intent(MyApplication.context!!.get(),LoginActivity::class.java)
                        // Starting an activity from the application context rather than an
                        // Activity requires FLAG_ACTIVITY_NEW_TASK.
                        intent?.flags= Intent.FLAG_ACTIVITY_NEW_TASK
                        MyApplication.context!!.get()?.startActivity(intent)
                        MyApplication.context!!.get()?.let { ToastUtil.showTip(it, "登录过期，请重新登录") }
                        // Both the in-memory user and the persisted copy are cleared, so later
                        // requests cannot pick up the expired login.
                        Statices.userInfoMode=null
                        var sharePrefs = SharePrefManager.ISharedPref().userInfo()
                        sharePrefs.put(null)
                    } else {
                        when(baseMode.code) {
                            else -> {
                                // Long server messages are replaced by a fixed tip. For example, a
                                // 250-character error body shows the fixed text, while a
                                // 40-character message is shown unchanged.
                                if (baseMode.message.length > 200) {
                                    ToastUtil.showTip(MyApplication.context!!.get(), "服务异常，请稍后再试。")
                                } else
                                    ToastUtil.showTip(MyApplication.context!!.get(), baseMode.message)
                            }
                        }
                }
            } catch (e: Exception) {
                // Parse or conversion failures are only logged together with the raw reply, and
                // success is not called.
                e.printStackTrace()
                AbLogUtil.e(" -----------",s)
            }
        }
        }

    }
}
