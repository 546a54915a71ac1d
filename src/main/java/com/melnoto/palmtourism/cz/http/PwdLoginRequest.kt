/*
 * Fills an HttpRequests object for a password-login POST and routes the reply either to a
 * UserInfoMode callback or to a failure callback. The body is parsed as BaseMode. On code 1000 the
 * data field is re-serialized and read as UserInfoMode for success. On any other code it first
 * schedules an access-key refresh, opens login, or shows a toast, and then hands the BaseMode to
 * fail. Transport errors go to PwdLoginFail.
 */
package com.melnoto.palmtourism.cz.http

import android.content.Intent
import com.obbevio.okhttp.OhHttpParams
import com.obbevio.util.AbLogUtil
import com.obbevio.util.GsonUtil
import com.obbevio.util.ToastUtil
import com.melnoto.palmtourism.cz.app.MyApplication
import com.melnoto.palmtourism.cz.data.mode.BaseMode
import com.melnoto.palmtourism.cz.data.statices.Statices
import com.melnoto.palmtourism.cz.ui.activity.loginreg.LoginActivity
import com.wj.ktutils.HttpRequests
import melnoto.ui.sharedpref.SharePrefManager
import melnoto.ui.sharedpref.model.UserInfoMode
import org.json.JSONObject

class PwdLoginRequest(
    private val ohHttpParams: OhHttpParams,
    private val success: (UserInfoMode) -> Unit,
    private val fail: (BaseMode) -> Unit
) : Function1<HttpRequests, Unit> {
    override fun invoke(p1: HttpRequests) {
        p1.url = Api.PWDLOGIN
        p1.requestType = HttpRequests.POST
        p1.ohhttpparams = ohHttpParams
        p1.success = {
            val s = it as String
            try {
                val baseMode = GsonUtil.getGson().fromJson(s, BaseMode::class.java)
                if (baseMode.code == 1000) {
                    if (UserInfoMode::class.java === String::class.java) {
                        success((JSONObject(s).getString("data") ?: "") as UserInfoMode)
                    } else {
                        // The inner try keeps a malformed data object out of the outer catch; it
                        // prints the raw body, and neither success nor fail is called.
                        try {
                            success(
                                GsonUtil.getGson()
                                    .fromJson(GsonUtil.getGson().toJson(baseMode.data), UserInfoMode::class.java)
                            )
                        } catch (e: java.lang.Exception) {
                            e.printStackTrace()
                            println("$s ----------------------------")
                        }
                    }
                } else {
                    when (baseMode.code) {
                        // access key needs refresh
                        1102 -> {
                            // Only the refresh is scheduled; this login attempt is not retried
                            // here, and fail below still receives the response.
                            MyApplication.mHandler.post(GetResultRunnable)
                        }
                        // login expired
                        1103 -> {
                            // Unlike the other codes, an expired login shows no toast here; the
                            // user only sees LoginActivity open.
                            val context = MyApplication.context!!.get()
                            val intent = Intent(context, LoginActivity::class.java)
                            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                            MyApplication.context!!.get()?.let { it.startActivity(intent) }
                            Statices.userInfoMode = null
                            SharePrefManager.ISharedPref().userInfo().put(null)
                        }
                        else -> if (baseMode.message.length > 200) {
                            ToastUtil.showTip(MyApplication.context!!.get(), "服务异常，请稍后再试。")
                        } else {
                            ToastUtil.showTip(MyApplication.context!!.get(), baseMode.message)
                        }
                    }
                    // fail runs for every non-1000 code, including 1102 and 1103, after the branch
                    // above; it is skipped only if an exception escapes earlier.
                    fail(baseMode)
                }
            } catch (e: java.lang.Exception) {
                // Exceptions from BaseMode parsing, the toasts or the fail callback end here and
                // are logged with the raw body.
                e.printStackTrace()
                AbLogUtil.e(" -----------", s)
            }
        }
        p1.fail = PwdLoginFail
    }
}
