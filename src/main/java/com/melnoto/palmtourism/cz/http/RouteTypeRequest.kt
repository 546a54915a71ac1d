/*
 * Configures an HttpRequests as a GET to Api.ROUTE_TYPE with the parameters in the query string.
 * It also installs a success handler that decodes the body into a BaseMode envelope and branches
 * on its code. Code 1000 with data turns the data into a list of RouteType for the caller's
 * callback. Code 1102 posts GetResultsRunnable on the application handler, 1103 sends the user to
 * LoginActivity and clears the stored user info, and any other code shows the server message as a
 * toast. Transport failures go to RouteTypeFail.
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
import com.melnoto.palmtourism.cz.data.mode.tourism.RouteType
import com.melnoto.palmtourism.cz.data.statices.Statices
import com.melnoto.palmtourism.cz.ui.activity.loginreg.LoginActivity
import com.wj.ktutils.HttpRequests
import melnoto.ui.sharedpref.SharePrefManager

class RouteTypeRequest(private val ohHttpParams: OhHttpParams,private val success:(ArrayList<RouteType>) -> Unit) : (HttpRequests) -> Unit {
    override fun invoke(requests: HttpRequests) {
        requests.apply {
            // Parameters ride in the query string: paramString is appended straight onto the
            // endpoint, and no ohhttpparams body is set for this GET.
            url = Api.ROUTE_TYPE + ohHttpParams.paramString
            requestType = HttpRequests.GET

            success = {
                HttpManager.apply {
                    // HttpManager.apply puts jsonToArrayList in scope. The cast sits outside the
                    // try, so a body that is not a String is not caught below.
                    val json = it as String
                    try {
                        if (RouteType::class.java != String::class.java) {
                            //转换类
                            val mode = GsonUtil.getGson().fromJson(json, BaseMode::class.java)
                            val code = mode.code
                            // Both conditions are needed for success: a reply with code 1000 but
                            // null data falls through to the when below, matches its else branch
                            // and shows mode.message as a toast.
                            if (mode.data != null && code == 1000) {
                                // data is turned back into JSON text so jsonToArrayList can read
                                // it as RouteType elements.
                                val arrayList = jsonToArrayList(
                                    GsonUtil.getGson().toJson(mode.data).toString(),
                                    RouteType::class.java
                                )
                                // Qualified because inside requests.apply a bare success would
                                // name the HttpRequests property being assigned, not this class's
                                // callback.
                                this@RouteTypeRequest.success(arrayList)
                            } else {
                                // 1102: access key needs refresh, 1103: login expired
                                when(code) {
                                    1102 -> {
                                        Log.e("zz", "access_key need refresh")
                                        // The READ_PHONE_STATE check only writes a log line; the
                                        // refresh runnable is posted whether or not the permission
                                        // is granted. If the application context is gone,
                                        // context!!.get()!! throws, and the catch below handles
                                        // it.
                                        if (ContextCompat.checkSelfPermission(MyApplication.context!!.get()!!, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                                            Log.e("zz", "完全不知道为何需要获取权限才刷新token")
                                        }
                                        MyApplication.mHandler.post(GetResultsRunnable)
                                    }
                                    1103 -> {
                                        val intent: Intent = Intent(MyApplication.context!!.get(), LoginActivity::class.java)
                                        // FLAG_ACTIVITY_NEW_TASK lets startActivity work from a
                                        // context that is not an Activity.
                                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                                        MyApplication.context!!.get()?.startActivity(intent)
                                        MyApplication.context!!.get()?.let { it1 ->
                                            ToastUtil.showTip(
                                                it1, "登录过期，请重新登录")
                                        }
                                        // The cached user is cleared both in memory and in shared
                                        // preferences, so later reads of either find no user.
                                        Statices.userInfoMode = null
                                        SharePrefManager.ISharedPref().userInfo().put(null)
                                    }
                                    else -> {
                                        if (mode.message.length > 200) {
                                            ToastUtil.showTip(MyApplication.context!!.get(), "服务异常，请稍后再试。")
                                        } else {
                                            ToastUtil.showTip(MyApplication.context!!.get(), mode.message)
                                        }
                                    }
                                }
                            }
                        }
                    } catch (ex: Exception) {
                        // Bad JSON or a failed null check ends here: the stack trace and raw body
                        // are logged, and the caller's callback is not run.
                        ex.printStackTrace()
                        AbLogUtil.e(" -----------", json)
                    }
                }
            }
            fail = RouteTypeFail
        }
    }

}
