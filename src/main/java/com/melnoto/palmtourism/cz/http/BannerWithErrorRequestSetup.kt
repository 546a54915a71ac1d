/*
 * Builds the same POST to Api.BANNER as the plain banner setup, with an extra error callback so
 * the caller can react when no list arrives. The success handler parses a BaseMode envelope, hands
 * code 1000 replies with data to success as ImgAdMode items, and handles codes 1102 and 1103
 * through the token runnable and a forced login. error fires on a shown message, on any exception,
 * and on transport failure.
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
import com.melnoto.palmtourism.cz.data.mode.ImgAdMode
import com.melnoto.palmtourism.cz.data.statices.Statices
import com.melnoto.palmtourism.cz.ui.activity.loginreg.LoginActivity
import com.wj.ktutils.HttpRequests
import melnoto.ui.sharedpref.SharePrefManager

internal class BannerWithErrorRequestSetup(private val ohHttpParams: OhHttpParams, private val success: (ArrayList<ImgAdMode>) -> Unit, private val error: () -> Unit) : (HttpRequests) -> Unit {

    override fun invoke(fuel: HttpRequests) {
        fuel.url = Api.BANNER
        fuel.requestType = HttpRequests.POST
        fuel.ohhttpparams = ohHttpParams
        fuel.success = { result ->
            val s = result as String
            try {
                val cla: Class<*> = ImgAdMode::class.java
                if (cla != String::class.java) {
                    val json = GsonUtil.getGson().fromJson(s, BaseMode::class.java)

                    when {
                        // A reply such as code 1000 with a data array calls success, and error is
                        // not called.
                        json.data != null && json.code == 1000 -> success(HttpManager.jsonToArrayList(GsonUtil.getGson().toJson(json.data).toString(), ImgAdMode::class.java))
                        json.code == 1102 -> {
                            Log.e("zz", "access_key need refresh")
                            if (ContextCompat.checkSelfPermission(MyApplication.context!!.get()!!, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                                Log.e("zz", "完全不知道为何需要获取权限才刷新token")
                            }
                            // Neither this branch nor the 1103 branch calls error, so the caller
                            // gets neither callback for these two codes.
                            MyApplication.mHandler.post(GetResultsRunnable)
                        }
                        json.code == 1103 -> {
                            val intent = Intent(MyApplication.context!!.get(), LoginActivity::class.java)
                            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                            MyApplication.context!!.get()?.startActivity(intent)
                            MyApplication.context!!.get()?.let { ToastUtil.showTip(it, "登录过期，请重新登录") }
                            Statices.userInfoMode = null
                            SharePrefManager.ISharedPref().userInfo().put(null)
                        }
                        else -> if (json.message.length > 200) {
                            ToastUtil.showTip(MyApplication.context!!.get(), "服务异常，请稍后再试。")
                            error()
                        } else {
                            ToastUtil.showTip(MyApplication.context!!.get(), json.message)
                            error()
                        }
                    }
                }

            } catch (e: Exception) {
                e.printStackTrace()
                AbLogUtil.e(" -----------", s)
                error()
            }
        }

        // Transport failures drop the code, message and throwable and only signal error.
        fuel.fail = { _: Int, _: String?, _: Throwable? -> error() }

    }
}
