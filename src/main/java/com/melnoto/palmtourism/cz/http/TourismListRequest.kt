/*
 * Builds a POST to Api.TOURISM_ROUTELINE with caller-supplied parameters and decodes a successful
 * reply into a TourismRouteLineMode. The success handler parses the response envelope, maps its
 * data field onto the model and calls the caller's callback. It sends codes 1102 and 1103 to token
 * handling and forced re-login, and it shows a toast for any other code. It also passes the
 * caller's finish callback to the request and sets TourismListFailHandler as the fail handler.
 */
package com.melnoto.palmtourism.cz.http

import android.content.Intent

import com.obbevio.okhttp.OhHttpParams
import com.obbevio.util.AbLogUtil
import com.obbevio.util.GsonUtil
import com.obbevio.util.ToastUtil
import com.melnoto.palmtourism.cz.app.MyApplication
import com.melnoto.palmtourism.cz.data.mode.BaseMode
import com.melnoto.palmtourism.cz.data.mode.tourism.TourismRouteLineMode
import com.melnoto.palmtourism.cz.data.statices.Statices
import com.melnoto.palmtourism.cz.ui.activity.loginreg.LoginActivity
import com.wj.ktutils.HttpRequests

import melnoto.ui.sharedpref.SharePrefManager

import org.json.JSONObject

/**
 * The three constructor values are captured once and copied into the HttpRequests object each time
 * invoke runs.
 */
class TourismListRequest(private val ohHttpParams: OhHttpParams,private val success:(TourismRouteLineMode)->Unit
                         ,private val finsh:()->Unit):(HttpRequests)->Unit{
    override fun invoke(requests: HttpRequests) {
        requests.apply {
            url = Api.TOURISM_ROUTELINE
            ohhttpparams = ohHttpParams
            requestType = HttpRequests.POST
            success = {
                result->
                HttpManager.apply {
                    val json = result as String
                    try {
                        val baseMode = GsonUtil.getGson().fromJson(json, BaseMode::class.java)
                        when(baseMode.code){
                            1000->{
                                // The model class differs from String, so the Gson branch below is
                                // the one taken.
                                if (TourismRouteLineMode::class.java != String::class.java) {
                                    try {
                                        // data comes out of the envelope without the target type,
                                        // so it is written back to JSON and parsed again as
                                        // TourismRouteLineMode.
                                        val returnMode = GsonUtil.getGson().fromJson(GsonUtil.getGson().toJson(baseMode.data), TourismRouteLineMode::class.java)
                                        this@TourismListRequest.success(returnMode)
                                    } catch (e: Exception) {
                                        // If the data does not fit the model, the raw body is
                                        // printed and success is not called.
                                        e.printStackTrace()
                                        System.out.println("$json ----------------------------")
                                    }
                                } else {
                                    val data = JSONObject(json).getString("data")
                                    this@TourismListRequest.success((data ?: "") as TourismRouteLineMode)
                                }
                            }
                            // For 1102 the caller receives nothing; HttpManagerGetResult is posted
                            // to MyApplication.mHandler.
                            1102->{
                                //TOKEN 过期
                                MyApplication.mHandler.post(HttpManagerGetResult)
                            }
                            // For 1103 the login screen is started with NEW_TASK, and then the
                            // user in memory and in shared preferences is cleared.
                            1103->{
                                //登录失效，跳转登录页
                                val intent  = Intent(MyApplication.context!!.get(), LoginActivity::class.java)
                                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                                MyApplication.context!!.get()?.startActivity(intent)
                                Statices.userInfoMode = null
                                SharePrefManager.ISharedPref().userInfo().put(null)
                            }
                            else->{//其他错误
                                // The threshold is strict: a 200-character message is shown as is,
                                // and a 201-character one gives the fixed fallback toast.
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
            // The success handler never calls finsh itself; it is handed to HttpRequests, which
            // decides when it runs.
            finsh = this@TourismListRequest.finsh
            // Failures are routed through TourismListFailHandler to HttpManager.fail_.
            fail = TourismListFailHandler
        }
    }
}
