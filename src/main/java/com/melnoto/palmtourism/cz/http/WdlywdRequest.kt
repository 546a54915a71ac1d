/*
 * Sets up a POST to Api.WDLYWD using HttpManager.params and turns a successful reply into a list
 * of MyQuestionMode for success. The body is read as a BaseMode envelope. Only code 1000 with
 * non-null data reaches success. Code 1102 posts GetResultsRunnable, 1103 sends the user to
 * LoginActivity with a toast and clears the stored user, and other codes show the server message.
 * finish goes to the library as finsh, and transport failures go to WdlywdFailCallback.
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
import com.melnoto.palmtourism.cz.data.mode.qa.MyQuestionMode
import com.melnoto.palmtourism.cz.data.statices.Statices
import com.melnoto.palmtourism.cz.ui.activity.loginreg.LoginActivity
import com.wj.ktutils.HttpRequests
import melnoto.ui.sharedpref.SharePrefManager

/**
 * success receives the whole decoded list; finish is handed on untouched.
 */
class WdlywdRequest(val success: (ArrayList<MyQuestionMode>) -> Unit, val finish: () -> Unit) : Function1<HttpRequests, Unit> {

    override fun invoke(requests: HttpRequests) {
        requests.run {
            url = Api.WDLYWD
            requestType =
                HttpRequests.POST
            ohhttpparams = HttpManager.params
            success = { str ->
                try {
                    // A null body skips all handling.
                    str?.let<Any, Unit> {
                        //解析json
                        when {
                            MyQuestionMode::class.java != String::class.java -> {
                                val mode = GsonUtil.getGson().fromJson(str as String, BaseMode::class.java)
                                when {
                                    // Both conditions must hold. A reply with code 1000 but null
                                    // data falls to the else branch, misses 1102 and 1103, and
                                    // toasts mode.message.
                                    mode.data != null && mode.code == 1000 -> {
                                        // data is serialised back to JSON so that
                                        // HttpManager.jsonToArrayList can rebuild it element by
                                        // element as MyQuestionMode.
                                        val list = HttpManager.jsonToArrayList(GsonUtil.getGson().toJson(mode.data).toString(), MyQuestionMode::class.java)
                                        this@WdlywdRequest.success(list)
                                    }
                                    else -> {
                                        when ( mode.code) {
                                            1102 -> {
                                                Log.e("zz", "access_key need refresh")
                                                // The permission result only changes what is logged;
                                                // the refresh below is posted either way.
                                                if (ContextCompat.checkSelfPermission(
                                                        MyApplication.context!!.get()!!,
                                                        Manifest.permission.READ_PHONE_STATE
                                                    ) == PackageManager.PERMISSION_GRANTED
                                                ) {
                                                    Log.e("zz", "完全不知道为何需要获取权限才刷新token")
                                                }
                                                // GetResultsRunnable goes onto
                                                // MyApplication.mHandler, and nothing is shown to
                                                // the user for this code.
                                                MyApplication.mHandler.post(GetResultsRunnable)
                                            }
                                            1103 -> {
                                                val context = MyApplication.context!!.get()
                                                val intent = Intent(context, LoginActivity::class.java)
                                                // Needed because the context held by MyApplication
                                                // may not be an Activity.
                                                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                                                MyApplication.context!!.get()?.startActivity(intent)
                                                // The expiry toast appears only if the weakly held
                                                // context is still reachable.
                                                MyApplication.context!!.get()?.let { ToastUtil.showTip(it, "登录过期，请重新登录") }
                                                // The user is cleared from memory and from shared
                                                // preferences after the login screen is started.
                                                Statices.userInfoMode = null
                                                SharePrefManager.ISharedPref().userInfo().put(null)
                                            }
                                            else -> {
                                                when {
                                                    // A message of more than 200 characters is swapped
                                                    // for a generic error text; one of 200 or fewer is
                                                    // shown as it is.
                                                    mode.message.length > 200 -> {
                                                        ToastUtil.showTip(MyApplication.context!!.get(), "服务异常，请稍后再试。")
                                                    }
                                                    else -> {
                                                        ToastUtil.showTip(MyApplication.context!!.get(), mode.message)
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                } catch (e: Exception) {
                    // Exceptions from parsing or from the callbacks stop here; the raw body is
                    // logged and success is not retried.
                    e.printStackTrace()
                    AbLogUtil.e(" -----------", str as String)
                }
            }
            // finish is passed through as the library's finsh handler.
            finsh = finish
            fail = WdlywdFailCallback
        }
    }
}
