/*
 * Builds a POST to Api.MORETYPEBANNER, using HttpManager.params, and turns the reply into a list
 * of MoreTypeBanner for the caller. The reply text is read as a BaseMode envelope. Code 1000 with
 * data hands the list to success, 1103 sends the user to login and drops the stored user, 1102
 * posts GetResultsRunnable, and any other code shows a toast. Transport failures go to
 * MoreTypeBannerFail.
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
import com.melnoto.palmtourism.cz.data.mode.MoreTypeBanner
import com.melnoto.palmtourism.cz.data.statices.Statices
import com.melnoto.palmtourism.cz.ui.activity.loginreg.LoginActivity
import com.wj.ktutils.HttpRequests
import melnoto.ui.sharedpref.SharePrefManager

class MoreTypeBannerRequest(private val success: ((ArrayList<MoreTypeBanner>) -> Unit)) : ((HttpRequests) -> Unit) {
    override operator fun invoke(request: HttpRequests) {
        request.url = Api.MORETYPEBANNER
        request.requestType = HttpRequests.POST
        request.ohhttpparams = HttpManager.params
        request.success = {
            val s = it as String
            try {
                if (MoreTypeBanner::class.java != String::class.java) {
                    val baseModeObj = GsonUtil.getGson().fromJson(s, BaseMode::class.java)
                    // A reply with code 1000 but null data falls through to the when below,
                    // matches neither 1103 nor 1102, and ends as a toast of its message.
                    if (null != baseModeObj.data && baseModeObj.code == 1000) {
                        // The envelope is parsed without the element type, so data is written back
                        // to JSON text for HttpManager.jsonToArrayList to decode with
                        // MoreTypeBanner's class.
                        success(HttpManager.jsonToArrayList(GsonUtil.getGson().toJson(baseModeObj.data).toString(),MoreTypeBanner::class.java))
                    } else when(baseModeObj.code) {
                        1103 -> {
                            // NEW_TASK is required because the activity is started from the
                            // application context rather than from an Activity.
                            val intent = Intent(MyApplication.context!!.get(), LoginActivity::class.java).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            MyApplication.context!!.get()?.startActivity(intent)
                            MyApplication.context!!.get()?.let { context -> ToastUtil.showTip(context, "登录过期，请重新登录") }
                            // Both the in-memory user and the saved copy are cleared, after the
                            // login screen has been launched.
                            Statices.userInfoMode = null
                            SharePrefManager.ISharedPref().userInfo().put(null)
                        }
                        1102 -> {//access_key need refresh
                            Log.e("zz", "access_key need refresh")
                            //刹车，检查一下权限
                            if (ContextCompat.checkSelfPermission(MyApplication.context!!.get()!!, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                                Log.e("zz", "完全不知道为何需要获取权限才刷新token")
                            }
                            MyApplication.mHandler.post(GetResultsRunnable)
                        }
                        else -> if (baseModeObj.message.length > 200)
                            ToastUtil.showTip(MyApplication.context!!.get(), "服务异常，请稍后再试。")
                        else
                            ToastUtil.showTip(MyApplication.context!!.get(), baseModeObj.message)
                    }
                }
            } catch (e: Exception) {
                // Malformed JSON lands here and is only logged with the raw reply, so success is
                // never called.
                e.printStackTrace()
                AbLogUtil.e(" -----------", s)
            }
        }
        request.fail = MoreTypeBannerFail
    }

}
