/*
 * Fetches FilterMode entries with a GET to Api.MSSORT, carrying the caller's OhHttpParams in the
 * URL rather than in a body. As in the POST requests, the reply is parsed as a BaseMode envelope.
 * Code 1000 with data yields the list, 1103 ends the session, 1102 schedules GetResultsRunnable,
 * and other codes are toasted.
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
import com.melnoto.palmtourism.cz.data.mode.FilterMode
import com.melnoto.palmtourism.cz.data.statices.Statices
import com.melnoto.palmtourism.cz.ui.activity.loginreg.LoginActivity
import com.wj.ktutils.HttpRequests
import melnoto.ui.sharedpref.SharePrefManager

/**
 * ohHttpParams is read once, when invoke runs, to form the query part of the URL.
 */
class MssortRequest(private val ohHttpParams: OhHttpParams,private val success: ((ArrayList<FilterMode>) -> Unit)) : ((HttpRequests) -> Unit) {
    override operator fun invoke(request: HttpRequests) {
        // paramString is appended as is, with no separator added between it and Api.MSSORT.
        request.url = Api.MSSORT + ohHttpParams.paramString
        request.requestType = HttpRequests.GET
        request.success = {
            val s = it as String
            try {
                if (FilterMode::class.java != String::class.java) {
                    val baseModeObj = GsonUtil.getGson().fromJson(s, BaseMode::class.java)
                    if (null != baseModeObj.data && baseModeObj.code == 1000) {
                        // Only this branch calls success, and the list is rebuilt from data
                        // re-serialized to JSON.
                        success(HttpManager.jsonToArrayList(GsonUtil.getGson().toJson(baseModeObj.data).toString(), FilterMode::class.java))
                    } else when(baseModeObj.code) {
                        // On session expiry this opens LoginActivity, shows a re-login toast and
                        // clears both the cached and the saved user info.
                        1103 -> {
                            val intent = Intent(MyApplication.context!!.get(), LoginActivity::class.java).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            MyApplication.context!!.get()?.startActivity(intent)
                            MyApplication.context!!.get()?.let { context -> ToastUtil.showTip(context, "登录过期，请重新登录") }
                            Statices.userInfoMode = null
                            SharePrefManager.ISharedPref().userInfo().put(null)
                        }
                        1102 -> {//access_key need refresh
                            Log.e("zz", "access_key need refresh")
                            //刹车，检查一下权限
                            if (ContextCompat.checkSelfPermission(MyApplication.context!!.get()!!, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                                Log.e("zz", "完全不知道为何需要获取权限才刷新token")
                            }
                            // GetResultsRunnable runs later through MyApplication.mHandler, not
                            // inside this callback.
                            MyApplication.mHandler.post(GetResultsRunnable)
                        }
                        else -> if (baseModeObj.message.length > 200)
                            ToastUtil.showTip(MyApplication.context!!.get(), "服务异常，请稍后再试。")
                        else
                            ToastUtil.showTip(MyApplication.context!!.get(), baseModeObj.message)
                    }
                }
            } catch (e: Exception) {
                // Any exception in parsing or handling, including a null application context hit
                // by the !! above, is caught here and logged with the raw reply.
                e.printStackTrace()
                AbLogUtil.e(" -----------", s)
            }
        }
    }

}
