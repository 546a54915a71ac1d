/*
 * Configures an HttpRequests object as a POST to Api.PUSHLIST. Its success handler decodes the
 * body as BaseMode and switches on the code. Code 1000 produces a PushListMode for the caller's
 * callback. Codes 1102 and 1103 and the rest act on shared app state or show a toast. Failures
 * reported by HttpRequests are routed to PushlistFailHandler, which hands them to
 * HttpManager.fail_.
 */
package com.melnoto.palmtourism.cz.http

import android.content.Intent

import com.obbevio.okhttp.OhHttpParams
import com.obbevio.util.AbLogUtil
import com.obbevio.util.GsonUtil
import com.obbevio.util.ToastUtil
import com.melnoto.palmtourism.cz.app.MyApplication
import com.melnoto.palmtourism.cz.data.mode.BaseMode
import com.melnoto.palmtourism.cz.data.mode.PushListMode
import com.melnoto.palmtourism.cz.data.statices.Statices
import com.melnoto.palmtourism.cz.ui.activity.loginreg.LoginActivity
import com.wj.ktutils.HttpRequests

import melnoto.ui.sharedpref.SharePrefManager

import org.json.JSONObject

/**
 * Configures the push list request: posts the params and hands the parsed
 * [PushListMode] to the success callback.
 */
internal class PushlistRequestSetup(
    private val ohHttpParams: OhHttpParams,
    private val success: (com.melnoto.palmtourism.cz.data.mode.PushListMode) -> Unit
) : Function1<HttpRequests, Unit> {

    /**
     * Only configures the request; the handlers assigned here fire when HttpRequests receives a
     * response or a failure.
     */
    override fun invoke(it: HttpRequests) {
        it.url = Api.PUSHLIST
        it.requestType = HttpRequests.POST
        it.ohhttpparams = ohHttpParams

        // Because the String cast precedes the try, the catch blocks below do not cover a payload
        // that is not a String.
        it.success = {
            var str = it as String
            try {
                // Parse errors, and failures in any branch such as a null context, fall to the
                // outer catch, which logs the raw body.
                val bmode = GsonUtil.getGson().fromJson(str, BaseMode::class.java)
                // 1000 hands the data to the callback. 1102 posts GetResultTask to
                // MyApplication's handler. 1103 opens the login screen and clears the user info.
                // Any other code shows a toast.
                when (bmode.code) {
                    1000 -> {
                        // Wrapping the callback means an exception in caller code is printed with
                        // a dash suffix to standard output and is not logged by the outer catch.
                        try {
                            var t : PushListMode? = null
                            if(PushListMode::class.java != String::class.java){
                                // bmode.data is re-encoded to JSON and decoded as PushListMode,
                                // converting Gson's untyped result into the model.
                                t = GsonUtil.getGson().fromJson(GsonUtil.getGson().toJson(bmode.data), PushListMode::class.java)
                                success?.invoke(t)
                            }else{
                                val jsonObj = JSONObject(str)
                                val data: String = jsonObj.getString("data")
                                success?.invoke(data as PushListMode)
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                            str += " ----------------------------"
                            println(str)
                        }
                    }

                    1102->{
                        // Queues GetResultTask on mHandler; the success callback is skipped.
                        MyApplication.mHandler.post(GetResultTask)
                    }

                    1103->{
                        var intent = Intent(MyApplication.context!!.get(), LoginActivity::class.java)
                        // Android demands NEW_TASK when the starting context is not an Activity.
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        MyApplication.context!!.get()?.startActivity(intent)
                        // Resets the user both in memory and in persisted preferences.
                        Statices.userInfoMode = null
                        SharePrefManager.ISharedPref().userInfo().put(null)

                    }

                    else -> if (bmode.message.length>200){
                        ToastUtil.showTip(MyApplication.context!!.get(), "服务异常，请稍后再试。")
                    }else{
                        ToastUtil.showTip(MyApplication.context!!.get(), bmode.message)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                AbLogUtil.e(" -----------", str)
            }
        }

        // Transport failures skip the code handling above.
        it.fail = PushlistFailHandler
    }
}
