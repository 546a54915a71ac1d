/*
 * Requests one page from Api.GENERATEDPUSH around a given position and hands the decoded
 * GeneratedMode to a callback. invoke packs the coordinates, agritourismObjectId,
 * Statices.areaCodePath and specialServiceObjectId into an info JSON object, and page with a fixed
 * size into a paging object. Both objects are sent as JSON strings inside the form parameters. The
 * reply goes through a BaseMode envelope whose code picks the branch: code 1000 decodes the
 * payload and calls success, 1102 posts GetResultTask, 1103 opens login and clears the user, and
 * any other code shows a toast. finsh is attached as the request's completion hook.
 */
package com.melnoto.palmtourism.cz.http

import com.obbevio.util.AbLogUtil
import com.obbevio.util.GsonUtil
import com.obbevio.util.ToastUtil
import com.melnoto.palmtourism.cz.app.MyApplication
import com.melnoto.palmtourism.cz.data.mode.BaseMode
import com.melnoto.palmtourism.cz.data.mode.GeneratedMode
import com.melnoto.palmtourism.cz.data.statices.Statices
import com.melnoto.palmtourism.cz.ui.activity.loginreg.LoginActivity
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.wj.ktutils.HttpRequests
import com.wj.ktutils.http
import melnoto.ui.sharedpref.SharePrefManager
import android.content.Intent
import org.json.JSONObject

/**
 * page is the only paging value the caller controls, because the page size is fixed below.
 */
internal class GeneratedPushCall(
    private val agritourismObjectId:String,
    private val specialServiceObjectId:String,
    private val page:Int,private val success:(GeneratedMode)->Unit,private val finsh:()->Unit) : (Double, Double) -> Unit {
    override fun invoke(latitude: Double, longitude: Double) {
        //请求参数
        val params = HttpManager.params


        // info is built as a Gson JsonObject and sent as its string form, so the server receives
        // JSON text inside a single form field.
        val param = JsonObject()
        param.addProperty("longitude", longitude)
        param.addProperty("latitude", latitude)
        param.addProperty("agritourismObjectId", agritourismObjectId)
        // areaCodePath is read from the shared Statices object when invoke runs, so the request
        // carries whatever value it holds at that moment.
        param.addProperty("areaCodePath", Statices.areaCodePath)


        // The single id is wrapped in a one-element array, so it is sent as
        // "specialServiceObjectId":["id"] rather than as a plain string.
        val ssoi = JsonArray()
        ssoi.add(specialServiceObjectId)
        param.add("specialServiceObjectId", ssoi)
        params.put("info", param.toString())

        // The page size is fixed at 5. For example, page 2 is sent as {"page":2,"size":5}.
        val paging = JsonObject()
        paging.addProperty("page", page)
        paging.addProperty("size", 5)
        params.put("paging", paging.toString())


        http {

            //请求地址
            url = Api.GENERATEDPUSH
            //请求方式
            requestType = HttpRequests.POST

            //请求参数
            ohhttpparams = params


            //请求成功回调
            success = {
                val _result = it as String
                try {
                    // Malformed JSON throws here and is only logged by the outer catch. An empty
                    // body makes fromJson return null, and the !! below then throws into the same
                    // catch.
                    val data = GsonUtil.getGson().fromJson(_result, BaseMode::class.java)
                    when (data!!.code) {
                        1000 -> {
                            if (GeneratedMode::class.java == String::class.java) {
                                val _mode = (JSONObject(_result).getString("data") ?: "") as GeneratedMode
                                this@GeneratedPushCall.success(_mode)
                            }else {
                                try {
                                    // The envelope's payload is serialized again and reparsed as
                                    // GeneratedMode. A mismatch is printed and success is not
                                    // called.
                                    val _mode = GsonUtil.getGson().fromJson(GsonUtil.getGson().toJson(data.data), GeneratedMode::class.java)
                                    this@GeneratedPushCall.success(_mode)
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                    println("$_result ----------------------------")
                                }
                            }
                        }
                        // For code 1102, the handling is handed to GetResultTask on the
                        // application handler instead of calling success.
                        1102 -> MyApplication.mHandler.post(GetResultTask)
                        //跳转登录页并清除用户信息
                        1103 -> {
                            // NEW_TASK is required to start an activity from the application
                            // context. The user state is cleared after the login screen has been
                            // launched.
                            val data =
                                Intent(MyApplication.context!!.get(), LoginActivity::class.java)
                            data.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                            MyApplication.context!!.get()?.startActivity(data)
                            Statices.userInfoMode=null
                            SharePrefManager.ISharedPref().userInfo().put(null)

                        }
                        else -> {
                            // Any message over 200 characters becomes a fixed generic tip, while
                            // shorter messages are shown verbatim.
                            if (data.message.length > 200) {
                                ToastUtil.showTip(MyApplication.context!!.get(), "服务异常，请稍后再试。")
                            } else {
                                ToastUtil.showTip(MyApplication.context!!.get(), data.message)
                            }
                        }
                    }
                } catch (e: Exception) {
                    // Parsing and callback errors end here, and the raw response is logged for
                    // inspection.
                    e.printStackTrace()
                    AbLogUtil.e(" -----------", _result)
                }

            }

            //请求完成回调
            finsh = this@GeneratedPushCall.finsh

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
