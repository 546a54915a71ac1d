/*
 * Configures an HttpRequests receiver as a POST of the given complaint parameters to
 * Api.COMPLAINT_ADD, so it is applied to an existing request rather than starting one itself. The
 * JSON reply goes through BaseMode code branches: 1000 runs success, 1102 posts GetResultRunnable,
 * 1103 sends the user to login and wipes saved user info, and anything else becomes a toast.
 * Unlike the answer callback, this class sets no finish hook.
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
import org.json.JSONObject

/*
 *投诉添加网络请求
 */
internal class AddComplaintRequest(private val params: OhHttpParams,
                                  private val success: () -> Unit) : (HttpRequests) -> Unit {

    override fun invoke(call: HttpRequests) {
        call.apply {
            url = Api.COMPLAINT_ADD
            requestType = HttpRequests.POST
            ohhttpparams = params
            success = {
                //网络请求成功返回
                val s = it as String
                try {
                    val baseInfo = GsonUtil.getGson().fromJson(s, BaseMode::class.java)
                    if (baseInfo.code == 1000) {
                        if (String::class.java != String::class.java) {
                            try {
                                val result = GsonUtil.getGson().fromJson(GsonUtil.getGson().toJson(baseInfo.data), String::class.java)
                                this@AddComplaintRequest.success()
                            } catch (e: Exception) {
                                e.printStackTrace()
                                println("$s ----------------------------")
                            }
                        } else {
                            // success only runs once a "data" key can be read; without that key,
                            // getString throws and the outer catch just logs the body.
                            val result = JSONObject(s).getString("data") as String
                            this@AddComplaintRequest.success()
                        }
                    } else if (baseInfo.code == 1102) {
                        MyApplication.mHandler.post(GetResultRunnable)
                    } else if (baseInfo.code == 1103) { //1103 清除用户信息并跳转登录
                        val intent = Intent(MyApplication.context!!.get(), LoginActivity::class.java)
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        MyApplication.context!!.get()?.startActivity(intent)
                        // Clearing both the in-memory Statices.userInfoMode and the persisted pref
                        // keeps the two copies of the user in step after login is forced.
                        Statices.userInfoMode = null
                        SharePrefManager.ISharedPref().userInfo().put(null)
                    } else {
                        // Over 200 characters, the server text is swapped for the generic tip so
                        // long error bodies never reach the toast.
                        if (baseInfo.message.length > 200) {
                            ToastUtil.showTip(MyApplication.context!!.get(), "服务异常，请稍后再试。")
                        } else {
                            ToastUtil.showTip(MyApplication.context!!.get(), baseInfo.message)
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    AbLogUtil.e(" -----------", s)
                }
            }
            // Transport failures skip all code handling and go straight to HttpManager.fail_.
            fail = { code, msg, exception ->
                HttpManager.fail_(code, msg, exception)
            }
        }
    }
}
