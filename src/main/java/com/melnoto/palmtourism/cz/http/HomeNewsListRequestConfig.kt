/*
 * Configures the POST for the home news list with caller-supplied params and wires three outcomes:
 * parsed data, failure and finish. On code 1000 the data field is converted to NewsMode, cached in
 * WjSharedPreferences under XmlKeys.HOME_NEWS, and then passed to success. Codes 1102, 1103 and
 * all others get the same handling as in the other request configs here. Network failures go to
 * HttpManager.fail_, and finish is forwarded through the finsh hook.
 */
package com.melnoto.palmtourism.cz.http

import android.content.Intent
import com.obbevio.okhttp.OhHttpParams
import com.obbevio.util.AbLogUtil
import com.obbevio.util.GsonUtil
import com.obbevio.util.ToastUtil
import com.obbevio.util.WjSharedPreferences
import com.melnoto.palmtourism.cz.app.MyApplication
import com.melnoto.palmtourism.cz.data.mode.BaseMode
import com.melnoto.palmtourism.cz.data.mode.NewsMode
import com.melnoto.palmtourism.cz.data.statices.Statices
import com.melnoto.palmtourism.cz.data.statices.XmlKeys
import com.melnoto.palmtourism.cz.ui.activity.loginreg.LoginActivity
import com.wj.ktutils.HttpRequests
import melnoto.ui.sharedpref.SharePrefManager
import org.json.JSONObject

class HomeNewsListRequestConfig(private val ohHttpParams:OhHttpParams, private val success:(NewsMode)->Unit,private val finish:()->Unit):(HttpRequests)->Unit{
    override fun invoke(requests: HttpRequests) {
        requests.url         = Api.HOME_NEWS_LIST
        requests.requestType = HttpRequests.POST
        requests.ohhttpparams= ohHttpParams
        requests.success     = success@{
            val json=it as String
            try {
                val mode=GsonUtil.getGson().fromJson(json, BaseMode::class.java)
                if(mode.code==1000) {
                    if (NewsMode::class.java==String::class.java){
                        val modes=(JSONObject(json).getString("data")?:"") as NewsMode
                        WjSharedPreferences.init(MyApplication.context!!.get()).setValues(XmlKeys.HOME_NEWS, GsonUtil.gson2String(modes))
                        return@success success(modes)
                    }
                    try {
                        // Serializing mode.data back to JSON and parsing that as NewsMode converts
                        // whatever type Gson put in BaseMode.data into the concrete type.
                        val newsMode=GsonUtil.getGson().fromJson(GsonUtil.getGson().toJson(mode.data), NewsMode::class.java)
                        // cache the latest news list
                        WjSharedPreferences.init(MyApplication.context!!.get()).setValues(XmlKeys.HOME_NEWS, GsonUtil.gson2String(newsMode))
                        // This runs after the cache write, so the stored copy is updated even if
                        // the callback throws into the catch below.
                        success(newsMode)
                    }catch (e:java.lang.Exception){
                        // If the conversion fails, the body is printed and success is skipped, and
                        // the cached list stays as it was.
                        e.printStackTrace()
                        println(json+" ----------------------------")
                    }
                }else{
                    when(mode.code){
                        1102->{
                            // The refresh is posted to MyApplication.mHandler rather than run
                            // here, and success is not called for this code.
                            MyApplication.mHandler.post(GetResultTask)
                        }
                        1103->{
                            // session expired: back to login and drop the stored user
                            MyApplication.context!!.get()?.startActivity(Intent(MyApplication.context!!.get(), LoginActivity::class.java).apply {
                                this.flags=Intent.FLAG_ACTIVITY_NEW_TASK
                            })
                            Statices.userInfoMode=null
                            SharePrefManager.ISharedPref().userInfo().put(null)
                        }
                        else->{
                            // Example: a 250-character message shows the fixed tip, while a
                            // 30-character one is shown as is.
                            if((mode.message).length>200){
                                ToastUtil.showTip(MyApplication.context!!.get(), "服务异常，请稍后再试。")
                            }else {
                                ToastUtil.showTip(MyApplication.context!!.get(), mode.message)
                            }
                        }
                    }
                }
            } catch (e:Exception) {
                // This catches failures of the first BaseMode parse, such as a non-JSON body; the
                // raw body is logged and neither success nor a toast follows.
                e.printStackTrace()
                AbLogUtil.e(" -----------",json)
            }
        }
        requests.fail   = { code, msg, error -> HttpManager.fail_(code, msg, error) }
        requests.finsh  = { finish() }
    }
}
