/*
 * Fills in a POST request that deletes an order with caller-supplied parameters, then passes the
 * server's data field to the caller as a string. The parameters come from the constructor, so the
 * caller decides which order is targeted. The response code picks the outcome: 1000 calls success,
 * 1102 posts a refresh task, 1103 clears the stored user and opens login, and any other code shows
 * the message as a tip. Request failures go to HttpManager.fail_.
 */
package com.melnoto.palmtourism.cz.http

import android.content.Intent

import com.obbevio.okhttp.OhHttpParams
import com.obbevio.util.AbLogUtil
import com.obbevio.util.GsonUtil
import com.obbevio.util.ToastUtil
import com.melnoto.palmtourism.cz.app.MyApplication
import com.melnoto.palmtourism.cz.data.mode.BaseMode
import com.melnoto.palmtourism.cz.data.statices.Statices
import com.melnoto.palmtourism.cz.ui.activity.loginreg.LoginActivity
import com.wj.ktutils.HttpRequests

import melnoto.ui.sharedpref.SharePrefManager
import melnoto.ui.sharedpref.model.UserInfoMode

import org.json.JSONObject

class DelSuccessRequestBuilder(
    private val ohHttpParams: OhHttpParams
    , private val success: (String) -> Unit) : (HttpRequests) -> Unit {
    override fun invoke(rq: HttpRequests) {
        rq.apply {
            this.url = Api.DELORDER
            this.requestType = HttpRequests.POST
            this.ohhttpparams = ohHttpParams
            fail = { code, msg, e -> HttpManager.fail_(code, msg, e) }
            success = {
                try
                {
                    val baseMode = GsonUtil.getGson().fromJson(it as String?, BaseMode::class.java)
                    // 1000: success, 1102: access key needs refresh, 1103: login expired
                    when (baseMode.code)
                    {
                        1000 ->

                            if (String::class.java != String::class.java)
                            {
                                try
                                {
                                    val json = GsonUtil.getGson().toJson(baseMode.data)
                                    this@DelSuccessRequestBuilder.success(GsonUtil.getGson().fromJson(json, String::class.java) as String)
                                }
                                catch (e: Exception)
                                {
                                    e.printStackTrace()
                                    val s = it + " ----------------------------"
                                    println(s)
                                }
                            }
                            else
                            {
                                // Both sides of the class comparison are String, so this branch is
                                // the one taken. It parses the raw body with org.json and reads
                                // data as text, so {"code":1000,"data":"ok"} gives "ok". A missing
                                // data key throws a JSONException, which the outer catch handles.
                                val string =  JSONObject(it).getString("data") ?: ""
                                this@DelSuccessRequestBuilder.success(string)
                            }

                        1102 ->
                        {
                            // Only the refresh task is posted, so the caller's success callback
                            // gets no result for this request.
                            MyApplication.mHandler.post(GetResultTask)
                        }
                        1103 ->
                        {
                            // The login activity is started first, and after that the session held
                            // in Statices and in shared preferences is dropped.
                            val intent = Intent(MyApplication.context!!.get(), LoginActivity::class.java)
                            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                            MyApplication.context!!.get()?.startActivity(intent)
                            Statices.userInfoMode = null
                            SharePrefManager.ISharedPref().userInfo().put(null)
                        }
                        else -> if (baseMode.message.length > 200) ToastUtil.showTip(MyApplication.context!!.get(), "服务异常，请稍后再试。")
                        else ToastUtil.showTip(MyApplication.context!!.get(), baseMode.message)
                    }
                }
                catch (e: Exception)
                { //最后一层保护错误代码
                    // Any error from parsing the body or from the caller's callback is logged here
                    // together with the raw response.
                    e.printStackTrace()
                    AbLogUtil.e(" -----------", it as String?)
                }
            }

        }
    }
}
