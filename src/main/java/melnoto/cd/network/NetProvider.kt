/*
 * Settings for building an OkHttp client: a cookie jar, extra interceptors, a request handler,
 * HTTPS setup, timeouts in seconds and a logging switch.
 */
package melnoto.cd.network

import okhttp3.CookieJar
import okhttp3.Interceptor
import okhttp3.OkHttpClient

/**
 * detail: okhttp配置类
 */
interface NetProvider {

    /**
     * @return cookie集合
     */
    fun configCookie(): CookieJar?

    /**
     * @return 设置拦截器
     */
    fun configInterceptors(): Array<Interceptor>?

    /**
     * @return 设置请求回调
     */
    fun configHandler(): RequestHandler

    /**
     * https的全局访问规则
     */
    fun configHttps(builder: OkHttpClient.Builder)

    /**
     * 配置超时时间
     */
    fun configWriteTimeoutSecs(): Long

    /**
     * Like the write timeout, this value is in seconds.
     */
    fun configConnectTimeoutSecs(): Long

    fun configReadTimeoutSecs(): Long

    /**
     * 是否开启log
     */
    fun configLogEnable(): Boolean

}
