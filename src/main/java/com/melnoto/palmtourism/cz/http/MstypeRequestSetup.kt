/*
 * Builds the GET call for the filter-type list and parses the JSON envelope of the reply into
 * BaseMode. A reply with code 1000 and non-null data becomes a list of FilterMode, which is passed
 * to success. Code 1103 sends the user to login and clears the stored user, 1102 posts a key
 * refresh, and any other code is shown as a toast. Transport failures go to HttpManager.fail_.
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
 * Sets up the GET request for the filter types and hands the parsed list to [success].
 */

internal class MstypeRequestSetup(private val ohHttpParams: OhHttpParams,
                                  private val success: (ArrayList<FilterMode>) -> Unit) : (HttpRequests) -> Unit {
    override fun invoke(request: HttpRequests) {

        // As a GET request, the parameters travel in the URL; ohHttpParams is not attached to the
        // request itself.
        request.url = Api.MSTYPE + this.ohHttpParams.getParamString()
        request.requestType = HttpRequests.GET
        request.success = {
            val json = it as String
            try {
                if (FilterMode::class.java != String::class.java) {
                    val baseMode = GsonUtil.getGson().fromJson(json, BaseMode::class.java)
                    // Both checks must hold: a 1000 reply with null data falls to the else branch
                    // and, since 1000 is neither 1103 nor 1102, shows baseMode.message as a toast.
                    if (baseMode.data != null && baseMode.code == 1000) {
                        // data is turned back into JSON text so HttpManager.jsonToArrayList can
                        // parse it into FilterMode items.
                        val list = HttpManager.jsonToArrayList(GsonUtil.getGson().toJson(baseMode.data).toString(), FilterMode::class.java)
                        success.invoke(list)
                    } else {
                        when (baseMode.code) {
                            // login expired: go back to the login screen and clear the stored user
                            1103 -> {
                                // If MyApplication.context is null, the !! throws here, and the
                                // outer catch logs the raw reply.
                                val intent = Intent(MyApplication.context!!.get(), LoginActivity::class.java)
                                // NEW_TASK is required to start an activity from a context that is
                                // not an Activity.
                                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                                MyApplication.context!!.get()?.startActivity(intent)
                                MyApplication.context!!.get()?.let { ToastUtil.showTip(it, "登录过期，请重新登录") }
                                // Clears both the in-memory user and the persisted copy, so
                                // neither keeps the expired login.
                                Statices.userInfoMode = null
                                SharePrefManager.ISharedPref().userInfo().put(null)
                            }
                            // access key has to be refreshed
                            1102 -> {
                                Log.e("zz", "access_key need refresh")
                                // The permission check only writes a log line; the refresh below
                                // is posted whether or not the permission is granted.
                                if (ContextCompat.checkSelfPermission(MyApplication.context!!.get()!!, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                                    Log.e("zz", "完全不知道为何需要获取权限才刷新token")
                                }
                                // Only the refresh is queued on the application handler; nothing
                                // here re-sends this request.
                                MyApplication.mHandler.post(GetResultsTask)
                            }
                            else -> {
                                // Long server messages are replaced with a fixed text: a
                                // 250-character message shows that text, while a 40-character one
                                // is shown as is.
                                if (baseMode.message.length > 200) {
                                    ToastUtil.showTip(MyApplication.context!!.get(), "服务异常，请稍后再试。")
                                } else {
                                    ToastUtil.showTip(MyApplication.context!!.get(), baseMode.message)
                                }
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                AbLogUtil.e(" -----------", json)
            }
        }

        request.fail = { code, message, e ->
            HttpManager.fail_(code, message, e)
        }
    }
}
