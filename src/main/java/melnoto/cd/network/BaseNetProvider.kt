/*
 * NetMgr reads each hook once per OkHttpClient it builds; null from the cookie and interceptor
 * hooks adds nothing, configHttps leaves the builder unchanged, and logging is on.
 */
package melnoto.cd.network

import android.content.Context
import okhttp3.CookieJar
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

/**
 * detail: 项目的 okhttp 配置：超时 10 秒，请求与响应原样通过
 */
class BaseNetProvider(private val context: Context) : NetProvider {

    override fun configCookie(): CookieJar? = null

    override fun configInterceptors(): Array<Interceptor>? = null

    override fun configHandler(): RequestHandler = object : RequestHandler {
        // Identity handler: NetInterceptor passes the request and the response through untouched.
        override fun onBeforeRequest(request: Request, chain: Interceptor.Chain): Request = request

        override fun onAfterRequest(response: Response, chain: Interceptor.Chain): Response = response
    }

    override fun configHttps(builder: OkHttpClient.Builder) {
    }

    override fun configWriteTimeoutSecs(): Long = 10

    override fun configConnectTimeoutSecs(): Long = 10

    override fun configReadTimeoutSecs(): Long = 10

    /**
     * True makes NetMgr append its request-line log interceptor.
     */
    override fun configLogEnable(): Boolean = true
}
