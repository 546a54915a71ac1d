/*
 * Configures a POST request that loads the list of culture types and passes them to the caller as
 * an ArrayList of PlayerPushType. The builder is a function over HttpRequests, so the request
 * object is created elsewhere and only filled in here with the URL, the HttpManager params and the
 * callbacks. A response counts as success only when its code is 1000 and data is present.
 * Otherwise 1102 posts a refresh task, 1103 sends the user to login, and other codes surface the
 * server message, while failures go through HttpManager.fail_.
 */
package com.melnoto.palmtourism.cz.http

import android.Manifest.permission.READ_PHONE_STATE
import android.content.Intent
import android.content.pm.PackageManager
import android.util.Log

import androidx.core.content.ContextCompat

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
import melnoto.ui.sharedpref.model.UserInfoMode

import java.util.ArrayList

class CulturetypeRequestBuilder(private val success: (ArrayList<PlayerPushType>) -> Unit) : (HttpRequests) -> Unit {
    override fun invoke(rq: HttpRequests) {
        rq.apply {
            url = Api.CULTURETYPE
            ohhttpparams = HttpManager.params
            requestType = HttpRequests.POST
            success = {
                try
                {
                    if (PlayerPushType::class.java != String::class.java)
                    {
                        val baseMode = GsonUtil.getGson().fromJson(it as String?, BaseMode::class.java)
                        if (null != baseMode.data && baseMode.code == 1000)
                        {
                            // The data field is turned back into JSON text and split by
                            // HttpManager.jsonToArrayList into PlayerPushType elements. A response
                            // with code 1000 but null data skips this branch and reaches the
                            // default case of the when below, which shows the message.
                            this@CulturetypeRequestBuilder.success(HttpManager.jsonToArrayList(GsonUtil.getGson().toJson(baseMode.data).toString(), PlayerPushType::class.java))
                        }
                        else
                        {
                            // 1102: access key needs refresh, 1103: login expired
                            when (baseMode.code)
                            {
                                1102 ->
                                {
                                    Log.e("zz", "access_key need refresh")
                                    // The permission check only writes a log line; GetResultsTask
                                    // is posted whatever the check returns.
                                    if (ContextCompat.checkSelfPermission(MyApplication.context!!.get()!!, READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED)
                                    {
                                        Log.e("zz", "完全不知道为何需要获取权限才刷新token")
                                    }
                                    MyApplication.mHandler.post(GetResultsTask)
                                }
                                1103 ->
                                {
                                    // This follows the same login handling as the other handlers,
                                    // plus a tip saying the login expired, which is skipped when
                                    // MyApplication.context yields null.
                                    val intent = Intent(MyApplication.context!!.get(), LoginActivity::class.java)
                                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                                    MyApplication.context!!.get()?.startActivity(intent)
                                    MyApplication.context!!.get()?.let { context ->
                                        ToastUtil.showTip(context, "登录过期，请重新登录")
                                    }
                                    Statices.userInfoMode = null
                                    SharePrefManager.ISharedPref().userInfo().put(null)
                                }

                                else -> if (baseMode.message.length > 200) ToastUtil.showTip(MyApplication.context!!.get(), "服务异常，请稍后再试。")
                                else ToastUtil.showTip(MyApplication.context!!.get(), baseMode.message)
                            }
                        }
                    }
                }
                catch (e: Exception)
                { //最后一层保护错误代码
                    // Parsing or dispatch errors end here; the raw body is logged, and the
                    // caller's success callback is not called.
                    e.printStackTrace()
                    AbLogUtil.e(" -----------", it as String?)
                }
            }
            // Failures are not inspected here; HttpManager.fail_ receives the code, message and
            // exception as they are. No finish callback is set on this request.
            fail = { code, msg, e -> HttpManager.fail_(code, msg, e) }
        }
    }
}
