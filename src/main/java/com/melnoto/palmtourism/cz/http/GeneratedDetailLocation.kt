/*
 * Fetches the detail record of one homestay by objectId once coordinates are known. Invoking the
 * instance with latitude and then longitude builds POST parameters and sends them to
 * Api.GENERATEDDETAIL. The reply is read as a BaseMode envelope and handled by its code: 1000
 * passes a GeneratedDetailMode to the success callback, 1102 posts GetResultRunnable, 1103 opens
 * login and clears the stored user, and any other code shows a toast. Parse failures are only
 * logged and never reach the callback.
 */
package com.melnoto.palmtourism.cz.http

import android.content.Intent
import com.obbevio.util.AbLogUtil
import com.obbevio.util.GsonUtil
import com.obbevio.util.ToastUtil
import com.melnoto.palmtourism.cz.app.MyApplication
import com.melnoto.palmtourism.cz.data.mode.BaseMode
import com.melnoto.palmtourism.cz.data.mode.GeneratedDetailMode
import com.melnoto.palmtourism.cz.data.statices.Statices
import com.melnoto.palmtourism.cz.ui.activity.loginreg.LoginActivity
import com.wj.ktutils.HttpRequests
import com.wj.ktutils.http
import melnoto.ui.sharedpref.SharePrefManager
import org.json.JSONObject

/**
 *@功能:自驾游 名宿详情
 **/

class GeneratedDetailLocation(
    private val objectId: String,
    private val success: (GeneratedDetailMode) -> Unit
) : ((Double, Double) -> Unit) {

    /**
     * p1 is read as latitude and p2 as longitude, so callers must pass them in that order; both
     * are sent as Double text, e.g. 30.5 becomes "30.5".
     */
    override fun invoke(p1: Double, p2: Double) {
        // HttpManager.getParams supplies the base parameter set that the four fields below are
        // added to.
        var  ohHttpParams = HttpManager.getParams();
        ohHttpParams.put("longitude", p2.toString())
        ohHttpParams.put("latitude", p1.toString())
        ohHttpParams.put("objectId", objectId)
        ohHttpParams.put("distance", "")
        http {
            url = Api.GENERATEDDETAIL
            requestType = HttpRequests.POST
            ohhttpparams = ohHttpParams
            success={data ->
            val datajson = data as String
            try {
                // The whole reply is first read as the generic BaseMode envelope, so code and
                // message can be checked before the payload is given a type.
                val bm = GsonUtil.getGson().fromJson(datajson, BaseMode::class.java)
                when (bm.code) {
                    1000 -> {
                        if (GeneratedDetailMode::class.java == String::class.java) {
                            this@GeneratedDetailLocation.success((JSONObject(datajson).getString("data") ?: "") as GeneratedDetailMode)
                        } else {
                            try {
                                // bm.data is serialized back to JSON and parsed again as
                                // GeneratedDetailMode; if that conversion throws, the raw reply is
                                // printed here and success is not called.
                                this@GeneratedDetailLocation.success(
                                    GsonUtil.getGson().fromJson(
                                        GsonUtil.getGson().toJson(bm.data),
                                        GeneratedDetailMode::class.java
                                    )
                                )
                            } catch (e: Exception) {
                                e.printStackTrace()
                                System.out.println(datajson + " ----------------------------")
                            }
                        }

                    }
                    1102 -> MyApplication.mHandler.post(GetResultRunnable)
                    1103 -> {
                        //未登录
                        val intent = Intent(MyApplication.context!!.get(), LoginActivity::class.java)
                        // The login screen is started from the application context rather than an
                        // Activity, and Android only allows that with FLAG_ACTIVITY_NEW_TASK.
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK;
                        MyApplication.context!!.get()?.startActivity(intent)

                        // Both the cached user in Statices and the copy persisted in shared
                        // preferences are cleared, so neither still reports a logged-in user.
                        Statices.userInfoMode = null
                        SharePrefManager.ISharedPref().userInfo().put(null)
                    }
                    else -> {
                        // Messages longer than 200 characters are replaced by a generic
                        // service-error tip instead of being shown raw.
                        if (bm.message.length > 200) {
                            ToastUtil.showTip(MyApplication.context!!.get(), "服务异常，请稍后再试。")
                        } else {
                            ToastUtil.showTip(MyApplication.context!!.get(), bm.message)
                        }
                    }
                }
            } catch (e: Exception) {
                // Reached when the reply is not valid BaseMode JSON; it is logged and no callback
                // runs.
                e.printStackTrace()
                AbLogUtil.e(" -----------", datajson)
            }
        }
            fail={p1, p2, p3 -> HttpManager.fail_(p1,p2,p3)}}
    }
}
