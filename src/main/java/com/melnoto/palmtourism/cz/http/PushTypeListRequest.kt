/*
 * Configures an HttpRequests object to POST the given parameters to the push-type list endpoint
 * and turn the JSON reply into a list of PlayerRecommend items. The success lambda first parses
 * the body into BaseMode. Only code 1000 with non-null data reaches the caller's callback, after
 * the data is converted by HttpManager.jsonToArrayList. Other codes post a token refresh to the
 * application handler, force a return to login, or show a toast. Transport failures go to
 * PushTypeListFail.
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
import com.melnoto.palmtourism.cz.data.mode.PlayerRecommend
import com.melnoto.palmtourism.cz.data.statices.Statices
import com.melnoto.palmtourism.cz.ui.activity.loginreg.LoginActivity
import com.wj.ktutils.HttpRequests
import melnoto.ui.sharedpref.SharePrefManager

/**
 * Invoked with the HttpRequests builder to fill in url, parameters, method and callbacks; it sends
 * nothing itself.
 */
class PushTypeListRequest(
    private val ohHttpParams: OhHttpParams,
    private val success: (ArrayList<PlayerRecommend>) -> Unit
) : Function1<HttpRequests, Unit> {
    override fun invoke(p1: HttpRequests) {
        p1.url = Api.PUSHTYPELIST
        p1.ohhttpparams = ohHttpParams
        p1.requestType = HttpRequests.POST
        // The body is cast to String before the try block, so a non-string body throws
        // ClassCastException that is not caught here.
        p1.success = {
            val s = it as String
            try {
                if (PlayerRecommend::class.java !== String::class.java) {
                    val baseMode = GsonUtil.getGson().fromJson(s, BaseMode::class.java)
                    // A code of 1000 with null data falls to the else branch and, matching no
                    // special code, shows baseMode.message as a toast.
                    if (baseMode.data != null && baseMode.code == 1000) {
                        // baseMode.data is serialized back to JSON text so that
                        // HttpManager.jsonToArrayList can rebuild it as PlayerRecommend elements.
                        success(HttpManager.jsonToArrayList(GsonUtil.getGson().toJson(baseMode.data).toString(), PlayerRecommend::class.java))
                    } else {
                        when (baseMode.code) {
                            // access key needs refresh
                            1102 -> {
                                Log.e("zz", "access_key need refresh")
                                if (ContextCompat.checkSelfPermission(
                                        MyApplication.context!!.get()!!,
                                        Manifest.permission.READ_PHONE_STATE
                                    ) == PackageManager.PERMISSION_GRANTED
                                ) {
                                    Log.e("zz", "完全不知道为何需要获取权限才刷新token")
                                }
                                // The refresh is posted as a runnable rather than run inline, so
                                // it executes on the handler's thread after this callback returns.
                                MyApplication.mHandler.post(GetResultsRunnable)
                            }
                            // login expired
                            1103 -> {
                                val context = MyApplication.context!!.get()
                                val intent = Intent(context, LoginActivity::class.java)
                                // NEW_TASK is needed because LoginActivity is started from the
                                // application context rather than from an Activity.
                                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                                MyApplication.context!!.get()?.let { it.startActivity(intent) }
                                MyApplication.context!!.get()?.let { ToastUtil.showTip(it, "登录过期，请重新登录") }
                                // Both the in-memory user and the stored copy are cleared, so
                                // neither still holds the expired session.
                                Statices.userInfoMode = null
                                SharePrefManager.ISharedPref().userInfo().put(null)
                            }
                            else -> if (baseMode.message.length > 200) {
                                ToastUtil.showTip(MyApplication.context!!.get(), "服务异常，请稍后再试。")
                            } else {
                                ToastUtil.showTip(MyApplication.context!!.get(), baseMode.message)
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                // Exceptions from parsing or from the caller's callback stop here; the stack trace
                // and raw body are logged and nothing is reported to the caller.
                e.printStackTrace()
                AbLogUtil.e(" -----------", s)
            }
        }
        p1.fail = PushTypeListFail
    }
}
