/*
 * Configures a POST to Api.DHTS with the shared parameters from HttpManager.getParams and installs
 * a success handler that parses the response envelope and branches on its code. Code 1000 hands
 * the data field to the caller as a string. Code 1102 posts HttpManagerGetResult to
 * MyApplication.mHandler. Code 1103 opens LoginActivity and clears the stored user, and any other
 * code shows a toast. No finish or fail callback is set here, so the caller's callback runs only
 * for code 1000.
 */
package com.melnoto.palmtourism.cz.http

import android.content.Intent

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

/**
 * The constructor's success is a different value from the requests.success property assigned
 * inside, which is why calls to it are qualified with this@DhtsRequest.
 */
class DhtsRequest(private val success:(String)->Unit):(HttpRequests)->Unit{
    override fun invoke(requests: HttpRequests) {
        requests.apply {
            url = Api.DHTS
            requestType = HttpRequests.POST
            ohhttpparams = HttpManager.getParams()
            success = {
                result->
                HttpManager.apply {
                    val json = result as String
                    try {
                        val baseMode = GsonUtil.getGson().fromJson(json, BaseMode::class.java)
                        when(baseMode.code){
                            1000->{
                                // Both sides name String, so this test is false and the else
                                // branch reads data straight from the JSON text.
                                if (String::class.java != String::class.java) {
                                    try {
                                        val returnMode = GsonUtil.getGson().fromJson(GsonUtil.getGson().toJson(baseMode.data), String::class.java)
                                        this@DhtsRequest.success(returnMode)
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                        System.out.println("$json ----------------------------")
                                    }
                                } else {
                                    // getString throws if the data key is absent, and that is
                                    // caught by the outer handler; for example
                                    // {"code":1000,"data":"ok"} delivers ok to the callback.
                                    val data = JSONObject(json).getString("data")
                                    this@DhtsRequest.success(data ?: "")
                                }
                            }
                            1102->{
                                //TOKEN 过期
                                MyApplication.mHandler.post(HttpManagerGetResult)
                            }
                            1103->{
                                //登录失效，跳转登录页
                                val intent  = Intent(MyApplication.context!!.get(), LoginActivity::class.java)
                                // NEW_TASK lets startActivity run from the context held by
                                // MyApplication, which need not be an Activity.
                                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                                MyApplication.context!!.get()?.startActivity(intent)
                                // Both the in-memory user and the copy in shared preferences are
                                // cleared, so the session is dropped in both places.
                                Statices.userInfoMode = null
                                SharePrefManager.ISharedPref().userInfo().put(null)
                            }
                            else->{//其他错误
                                // Messages longer than 200 characters are replaced by a fixed
                                // fallback text: a 201-character message shows the fallback, and a
                                // 200-character one is shown as is.
                                if (baseMode.message.length > 200){
                                    ToastUtil.showTip(MyApplication.context!!.get(), "服务异常，请稍后再试。")
                                } else {
                                    ToastUtil.showTip(MyApplication.context!!.get(), baseMode.message)
                                }
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        AbLogUtil.e(" -----------", json )
                    }
                }
            }
        }
    }
}
