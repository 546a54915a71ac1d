/*
 * Configures an HttpRequests object as a POST to Api.PUSHTYPE, whose success handler expects a
 * list rather than a single object. The BaseMode data field is re-serialized and converted by
 * HttpManager.jsonToArrayList into an ArrayList of PlayerPushType for the caller. The callback is
 * reached only when the code is 1000 and data is not null. Every other response falls through to
 * code-based handling that posts a refresh task, forces a new login, or shows a toast. Network
 * failures go to PushtypeFailHandler.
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
import com.melnoto.palmtourism.cz.data.mode.PlayerPushType
import com.melnoto.palmtourism.cz.data.statices.Statices
import com.melnoto.palmtourism.cz.ui.activity.loginreg.LoginActivity
import com.wj.ktutils.HttpRequests

import melnoto.ui.sharedpref.SharePrefManager

/**
 * Configures the push type request: posts the params and hands the parsed
 * list of [PlayerPushType] to the success callback.
 */
internal class PushtypeRequestSetup(
    private val ohHttpParams: OhHttpParams,
    private val success: (ArrayList<PlayerPushType>) -> Unit
) : Function1<HttpRequests, Unit> {

    /**
     * Only sets up the request; the handlers assigned below run when HttpRequests reports a
     * result.
     */
    override fun invoke(it: HttpRequests) {

        it.url = Api.PUSHTYPE
        it.ohhttpparams = ohHttpParams
        it.requestType = HttpRequests.POST

        // The String cast happens before the try, so the single catch below does not cover a
        // payload that is not a String.
        it.success = {
            var str = it as String
            try {
                run {
                    if(PlayerPushType::class.java != String::class.java) {
                        val bmode = GsonUtil.getGson().fromJson(str, BaseMode::class.java)
                        // Both conditions must hold. A body with code 1000 but null data skips the
                        // callback and reaches the when, where 1000 matches neither 1102 nor 1103,
                        // so bmode.message is shown as a toast.
                        if (bmode.data != null && bmode.code == 1000) {
                            // The callback is called directly, with no inner try, so an exception
                            // it throws ends in the outer catch together with parse errors.
                            var typedata = HttpManager.jsonToArrayList(GsonUtil.getGson().toJson(bmode.data).toString(), PlayerPushType::class.java)
                            success(typedata)
                        } else when (bmode.code) {
                            1102 -> {
                                Log.e("zz", "access_key need refresh")
                                // The permission check only decides whether a second log line is
                                // written. GetResultsTask is posted in either case.
                                if (ContextCompat.checkSelfPermission(
                                        MyApplication.context!!.get()!!,
                                        Manifest.permission.READ_PHONE_STATE
                                    )
                                    == PackageManager.PERMISSION_GRANTED
                                ) {
                                    Log.e("zz", "完全不知道为何需要获取权限才刷新token")
                                }
                                // This setup posts GetResultsTask, while the other setups
                                // post GetResultTask.
                                MyApplication.mHandler.post(GetResultsTask)
                            }
                            1103 -> {
                                // Android requires NEW_TASK to start an activity from a context
                                // that is not an Activity.
                                var intent =
                                    Intent(MyApplication.context!!.get(), LoginActivity::class.java)
                                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                                MyApplication.context!!.get()?.startActivity(intent)
                                // let skips the toast when get() returns null. In contrast, the !!
                                // on context throws if context itself is null.
                                MyApplication.context!!.get()?.let {
                                    ToastUtil.showTip(
                                        it,
                                        "登录过期，请重新登录"
                                    )
                                }
                                // Clears the user from memory and from shared preferences, after
                                // the login screen and toast are started.
                                Statices.userInfoMode = null
                                SharePrefManager.ISharedPref().userInfo().put(null)

                            }
                            else -> if (bmode.message.length > 200) {
                                ToastUtil.showTip(
                                    MyApplication.context!!.get(),
                                    "服务异常，请稍后再试。"
                                )
                            } else {
                                ToastUtil.showTip(MyApplication.context!!.get(), bmode.message)
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                // Collects failures from parsing, list conversion, the callback, and a null
                // context, and logs the raw body.
                e.printStackTrace()
                AbLogUtil.e(" -----------", str)
            }
        }

        // Failures reported by HttpRequests skip the code handling above.
        it.fail = PushtypeFailHandler
    }
}
