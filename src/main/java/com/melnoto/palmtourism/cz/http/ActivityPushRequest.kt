/*
 * Configures a POST to the activity-push endpoint and delivers the response data as an ArrayList
 * of NewItem. The envelope is parsed as BaseMode; on code 1000 with non-null data, the data is
 * written back to JSON and converted by jsonToArrayList. Unlike the single-item requests, a 1000
 * reply with null data falls through to the error branches, and 1102 posts GetResultsRunnable
 * rather than GetResultRunnable. Expired logins also show a toast before the stored user is
 * cleared.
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
import com.melnoto.palmtourism.cz.data.mode.NewItem
import com.melnoto.palmtourism.cz.data.statices.Statices
import com.melnoto.palmtourism.cz.ui.activity.loginreg.LoginActivity
import com.wj.ktutils.HttpRequests

import melnoto.ui.sharedpref.SharePrefManager

internal class ActivityPushRequest(
    private val ohHttpParams: OhHttpParams,
    private val success: (ArrayList<NewItem>) -> Unit
) : (HttpRequests) -> Unit {

    override fun invoke(havutil: HttpRequests) {
        havutil.url = Api.ACTIVITYPUSH
        havutil.requestType = HttpRequests.POST
        havutil.ohhttpparams = ohHttpParams
        havutil.success = {
            HttpManager.run {

                try {
                    // Always true, since NewItem is not String, so the body always runs.
                    if (NewItem::class.java != String::class.java) {
                        val base = GsonUtil.getGson().fromJson(it as String, BaseMode::class.java)
                        // Both checks matter: code 1000 with null data skips the callback and,
                        // matching neither 1102 nor 1103, shows base.message as a toast.
                        if (base?.data != null && base.code == 1000) {
                            val targetList = jsonToArrayList(
                                GsonUtil.getGson().toJson(base.data).toString(),
                                NewItem::class.java
                            )
                            success.invoke(targetList)

                        } else {
                            if (base?.code == 1102) {
                                Log.e("zz","access_key need refresh")
                                // Needs MyApplication.context to still hold a context; a cleared
                                // reference throws NullPointerException, caught below, and the
                                // runnable is then not posted.
                                if (ContextCompat.checkSelfPermission(
                                        MyApplication.context!!.get()!!,
                                        Manifest.permission.READ_PHONE_STATE
                                    ) == PackageManager.PERMISSION_GRANTED
                                ) {
                                    // Only logs when the permission is already granted; the
                                    // refresh below is posted either way.
                                    Log.e("zz","\u5b8c\u5168\u4e0d\u77e5\u9053\u4e3a\u4f55\u9700\u8981\u83b7\u53d6\u6743\u9650\u624d\u5237\u65b0token")
                                }
                                MyApplication.mHandler.post(GetResultsRunnable)
                            } else if (base?.code == 1103) {     //token失效，跳转登录
                                val intent =
                                    Intent(MyApplication.context!!.get(), LoginActivity::class.java)
                                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                                MyApplication.context!!.get()?.startActivity(intent)
                                // let skips the toast if the context reference has been cleared by
                                // now.
                                MyApplication.context!!.get()?.let { context ->
                                    ToastUtil.showTip(context, "登录过期，请重新登录")
                                }
                                //清空用户数据
                                Statices.userInfoMode = null
                                SharePrefManager.ISharedPref().userInfo().put(null)
                            } else {
                                // Messages over 200 characters are swapped for a fixed notice; a
                                // null message throws into the catch below.
                                if (base?.message!!.length > 200) {
                                    ToastUtil.showTip(MyApplication.context!!.get(), "服务异常，请稍后再试。")
                                } else {
                                    ToastUtil.showTip(MyApplication.context!!.get(), base.message)
                                }
                            }
                        }
                    }
                } catch (e: Exception) {
                    // Failures are logged with the raw body, and the callback is not called.
                    e.printStackTrace()
                    AbLogUtil.e(" -----------", it as String)
                }
            }
        }

    }
}
