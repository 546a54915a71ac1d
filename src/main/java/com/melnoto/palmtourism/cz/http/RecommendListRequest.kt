/*
 * Fills an HttpRequests object for a POST to the PUSHTYPELISTN endpoint and turns the reply into a
 * NewsMode. On code 1000 the data field is re-serialized, read as NewsMode, and cached under
 * XmlKeys.HOME_NEWS in shared preferences before it is passed to success, so the cache is written
 * before the caller sees the data. Other codes refresh the access key, force login, or show a
 * toast. The finsh callback goes to the request unchanged, and failures go to RecommendListFail.
 */
package com.melnoto.palmtourism.cz.http

import android.content.Intent
import com.obbevio.okhttp.OhHttpParams
import com.obbevio.util.AbLogUtil
import com.obbevio.util.GsonUtil
import com.obbevio.util.ToastUtil
import com.obbevio.util.WjSharedPreferences
import com.melnoto.palmtourism.cz.app.MyApplication
import com.melnoto.palmtourism.cz.data.mode.BaseMode
import com.melnoto.palmtourism.cz.data.mode.NewsMode
import com.melnoto.palmtourism.cz.data.statices.Statices
import com.melnoto.palmtourism.cz.data.statices.XmlKeys
import com.melnoto.palmtourism.cz.ui.activity.loginreg.LoginActivity
import com.wj.ktutils.HttpRequests
import melnoto.ui.sharedpref.SharePrefManager
import org.json.JSONObject

/**
 * finsh is never called by this class; it is only stored on the HttpRequests object, which decides
 * when to run it.
 */
class RecommendListRequest(
    private val ohHttpParams: OhHttpParams,
    private val success: (NewsMode) -> Unit,
    private val finsh: () -> Unit
) : Function1<HttpRequests, Unit> {
    override fun invoke(p1: HttpRequests) {
        p1.url = Api.PUSHTYPELISTN
        p1.requestType = HttpRequests.POST
        p1.ohhttpparams = ohHttpParams
        p1.success = {
            val s = it as String
            try {
                val baseMode = GsonUtil.getGson().fromJson(s, BaseMode::class.java)
                if (baseMode.code == 1000) {
                    if (NewsMode::class.java === String::class.java) {
                        val data = JSONObject(s).getString("data") ?: ""
                        WjSharedPreferences.init(MyApplication.context!!.get())
                            .setValues(XmlKeys.HOME_NEWS, GsonUtil.gson2String(data))
                        success(data as NewsMode)
                    } else {
                        try {
                            // Parsing, caching and the callback share one try, so a failure while
                            // caching keeps success from being called and leaves only a printed
                            // body.
                            val mode = GsonUtil.getGson()
                                .fromJson(GsonUtil.getGson().toJson(baseMode.data), NewsMode::class.java)
                            // The cached value is the NewsMode serialized again through
                            // GsonUtil.gson2String, not the raw response body.
                            WjSharedPreferences.init(MyApplication.context!!.get())
                                .setValues(XmlKeys.HOME_NEWS, GsonUtil.gson2String(mode))
                            success(mode)
                        } catch (e: java.lang.Exception) {
                            e.printStackTrace()
                            println("$s ----------------------------")
                        }
                    }
                } else {
                    when (baseMode.code) {
                        // access key needs refresh
                        1102 -> {
                            // For code 1102 only the refresh is posted; success is not called and
                            // no toast appears.
                            MyApplication.mHandler.post(GetResultRunnable)
                        }
                        // login expired
                        1103 -> {
                            // The cached HOME_NEWS value stays in place when the login expires;
                            // only user info is cleared.
                            val context = MyApplication.context!!.get()
                            val intent = Intent(context, LoginActivity::class.java)
                            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                            MyApplication.context!!.get()?.let { it.startActivity(intent) }
                            Statices.userInfoMode = null
                            SharePrefManager.ISharedPref().userInfo().put(null)
                        }
                        else -> if (baseMode.message.length > 200) {
                            // The same 200-character cutoff applies: longer server messages are
                            // replaced by the fixed text.
                            ToastUtil.showTip(MyApplication.context!!.get(), "服务异常，请稍后再试。")
                        } else {
                            ToastUtil.showTip(MyApplication.context!!.get(), baseMode.message)
                        }
                    }
                }
            } catch (e: java.lang.Exception) {
                // An unparseable body lands here, so nothing is cached and success is not called.
                e.printStackTrace()
                AbLogUtil.e(" -----------", s)
            }
        }
        // Passed through as is; unlike success, it is not wrapped.
        p1.finsh = finsh
        p1.fail = RecommendListFail
    }
}
