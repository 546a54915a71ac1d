/*
 * Configures an HttpRequests as a POST to Api.JQDLLB and turns the reply into an ArrayList of
 * SearchMode for the caller. The reply is parsed as BaseMode. Success is called only for code 1000
 * with non-null data, by way of HttpManager.jsonToArrayList. Other outcomes share the session
 * handling of the sibling requests, with an extra toast when login is forced.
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
import com.melnoto.palmtourism.cz.data.mode.SearchMode
import com.melnoto.palmtourism.cz.data.statices.Statices
import com.melnoto.palmtourism.cz.ui.activity.loginreg.LoginActivity
import com.wj.ktutils.HttpRequests
import melnoto.ui.sharedpref.SharePrefManager

class JqdllbRequest(private val ohHttpParams: OhHttpParams,
                               private val success: (ArrayList<SearchMode>) -> Unit) : (HttpRequests) -> Unit {
    override fun invoke(req: HttpRequests) {
        req.url = Api.JQDLLB
        req.requestType = HttpRequests.POST
        req.ohhttpparams = ohHttpParams
        req.success = {
            HttpManager.run {
                try {
                    if (SearchMode::class.java != String::class.java) {
                        // A parse error here or in the list conversion goes to the outer catch,
                        // which logs the raw reply; success is not called.
                        var listdata = GsonUtil.gson.fromJson(it as String, BaseMode::class.java)
                        // Both checks matter: a reply with code 1000 but null data falls into the
                        // when below, matches no case, and shows its message as a tip.
                        if (listdata.data != null && listdata?.code == 1000) {
                            // data is serialized back to JSON text so jsonToArrayList can build
                            // SearchMode items from it.
                            val list = HttpManager.jsonToArrayList(GsonUtil.gson.toJson(listdata.data)
                                    .toString(), SearchMode::class.java)
                            success(list)
                        } else {
                            when (listdata.code) {
                                1102 -> {
                                    Log.e("zz", "access_key need refresh")
                                    // The permission result only decides whether an extra line is
                                    // logged; GetResultsTask is posted to the app handler in
                                    // either case.
                                    if (ContextCompat.checkSelfPermission(MyApplication.context!!.get()!!, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                                        Log.e("zz", "完全不知道为何需要获取权限才刷新token")
                                    }
                                    //刷新accessToken
                                    MyApplication.mHandler.run { post(GetResultsTask) }
                                }
                                1103 -> {
                                    //强制登录
                                    val intent = Intent(MyApplication.context!!.get(), LoginActivity::class.java)
                                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                                    MyApplication.context!!.get()?.startActivity(intent)
                                    // Besides opening the login screen, this path tells the user
                                    // why, then clears the user from memory and from stored
                                    // preferences.
                                    MyApplication.context!!.get()?.let {
                                        ToastUtil.showTip(it, "登录过期，请重新登录")
                                    }
                                    Statices.userInfoMode = null
                                    SharePrefManager.ISharedPref().userInfo().put(null)

                                }
                                else -> {
                                    // Messages over 200 characters are replaced by a fixed generic
                                    // tip, so long server text is never shown.
                                    if (listdata.message.length > 200) {
                                        ToastUtil.showTip(MyApplication.context!!.get(), "服务异常，请稍后再试。")
                                    } else {
                                        ToastUtil.showTip(MyApplication.context!!.get(), listdata.message)
                                    }
                                }
                            }
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    AbLogUtil.e(" -----------", it as String)
                }
            }
        }

    }
}
