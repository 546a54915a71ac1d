/*
 * Builds the request for the Api.WDPL endpoint as a lambda that fills in the HttpRequests object
 * handed to it, then reacts to the server's reply. Each reply is parsed into the BaseMode envelope
 * and handled by its code: 1000 with data yields a CommentItem list for the success callback, 1102
 * posts a token refresh, 1103 sends the user to login and clears the stored user, and any other
 * code shows the server message as a toast. Transport failures go to HttpManager.fail_.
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
import com.melnoto.palmtourism.cz.data.mode.CommentItem
import com.melnoto.palmtourism.cz.data.statices.Statices
import com.melnoto.palmtourism.cz.ui.activity.loginreg.LoginActivity
import com.wj.ktutils.HttpRequests
import melnoto.ui.sharedpref.SharePrefManager

internal class WdplRequestBlock(private val ohHttpParams: OhHttpParams,private val success:(ArrayList<CommentItem>) -> Unit) : (HttpRequests) -> Unit {
    /**
     * Only configures the given request (URL, POST method, parameters and both callbacks); sending
     * it is left to whoever invoked this block.
     */
    override fun invoke(httprequests: HttpRequests) {
        httprequests.url = Api.WDPL
        httprequests.requestType = HttpRequests.POST
        httprequests.ohhttpparams = ohHttpParams
        httprequests.success = {
            val json = it as String
            try {
                val any = if (CommentItem::class.java == String::class.java) {
                    null
                } else {
                    val baseMode: BaseMode = GsonUtil.getGson().fromJson(json, BaseMode::class.java)
                    when {
                        // Both conditions must hold: a code of 1000 with null data matches neither
                        // 1102 nor 1103 either, so it falls to the last branch and shows a toast
                        // instead of calling success.
                        baseMode.data != null && baseMode.code == 1000 -> {
                            // Gson holds data as a generic tree, so it is written back to JSON
                            // text and parsed again as a list of CommentItem.
                            val jsonObject: String = GsonUtil.getGson().toJson(baseMode.data).toString()
                            HttpManager.jsonToArrayList(
                                jsonObject,
                                CommentItem::class.java
                            )
                        }
                        baseMode.code == 1102 -> {
                            //token过期
                            Log.e("zz","access_key need refresh")
                            // The permission check only writes a log line; the refresh below is
                            // posted either way.
                            if (ContextCompat.checkSelfPermission(MyApplication.context!!.get()!!, Manifest.permission.READ_PHONE_STATE)==PackageManager.PERMISSION_GRANTED){
                                Log.e("zz","完全不知道为何需要获取权限才刷新token")
                            }
                            MyApplication.mHandler.post(GetResultsRunnable)
                            null
                        }
                        baseMode.code == 1103 -> {
                            //登录过期
                            val intent = Intent(MyApplication.context!!.get(), LoginActivity::class.java)
                            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                            MyApplication.context!!.get()?.startActivity(intent)
                            MyApplication.context!!.get()?.let { context -> ToastUtil.showTip(context, "登录过期，请重新登录") }
                            Statices.userInfoMode = null
                            SharePrefManager.ISharedPref().userInfo().put(null)
                            null
                        }
                        else -> {
                            // A message over 200 characters, such as a server stack trace, is
                            // replaced by a generic try-again-later text; a shorter one is shown
                            // as sent.
                            if (baseMode.message.length > 200) {
                                ToastUtil.showTip(MyApplication.context!!.get(), "服务异常，请稍后再试。")
                            } else
                                ToastUtil.showTip(MyApplication.context!!.get(),baseMode.message)
                            null
                        }
                    }
                }
                // Every branch but the first yields null, so success runs only for a parsed list.
                if (any != null) {
                    success(any)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                AbLogUtil.e(" -----------", json)
            }

        }
        httprequests.fail ={code,message,throwable->
            HttpManager.fail_(code, message, throwable)
        }
    }
}
