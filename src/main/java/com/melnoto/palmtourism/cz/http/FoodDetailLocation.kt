/*
 * Fetches one food item's detail for a given position and delivers it as a FoodsMode. The caller
 * invokes it with latitude and longitude, which are added, together with the stored objectId and
 * an empty distance, to the base parameters. These are encoded into the GET URL and sent through
 * the http builder. The success handler checks BaseMode's code: on 1000 the data is converted to
 * FoodsMode and passed on, 1102 and 1103 handle session state, other codes show a toast, and
 * failures go to HttpManager.fail_.
 */
package com.melnoto.palmtourism.cz.http

import android.content.Intent
import com.obbevio.util.AbLogUtil
import com.obbevio.util.GsonUtil
import com.obbevio.util.ToastUtil
import com.melnoto.palmtourism.cz.app.MyApplication
import com.melnoto.palmtourism.cz.data.mode.BaseMode
import com.melnoto.palmtourism.cz.data.mode.FoodsMode
import com.melnoto.palmtourism.cz.data.statices.Statices
import com.melnoto.palmtourism.cz.ui.activity.loginreg.LoginActivity
import com.wj.ktutils.HttpRequests
import com.wj.ktutils.http
import melnoto.ui.sharedpref.SharePrefManager
import org.json.JSONObject

internal class FoodDetailLocation(private val objectId:String,private val success:(mode:FoodsMode)->Unit) : (Double, Double) -> Unit {

    override fun invoke(latitude: Double, longitude: Double) {
        // Starts from HttpManager.getParams() and adds four entries. For invoke(18.25, 109.5),
        // longitude becomes "109.5" and latitude "18.25" via Double.toString.
        val ohparams = HttpManager.getParams()
        ohparams.put("longitude",longitude.toString())
        ohparams.put("latitude",latitude.toString())
        ohparams.put("objectId",objectId)
        ohparams.put("distance", "")
        http {
            // For this GET the parameters travel in the URL: paramString is appended directly to
            // Api.FOODSDETAIL, and no ohhttpparams are set.
            url = Api.FOODSDETAIL+ohparams.paramString
            requestType = HttpRequests.GET
            success = {
                val s = it as String
                try {
                    val mode = GsonUtil.getGson().fromJson(s, BaseMode::class.java)
                    when (mode.code) {
                        1000 -> {//请求成功

                            when (FoodsMode::class.java) {
                                String::class.java -> {

                                    val mObject = JSONObject(s)
                                    val data = mObject.getString("data")
                                    this@FoodDetailLocation.success((data?:"") as FoodsMode)
                                }
                                else -> {
                                    try {
                                        // mode.data is serialized back to JSON and parsed again as
                                        // FoodsMode, turning whatever BaseMode parsed it into the
                                        // typed object the callback expects.
                                        val json = GsonUtil.getGson().toJson(mode.`data`)
                                        val resMode = GsonUtil.getGson().fromJson<FoodsMode>(json, FoodsMode::class.java)
                                        this@FoodDetailLocation.success(resMode)
                                    } catch (e: Exception) {
                                        // A conversion failure is printed with the raw body, and
                                        // the caller's callback is skipped.
                                        e.printStackTrace()
                                        println(s + " ----------------------------")
                                    }

                                }
                            }
                        }

                        1102 -> {
                            MyApplication.mHandler.post { HttpManager.getCookie() }
                        }
                        1103 -> {//跳转登录并清除用户信息
                            MyApplication.context!!.get().run {
                                Intent(this, LoginActivity::class.java).let {
                                    it.flags = Intent.FLAG_ACTIVITY_NEW_TASK;
                                    MyApplication.context!!.get()?.startActivity(it)
                                }
                            }
                            Statices.userInfoMode = null
                            SharePrefManager.ISharedPref().userInfo().put(null)
                        }
                        else -> {//异常提示
                            if (mode.message.length > 200) {
                                ToastUtil.showTip(MyApplication.context!!.get(),"服务异常，请稍后再试。")
                            } else {
                                ToastUtil.showTip(MyApplication.context!!.get(),mode.message)
                            }
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    AbLogUtil.e(" -----------", s)
                }

            }
            fail = { code, message, e -> HttpManager.fail_(code, message, e) }
        }
    }
}
