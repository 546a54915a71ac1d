/*
 * Configures a GET request for hotel sort options by filling in a given HttpRequests with a URL
 * and a success handler. The URL is Api.HOTESORT followed by the parameter string. The handler
 * parses the raw body into BaseMode, serialises its data back to JSON and reads that as a list of
 * FilterMode for the success callback. Other server codes post a refresh runnable, send the user
 * to login and clear stored user data, or show the server message as a tip.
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
 * Implements (HttpRequests) -> Unit, so an instance can be handed to code that applies it to a
 * request; invoke only sets fields on the request it is given.
 */
class HotelSortRequest(val ohHttpParams: OhHttpParams, val success: (ArrayList<FilterMode>) -> Unit) : (HttpRequests) -> Unit {
    override fun invoke(request: HttpRequests) {
        request.url = Api.HOTESORT + ohHttpParams.getParamString()
        request.requestType = HttpRequests.GET
        // The body arrives untyped and is cast to String before the try block, so a non-String
        // body throws here and is not caught below.
        request.success={
            val s = it as String
            try {
                // FilterMode is never String, so this parse branch always runs.
                if (FilterMode::class.java as Class<*> != String::class.java) {
                    val mode: BaseMode =
                        GsonUtil.getGson().fromJson(s,
                            BaseMode::class.java)

                    // Code 1000 counts as success only with non-null data; 1000 with null data
                    // falls to the when below and ends in its else branch as a tip.
                    if (mode.data != null && mode.code == 1000) {
                        // data is written back to JSON text so jsonToArrayList can read it as a
                        // list of FilterMode.
                        val list = HttpManager.jsonToArrayList(
                            GsonUtil.getGson().toJson(mode.data).toString(),
                            FilterMode::class.java
                        )
                        success(list)
                    } else {
                        when (mode.code) {
                            // access key has to be refreshed
                            1102 -> {
                                Log.e("zz", "access_key need refresh")
                                if (ContextCompat.checkSelfPermission(
                                        MyApplication.context!!.get()!!,
                                        Manifest.permission.READ_PHONE_STATE
                                    )
                                    == PackageManager.PERMISSION_GRANTED
                                ) {
                                    Log.e("zz", "完全不知道为何需要获取权限才刷新token")
                                }
                                // The refresh work is left to GetResultsRunnable, posted to the
                                // application handler rather than run inside this callback.
                                MyApplication.mHandler.post(GetResultsRunnable)
                            }
                            // login expired
                            1103 -> {
                                // FLAG_ACTIVITY_NEW_TASK lets the login screen start from a
                                // context that is not an Activity.
                                val intent = Intent(MyApplication.context!!.get(), LoginActivity::class.java)
                                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                                MyApplication.context!!.get()?.startActivity(intent)
                                MyApplication.context!!.get()?.let {
                                    ToastUtil.showTip(it, "登录过期，请重新登录")
                                }
                                // The cached user and the stored user info are both cleared, so
                                // later reads find no logged-in user.
                                Statices.userInfoMode = null
                                SharePrefManager.ISharedPref().userInfo().put(null)
                            }
                            else -> {
                                // Messages over 200 characters are replaced by a fixed tip: a
                                // 250-character message shows the fixed text, a 40-character one
                                // is shown as sent.
                                if (mode.message.length > 200)
                                    ToastUtil.showTip(MyApplication.context!!.get(), "服务异常，请稍后再试。")
                                else
                                    ToastUtil.showTip(MyApplication.context!!.get(), mode.message)
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                // Any parse or handling error ends here: the raw body is logged and the success
                // callback is not called.
                e.printStackTrace()
                AbLogUtil.e(" -----------", s)
            }}
    }
}
