/*
 * Configures an HttpRequests to POST the given parameters to Api.SSJL and turns the reply's data
 * into an ArrayList of SearchMode. The reply is parsed into BaseMode, and success runs only when
 * the code is 1000 and data is present. Code 1102 posts GetResultsRunnable, code 1103 opens
 * LoginActivity, shows a tip and clears the stored user info, and other codes show the server
 * message. Exceptions are logged and swallowed, and transport failures go to SsjlFail.
 */
package com.melnoto.palmtourism.cz.http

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
import com.melnoto.palmtourism.cz.data.mode.SearchMode
import com.melnoto.palmtourism.cz.data.statices.Statices
import com.melnoto.palmtourism.cz.ui.activity.loginreg.LoginActivity
import com.wj.ktutils.HttpRequests

import melnoto.ui.sharedpref.SharePrefManager

/**
 * The caller receives the search results as an ArrayList of SearchMode.
 */
class SsjlRequest(var ohHttpParams: OhHttpParams, var success: (ArrayList<SearchMode>) -> Unit) : (HttpRequests) -> Unit {
    override fun invoke(httpRequests: HttpRequests) {
        httpRequests.url = Api.SSJL
        httpRequests.requestType = HttpRequests.POST
        httpRequests.ohhttpparams = ohHttpParams
        httpRequests.success = { result ->
            val json = result as String
            try {
                when {
                    // SearchMode is not String, so this branch always runs and holds all the
                    // parsing.
                    SearchMode::class.java != String::class.java -> {
                        var baseMode = GsonUtil.getGson().fromJson(json, BaseMode::class.java)
                        when {
                            // Both checks are needed: a reply such as
                            // {"code":1000,"data":null,"message":"ok"} skips success and falls to
                            // the code switch, where 1000 matches neither case and shows the tip
                            // "ok".
                            baseMode.data != null&&baseMode.code==1000 -> {
                                // data is serialised back to JSON text and handed with the element
                                // class to HttpManager.jsonToArrayList, which builds the list
                                // passed to success.
                                var obj = HttpManager.jsonToArrayList(
                                    GsonUtil.getGson().toJson(baseMode.data).toString(),
                                    SearchMode::class.java
                                )
                                success(obj)
                            }
                            else -> {
                                when (baseMode.code) {
                                    1102 -> {
                                        Log.e("zz", "access_key need refresh")
                                        // The permission result only decides whether a second log
                                        // line is written; GetResultsRunnable is posted either
                                        // way.
                                        if (ContextCompat.checkSelfPermission(
                                                MyApplication.context!!.get()!!,
                                                android.Manifest.permission.READ_PHONE_STATE
                                            ) == PackageManager.PERMISSION_GRANTED
                                        ) {
                                            Log.e("zz", "完全不知道为何需要获取权限才刷新token")
                                        }
                                        // Posting goes through MyApplication.mHandler rather than
                                        // running the runnable inside this callback.
                                        MyApplication.mHandler.post(GetResultsRunnable)
                                    }
                                    1103 -> {
                                        // FLAG_ACTIVITY_NEW_TASK is required when starting an
                                        // Activity from a context that is not an Activity.
                                        MyApplication.context!!.get()?.startActivity(
                                            Intent(
                                                MyApplication.context!!.get(),
                                                LoginActivity::class.java
                                            ).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                        )
                                        // let shows the tip only while the referenced context
                                        // still exists, unlike the !! calls elsewhere.
                                        MyApplication.context!!.get()?.let {
                                            ToastUtil.showTip(
                                                it,
                                                "登录过期，请重新登录"
                                            )
                                        }
                                        // Clears the in-memory user and the persisted copy, so
                                        // both drop the old login.
                                        Statices.userInfoMode = null
                                        SharePrefManager.ISharedPref().userInfo().put(null)
                                    }
                                    else -> {
                                        when {
                                            // Messages over 200 characters are swapped for a fixed
                                            // tip; a 300-character message shows the fixed text.
                                            baseMode.message.length > 200 -> ToastUtil.showTip(
                                                MyApplication.context!!.get(),
                                                "服务异常，请稍后再试。"
                                            )
                                            else -> ToastUtil.showTip(MyApplication.context!!.get(), baseMode.message)
                                        }
                                    }
                                }
                            }
                        }
                    }

                }
            } catch (e: Exception) {
                // The raw reply is logged; neither success nor a tip follows.
                e.printStackTrace()
                AbLogUtil.e(" -----------", json)
            }
        }
        // Failures at the transport level bypass the parsing above and go to SsjlFail.
        httpRequests.fail = SsjlFail
    }
}
