/*
 * Sends one POST to Api.GENERATEDPFLIST for a single objectId and delivers the decoded
 * GeneratedPlMode to a callback. The class is a (Double, Double) -> Unit, so callers invoke it
 * with a latitude and longitude; invoke fills the form parameters and then configures and starts
 * the request through the http builder. The success lambda reads the reply as a BaseMode envelope
 * and branches on its code, and only the code 1000 branch can reach the success callback. The
 * finsh hook is passed unchanged to the request, and transport failures go to HttpManager.fail_.
 */
package com.melnoto.palmtourism.cz.http

import com.obbevio.util.AbLogUtil
import com.obbevio.util.GsonUtil
import com.obbevio.util.ToastUtil
import com.melnoto.palmtourism.cz.app.MyApplication
import com.melnoto.palmtourism.cz.data.mode.BaseMode
import com.melnoto.palmtourism.cz.data.mode.GeneratedPlMode
import com.melnoto.palmtourism.cz.data.statices.Statices
import com.melnoto.palmtourism.cz.ui.activity.loginreg.LoginActivity
import com.wj.ktutils.HttpRequests
import com.wj.ktutils.http
import melnoto.ui.sharedpref.SharePrefManager
import android.content.Intent
import org.json.JSONObject

/**
 * success is called only after the payload has been decoded on the code 1000 branch, while finsh
 * is handed to the request's own completion hook and is not called from this class.
 */
internal class GeneratedPflistCall(private val objectId: String,private val success:(GeneratedPlMode)->Unit,private val finsh:()->Unit) : (Double, Double) -> Unit {
    override fun invoke(latitude: Double, longitude: Double) {
        //请求参数
        val params = HttpManager.params


        // The fixed target value and objectId are the only fields this request adds to params.
        params.put("target", "target.agritourism.detail")
        params.put("objectId", objectId)

        http {

            //请求地址
            url = Api.GENERATEDPFLIST
            //请求方式
            requestType = HttpRequests.POST

            //请求参数
            ohhttpparams = params


            //请求成功回调
            success = {
                val _result = it as String
                try {
                    // A body that is not valid JSON throws here and lands in the outer catch,
                    // which only logs the raw text, so no callback of this class runs.
                    val data = GsonUtil.getGson().fromJson(_result, BaseMode::class.java)
                    // Gson returns null for an empty body, so the !! throws and that case also
                    // ends in the outer catch.
                    when (data!!.code) {
                        1000 -> {
                            if (GeneratedPlMode::class.java == String::class.java) {
                                val _mode = (JSONObject(_result).getString("data") ?: "") as GeneratedPlMode
                                this@GeneratedPflistCall.success(_mode)
                            }else {
                                try {
                                    // data.data is serialized back to JSON and read again as
                                    // GeneratedPlMode, which turns whatever shape BaseMode parsed
                                    // the payload into into the concrete model; if that fails, the
                                    // error is printed and success is skipped.
                                    val _mode = GsonUtil.getGson().fromJson(GsonUtil.getGson().toJson(data.data), GeneratedPlMode::class.java)
                                    this@GeneratedPflistCall.success(_mode)
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                    println("$_result ----------------------------")
                                }
                            }
                        }
                        // For code 1102, GetResultTask is posted to the application handler and
                        // the caller's success is not called.
                        1102 -> MyApplication.mHandler.post(GetResultTask)
                        //跳转登录页并清除用户信息
                        1103 -> {
                            // The code 1103 branch opens LoginActivity and then clears both the
                            // in-memory user and the stored user info. NEW_TASK is required
                            // because the activity is started from the application context rather
                            // than from an Activity.
                            val data =
                                Intent(MyApplication.context!!.get(), LoginActivity::class.java)
                            data.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                            MyApplication.context!!.get()?.startActivity(data)
                            Statices.userInfoMode=null
                            SharePrefManager.ISharedPref().userInfo().put(null)

                        }
                        else -> {
                            // Long server messages are swapped for a fixed tip. For example, a
                            // 350-character message shows the generic text, while a 20-character
                            // one is shown as is.
                            if (data.message.length > 200) {
                                ToastUtil.showTip(MyApplication.context!!.get(), "服务异常，请稍后再试。")
                            } else {
                                ToastUtil.showTip(MyApplication.context!!.get(), data.message)
                            }
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    AbLogUtil.e(" -----------", _result)
                }

            }

            //请求完成回调
            finsh = this@GeneratedPflistCall.finsh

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
