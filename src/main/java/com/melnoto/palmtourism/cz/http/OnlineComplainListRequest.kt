/*
 * Configures a GET for the online complaint list from caller-supplied OhHttpParams and hands the
 * parsed OnlineComplainMode list to the success callback. The params are used twice: their
 * paramString is appended to Api.ONLINE_COMPLAIN_LIST, and the same object is set as ohhttpparams.
 * Replies go through a BaseMode envelope whose code selects delivery, token refresh, forced login
 * or a toast.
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
import com.melnoto.palmtourism.cz.data.mode.OnlineComplainMode
import com.melnoto.palmtourism.cz.data.statices.Statices
import com.melnoto.palmtourism.cz.ui.activity.loginreg.LoginActivity
import com.wj.ktutils.HttpRequests
import melnoto.ui.sharedpref.SharePrefManager

class OnlineComplainListRequest(httpParams: OhHttpParams, success: (List<OnlineComplainMode>) -> Unit): Function1<HttpRequests, Unit> {
    private val success=success
    private val httpParams=httpParams
    override fun invoke(it: HttpRequests) {
        // paramString is concatenated directly to the base URL, so any separator between them must
        // come from paramString or the Api constant.
        it.url =  Api.ONLINE_COMPLAIN_LIST+httpParams.paramString
        it.requestType = HttpRequests.GET
        it.ohhttpparams = httpParams
        it.success=requests@{ response->
            val s = response as String
            try {
                val baseMode = GsonUtil.getGson().fromJson(s, BaseMode::class.java)
                when {
                    // Success needs both code 1000 and non-null data. An empty data array is
                    // non-null and still counts as success.
                    baseMode.data != null && (baseMode.code == 1000) -> {
                        // data is re-serialized to JSON and parsed again by
                        // HttpManager.jsonToArrayList into OnlineComplainMode objects.
                        val mode =
                            HttpManager.jsonToArrayList(GsonUtil.getGson().toJson(baseMode.data).toString(), OnlineComplainMode::class.java)
                        success.invoke(mode)
                    }
                    else -> {
                        when (baseMode.code) {
                            1102 -> {
                                Log.e("zz", "access_key need refresh")
                                // Requires MyApplication.context and its referent to be non-null.
                                // The permission check only gates a log line, and
                                // TokenRefreshRunnable is posted regardless.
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
                                // NEW_TASK is needed because the application context, not an
                                // activity, starts LoginActivity.
                                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                                MyApplication.context!!.get()?.startActivity(intent)

                                MyApplication.context!!.get()?.let { context ->
                                    ToastUtil.showTip(
                                        context,
                                        "登录过期，请重新登录"
                                    )
                                }
                                // Clears the in-memory user in Statices and the user info kept
                                // through SharePrefManager.
                                Statices.userInfoMode = null
                                SharePrefManager.ISharedPref().userInfo().put(null)

                            }
                            else -> {
                                // Messages longer than 200 characters are replaced by a fixed tip.
                                // For example, 201 characters gives the fixed text, while exactly
                                // 200 is shown as sent.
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
                // Logs the raw body next to the stack trace so a malformed reply can be inspected.
                e.printStackTrace()
                AbLogUtil.e(" -----------", s)
            }
        }
    }
}
