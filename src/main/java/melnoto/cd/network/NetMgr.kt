/*
 * Caches one Retrofit per baseUrl, each with its own OkHttpClient built from the registered
 * provider's timeouts, cookie jar, HTTPS hook and interceptors, plus the custom Gson converter and
 * the RxJava2 call adapter. registerProvider must run before the first getRetrofit, which
 * otherwise throws.
 */
package melnoto.cd.network

import android.util.Log
import melnoto.cd.network.factory.CustomGsonConverterFactory
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import java.util.concurrent.TimeUnit

/**
 * detail: 网络管理：按注册的 NetProvider 配置 okhttp，每个 baseUrl 一个 Retrofit
 */
object NetMgr {

    private var provider: NetProvider? = null
    /**
     * Keyed by the exact string, so a baseUrl with and without a trailing slash gets two separate
     * Retrofits; a later registerProvider does not change those already cached.
     */
    private val retrofitMap = HashMap<String, Retrofit>()

    fun registerProvider(provider: NetProvider) {
        this.provider = provider
    }

    @Synchronized
    fun getRetrofit(baseUrl: String): Retrofit =
        retrofitMap.getOrPut(baseUrl) {
            Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(getClient(provider ?: throw IllegalStateException("NetMgr.registerProvider first")))
                .addConverterFactory(CustomGsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
        }

    private fun getClient(provider: NetProvider): OkHttpClient {
        val builder = OkHttpClient.Builder()
            .connectTimeout(provider.configConnectTimeoutSecs(), TimeUnit.SECONDS)
            .readTimeout(provider.configReadTimeoutSecs(), TimeUnit.SECONDS)
            .writeTimeout(provider.configWriteTimeoutSecs(), TimeUnit.SECONDS)
        provider.configCookie()?.let { builder.cookieJar(it) }
        // Runs after the timeouts and cookie jar are set, so it may override them.
        provider.configHttps(builder)
        // Application interceptors run in the order added: NetInterceptor first, then the
        // provider's, then the logger, which sees the final request.
        builder.addInterceptor(NetInterceptor(provider.configHandler()))
        provider.configInterceptors()?.forEach { builder.addInterceptor(it) }
        if (provider.configLogEnable()) {
            builder.addInterceptor { chain ->
                val request = chain.request()
                val response = chain.proceed(request)
                Log.d("NetMgr", "${request.method()} ${request.url()} -> ${response.code()}")
                response
            }
        }
        return builder.build()
    }
}
