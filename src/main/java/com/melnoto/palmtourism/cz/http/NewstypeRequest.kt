/*
 * Configures a POST to Api.NEWSTYPE using the shared HttpManager.params and turns the JSON reply
 * into PlayerRecommend items for the caller. The reply is read as a BaseMode envelope and routed
 * by its code. Code 1000 with data feeds the success callback, 1102 queues a token refresh, and
 * 1103 forces a new login and clears the saved user. Anything else is shown as a toast. Transport
 * failures go to NewstypeFailure.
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
import com.melnoto.palmtourism.cz.data.mode.PlayerRecommend
import com.melnoto.palmtourism.cz.data.statices.Statices
import com.melnoto.palmtourism.cz.ui.activity.loginreg.LoginActivity
import com.wj.ktutils.HttpRequests
import melnoto.ui.sharedpref.SharePrefManager

class NewstypeRequest( success: (ArrayList<PlayerRecommend>) -> Unit): Function1<HttpRequests, Unit> {
    private val success=success
    override fun invoke(it: HttpRequests) {
        it.url =  Api.NEWSTYPE
        it.ohhttpparams=HttpManager.params
        it.requestType=HttpRequests.POST
        it.success=object: Function1<Any, Unit> {
            override fun invoke(response: Any) {
                // The cast sits outside the try, so a non-String response is not handled by the
                // catch below.
                val s = response as String
                try {
                    val baseMode = GsonUtil.getGson().fromJson(s, BaseMode::class.java)
                    when {
                        // A reply with code 1000 but null data falls to the else branch, matches
                        // neither 1102 nor 1103, and ends up as a toast of its message.
                        baseMode.data != null && (baseMode.code==1000) -> {
                            // data is written back to JSON and read again by
                            // HttpManager.jsonToArrayList into PlayerRecommend objects.
                            val mode =
                                HttpManager.jsonToArrayList(GsonUtil.getGson().toJson(baseMode.data).toString(), PlayerRecommend::class.java)
                            success.invoke(mode)
                        }
                        else -> {
                            when (baseMode.code) {
                                1102 -> {
                                    Log.e("zz", "access_key need refresh")
                                    // The permission result only decides whether the extra log
                                    // line is written, and the refresh is posted either way. Needs
                                    // MyApplication.context and its referent to be non-null.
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
                                    // Android requires NEW_TASK to start an activity from a
                                    // non-activity context such as the application one.
                                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                                    MyApplication.context!!.get()?.startActivity(intent)

                                    MyApplication.context!!.get()?.let { context ->
                                        ToastUtil.showTip(context, "登录过期，请重新登录")
                                    }
                                    Statices.userInfoMode = null
                                    SharePrefManager.ISharedPref().userInfo().put(null)

                                }
                                else -> {
                                    // A message over 200 characters is swapped for a fixed tip: a
                                    // 250-character message shows the fixed text, while a
                                    // 40-character one is shown as sent.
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
                    // Also catches exceptions thrown by the success callback, since that call runs
                    // inside this try.
                    e.printStackTrace()
                    AbLogUtil.e(" -----------", s)
                }
            }
        }
        it.fail = NewstypeFailure
    }


}
