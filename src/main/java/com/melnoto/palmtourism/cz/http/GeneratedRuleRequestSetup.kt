/*
 * Configures, but does not send, a POST to Api.GENERATEDRULE: as an (HttpRequests) -> Unit it
 * fills in the url, method, parameters and callbacks of a request object it is given. The caller
 * supplies the finished OhHttpParams and a GeneratedRuleLocationCallback that receives the decoded
 * GeneratedFilterMode. Replies are read through a BaseMode envelope whose code picks the branch.
 * Unlike the two call classes, this one sets no finsh hook, so completion handling is left to
 * whoever runs the request.
 */
package com.melnoto.palmtourism.cz.http

import com.obbevio.okhttp.OhHttpParams
import com.obbevio.util.AbLogUtil
import com.obbevio.util.GsonUtil
import com.obbevio.util.ToastUtil
import com.melnoto.palmtourism.cz.app.MyApplication
import com.melnoto.palmtourism.cz.data.mode.BaseMode
import com.melnoto.palmtourism.cz.data.mode.GeneratedFilterMode
import com.melnoto.palmtourism.cz.data.statices.Statices
import com.melnoto.palmtourism.cz.ui.activity.loginreg.LoginActivity
import com.wj.ktutils.HttpRequests
import melnoto.ui.sharedpref.SharePrefManager
import android.content.Intent
import org.json.JSONObject

/**
 * params is used exactly as passed, and nothing is added to it here.
 */
internal class GeneratedRuleRequestSetup(private val call:GeneratedRuleLocationCallback,private val params:OhHttpParams):(HttpRequests)->Unit{
    override fun invoke(request: HttpRequests) {
        // run makes the assignments below set properties on the given request object.
        request.run {
            //请求地址
            url = Api.GENERATEDRULE
            //请求方式
            requestType = HttpRequests.POST

            //请求参数
            ohhttpparams = params


            //请求成功回调
            success = {
                val _result = it as String
                try {
                    // Invalid JSON, or a null result from an empty body combined with the !!
                    // below, falls to the outer catch, which only logs the response.
                    val data = GsonUtil.getGson().fromJson(_result, BaseMode::class.java)
                    when (data!!.code) {
                        1000 -> {
                            if (GeneratedFilterMode::class.java == String::class.java) {
                                val _mode = (JSONObject(_result).getString("data") ?: "") as GeneratedFilterMode
                                call.success(_mode)
                            }else {
                                try {
                                    // The payload is serialized again and read as
                                    // GeneratedFilterMode. If this fails, call.success is not
                                    // invoked.
                                    val _mode = GsonUtil.getGson().fromJson(GsonUtil.getGson().toJson(data.data), GeneratedFilterMode::class.java)
                                    call.success(_mode)
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                    println("$_result ----------------------------")
                                }
                            }
                        }
                        // For code 1102, GetResultTask is posted to the application handler and
                        // the callback receives nothing.
                        1102 -> MyApplication.mHandler.post(GetResultTask)
                        //跳转登录页并清除用户信息
                        1103 -> {
                            // The code 1103 branch starts LoginActivity from the application
                            // context, which requires NEW_TASK, and then clears the in-memory and
                            // stored user info.
                            val data =
                                Intent(MyApplication.context!!.get(), LoginActivity::class.java)
                            data.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                            MyApplication.context!!.get()?.startActivity(data)
                            Statices.userInfoMode=null
                            SharePrefManager.ISharedPref().userInfo().put(null)

                        }
                        else -> {
                            // Messages longer than 200 characters are replaced with a fixed tip,
                            // and shorter ones are shown directly.
                            if (data.message.length > 200) {
                                ToastUtil.showTip(MyApplication.context!!.get(), "服务异常，请稍后再试。")
                            } else {
                                ToastUtil.showTip(MyApplication.context!!.get(), data.message)
                            }
                        }
                    }
                } catch (e: Exception) {
                    // Any exception from decoding or from call.success is caught here and logged
                    // together with the raw response.
                    e.printStackTrace()
                    AbLogUtil.e(" -----------", _result)
                }

            }

            //请求失败回调
            fail = { code, error, e ->
                HttpManager.fail_(
                    code,
                    error,
                    e
                )
            }


        }
    }
}
