/*
 * Configures a POST request for the JQLLPH endpoint and turns its JSON reply into an LlphMode.
 * invoke sets URL, method, the shared HttpManager.params, the success handler and
 * JqllphFailCallback on the given HttpRequests. The nested handler parses the BaseMode envelope,
 * then by code passes data to the caller (1000), posts GetResultRunnable (1102), opens login and
 * clears the stored user (1103), or toasts the server message.
 */
package com.melnoto.palmtourism.cz.http

import android.content.Intent

import com.obbevio.util.AbLogUtil
import com.obbevio.util.GsonUtil
import com.obbevio.util.ToastUtil
import com.melnoto.palmtourism.cz.app.MyApplication
import com.melnoto.palmtourism.cz.data.mode.BaseMode
import com.melnoto.palmtourism.cz.data.mode.LlphMode
import com.melnoto.palmtourism.cz.data.statices.Statices
import com.melnoto.palmtourism.cz.ui.activity.loginreg.LoginActivity
import com.wj.ktutils.HttpRequests

import melnoto.ui.sharedpref.SharePrefManager

import org.json.JSONObject

/**
 * Sets up the POST request for [Api.JQLLPH] and passes the parsed [LlphMode] to [success].
 */
class LlphRequestBuilder(
    private val success: (LlphMode) -> Unit
): (HttpRequests) -> Unit {

    override fun invoke(request: HttpRequests) {
        request.url = Api.JQLLPH
        request.requestType = HttpRequests.POST

        // Body parameters come from the shared HttpManager.params rather than from this builder,
        // so they must be filled before this request runs.
        request.ohhttpparams = HttpManager.params
        request.success = LlphResponseHandler(success)
        request.fail = JqllphFailCallback
    }

    /**
     * Parses the response body and acts on its result code.
     */
    class LlphResponseHandler(
        private val success: (LlphMode) -> Unit
    ) : (Any) -> Unit {
        override fun invoke(result: Any) {
            val body_ = result as String
            try {
                val mode = GsonUtil.getGson().fromJson(body_, BaseMode::class.java)
                val code = mode.code
                if (code == 1000) {
                    if (LlphMode::class.java.equals(String::class.java)) {
                        val contentstr = JSONObject(body_).getString("data") ?: ""
                        success(contentstr as LlphMode)
                    } else {
                        // A failure parsing data is caught here, so success is skipped and only
                        // the body is printed; the outer catch never sees it.
                        try {
                            var mode1 = GsonUtil.getGson().fromJson(GsonUtil.getGson().toJson(mode.data), LlphMode::class.java)
                            success(mode1)
                        } catch (e: Exception) {
                            e.printStackTrace()
                            println("$body_ ----------------------------")
                        }

                    }
                } else if (code == 1102) {
                    // Nothing is passed to success; the handler only queues GetResultRunnable on
                    // MyApplication.mHandler.
                    MyApplication.mHandler.post(GetResultRunnable)
                } else if (code == 1103) {
                    // Session no longer valid: open the login screen and clear the stored user
                    val intent = Intent(MyApplication.context!!.get(), LoginActivity::class.java)
                    // Android requires NEW_TASK when startActivity is called from a context that
                    // is not an Activity.
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    MyApplication.context!!.get()?.startActivity(intent)
                    // Both the in-memory and the persisted user are cleared, so later reads of
                    // either find no logged-in user.
                    Statices.userInfoMode = null
                    SharePrefManager.ISharedPref().userInfo().put(null)
                } else {
                    if (mode.message.length > 200) {
                        ToastUtil.showTip(MyApplication.context!!.get(), "服务异常，请稍后再试。")
                    } else {
                        ToastUtil.showTip(MyApplication.context!!.get(), mode.message)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                AbLogUtil.e(" -----------", body_)
            }
        }
    }
}
