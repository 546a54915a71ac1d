/*
 * Configures an HttpRequests as a POST to Api.NATIONALITY_LIST using the shared
 * HttpManager.params, and installs a reply handler. A code-1000 reply with data becomes an
 * ArrayList of Nationality passed to the caller. Code 1102 posts GetResultsRunnable, 1103 returns
 * the user to LoginActivity and clears the saved user info, and any other code shows a toast.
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
import com.melnoto.palmtourism.cz.data.mode.complaint.Nationality
import com.melnoto.palmtourism.cz.data.statices.Statices
import com.melnoto.palmtourism.cz.ui.activity.loginreg.LoginActivity
import com.wj.ktutils.HttpRequests
import melnoto.ui.sharedpref.SharePrefManager

internal class NationalityListRequest(private val success: (ArrayList<Nationality>) -> Unit) : (HttpRequests) -> Unit {

    override fun invoke(http: HttpRequests) {
        http.url = Api.NATIONALITY_LIST
        http.ohhttpparams = HttpManager.params
        http.requestType = HttpRequests.POST
        http.success = {
            it as String
            try {
                if (Nationality::class.java != String::class.java) {
                    val basemode = GsonUtil.getGson().fromJson(it, BaseMode::class.java)
                    // Both conditions are required, so a 1000 reply with null data falls into the
                    // when below and reaches its else branch, which shows the server message.
                    if (basemode.data != null && basemode.code == 1000) {
                        // Gson parsed data generically, so it is written back to JSON text before
                        // jsonToArrayList can build typed Nationality items.
                        val jsonstr = GsonUtil.getGson().toJson(basemode.data).toString()
                        success(HttpManager.jsonToArrayList(jsonstr, Nationality::class.java))
                    } else {
                        when (basemode.code) {
                            // the access key has to be refreshed
                            1102 -> {
                                Log.e("zz", "access_key need refresh")
                                if (ContextCompat.checkSelfPermission(MyApplication.context!!.get()!!, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                                    Log.e("zz","完全不知道为何需要获取权限才刷新token")
                                }
                                MyApplication.mHandler.post(GetResultsRunnable)
                            }
                            // login expired: back to the login screen
                            1103 -> {
                                val gotoLogin = Intent(MyApplication.context!!.get(), LoginActivity::class.java)
                                // The new-task flag is required because the activity is started
                                // from an application context, not from an Activity.
                                gotoLogin.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                                MyApplication.context!!.get()?.startActivity(gotoLogin)
                                MyApplication.context!!.get()?.run {
                                    ToastUtil.showTip(this, "登录过期，请重新登录")
                                }
                                // Both the in-memory user and its persisted copy are cleared.
                                Statices.userInfoMode = null
                                SharePrefManager.ISharedPref().userInfo().put(null)
                            }
                            else -> {
                                // Example: a 250-character message is replaced by the fixed tip,
                                // while one of 200 characters or fewer is shown verbatim.
                                if (basemode.message.length > 200) {
                                    ToastUtil.showTip(MyApplication.context!!.get(), "服务异常，请稍后再试。")
                                } else {
                                    ToastUtil.showTip(MyApplication.context!!.get(), basemode.message)
                                }
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                // Catches Gson parse errors, a null application context and exceptions thrown
                // inside the success callback; the raw reply is logged.
                e.printStackTrace()
                AbLogUtil.e(" -----------", it)
            }
        }
    }

}
