/*
 * OkHttp interceptor that lets an optional RequestHandler rewrite the request and then adds
 * authCode and access_key query parameters before sending it. The access key is read from shared
 * preferences on every request, and the authCode is chosen from the URL. After the call, a result
 * from the handler replaces the response.
 */
package melnoto.cd.network

import com.obbevio.util.WjSharedPreferences
import com.melnoto.palmtourism.cz.app.MyApplication
import com.melnoto.palmtourism.cz.data.statices.XmlKeys
import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import java.io.IOException

/**
 * detail: 项目的拦截器
 */
class NetInterceptor(private val handler: RequestHandler?) : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {

        var request = chain.request()
        if (handler != null) {
            request = handler.onBeforeRequest(request, chain)
        }

        // OkHttp requests are immutable, so the URL and the request are rebuilt with the added
        // parameters.
        var build: Request = request.newBuilder()
            .url(request.url().newBuilder()
                .addQueryParameter("authCode", getAuthCode(request.url()))
                .addQueryParameter("access_key", WjSharedPreferences.init(MyApplication.context!!.get()).getValues(XmlKeys.ACCESS_KEY, null) as String?)
                .build())
            .build()

        val response: Response = chain.proceed(build)
        if(handler!=null){
            val after = handler.onAfterRequest(response, chain)
            if(after!==null) return after
        }

        return response

    }

    /**
     * Matches substrings of the full URL in the order shown, so the first branch that matches
     * wins. A productService URL that also contains getCategoryAllPaging gets its own code. A URL
     * that matches no branch gets an empty string.
     */
    private fun getAuthCode(url: HttpUrl): String {
        var url = url.url().toString()
        if (url.contains("productService")) {
            if (url.contains("getCategoryAllPaging")) {
                return "5CCA8AD201E449558333F28333156640"
            }
            return "5CCA8AD201E449558333F28333156632"
        } else if (url.contains("saleService")) {
            return "5CCA8AD201E449558333F28333156634"
        } else if (url.contains("memberService")) {
            return "CCDCD376D8024140AEFC4EF98198FE96"
        } else if (url.contains("orderService")) {
            return "0AD96F7DD8F84D068C8CD804F1DA5D60"
        } else if (url.contains("express")) {
            return "99CA8AD201E449558333F28333156632"
        } else {
            return ""
        }
    }

}
