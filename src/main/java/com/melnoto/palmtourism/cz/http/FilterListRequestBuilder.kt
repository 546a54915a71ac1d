/*
 * Configures a GET request for a filter list and handles its JSON reply. invoke sets URL, method
 * and success handler on the given HttpRequests. The nested handler parses the BaseMode envelope
 * and branches on its code: 1000 with data feeds a FilterMode list to the caller, 1102 posts
 * GetResultsRunnable, 1103 forces a new login, and other codes are toasted.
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

import java.util.ArrayList

/**
 * Sets up the GET request for [Api.JQZTSORT] and passes the parsed [FilterMode] list to [success].
 */
class FilterListRequestBuilder(
    private val ohHttpParams: OhHttpParams,
    private val success: (ArrayList<FilterMode>) -> Unit
): (HttpRequests) -> Unit {

    override fun invoke(request: HttpRequests) {
        request.url = Api.JQZTSORT + ohHttpParams.paramString
        request.requestType = HttpRequests.GET

        request.success = FilterResponseHandler(success)
    }

    /**
     * Parses the response body and acts on its result code.
     */
    class FilterResponseHandler(
        private val success: (ArrayList<FilterMode>) -> Unit
    ) : (Any) -> Unit {
        override fun invoke(result: Any) {
            // The cast sits outside the try, so a non-String result throws to the caller instead
            // of reaching the catch below.
            val body_ = result as String
            try {
                var modeList: ArrayList<FilterMode>
                if (!FilterMode::class.java.equals(String::class.java)) {
                    val mode = GsonUtil.getGson().fromJson(body_, BaseMode::class.java)
                    val code = mode.code
                    // Code 1000 with null data falls through to the last branch and is toasted as
                    // an error.
                    if (mode.data != null && code == 1000) {
                        // data is turned back into JSON text so it can be parsed again as a typed
                        // FilterMode list.
                        modeList = HttpManager.jsonToArrayList(GsonUtil.getGson().toJson(mode.data).toString(), FilterMode::class.java)
                        success(modeList)
                    } else if (code == 1102) {
                        Log.e("zz","access_key need refresh")
                        // The permission result only decides whether a log line is written; the
                        // runnable below is posted either way.
                        if (ContextCompat.checkSelfPermission(MyApplication.context!!.get()!!, Manifest.permission.READ_PHONE_STATE)
                            == PackageManager.PERMISSION_GRANTED)
                        {
                            Log.e("zz","完全不知道为何需要获取权限才刷新token")
                        }
                        MyApplication.mHandler.post(GetResultsRunnable)
                    } else if (code == 1103) {
                        // Session no longer valid: open the login screen and clear the stored user
                        val intent = Intent(MyApplication.context!!.get(), LoginActivity::class.java)
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        MyApplication.context!!.get()?.startActivity(intent)
                        MyApplication.context!!.get()?.let { ToastUtil.showTip(it, "登录过期，请重新登录") }
                        Statices.userInfoMode = null
                        SharePrefManager.ISharedPref().userInfo().put(null)
                    } else {
                        // A 250-character message is replaced by the fixed text; a 30-character
                        // one is shown as sent.
                        if (mode.message.length > 200) {
                            ToastUtil.showTip(MyApplication.context!!.get(), "服务异常，请稍后再试。")
                        } else {
                            ToastUtil.showTip(MyApplication.context!!.get(), mode.message)
                        }
                    }
                }
            } catch (e: Exception) {
                // success runs inside the try, so an exception thrown by the caller's callback is
                // also caught and logged with the body.
                e.printStackTrace()
                AbLogUtil.e(" -----------", body_)
            }
        }
    }

}
