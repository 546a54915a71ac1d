/*
 * Handles a raw HTTP reply by decoding its "data" list into ArrayList<AudioListMode> with
 * HttpManager.jsonToArrayList and passing the list to success. A list is delivered only when the
 * code is 1000 and data is not null. Code 1102 posts getResultsRunnable, 1103 redirects to login
 * with an expiry toast and clears the saved user, and any other case shows the server message.
 * Parse errors are logged with the raw JSON.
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
import com.melnoto.palmtourism.cz.data.mode.AudioListMode
import com.melnoto.palmtourism.cz.data.mode.BaseMode
import com.melnoto.palmtourism.cz.data.statices.Statices
import com.melnoto.palmtourism.cz.ui.activity.loginreg.LoginActivity

import melnoto.ui.sharedpref.SharePrefManager

internal class VoiceGuiderCallback(val success: (ArrayList<AudioListMode>)->Unit): (Any) -> Unit{
    override fun invoke(result: Any) {
        // The cast is outside the try, so a result that is not a String throws a
        // ClassCastException to the caller instead of being logged.
        val json = result as String
        try {
            if(AudioListMode::class.java != String::class.java) {
                val basemode = GsonUtil.getGson().fromJson(json, BaseMode::class.java)
                // A 1000 reply with null data does not count as success. It falls into the when
                // below and, reaching else, shows the message as a toast.
                if (basemode.data != null && basemode.code == 1000) {
                    var audiolist: ArrayList<AudioListMode> = HttpManager.jsonToArrayList(GsonUtil.getGson().toJson(basemode.data), AudioListMode::class.java)
                    success(audiolist)
                } else {
                    when(basemode.code){
                        1102->{
                            Log.e("zz", "access_key need refresh")
                            // The permission check only writes a log line. getResultsRunnable is
                            // posted whether or not READ_PHONE_STATE is granted. If the context
                            // has been cleared, the !! throws, the catch below handles it, and the
                            // refresh is skipped.
                            if (ContextCompat.checkSelfPermission(MyApplication.context!!.get()!!, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                                Log.e("zz", "完全不知道为何需要获取权限才刷新token")
                            }
                            MyApplication.mHandler.post(getResultsRunnable)
                        }
                        1103->{
                            val intent = Intent(MyApplication.context!!.get(), LoginActivity::class.java).apply {
                                flags = Intent.FLAG_ACTIVITY_NEW_TASK
                            }
                            MyApplication.context!!.get()?.startActivity(intent)
                            // Unlike the other handlers, 1103 here also shows a login-expired
                            // toast after starting LoginActivity.
                            MyApplication.context!!.get()?.let { ToastUtil.showTip(it, "登录过期，请重新登录") }
                            Statices.userInfoMode = null
                            SharePrefManager.ISharedPref().userInfo().put(null)
                        }
                        else->{
                            // Replies with messages longer than 200 characters get the fixed tip
                            // instead of the raw text.
                            if(basemode.message.length > 200){
                                ToastUtil.showTip(MyApplication.context!!.get(), "服务异常，请稍后再试。")
                            }else {
                                ToastUtil.showTip(MyApplication.context!!.get(), basemode.message)
                            }
                        }
                    }

                }
            }
        }catch (e : Exception){
            e.printStackTrace()
            AbLogUtil.e(" -----------", json)
        }
    }
}
