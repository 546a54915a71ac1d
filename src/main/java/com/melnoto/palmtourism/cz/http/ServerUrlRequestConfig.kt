/*
 * Fetches the server address from Api.BASE_URL with a GET and installs it as the base for later
 * calls. On code 1000 the built address is saved under HEADER and written to Api.HEADER,
 * BaseUrl.BASE_URL and the RetrofitUrlManager domain "host". Any other code reuses a previously
 * saved address. error runs only when no address can be used or the request fails.
 */
package com.melnoto.palmtourism.cz.http

import com.obbevio.util.ToastUtil
import com.obbevio.util.WjSharedPreferences
import com.melnoto.palmtourism.cz.BaseUrl
import com.melnoto.palmtourism.cz.app.MyApplication
import com.melnoto.palmtourism.cz.data.mode.ServerUrlMode
import com.google.gson.Gson
import com.wj.ktutils.HttpRequests
import melnoto.ui.module_core.helper.extens.logD
import me.jessyan.retrofiturlmanager.RetrofitUrlManager

class ServerUrlRequestConfig(private val success:()->Unit,
                             private val error:()->Unit):(HttpRequests)->Unit {
    override fun invoke(requests: HttpRequests) {
        requests.url         = Api.BASE_URL
        requests.requestType = HttpRequests.GET
        requests.success     = {
            val mode=Gson().fromJson(it as String,ServerUrlMode::class.java)
            if(mode.code==1000) {
                var header=""+(if(mode.ssl) "https://" else "http://")+mode.host+":"+(if(!mode.ssl) mode.port else mode.sslPort)
                WjSharedPreferences.init(MyApplication.context!!.get()).setValues("HEADER",header)
                Api.HEADER=header
                BaseUrl.BASE_URL=header
                RetrofitUrlManager.getInstance().putDomain("host", header)
                success()
            }else{
                // fall back to the header saved by an earlier successful request
                if(((WjSharedPreferences.init(MyApplication.context!!.get()).getValues("HEADER","")) as String).length>0) {
                    Api.HEADER = (WjSharedPreferences.init(MyApplication.context!!.get()).getValues("HEADER",""))as String
                    RetrofitUrlManager.getInstance().putDomain("host", Api.HEADER)
                    success()
                }else {
                    requests.logD("接口请求错误:" + mode.toString())
                    ToastUtil.showTip(MyApplication.context!!.get()!!, mode.message)
                    error()
                }
            }
        }
        // Failure reporting goes through HttpManager.fail_ before error, so the caller's handler
        // runs after the shared failure handling.
        requests.fail   = { code, msg, e ->
            HttpManager.fail_(code, msg, e)
            requests.logD(msg)
            error()

        }
    }
}
