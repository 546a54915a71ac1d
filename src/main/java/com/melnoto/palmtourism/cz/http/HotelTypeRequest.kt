/*
 * Configures a GET request for hotel type filters on a given HttpRequests, using Api.HOTELTYPE
 * plus the parameter string. A success body is parsed into BaseMode, and on code 1000 with data
 * present the data is re-serialised and read as a FilterMode list for the callback. Codes 1102 and
 * 1103 and any other code get the same handling as the sort request, and failures go to
 * HoteltypeFail.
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
 * Used as a function on a request: invoke fills in url, type and both handlers and does nothing
 * else.
 */
class HotelTypeRequest(val ohHttpParams: OhHttpParams, val success: (ArrayList<FilterMode>) -> Unit) : (HttpRequests) -> Unit {
    override fun invoke(request: HttpRequests) {
        request.url = Api.HOTELTYPE + ohHttpParams.getParamString()
        request.requestType = HttpRequests.GET
        // The cast to String sits outside the try, so a body of another type throws uncaught.
        request.success={
            val s = it as String
            try {
                // The class comparison is true for FilterMode, so parsing always takes place.
                if (FilterMode::class.java as Class<*> != String::class.java) {
                    val mode: BaseMode =
                        GsonUtil.getGson().fromJson(s,
                            BaseMode::class.java)

                    // Both conditions are needed: a 1000 code with null data is handled by the
                    // when below as a message tip.
                    if (mode.data != null && mode.code == 1000) {
                        // jsonToArrayList works on JSON text, so data is serialised back before
                        // being read as FilterMode items.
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
                                // Token refresh is delegated to GetResultsRunnable via the
                                // application handler.
                                MyApplication.mHandler.post(GetResultsRunnable)
                            }
                            // login expired
                            1103 -> {
                                // The new-task flag is required when the starting context is not
                                // an Activity.
                                val intent = Intent(MyApplication.context!!.get(), LoginActivity::class.java)
                                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                                MyApplication.context!!.get()?.startActivity(intent)
                                MyApplication.context!!.get()?.let {
                                    ToastUtil.showTip(it, "登录过期，请重新登录")
                                }
                                // Clearing both the cached user and the stored copy logs the user
                                // out locally.
                                Statices.userInfoMode = null
                                SharePrefManager.ISharedPref().userInfo().put(null)
                            }
                            else -> {
                                // A message longer than 200 characters, say 300, gives the fixed
                                // tip; one of 30 characters is shown unchanged.
                                if (mode.message.length > 200)
                                    ToastUtil.showTip(MyApplication.context!!.get(), "服务异常，请稍后再试。")
                                else
                                    ToastUtil.showTip(MyApplication.context!!.get(), mode.message)
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                // A malformed body lands here; the stack trace and raw text are logged and no
                // callback runs.
                e.printStackTrace()
                AbLogUtil.e(" -----------", s)
            }}
        // Request failures go to HoteltypeFail, not to the success callback.
        request.fail=HoteltypeFail
    }
}
