/*
 * Converts a Retrofit response body into the requested type after checking the status code of a
 * shared envelope. The text is parsed first as BaseResponse. Code 1000 returns the envelope's data
 * as the target type, codes 1102 and 1103 act on the application, and other codes throw
 * ApiException. When no branch returns or throws, the whole text is parsed as the target type.
 */
package melnoto.cd.network.factory

import android.Manifest.permission
import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat.checkSelfPermission
import com.obbevio.okhttp.OhHttpClient
import com.obbevio.util.ToastUtil
import com.melnoto.palmtourism.cz.app.MyApplication
import com.melnoto.palmtourism.cz.data.statices.Statices
import com.melnoto.palmtourism.cz.http.Api
import com.melnoto.palmtourism.cz.http.HttpManager
import com.melnoto.palmtourism.cz.ui.activity.loginreg.LoginActivity
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import melnoto.ui.module_shopping.shopping.bean.BaseResponse
import melnoto.ui.sharedpref.SharePrefManager
import okhttp3.ResponseBody
import retrofit2.Converter
import java.io.IOException
import java.lang.reflect.Type
import java.net.SocketTimeoutException

class CustomGsonResponseBodyConverter<T>(private val gson: Gson, private val adapter: Type) : Converter<ResponseBody, T> {

    @SuppressLint("LongLogTag")
    @Throws(IOException::class)
    override fun convert(value: ResponseBody): T? {
        // The body is read once, and the same text serves both the envelope parse and the final
        // parse.
        val response = value.string()
        val baseResponseType = object : TypeToken<BaseResponse?>() {
        }.type
        val baseResponse = gson.fromJson<BaseResponse>(response, baseResponseType)
        // Data is re-serialized and parsed as the target type, and null data becomes an empty
        // string first.
        if (baseResponse.code == 1000) {
            try {
                // 请求成功
                return gson.fromJson(gson.toJson(if (baseResponse.data == null) "" else baseResponse.data), adapter)
            } catch (e: Exception) {
                // A JsonSyntaxException is swallowed so the whole-text parse below runs instead.
                if (e is JsonSyntaxException) {
                    // 数据格式不符时按原始响应解析
                } else if (e is SocketTimeoutException) {
                    throw ApiException("网络连接超时！")
                } else {
                    throw ApiException(e.message!!)
                }
            }
        } else if (baseResponse.code == 1102) {//需要重新获取请求签名
            // This needs the phone-state permission; the request is posted to the main thread and
            // skipped if the client already has the SOSKEY URL.
            if (checkSelfPermission(MyApplication.context!!.get()!!, permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                MyApplication.mHandler.post {
                    if (!OhHttpClient.getInit().isHaveUrl(Api.SOSKEY))
                        HttpManager.soskey(MyApplication.context!!.get()!!) {}
                }
            }
        } else if (baseResponse.code == 1103) {//登录过期请重新登录
            MyApplication.context!!.get()?.let { ToastUtil.showTip(it, "登录过期，请重新登录") }
            val intent = Intent(MyApplication.context!!.get(), LoginActivity::class.java);
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK;//由于没有在Activity环境下启动Activity,设置下面的标签
            MyApplication.context!!.get()?.startActivity(intent);
            // Stored and cached user info are both cleared.
            SharePrefManager.ISharedPref().userInfo().put(null);
            Statices.userInfoMode = null
        } else {
            //请求失败
            if (baseResponse.message.length > 200) {
                throw ApiException("服务异常，请稍后再试。")
            } else {
                throw ApiException(baseResponse.message)
            }
        }
        return try {
            gson.fromJson(response, adapter)
        } finally {
            value.close()
        }
    }
}
