package melnoto.cd.network

import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import java.io.IOException

/**
 * detail:  配置请求之前回调
 */
interface RequestHandler {

    /**
     * 改变request
     */
    fun onBeforeRequest(request: Request, chain: Interceptor.Chain): Request

    /**
     * 改变response
     */
    @Throws(IOException::class)
    fun onAfterRequest(response: Response, chain: Interceptor.Chain): Response

}
