/*
 * Configures an HttpRequests as a POST to Api.JQCZL with caller-supplied parameters and turns the
 * reply into a JqllphMode. The reply string is parsed as BaseMode, and its code picks the outcome.
 * Code 1000 passes the mapped payload to success, 1102 and 1103 trigger app-wide session handling,
 * and any other code shows a toast. The instance is itself the configuration function, so it is
 * applied to a request object and sends nothing by itself.
 */
package com.melnoto.palmtourism.cz.http

import android.content.Intent
import com.obbevio.okhttp.OhHttpParams
import com.obbevio.util.AbLogUtil
import com.obbevio.util.GsonUtil
import com.obbevio.util.ToastUtil
import com.melnoto.palmtourism.cz.app.MyApplication
import com.melnoto.palmtourism.cz.data.mode.BaseMode
import com.melnoto.palmtourism.cz.data.mode.JqllphMode
import com.melnoto.palmtourism.cz.data.statices.Statices
import com.melnoto.palmtourism.cz.ui.activity.loginreg.LoginActivity
import com.wj.ktutils.HttpRequests
import melnoto.ui.sharedpref.SharePrefManager
import org.json.JSONObject

class JqczlListRequest(private val ohHttpParams: OhHttpParams,
                        private val success: (JqllphMode) -> Unit,
                       private val finsh: () -> Unit) : (HttpRequests) -> Unit {
    override fun invoke(req: HttpRequests) {
        req.url = Api.JQCZL
        req.requestType = HttpRequests.POST
        req.ohhttpparams = ohHttpParams
        req.success = {
            HttpManager.run {
                try {
                    // A reply that is not valid JSON, or any other error below, lands in the outer
                    // catch, which only logs: success is not called and no toast appears.
                    val baseMode: BaseMode = GsonUtil.gson.fromJson(it as String, BaseMode::class.java)
                    when (baseMode.code) {
                        1000 -> if (JqllphMode::class.java != String::class.java) {
                            try {
                                var jqllphmode: JqllphMode
                                // data is written back to JSON and read again as JqllphMode so
                                // Gson builds the concrete type; if that mapping throws, the raw
                                // reply is printed and success is skipped.
                                jqllphmode = GsonUtil.gson.fromJson(GsonUtil.gson.toJson(baseMode.data),
                                        JqllphMode::class.java)
                                success(jqllphmode)
                            } catch (e: Exception) {
                                e.printStackTrace()
                                println("$it ----------------------------")
                            }
                        } else {
                            var jsonData = JSONObject(it).getString("data")
                            if (jsonData == null) {
                                jsonData = ""
                            }
                            val jqllphMode = jsonData as JqllphMode
                            success(jqllphMode)
                        }
                        1102 -> {
                            // 1102 only posts GetResultTask to the application handler; this
                            // request is not sent again here.
                            MyApplication.mHandler.run { post(GetResultTask) }
                        }
                        1103 -> {
                            //强制登录
                            val intent = Intent(MyApplication.context!!.get(), LoginActivity::class.java)
                            // NEW_TASK lets the login screen open from a context that need not be
                            // an Activity.
                            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                            MyApplication.context!!.get()?.startActivity(intent)
                            // Clearing both the in-memory user and the stored copy drops the
                            // session in memory and in preferences.
                            Statices.userInfoMode = null
                            SharePrefManager.ISharedPref().userInfo().put(null)

                        }
                        else -> {
                            // A 250-character server message is replaced by the fixed tip, while a
                            // 40-character one is shown as is.
                            if (baseMode.message.length > 200) {
                                ToastUtil.showTip(MyApplication.context!!.get(), "服务异常，请稍后再试。")
                            } else {
                                ToastUtil.showTip(MyApplication.context!!.get(), baseMode.message)
                            }
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    AbLogUtil.e(" -----------", it as String)
                }
            }
        }
        // The caller's finsh is forwarded unchanged.
        req.finsh = {
            finsh()
        }
    }
}
