/*
 * Configures an HttpRequests receiver as a POST of the given parameters to Api.QUESTION_ADD,
 * taking its success and finish callbacks from an AddQuestionCallback instead of holding its own
 * lambdas. The reply is parsed as BaseMode and split on its code: 1000 calls outer.success, 1102
 * posts GetResultRunnable to the app handler, 1103 opens login and clears stored user info, and
 * other codes toast the server message. outer.finish is wired to the request's finsh hook.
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
 *添加提问网络请求
 */
private class AddQuestionRequest(private val outer: AddQuestionCallback,
                                 private val params: OhHttpParams) : (HttpRequests) -> Unit {

    override fun invoke(call: HttpRequests) {
        call.apply {
            url = Api.QUESTION_ADD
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
                                outer.success()
                            } catch (e: Exception) {
                                e.printStackTrace()
                                println("$s ----------------------------")
                            }
                        } else {
                            // outer.success is reached only when the body has a "data" key;
                            // otherwise getString throws into the outer catch.
                            val result = JSONObject(s).getString("data") as String
                            outer.success()
                        }
                    } else if (baseInfo.code == 1102) {
                        MyApplication.mHandler.post(GetResultRunnable)
                    } else if (baseInfo.code == 1103) { //1103 清除用户信息并跳转登录
                        val intent = Intent(MyApplication.context!!.get(), LoginActivity::class.java)
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        MyApplication.context!!.get()?.startActivity(intent)
                        // Nulling both the cached Statices.userInfoMode and the saved pref entry
                        // means neither copy still holds a logged-in user.
                        Statices.userInfoMode = null
                        SharePrefManager.ISharedPref().userInfo().put(null)
                    } else {
                        if (baseInfo.message.length > 200) {
                            ToastUtil.showTip(MyApplication.context!!.get(), "服务异常，请稍后再试。")
                        } else {
                            ToastUtil.showTip(MyApplication.context!!.get(), baseInfo.message)
                        }
                    }
                } catch (e: Exception) {
                    // Any parse or branch exception ends here with a log of the raw body, so
                    // neither outer.success nor a toast happens.
                    e.printStackTrace()
                    AbLogUtil.e(" -----------", s)
                }
            }
            // outer.finish is read once, when the request is configured, so the value held at that
            // moment is the one the request keeps.
            finsh = outer.finish
            fail = { code, msg, exception ->
                HttpManager.fail_(code, msg, exception)
            }
        }
    }
}
