/*
 * Configures a GET for the online info categories using the shared HttpManager.params, appending
 * their paramString to Api.ONLINE_INFO_CATEGORY, and passes the parsed FilterMode list to the
 * success callback. No caller params are taken, so whatever HttpManager.params holds when invoke
 * runs is what gets sent. Non-success replies are handled by BaseMode code: 1102 refreshes the
 * token, 1103 forces a re-login, and anything else shows a toast.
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
import com.melnoto.palmtourism.cz.data.mode.FilterMode
import com.melnoto.palmtourism.cz.data.statices.Statices
import com.melnoto.palmtourism.cz.ui.activity.loginreg.LoginActivity
import com.wj.ktutils.HttpRequests
import melnoto.ui.sharedpref.SharePrefManager

class OnlineInfoCategoryRequest( success: (List<FilterMode>) -> Unit): Function1<HttpRequests, Unit> {
    private val success=success
    override fun invoke(it: HttpRequests) {
        // The URL string is built from HttpManager.params at this moment. ohhttpparams below holds
        // the same object, so later changes to it can reach that field but not this URL.
        it.url =  Api.ONLINE_INFO_CATEGORY+HttpManager.params.paramString
        it.requestType = HttpRequests.GET
        it.ohhttpparams = HttpManager.params
        it.success=requests@{ response->
            val s = response as String
            try {
                val baseMode = GsonUtil.getGson().fromJson(s, BaseMode::class.java)
                when {
                    // If code is 1000 but data is null, this branch is skipped and the else branch
                    // shows the reply's message as a toast.
                    baseMode.data != null && (baseMode.code == 1000) -> {
                        // The data value is turned back into JSON so HttpManager.jsonToArrayList
                        // can parse it as FilterMode items.
                        val mode =
                            HttpManager.jsonToArrayList(GsonUtil.getGson().toJson(baseMode.data).toString(), FilterMode::class.java)
                        success.invoke(mode)
                    }
                    else -> {
                        when (baseMode.code) {
                            1102 -> {
                                Log.e("zz", "access_key need refresh")
                                if (ContextCompat.checkSelfPermission(
                                        MyApplication.context!!.get()!!,
                                        Manifest.permission.READ_PHONE_STATE
                                    ) == PackageManager.PERMISSION_GRANTED
                                ) {
                                    Log.e("zz","完全不知道为何需要获取权限才刷新token")
                                }
                                // The refresh runs later on mHandler's thread rather than inside
                                // this callback.
                                MyApplication.mHandler.post(TokenRefreshRunnable)
                            }

                            1103 -> {

                                val intent = Intent(
                                    MyApplication.context!!.get(),
                                    LoginActivity::class.java
                                )
                                // Starting an activity from the application context requires
                                // FLAG_ACTIVITY_NEW_TASK.
                                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                                MyApplication.context!!.get()?.startActivity(intent)

                                MyApplication.context!!.get()?.let { context ->
                                    ToastUtil.showTip(
                                        context,
                                        "登录过期，请重新登录"
                                    )
                                }
                                Statices.userInfoMode = null
                                SharePrefManager.ISharedPref().userInfo().put(null)

                            }
                            else -> {
                                // A 300-character message shows the fixed tip instead, while a
                                // short one is shown unchanged.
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
                // Also covers exceptions from the success callback and from a null context
                // reference above.
                e.printStackTrace()
                AbLogUtil.e(" -----------", s)
            }
        }
    }
}
