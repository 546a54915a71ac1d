/*
 * Builds the attraction-photos GET request and its response handling in one place, with the
 * parameters appended to Api.ATTRACTIONPHOTOS. The body is read as a BaseMode envelope, and on
 * code 1000 its data is converted to AttractionsDetailMode and passed to the constructor's success
 * callback. Codes 1102 and 1103 and any other error code are handled locally instead of reaching
 * the caller. Failures go to AttractionPhotosFail.
 */
package com.melnoto.palmtourism.cz.http

import android.content.Intent

import com.obbevio.okhttp.OhHttpParams
import com.obbevio.util.AbLogUtil
import com.obbevio.util.GsonUtil
import com.obbevio.util.ToastUtil
import com.melnoto.palmtourism.cz.app.MyApplication
import com.melnoto.palmtourism.cz.data.mode.AttractionsDetailMode
import com.melnoto.palmtourism.cz.data.mode.BaseMode
import com.melnoto.palmtourism.cz.data.statices.Statices
import com.melnoto.palmtourism.cz.ui.activity.loginreg.LoginActivity
import com.wj.ktutils.HttpRequests

import melnoto.ui.sharedpref.SharePrefManager

import org.json.JSONObject

class AttractionPhotosRequest(private val ohHttpParams : OhHttpParams, private val success: (body: AttractionsDetailMode) -> Unit) : (HttpRequests) -> Unit {

    override fun invoke(requests: HttpRequests) {
        requests.apply {
            url = Api.ATTRACTIONPHOTOS + ohHttpParams.getParamString()
            requestType = HttpRequests.GET
            // Inside apply, a bare success refers to the success field of requests. So this lambda
            // is stored there, and the caller's callback has to be reached through the labelled
            // this@AttractionPhotosRequest.
            success = {
                HttpManager.apply {
                    val response = it as String
                    try {
                        val mode = GsonUtil.getGson().fromJson(response, BaseMode::class.java)
                        if (mode.code == 1000) {
                            if (AttractionsDetailMode::class.java != String::class.java) {
                                try {
                                    // Gson serializes data and reads it back to turn the untyped
                                    // data into the typed model. If the conversion fails, the
                                    // response is printed and the callback is skipped.
                                    val mode: AttractionsDetailMode = GsonUtil.getGson().fromJson(GsonUtil.getGson().toJson(mode.data), AttractionsDetailMode::class.java)
                                    this@AttractionPhotosRequest.success(mode)
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                    System.out.println("$response ----------------------------")
                                }
                            } else {
                                val jsondata = JSONObject(response)
                                val tdata = jsondata.getString("data") ?: ""
                                this@AttractionPhotosRequest.success(tdata as AttractionsDetailMode)
                            }
                        } else {
                            // The codes map as follows: 1102 posts GetResult1 on
                            // MyApplication.mHandler, 1103 ends the session, and any other code
                            // shows mode.message. A message longer than 200 characters, for
                            // example a 250-character server dump, is replaced with a fixed text.
                            when (mode.code) {
                                1102 -> MyApplication.mHandler.post(GetResult1)
                                1103 -> {
                                    val intent= Intent(MyApplication.context!!.get(), LoginActivity::class.java)
                                    // The new-task flag lets a Context from MyApplication that is
                                    // not an activity start LoginActivity; the stored user info is
                                    // then cleared both in Statices and in shared preferences.
                                    intent.flags= Intent.FLAG_ACTIVITY_NEW_TASK
                                    MyApplication.context!!.get()?.startActivity(intent)
                                    Statices.userInfoMode = null
                                    SharePrefManager.ISharedPref().userInfo().put(null)
                                }
                                else ->
                                    if (mode.message.length > 200) ToastUtil.showTip(MyApplication.context!!.get(), "服务异常，请稍后再试。") else ToastUtil.showTip(MyApplication.context!!.get(), mode.message)
                            }
                        }
                    } catch (e: Exception) {
                        // A response that cannot be read as BaseMode is logged with its text and
                        // then dropped.
                        e.printStackTrace()
                        AbLogUtil.e(" -----------", response)
                    }
                }
            }
            fail = AttractionPhotosFail
        }
    }
}
