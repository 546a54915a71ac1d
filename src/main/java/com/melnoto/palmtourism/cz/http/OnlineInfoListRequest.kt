/*
 * Configures a POST to Api.ONLINE_INFO_LIST with caller-supplied OhHttpParams set as ohhttpparams,
 * without appending them to the URL, and passes the parsed OnlineInfoMode list to the success
 * callback. The reply is read as a BaseMode envelope. Code 1000 with data delivers the list, 1102
 * posts TokenRefreshRunnable, 1103 opens LoginActivity and clears the stored user, and any other
 * outcome becomes a toast.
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
import com.melnoto.palmtourism.cz.data.mode.OnlineInfoMode
import com.melnoto.palmtourism.cz.data.statices.Statices
import com.melnoto.palmtourism.cz.ui.activity.loginreg.LoginActivity
import com.wj.ktutils.HttpRequests
import melnoto.ui.sharedpref.SharePrefManager

class OnlineInfoListRequest(httpParams: OhHttpParams, success: (List<OnlineInfoMode>) -> Unit): Function1<HttpRequests, Unit> {
    private val success=success
    private val httpParams=httpParams
    override fun invoke(it: HttpRequests) {
        // Parameters travel only through ohhttpparams here, unlike the GET requests that also
        // append paramString to the URL.
        it.url =  Api.ONLINE_INFO_LIST
        it.requestType = HttpRequests.POST
        it.ohhttpparams = httpParams
        it.success=requests@{ response->
            val s = response as String
            try {
                val baseMode = GsonUtil.getGson().fromJson(s, BaseMode::class.java)
                when {
                    // Needs code 1000 and non-null data together. Code 1000 with null data shows
                    // the message toast instead.
                    baseMode.data != null && (baseMode.code == 1000) -> {
                        // data is re-serialized and parsed again by HttpManager.jsonToArrayList
                        // into OnlineInfoMode objects.
                        val mode =
                            HttpManager.jsonToArrayList(GsonUtil.getGson().toJson(baseMode.data).toString(), OnlineInfoMode::class.java)
                        success.invoke(mode)
                    }
                    else -> {
                        when (baseMode.code) {
                            1102 -> {
                                Log.e("zz", "access_key need refresh")
                                // The permission result only controls an extra log line. The token
                                // refresh is posted in both cases.
                                if (ContextCompat.checkSelfPermission(
                                        MyApplication.context!!.get()!!,
                                        Manifest.permission.READ_PHONE_STATE
                                    ) == PackageManager.PERMISSION_GRANTED
                                ) {
                                    Log.e("zz","完全不知道为何需要获取权限才刷新token")
                                }
                                MyApplication.mHandler.post(TokenRefreshRunnable)
                            }
                            1103 -> {

                                val intent = Intent(
                                    MyApplication.context!!.get(),
                                    LoginActivity::class.java
                                )
                                // FLAG_ACTIVITY_NEW_TASK is required because this start comes from
                                // the application context.
                                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                                MyApplication.context!!.get()?.startActivity(intent)

                                MyApplication.context!!.get()?.let { context ->
                                    ToastUtil.showTip(
                                        context,
                                        "登录过期，请重新登录"
                                    )
                                }
                                // Both the in-memory user and the user info kept through
                                // SharePrefManager are cleared.
                                Statices.userInfoMode = null
                                SharePrefManager.ISharedPref().userInfo().put(null)

                            }
                            else -> {
                                // Messages over 200 characters are replaced with a fixed tip, so a
                                // 250-character message never reaches the toast.
                                if (baseMode.message.length > 200) {
                                    ToastUtil.showTip(
                                        MyApplication.context!!.get(),
                                        "服务异常，请稍后再试。"
                                    )
                                } else {
                                    ToastUtil.showTip(MyApplication.context!!.get(), baseMode.message)
                                }
                            }

                        }
                    }
                }
            } catch (e: Exception) {
                // Exceptions from parsing or from the success callback end here, with the raw body
                // logged.
                e.printStackTrace()
                AbLogUtil.e(" -----------", s)
            }
        }
    }
}
