/*
 * Configures a POST to the activities endpoint, maps the data of a code 1000 reply into a NewsMode
 * for the success callback, and attaches the caller's finsh callback and the shared failure
 * handler to the request. Parsing and the 1102, 1103 and fallback branches follow the same
 * envelope handling as the other request classes in this package, with each class holding its own
 * copy of those code checks.
 */
package com.melnoto.palmtourism.cz.http

import android.content.Intent

import com.obbevio.okhttp.OhHttpParams
import com.obbevio.util.AbLogUtil
import com.obbevio.util.GsonUtil
import com.obbevio.util.ToastUtil
import com.melnoto.palmtourism.cz.app.MyApplication
import com.melnoto.palmtourism.cz.data.mode.BaseMode
import com.melnoto.palmtourism.cz.data.mode.NewsMode
import com.melnoto.palmtourism.cz.data.statices.Statices
import com.melnoto.palmtourism.cz.ui.activity.loginreg.LoginActivity
import com.wj.ktutils.HttpRequests

import melnoto.ui.sharedpref.SharePrefManager

import org.json.JSONObject

internal class ActivitysRequest(private val ohHttpParams: OhHttpParams,
                                private val success: (NewsMode) -> Unit,
                                private val finsh: () -> Unit)
    : (HttpRequests) -> Unit {
   override fun invoke(havutil: HttpRequests) {
      havutil.url = Api.ACTIVITYS
      havutil.requestType = HttpRequests.POST
      havutil.ohhttpparams = ohHttpParams
      havutil.success = {
         HttpManager.run {
            try {
               val base = GsonUtil.getGson().fromJson(it as String, BaseMode::class.java)
               if (base?.code == 1000) {
                  // Always false for NewsMode, so the Gson round trip in the else branch is the
                  // path taken.
                  if (NewsMode::class.java == String::class.java) {
                     var strSuccess = JSONObject(it).getString("data") ?: ""
                     success.invoke(strSuccess as NewsMode)
                  } else {
                     try {

                        // A data shape that does not fit NewsMode throws, is printed with the raw
                        // body, and the callback is skipped.
                        success.invoke(GsonUtil.getGson().fromJson(GsonUtil.getGson().toJson(base.data), NewsMode::class.java))
                     } catch (e: Exception) {
                        e.printStackTrace()
                        println("$it ----------------------------")
                     }

                  }
               } else {
                  if (base?.code == 1102) {
                     MyApplication.mHandler.post(GetResultRunnable)
                  } else if (base?.code == 1103) {     //token失效，跳转登录
                     val intent = Intent(MyApplication.context!!.get(), LoginActivity::class.java)
                     intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                     MyApplication.context!!.get()?.startActivity(intent)
                     //清空用户数据
                     Statices.userInfoMode = null
                     SharePrefManager.ISharedPref().userInfo().put(null)
                  } else {
                     // E.g. a 250-character message shows the fixed notice; a null message throws
                     // into the outer catch.
                     if (base?.message!!.length > 200) {
                        ToastUtil.showTip(MyApplication.context!!.get(), "服务异常，请稍后再试。")
                     } else {
                        ToastUtil.showTip(MyApplication.context!!.get(), base.message)
                     }
                  }
               }
            } catch (e: Exception) {
               e.printStackTrace()
               AbLogUtil.e(" -----------", it as String)
            }
         }
      }
      // finsh is handed straight to the request, so when it fires relative to success or fail is
      // decided by HttpRequests.
      havutil.finsh = finsh
      // Transport failures skip the envelope parsing and go to the shared fail_ handler.
      havutil.fail = { i: Int, s: String?, throwable: Throwable? ->
         HttpManager.fail_(i, s, throwable)
      }
   }
}
