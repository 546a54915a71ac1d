/*
 * Configures a POST to the home video endpoint, using parameters supplied by the caller. The
 * success handling is written inline as a lambda rather than in a separate success class. That
 * lambda parses the BaseMode envelope. When the code is 1000, it converts the data field into a
 * HomeVideoMode, caches it under HOME_VIDEO and passes it to the success callback given to the
 * constructor. Code 1102 posts GetResultRunnable. Code 1103 opens login and clears the stored
 * user. Any other code shows the server message, or a generic tip when that message exceeds 200
 * characters. Failures are sent to HomeVideoFail.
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
import com.melnoto.palmtourism.cz.data.mode.HomeVideoMode
import com.melnoto.palmtourism.cz.data.statices.Statices
import com.melnoto.palmtourism.cz.data.statices.XmlKeys
import com.melnoto.palmtourism.cz.ui.activity.loginreg.LoginActivity
import com.wj.ktutils.HttpRequests
import melnoto.ui.sharedpref.SharePrefManager
import org.json.JSONObject

/**
 * Holds the request parameters and the callback that receives the parsed video model.
 */
internal class HomeVideoRequest (val params : OhHttpParams,
                                 val success: (HomeVideoMode) -> Unit) : (HttpRequests) -> Unit {
    override fun invoke(httpRequests: HttpRequests) {

        with(httpRequests) {

            url = Api.HOMEVIDEO

            requestType = HttpRequests.POST

            ohhttpparams = params

            // Inside the lambda, an unqualified success would refer to the HttpRequests property,
            // so the constructor callback has to be reached through this@HomeVideoRequest.
            success = {

                var str = it as String
                try {

                    // The envelope's data field stays untyped until the code confirms success.
                    var tem: BaseMode = GsonUtil.getGson().fromJson(str, BaseMode::class.java)

                    if (tem.code == 1000) {
                        if (HomeVideoMode::class.java == String::class.java) {

                            val jObject1 = JSONObject(str)
                            val result1 = jObject1.getString("data")
                            val mode = result1 ?: ""

                            WjSharedPreferences.init(MyApplication.context!!.get()).setValues(XmlKeys.HOME_VIDEO, GsonUtil.gson2String(mode))
                            this@HomeVideoRequest.success(mode as HomeVideoMode)

                        } else {
                            try {

                                // Round-trips the untyped data through JSON to get a
                                // HomeVideoMode.
                                val mode = GsonUtil.getGson().fromJson(GsonUtil.getGson().toJson(tem.data), HomeVideoMode::class.java)

                                // The model is cached under HOME_VIDEO before it is delivered, so
                                // a throwing callback still leaves it stored.
                                WjSharedPreferences.init(MyApplication.context!!.get()).setValues(XmlKeys.HOME_VIDEO, GsonUtil.gson2String(mode))
                                this@HomeVideoRequest.success(mode as HomeVideoMode)
                            } catch (e: Exception) {

                                // A data field that cannot be parsed only logs the response with a
                                // marker appended, and the success callback never fires.
                                e.printStackTrace()

                                str += " ----------------------------"
                                println(str)
                            }
                        }
                    }
                    else {

                        when (tem.code) {
                            1102 ->
                            {

                                // Code 1102 is handed to the application's main handler.
                                MyApplication.mHandler.post(GetResultRunnable)

                            }

                            1103 -> {

                                val intent = Intent(MyApplication?.context!!?.get(), LoginActivity::class.java)
                                // NEW_TASK is needed because the activity is started from the
                                // application context.
                                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                                MyApplication?.context!!?.get()?.startActivity(intent)
                                // Clears the in-memory user and the saved user info after
                                // launching login.
                                Statices.userInfoMode = null
                                SharePrefManager.ISharedPref().userInfo().put(null)

                            }


                            else -> {
                                // A message of 201 or more characters becomes a fixed generic tip,
                                // while a shorter one is shown as it is.
                                if (tem.message.length > 200) {

                                    ToastUtil.showTip(MyApplication.context!!.get(), "服务异常，请稍后再试。")

                                } else {

                                    ToastUtil.showTip(MyApplication.context!!.get(), tem.message)

                                }
                            }

                        }


                    }

                } catch (e: Exception) {
                    // Logs the raw text when the envelope fails to parse or a branch throws.
                    e.printStackTrace()

                    AbLogUtil.e(" -----------", str)
                }
            }

            fail = HomeVideoFail


        }

    }
}
