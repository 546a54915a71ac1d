/*
 * Configures an HttpRequests object to fetch the homestay categories as a list of FilterMode
 * entries. Invoking the instance sets the URL Api.LJLFL, POST, the caller's parameters and three
 * callbacks on the object it receives; it sends nothing itself. The success handler delivers the
 * list only when the code is 1000 and data is present. Otherwise it handles token refresh, login
 * expiry or error messages by code. finsh is passed through unchanged, and failures go to
 * GeneratedTypsFailLambda.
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
 *@功能:获取名宿分类
 **/

class GeneratedTypsRequest(
    private val ohHttpParams: OhHttpParams,
    private val success: (ArrayList<FilterMode>) -> Unit,
    private val finsh: () -> Unit
) : ((HttpRequests) -> Unit) {

    /**
     * Each field on p1 is overwritten, so any url, parameters or callbacks set on it earlier are
     * replaced.
     */
    override fun invoke(p1: HttpRequests) {
        p1.url = Api.LJLFL
        p1.requestType = HttpRequests.POST
        p1.ohhttpparams = ohHttpParams
        p1.success = { data ->
            val datajson = data as String
            try {
                if (FilterMode::class.java != String::class.java) {
                    val bm = GsonUtil.getGson().fromJson(datajson, BaseMode::class.java)
                    // Both conditions are required: a 1000 reply with null data falls to the when
                    // below and ends in its else branch, which toasts bm.message.
                    if (null != bm.data && bm.code == 1000) {
                        //处理数据
                        success(
                            HttpManager.jsonToArrayList(
                                GsonUtil.getGson().toJson(bm.data).toString(),
                                FilterMode::class.java
                            )
                        )
                    } else {
                        when (bm.code) {
                            1102 -> {
                                Log.e("zz", "access_key need refresh")
                                // The permission check only decides whether an extra log line is
                                // written; GetResultsRunnable is posted on MyApplication.mHandler
                                // either way.
                                if (ContextCompat.checkSelfPermission(
                                        MyApplication.context!!.get()!!, Manifest.permission.READ_PHONE_STATE
                                    ) == PackageManager.PERMISSION_GRANTED) {
                                    Log.e("zz", "完全不知道为何需要获取权限才刷新token")
                                }

                                MyApplication.mHandler.post(GetResultsRunnable)
                            }
                            1103 -> {
                                //未登录
                                val intent = Intent(MyApplication.context!!.get(), LoginActivity::class.java)
                                // FLAG_ACTIVITY_NEW_TASK is needed because the activity is started
                                // from the application context.
                                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK;
                                MyApplication.context!!.get()?.startActivity(intent)
                                // Besides opening login, this path shows a toast saying the login
                                // expired; the toast is skipped if the context reference is gone.
                                MyApplication.context!!.get()?.let { ToastUtil.showTip(it, "登录过期，请重新登录") }
                                // The cached user and the persisted user are both cleared, so the
                                // app no longer treats the user as logged in.
                                Statices.userInfoMode = null
                                SharePrefManager.ISharedPref().userInfo().put(null)

                            }
                            else -> {
                                // Messages longer than 200 characters are swapped for a generic
                                // service-error tip.
                                if (bm.message.length > 200) {
                                    ToastUtil.showTip(MyApplication.context!!.get(), "服务异常，请稍后再试。")
                                } else {
                                    ToastUtil.showTip(MyApplication.context!!.get(), bm.message)
                                }
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                // A reply that is not valid BaseMode JSON, or a failure in building the list, ends
                // here and is only logged.
                e.printStackTrace()
                AbLogUtil.e(" -----------", datajson)
            }
        }
        p1.finsh = finsh
        p1.fail = GeneratedTypsFailLambda

    }
}
