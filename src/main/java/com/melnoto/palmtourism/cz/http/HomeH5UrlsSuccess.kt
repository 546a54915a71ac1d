/*
 * Handles the raw response of the home URLs request. It parses the JSON envelope into BaseMode and
 * branches on its code. When the code is 1000, it converts the data field into a HomePushMode,
 * caches it in shared preferences under HOME_DATA and then passes it to the callback held by
 * HomeH5UrlsLocation. Code 1102 posts GetResultRunnable to the application handler. Code 1103
 * sends the user to the login screen and clears the stored user info. Any other code shows the
 * server message as a toast. An exception while parsing the data only logs the raw text, and in
 * that case the callback is not invoked.
 */
package com.melnoto.palmtourism.cz.http

import android.content.Intent
import com.obbevio.util.AbLogUtil
import com.obbevio.util.GsonUtil
import com.obbevio.util.ToastUtil
import com.obbevio.util.WjSharedPreferences
import com.melnoto.palmtourism.cz.app.MyApplication
import com.melnoto.palmtourism.cz.data.mode.BaseMode
import com.melnoto.palmtourism.cz.data.mode.HomePushMode
import com.melnoto.palmtourism.cz.data.statices.Statices
import com.melnoto.palmtourism.cz.data.statices.XmlKeys
import com.melnoto.palmtourism.cz.ui.activity.loginreg.LoginActivity
import melnoto.ui.sharedpref.SharePrefManager
import org.json.JSONObject

internal class HomeH5UrlsSuccess (val request: HomeH5UrlsRequest) : (Any) -> Unit  {
    override fun invoke(response: Any) {


        // This cast sits outside the try block, so a response that is not a String throws here and
        // is not caught by the handler below.
        var str = response as String
        try {

            // Reads only the envelope fields: code, message and an untyped data payload.
            var tem: BaseMode = GsonUtil.getGson().fromJson(str, BaseMode::class.java)

            if (tem.code == 1000) {
                if (HomePushMode::class.java == String::class.java) {

                    val jObject1 = JSONObject(str)
                    val result1 = jObject1.getString("data")
                    val mode = result1 ?: ""

                    WjSharedPreferences.init(MyApplication.context!!.get()).setValues(XmlKeys.HOME_DATA, GsonUtil.gson2String(mode))
                    this.request.location.success(mode as HomePushMode)

                } else {
                    try {

                        // The data field was parsed without a target type, so it is written back
                        // to JSON and then read again as HomePushMode.
                        val mode = GsonUtil.getGson().fromJson(GsonUtil.getGson().toJson(tem.data), HomePushMode::class.java)

                        // The model is cached before the callback runs, so it is already stored
                        // even if the callback throws.
                        WjSharedPreferences.init(MyApplication.context!!.get()).setValues(XmlKeys.HOME_DATA, GsonUtil.gson2String(mode))
                        this.request.location.success(mode as HomePushMode)
                    } catch (e: Exception) {

                        // A malformed data field is logged with a marker line appended to the
                        // response text, and the success callback is skipped.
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

                        // Code 1102 is posted to the application's main handler rather than
                        // handled inline on the response thread.
                        MyApplication.mHandler.post(GetResultRunnable)

                    }

                    1103 -> {

                        val intent = Intent(MyApplication?.context!!?.get(), LoginActivity::class.java)
                        // NEW_TASK is set because the activity is started from the application
                        // context and not from an activity.
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        MyApplication?.context!!?.get()?.startActivity(intent)
                        // Clears both the in-memory user and the persisted user info after sending
                        // the user to login.
                        Statices.userInfoMode = null
                        SharePrefManager.ISharedPref().userInfo().put(null)

                    }


                    else -> {
                        // A message longer than 200 characters is replaced by a fixed generic tip
                        // instead of being shown in full.
                        if (tem.message.length > 200) {

                            ToastUtil.showTip(MyApplication.context!!.get(), "服务异常，请稍后再试。")

                        } else {

                            ToastUtil.showTip(MyApplication.context!!.get(), tem.message)

                        }
                    }

                }


            }

        } catch (e: Exception) {
            e.printStackTrace()

            // Logs the raw response when the envelope itself could not be parsed or handled.
            AbLogUtil.e(" -----------", str)
        }
    }
}
