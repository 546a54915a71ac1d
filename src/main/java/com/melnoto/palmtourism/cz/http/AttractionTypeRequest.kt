/*
 * Fetches the attraction filter types with a POST to Api.ATTRACTIONTYPE and passes them to the
 * callback as an ArrayList<FilterMode>. The class is a (HttpRequests) -> Unit that only configures
 * the request it is given: the URL, the method, fresh params from HttpManager.getParams(), and the
 * success and fail handlers. Replies are unwrapped from BaseMode. Any reply that is not a 1000
 * with data leads to re-authentication, the login screen or a toast.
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
import com.melnoto.palmtourism.cz.data.mode.FilterMode
import com.melnoto.palmtourism.cz.data.statices.Statices
import com.melnoto.palmtourism.cz.ui.activity.loginreg.LoginActivity
import com.wj.ktutils.HttpRequests

import melnoto.ui.sharedpref.SharePrefManager

internal class AttractionTypeRequest(
        private val success: (ArrayList<FilterMode>) -> Unit
) : (HttpRequests) -> Unit {
    override fun invoke(request: HttpRequests) {
        request.apply {
            url = Api.ATTRACTIONTYPE
            requestType = HttpRequests.POST
            ohhttpparams = HttpManager.getParams()
            success = {
                val s = it as String
                try {
                    if (FilterMode::class.java != String::class.java) {
                        val jsonObj = GsonUtil.getGson().fromJson(s, BaseMode::class.java)
                        // Both checks are needed: a 1000 reply with null data falls into the when
                        // below and, matching no case there, toasts the server message.
                        if (jsonObj.data != null && jsonObj.code == 1000) {
                            // The generic data is turned back into JSON and converted by
                            // HttpManager.jsonToArrayList into FilterMode items.
                            val list = HttpManager.jsonToArrayList(GsonUtil.getGson().toJson(jsonObj.data).toString(), FilterMode::class.java)
                            this@AttractionTypeRequest.success(list)
                        } else
                            when (jsonObj.code) {
                                1102 -> {
                                    Log.e("zz","access_key need refresh")
                                    // The permission check only decides whether an extra line is
                                    // logged; GetResultsRunnable is posted either way.
                                    if(ContextCompat.checkSelfPermission(MyApplication.context!!.get()!!,Manifest.permission.READ_PHONE_STATE)==PackageManager.PERMISSION_GRANTED)
                                        Log.e("zz","完全不知道为何需要获取权限才刷新token")

                                    MyApplication.mHandler.post(GetResultsRunnable)}
                                1103 -> {
                                    val context = MyApplication.context!!.get()
                                    val inten = Intent(context, LoginActivity::class.java)
                                    // NEW_TASK lets the login screen start from a context that is
                                    // not an Activity.
                                    inten.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                                    MyApplication.context!!.get()?.startActivity(inten)
                                    MyApplication.context!!.get()?.also {
                                        // Unlike AttractionTypeListRequest, this path also shows a
                                        // toast saying that the login has expired.
                                        ToastUtil.showTip(it, "登录过期，请重新登录")
                                    }
                                    Statices.userInfoMode = null
                                    SharePrefManager.ISharedPref().userInfo().put(null)
                                }
                                else -> {//错误状态给toast给出提示
                                    // Messages longer than 200 characters are replaced by a fixed
                                    // generic service-error tip.
                                    if (jsonObj.message.length > 200) {
                                        var tips = "服务异常，请稍后再试。"
                                        ToastUtil.showTip(MyApplication.context!!.get(), tips)
                                    } else {
                                        ToastUtil.showTip(MyApplication.context!!.get(), jsonObj.message)
                                    }
                                }
                            }
                    }

                } catch (e: Exception) {
                    // If parsing fails, only the raw body is logged and the callback is not
                    // called.
                    e.printStackTrace()
                    AbLogUtil.e(" -----------", s)
                }
            }
            // No finsh handler is set here; transport failures go to HttpManager.fail_.
            fail = { aBoolean: Int, string: String?, throwable: Throwable? ->
                HttpManager.fail_(aBoolean, string, throwable)
            }
        }
    }
}
