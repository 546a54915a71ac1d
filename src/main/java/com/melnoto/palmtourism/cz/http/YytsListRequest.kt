/*
 * Builds a POST to Api.YYTSLB and turns the reply into a TsyyMode for the caller. invoke loads the
 * URL, parameters and handlers into the HttpRequests object, and YytslbSuccess then reads the body
 * as a BaseMode envelope. Code 1000 passes the data on, 1103 opens login and clears stored user
 * info, 1102 posts GetResultTask to MyApplication.mHandler, and other codes show the server
 * message as a toast. Parse failures are only logged, so the callback does not run.
 */
package com.melnoto.palmtourism.cz.http

import android.app.Activity
import android.content.Intent
import com.obbevio.okhttp.OhHttpParams
import com.obbevio.util.AbLogUtil
import com.obbevio.util.GsonUtil
import com.obbevio.util.ToastUtil
import com.melnoto.palmtourism.cz.R
import com.melnoto.palmtourism.cz.app.MyApplication
import com.melnoto.palmtourism.cz.data.mode.BaseMode
import com.melnoto.palmtourism.cz.data.mode.TsyyMode
import com.melnoto.palmtourism.cz.data.statices.Statices
import com.melnoto.palmtourism.cz.ui.activity.loginreg.LoginActivity
import com.wj.ktutils.HttpRequests
import melnoto.ui.module_shopping.widget.LoadingDialog
import melnoto.ui.sharedpref.SharePrefManager
import org.json.JSONObject

class YytsListRequest(private val ohHttpParams:OhHttpParams,private val success:(TsyyMode) -> Unit) :(HttpRequests)->Unit{

    override fun invoke(request: HttpRequests) {
        request.url = Api.YYTSLB
        request.ohhttpparams = ohHttpParams
        request.requestType = HttpRequests.POST
        // Each invoke creates its own YytslbSuccess, tied to this instance's success callback,
        // while the fail handler is one shared object.
        request.success = YytslbSuccess()
        request.fail = YytsListRequestFail
    }

    private inner class YytslbSuccess:(Any)->Unit{
        override fun invoke(response: Any) {
            var result=response as String
            try {
                val baseMode = GsonUtil.getGson().fromJson<BaseMode>(result, BaseMode::class.java)
                if (baseMode.code ==1000) {
                    if (TsyyMode::class.java!= String::class.java){
                        // data is written back to JSON and read again as TsyyMode to give it the
                        // typed shape. Because success runs inside this try, an exception from the
                        // caller's callback is also caught and printed here.
                        try {
                            //解析返回的MODE
                            val returnObj = GsonUtil.getGson()
                                .fromJson<TsyyMode>(GsonUtil.getGson().toJson(baseMode.data), TsyyMode::class.java
                                )
                            success!!.invoke(returnObj)
                        } catch (e: Exception) {
                            e.printStackTrace()
                            println(result + " ----------------------------")
                        }

                    }else{
                        val json_data = JSONObject(result).getString("data") ?: ""
                        val returnObj1 = json_data as TsyyMode
                        success!!.invoke(returnObj1)
                    }
                }else{
                    when(baseMode.code) {
                        1103 ->{
                            // NEW_TASK lets startActivity run from a context that is not an
                            // Activity. Login is launched first, and the cached and saved user
                            // info is cleared after it.
                            val intent = Intent(MyApplication.context!!.get(), LoginActivity::class.java)
                            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                            MyApplication.context!!.get()?.startActivity(intent)
                            Statices.userInfoMode=null
                            //清空用户信息
                            SharePrefManager.ISharedPref().userInfo().put(null)
                        }
                        1102-> MyApplication.mHandler.post(GetResultTask)
                        else ->{
                            // Messages over 200 characters are replaced by a fixed text: a
                            // 250-character message shows the fixed text, while a 120-character
                            // one is shown as is.
                            if (baseMode!!.message.length>200){
                                ToastUtil.showTip(MyApplication.context!!.get(), "服务异常，请稍后再试。")
                            }else{
                                ToastUtil.showTip(MyApplication.context!!.get(), baseMode!!.message)
                            }

                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                AbLogUtil.e(" -----------", result)
            }

        }

    }



    object GetResultTask:Runnable{
        override fun run() {
            // The held context is cast to Activity so the dialog can be shown, and mHandler
            // receives message 1 2000 ms later.
            val loadingdialog= LoadingDialog(MyApplication.context!!.get() as Activity,R.style.loadingdialog)
            loadingdialog.show()
            MyApplication.mHandler.sendEmptyMessageDelayed(1,2000)

        }

    }
}
