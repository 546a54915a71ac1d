/*
 * Turns a raw reply from the Api.SCLB request into a list of CommentItem, or reacts to the error
 * code in the BaseMode envelope. HttpManager.apply supplies jsonToArrayList. Success requires both
 * code 1000 and non-null data. Any exception is logged together with the raw body and never
 * reaches the callback.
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
import com.melnoto.palmtourism.cz.data.mode.CommentItem
import com.melnoto.palmtourism.cz.data.statices.Statices
import com.melnoto.palmtourism.cz.ui.activity.loginreg.LoginActivity
import melnoto.ui.sharedpref.SharePrefManager

/**
 * Success handler for SclbRequest. It receives the raw response body and hands the favourites to
 * success_.
 */
class SclbSuccess(private val success_: (ArrayList<CommentItem>) -> Unit):(Any?)->Unit {
    override fun invoke(result: Any?) {
        HttpManager.apply {
            // The cast is outside the try, so a non-String result escapes invoke rather than being
            // logged below.
            val json = result as String
            try {
                if (CommentItem::class.java != String::class.java) {
                    //转换类
                    val mode = GsonUtil.getGson().fromJson(json, BaseMode::class.java)
                    val code = mode.code
                    if (mode.data != null && code == 1000) {
                        // data is serialised back to JSON text so jsonToArrayList can parse it as
                        // CommentItem elements; code 1000 with null data goes to the when below
                        // instead.
                        success_(jsonToArrayList(GsonUtil.getGson().toJson(mode.data).toString(), CommentItem::class.java))
                    } else {
                        // 1102: access key needs refresh, 1103: login expired
                        when(code) {
                            1102 -> {
                                Log.e("zz", "access_key need refresh")
                                // This only logs when READ_PHONE_STATE is granted; the refresh is
                                // posted in both cases. A missing application context makes the !!
                                // throw, which the catch below logs.
                                if (ContextCompat.checkSelfPermission(MyApplication.context!!.get()!!, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                                    Log.e("zz", "完全不知道为何需要获取权限才刷新token")
                                }
                                MyApplication.mHandler.post(GetResultsRunnable)
                            }
                            1103 -> {
                                // The handler launches login first and toasts only if the context
                                // is still present. It then drops the cached user in memory and in
                                // shared preferences.
                                val intent: Intent = Intent(MyApplication.context!!.get(), LoginActivity::class.java)
                                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                                MyApplication.context!!.get()?.startActivity(intent)
                                MyApplication.context!!.get()?.let { it1 ->
                                    ToastUtil.showTip(it1, "登录过期，请重新登录")
                                }
                                Statices.userInfoMode = null
                                SharePrefManager.ISharedPref().userInfo().put(null)
                            }
                            else -> {
                                // A message longer than 200 characters, for example 250, is
                                // replaced with a fixed notice; one of 200 or fewer is shown
                                // verbatim.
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
                ex.printStackTrace()
                AbLogUtil.e(" -----------", json)
            }
        }
    }
}
