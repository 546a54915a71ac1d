/*
 * Builds the app's server requests and decodes their JSON replies. Most public methods start from
 * getParams(), which supplies the auth code, the stored access key and, when a user is logged in,
 * the token. They then add call-specific fields, often as JSON strings under keys such as info,
 * input or paging. The finished request object goes to http or httpfile, or to
 * ViewControl.getLocation for location-aware calls. Replies are unwrapped by getResult and
 * getResults, which accept code 1000 and react to 1102 and 1103. Shared state lives outside the
 * object, in Statices.userInfoMode, the preferences store and MyApplication.context.
 */
package com.melnoto.palmtourism.cz.http

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.util.Log

import androidx.core.content.ContextCompat

import com.obbevio.okhttp.OhHttpClient
import com.obbevio.okhttp.OhHttpParams
import com.obbevio.util.AbLogUtil
import com.obbevio.util.AbStrUtil
import com.obbevio.util.AbWifiUtil
import com.obbevio.util.GsonUtil
import com.obbevio.util.ToastUtil
import com.obbevio.util.Tools
import com.obbevio.util.WjSharedPreferences
import com.melnoto.palmtourism.cz.R
import com.melnoto.palmtourism.cz.app.MyApplication
import com.melnoto.palmtourism.cz.data.mode.AttractionsDetailMode
import com.melnoto.palmtourism.cz.data.mode.AudioListMode
import com.melnoto.palmtourism.cz.data.mode.BaseMode
import com.melnoto.palmtourism.cz.data.mode.CarTrafficMode
import com.melnoto.palmtourism.cz.data.mode.CommentItem
import com.melnoto.palmtourism.cz.data.mode.CommentMode
import com.melnoto.palmtourism.cz.data.mode.CulturalInnovationMode
import com.melnoto.palmtourism.cz.data.mode.FilterMode
import com.melnoto.palmtourism.cz.data.mode.FoodsMode
import com.melnoto.palmtourism.cz.data.mode.GeneratedDetailMode
import com.melnoto.palmtourism.cz.data.mode.GeneratedFilterMode
import com.melnoto.palmtourism.cz.data.mode.GeneratedMode
import com.melnoto.palmtourism.cz.data.mode.GeneratedPlMode
import com.melnoto.palmtourism.cz.data.mode.HomePushMode
import com.melnoto.palmtourism.cz.data.mode.HomeVideoMode
import com.melnoto.palmtourism.cz.data.mode.HotelDetaiInfolMode
import com.melnoto.palmtourism.cz.data.mode.HotelMode
import com.melnoto.palmtourism.cz.data.mode.ImgAdMode
import com.melnoto.palmtourism.cz.data.mode.JqllphMode
import com.melnoto.palmtourism.cz.data.mode.JqllphMode1
import com.melnoto.palmtourism.cz.data.mode.JqssklMode
import com.melnoto.palmtourism.cz.data.mode.LeisureMode
import com.melnoto.palmtourism.cz.data.mode.LinesMode
import com.melnoto.palmtourism.cz.data.mode.LlphMode
import com.melnoto.palmtourism.cz.data.mode.MoreTypeBanner
import com.melnoto.palmtourism.cz.data.mode.MoreTypeMode
import com.melnoto.palmtourism.cz.data.mode.NewItem
import com.melnoto.palmtourism.cz.data.mode.NewsMode
import com.melnoto.palmtourism.cz.data.mode.OnlineComplainMode
import com.melnoto.palmtourism.cz.data.mode.OnlineInfoMode
import com.melnoto.palmtourism.cz.data.mode.OrderDetailMode
import com.melnoto.palmtourism.cz.data.mode.OrderListMode
import com.melnoto.palmtourism.cz.data.mode.OrderMode
import com.melnoto.palmtourism.cz.data.mode.OrderResultMode
import com.melnoto.palmtourism.cz.data.mode.OrderXfMode
import com.melnoto.palmtourism.cz.data.mode.PayMode
import com.melnoto.palmtourism.cz.data.mode.PayTypeMode
import com.melnoto.palmtourism.cz.data.mode.PlayerPushType
import com.melnoto.palmtourism.cz.data.mode.PlayerRecommend
import com.melnoto.palmtourism.cz.data.mode.PushLisData
import com.melnoto.palmtourism.cz.data.mode.PushListMode
import com.melnoto.palmtourism.cz.data.mode.RecommendMode
import com.melnoto.palmtourism.cz.data.mode.ReplayComment
import com.melnoto.palmtourism.cz.data.mode.RoomListMode
import com.melnoto.palmtourism.cz.data.mode.ScenicSpot
import com.melnoto.palmtourism.cz.data.mode.ScenicTourMode
import com.melnoto.palmtourism.cz.data.mode.SearchMode
import com.melnoto.palmtourism.cz.data.mode.ServiceMode
import com.melnoto.palmtourism.cz.data.mode.ShareMode
import com.melnoto.palmtourism.cz.data.mode.SuggestionMode
import com.melnoto.palmtourism.cz.data.mode.TrafficMode
import com.melnoto.palmtourism.cz.data.mode.TslbMode
import com.melnoto.palmtourism.cz.data.mode.TsyyMode
import com.melnoto.palmtourism.cz.data.mode.UpdateMode
import com.melnoto.palmtourism.cz.data.mode.VideoDetailMode
import com.melnoto.palmtourism.cz.data.mode.VideoListMode
import com.melnoto.palmtourism.cz.data.mode.complaint.ComplaintObjectMode
import com.melnoto.palmtourism.cz.data.mode.complaint.Nationality
import com.melnoto.palmtourism.cz.data.mode.qa.FlagMode
import com.melnoto.palmtourism.cz.data.mode.qa.MyQuestionMode
import com.melnoto.palmtourism.cz.data.mode.qa.QuestionDetailMode
import com.melnoto.palmtourism.cz.data.mode.qa.QuestionListMode
import com.melnoto.palmtourism.cz.data.mode.tourism.RouteDetail
import com.melnoto.palmtourism.cz.data.mode.tourism.RouteType
import com.melnoto.palmtourism.cz.data.mode.tourism.TourismRouteLineMode
import com.melnoto.palmtourism.cz.data.mode.type.AttartionsTypeListMode
import com.melnoto.palmtourism.cz.data.mode.user.CheckMarketModel
import com.melnoto.palmtourism.cz.data.statices.Statices
import com.melnoto.palmtourism.cz.data.statices.XmlKeys
import com.melnoto.palmtourism.cz.ui.activity.loginreg.LoginActivity
import com.melnoto.palmtourism.cz.ui.viewcontrol.ViewControl
import com.melnoto.palmtourism.cz.util.UUIDUtil
import com.melnoto.palmtourism.data.mode.ServiceSelfMode
import com.melnoto.palmtourism.data.mode.ServiceStartMode
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.wj.ktutils.http
import com.wj.ktutils.httpfile

import melnoto.ui.sharedpref.SharePrefManager
import melnoto.ui.sharedpref.model.UserInfoMode

import java.io.File

import org.json.JSONObject

import top.zibin.luban.Luban

object HttpManager {
    /**
     * Kotlin runs this block the first time HttpManager is touched, so the OhHttpClient flag is
     * set before any request built here is sent.
     */
    init {
        OhHttpClient.getInit().isJsonFromMat = true
    }

    /**
     * Because HttpManager is an object, this single list lives for the whole process and is shared
     * by every caller.
     */
    internal val upLoadFiles = ArrayList<String>()
    /**
     * Returns a new OhHttpParams on every call, so fields one request adds never leak into
     * another. If there is no connectivity it only shows a toast and still returns the params. The
     * request goes ahead and its failure is left to the transport's error path.
     */
    fun getParams(): OhHttpParams {
        val params = OhHttpParams()
        params.put("authCode", "YOUR_AUTH_CODE")
        // The access key is read fresh from preferences on each call, so a key refreshed after a
        // 1102 reply is picked up by the next request. When nothing is stored, null is passed for
        // it.
        params.put("access_key", WjSharedPreferences.init(MyApplication.context!!.get()).getValues(XmlKeys.ACCESS_KEY,null))
        if (Statices.userInfoMode?.token != null) {  //登录才加，不登录不加
            params.put("token", Statices.userInfoMode!!.token)
        }
        // This check only warns the user. It does not stop the caller from sending the request.
        if (!AbWifiUtil.isConnectivity(MyApplication.context!!.get())) {
            ToastUtil.showTip(MyApplication.context!!.get(), MyApplication.context!!.get()!!.resources.getString(R.string.notnetwork))
        }
        return params
    }

    /**
     * A computed property rather than a stored one, so every read calls getParams() again and
     * yields a separate instance.
     */
    internal val params: OhHttpParams get() = getParams()

    /**
     * Unwraps the standard reply envelope. The raw text is parsed into BaseMode, and code 1000
     * counts as success. For any type other than String, mode.data is serialized back to JSON and
     * parsed as T, which lets one envelope type serve every payload. For String, the raw "data"
     * field is read with org.json instead. Any other code is handled first and fail_ is then
     * called with the parsed envelope. An envelope that cannot be parsed is only logged, and
     * neither callback runs.
     */
    inline fun <reified T> getResult(result: String, crossinline fail_: (BaseMode) -> Unit = {}, crossinline listener: (T) -> Unit) {
        try {
            val mode = GsonUtil.getGson().fromJson(result, BaseMode::class.java)
            if (mode.code == 1000) {
                // The reified T makes the runtime class comparison possible; without reified this
                // branch could not tell String payloads apart.
                if (T::class.java != String::class.java) {
                    // This inner catch also traps exceptions thrown by the listener itself. Such
                    // errors are printed together with the raw reply, and fail_ is not called.
                    try {
                        listener(GsonUtil.getGson().fromJson(GsonUtil.getGson().toJson(mode.data), T::class.java))
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                        println("$result ----------------------------")
                    }
                } else {
                    // The String path goes through JSONObject instead of Gson so the data value
                    // arrives as its raw text rather than being reshaped by a Gson round trip.
                    listener((JSONObject(result).getString("data") ?: "") as T)
                }
            } else {
                when (mode.code) {
                    // The refresh is posted to MyApplication.mHandler rather than run inline, so
                    // it runs later on that handler's thread, outside the current response
                    // callback.
                    1102 -> {  //access_key过期，刷新token，重传最新的token
                        MyApplication.mHandler.post(GetResultRunnable)
                    }
                    1103 -> {  //token过期，重新登录
                        // FLAG_ACTIVITY_NEW_TASK is needed because the context here may not be an
                        // Activity, and Android refuses startActivity from such a context without
                        // it.
                        val intent = Intent(MyApplication.context!!.get(), LoginActivity::class.java)
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        MyApplication.context!!.get()?.startActivity(intent)
                        // Clears both the in-memory user and the persisted copy, so getParams()
                        // stops sending the token on later requests.
                        Statices.userInfoMode = null
                        SharePrefManager.ISharedPref().userInfo().put(null)
                    }
                    else -> {
                        // Messages over 200 characters are replaced by a fixed text. For example,
                        // a 250-character message shows the fixed text, while a 30-character one
                        // is shown as is.
                        if (mode.message.length > 200) {
                            ToastUtil.showTip(MyApplication.context!!.get(), "服务异常，请稍后再试。")
                        } else {
                            ToastUtil.showTip(MyApplication.context!!.get(), mode.message)
                        }
                    }
                }
                // Runs after every non-1000 code, including 1102 and 1103, so callers can stop
                // spinners even when a refresh or re-login has been started.
                fail_(mode)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            AbLogUtil.e(" -----------", result)
        }
    }

    /**
     * List counterpart of getResult. A null data field is treated like a failure code, and the
     * same 1102 and 1103 handling applies. There is no failure callback, so callers hear nothing
     * when the reply is rejected. On success, data is serialized back to a JSON string and split
     * into T items by jsonToArrayList.
     */
    private inline fun <reified T> getResults(result: String, crossinline listener: (ArrayList<T>) -> Unit) {
        try {
            if (T::class.java != String::class.java) {
                val mode = GsonUtil.getGson().fromJson(result, BaseMode::class.java)
                if (mode.data == null || mode.code != 1000) {
                    when (mode.code) {
                        1102 -> {
                            Log.e("zz", "access_key need refresh")
                            if (ContextCompat.checkSelfPermission(MyApplication.context!!.get()!!, android.Manifest.permission.READ_PHONE_STATE)
                                    == PackageManager.PERMISSION_GRANTED) {
                                Log.e("zz", "完全不知道为何需要获取权限才刷新token")
                            }
                            // This posts a separate runnable from the one getResult uses, though
                            // both are scheduled on the same handler.
                            MyApplication.mHandler.post(GetResultsRunnable)
                        }
                        1103 -> {
                            val intent = Intent(MyApplication.context!!.get(), LoginActivity::class.java)
                            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                            MyApplication.context!!.get()?.startActivity(intent)
                            MyApplication.context!!.get()?.let { ToastUtil.showTip(it, "登录过期，请重新登录") }
                            Statices.userInfoMode = null
                            SharePrefManager.ISharedPref().userInfo().put(null)
                        }
                        else -> {
                            if (mode.message.length > 200) {
                                ToastUtil.showTip(MyApplication.context!!.get(), "服务异常，请稍后再试。")
                            } else {
                                ToastUtil.showTip(MyApplication.context!!.get(), mode.message)
                            }
                        }
                    }
                    // Returning here means the listener is not called on failure. UI waiting on it
                    // must be reset by other means.
                    return
                }
                // Gson turns the already-parsed data tree back into text so jsonToArrayList can
                // parse it with a concrete element class.
                val jsonArray_ = GsonUtil.getGson().toJson(mode.data).toString()
                listener(jsonToArrayList(jsonArray_, T::class.java))
            }
        } catch (e: Exception) {
            e.printStackTrace()
            AbLogUtil.e(" -----------", result)
        }
    }

    /**
     * Parses the JSON text as a list of JsonObject first, then maps each object to clazz with a
     * fresh Gson. This avoids building a TypeToken per element type, which erasure would defeat.
     * For example, [{"a":1},{"a":2}] yields two items. Any exception is swallowed, so malformed
     * text gives an empty list, or the items converted before the failure.
     */
    fun <T> jsonToArrayList(json: String, clazz: Class<T>): java.util.ArrayList<T> {
        val type = object : TypeToken<java.util.ArrayList<JsonObject>>() {}.type
        val arrayList = ArrayList<T>(0)
        try {
            val jsonObjs = GsonUtil.getGson().fromJson<java.util.ArrayList<JsonObject>>(json, type)
            for (jsonObj in jsonObjs)
                arrayList.add(Gson().fromJson(jsonObj, clazz))
        } catch (e: Exception) {
        }
        return arrayList
    }

    /**
     * Shared transport-failure handler. A code of 0 is reported as a network problem. In every
     * case it cancels the shared loading dialog, so a spinner opened through ViewControl does not
     * stay up after a failed request.
     */
    fun fail_(code: Int, message: String?, throwable: Throwable?) {
        if (code == 0) ToastUtil.showTip(MyApplication.context!!.get(), "网络差")
        ViewControl.loadingDialog?.cancel()
    }

    /** 1102 时刷新 access_key（同 GetResultTask） */
    fun getCookie() = GetResultTask.run()

    /**
     * Only wraps the two callbacks into the request object. Which server address is used, and when
     * the callbacks fire, is up to that object.
     */
    fun getServerUrl(success_: () -> Unit, error_: () -> Unit) {
        http(ServerUrlRequestConfig(success_, error_))
    }

    /**
     * Returns without doing anything once the client reports it already has Api.SOSKEY, so
     * repeated calls are cheap. Otherwise it sends a device descriptor with versions, the OS
     * release, a device id from UUIDUtil and a signed timestamp.
     */
    fun soskey(context: Context, success_: () -> Unit) {
        if (OhHttpClient.getInit().isHaveUrl(Api.SOSKEY)) return
        // ts is read once and reused for both the signature input and the timestamp field, so the
        // two always agree.
        val ts = System.currentTimeMillis()
        val mac = UUIDUtil.getUUID()
        val params = getParams()
        val jsonObject = JsonObject()
        jsonObject.addProperty("coreVer", "1.0")
        jsonObject.addProperty("appVer", Tools.getAppVersionName(context))
        jsonObject.addProperty("resVer", "0.0.6778")
        jsonObject.addProperty("os", "android")
        jsonObject.addProperty("osVer", Build.VERSION.RELEASE)
        jsonObject.addProperty("devCode", mac)
        // The value hashed is the timestamp and device id joined by an underscore. For example, ts
        // 12345 and id "abc" give the input "12345_abc".
        jsonObject.addProperty("certificateKey", Tools.setMD5("${ts}_$mac"))
        jsonObject.addProperty("timestamp", ts)
        // The descriptor travels as one JSON string under "info", not as separate form fields.
        params.put("info", jsonObject.toString())
        http(SoskeyRequest(params, context, success_))
    }

    fun attractiontype(success_: (ArrayList<FilterMode>) -> Unit) {
        http(AttractionTypeRequest(success_))
    }

    fun attractiontypelist(key: String, topicTypeObjectId: String, categoryCodePath: String, search: String?,
                           page: Int, type: String?, success_: (AttartionsTypeListMode) -> Unit, finsh_: () -> Unit) {
        // This call and the others passed to ViewControl.getLocation hand the request object to
        // ViewControl instead of http directly. Building and sending the request is left to that
        // object.
        ViewControl.getLocation(MyApplication.context!!.get()!!,
                AttractionTypeListRequest(key,  type,search, topicTypeObjectId, categoryCodePath, page, success_, finsh_))
    }

    fun attractionPushlist(page: Int, success_: (AttartionsTypeListMode) -> Unit, finsh_: () -> Unit) {
        ViewControl.getLocation(MyApplication.context!!.get()!!, AttractionPushlistParams(page, success_, finsh_))
    }

    fun attractionPushRqlist(success_: (ArrayList<ScenicSpot>) -> Unit, finsh_: () -> Unit) {
        ViewControl.getLocation(MyApplication.context!!.get()!!, AttractionPushRqlistRequest(success_, finsh_))
    }

    fun culturedetail(objectid: String, success_: (AttractionsDetailMode) -> Unit) {
        ViewControl.getLocation(MyApplication.context!!.get()!!, CultureDetailAtLocation(objectid, success_))
    }

    fun attractiondetail(objectid: String, success_: (AttractionsDetailMode) -> Unit) {
        ViewControl.getLocation(MyApplication.context!!.get()!!, AttractionDetailParams(objectid, success_))
    }

    /**
     * fail_ here is a no-argument callback owned by the caller, separate from HttpManager.fail_.
     */
    fun rll(objectid: String, success_: (TrafficMode) -> Unit, fail_: () -> Unit) {
        val params = getParams()
        params.put("scenicObjectId", objectid)
        http(RllRequest(params, fail_, success_))
    }

    fun cll(objectid: String, success_: (CarTrafficMode) -> Unit) {
        val params = getParams()
        params.put("objectId", objectid)
        http(CllRequest(objectid, params, success_))
    }

    /**
     * Fire-and-forget: there is no callback, so the caller cannot tell whether the count was
     * recorded.
     */
    fun audiocount(objectid: String, audioObjectId: String) {
        val params = getParams()
        params.put("objectId", objectid)
        params.put("audioObjectId", audioObjectId)
        http(AudioCountRequest(params))
    }

    fun attractionphotos(objectid: String, success_: (AttractionsDetailMode) -> Unit) {
        val params = getParams()
        params.put("objectId", objectid)
        http(AttractionPhotosRequest(params, success_))
    }

    fun tkOrder(orderNo: String, success_: (String) -> Unit) {
        val params = getParams()
        params.put("orderNo", orderNo)
        http(TkOrderRequest(params, success_))
    }

    /**
     * The location arguments are passed to the request object in longitude, latitude order, even
     * though the method signature lists latitude first.
     */
    fun hotellist(latitude_: Double?, longitude_: Double?, page: Int, key: String,
                  areaCodePath: String, hotelTypeObjectId: String?, success_: (HotelMode) -> Unit,
                  finsh_: () -> Unit) {
        ViewControl.getLocation(MyApplication.context!!.get()!!, HotellistCall(longitude_, latitude_, areaCodePath, hotelTypeObjectId, key, page, success_, finsh_))
    }

    fun hotelHomeList(latitude_: Double?, longitude_: Double?, page: Int, key: String,
                      success_: (HotelMode) -> Unit, finsh_: () -> Unit, withoutLocation: Boolean = false) {
        // withoutLocation is forwarded unchanged to ViewControl.getLocation, and defaults to false
        // for callers that omit it.
        ViewControl.getLocation(MyApplication.context!!.get()!!, HotelHomeListCall(longitude_, latitude_, key, page, success_, finsh_), withoutLocation)
    }

    /**
     * Paging is sent as a JSON string. For example, page 2 becomes
     * {"page":2,"size":10,"outMax":true,"paging":true}.
     */
    fun tourismList(page: Int, typeObjectId: String, success_: (TourismRouteLineMode) -> Unit, finsh_: () -> Unit) {
        val params = getParams()
        params.put("typeObjectId", typeObjectId)
        val paging = JsonObject()
        paging.addProperty("page", page)
        paging.addProperty("size", 10)
        paging.addProperty("outMax", true)
        paging.addProperty("paging", true)
        params.put("paging", paging.toString())
        http(TourismListRequest(params, success_, finsh_))
    }

    fun routeType(success_: (ArrayList<RouteType>) -> Unit) {
        val params = getParams()
        http(RouteTypeRequest(params, success_))
    }

    fun routeDetail(objectid: String, success_: (RouteDetail) -> Unit) {
        ViewControl.getLocation(MyApplication.context!!.get()!!, RouteDetailCall(objectid, success_))
    }

    fun arealist(code: String, isContainAll: String, success_: (ArrayList<FilterMode>) -> Unit) {
        val params = getParams()
        params.put("code", code)
        params.put("containAll", isContainAll)
        // Order matters here. jsonString is read after code and containAll are added, so the JSON
        // copy stored under OhHttpClient.JSONTYE contains them along with the common fields.
        // Anything put afterwards would be missing from it.
        params.put(OhHttpClient.JSONTYE, params.jsonString)
        http(ArealistRequest(params, success_))
    }

    fun hoteltype(success_: (ArrayList<FilterMode>) -> Unit) {
        val params = getParams()
        http(HotelTypeRequest(params, success_))
    }

    fun mstype(success_: (ArrayList<FilterMode>) -> Unit) {
        val params = getParams()
        http(MstypeRequestSetup(params, success_))
    }

    fun foodtype(success_: (ArrayList<FilterMode>) -> Unit) {
        val params = getParams()
        http(FoodTypeRequestLambda(params, success_))
    }

    fun leisuretype(success_: (ArrayList<FilterMode>) -> Unit) {
        val params = getParams()
        http(LeisuretypeRequest(params, success_))
    }

    fun hotesort(success_: (ArrayList<FilterMode>) -> Unit) {
        val params = getParams()
        http(HotelSortRequest(params, success_))
    }

    fun mssort(success_: (ArrayList<FilterMode>) -> Unit) {
        val params = getParams()
        http(MssortRequest(params, success_))
    }

    fun jqztsort(success_: (ArrayList<FilterMode>) -> Unit) {
        val params = getParams()
        http(FilterListRequestBuilder(params, success_))
    }

    fun hotedetail(objectid: String, success_: (HotelDetaiInfolMode) -> Unit) {
        ViewControl.getLocation(MyApplication.context!!.get()!!, HotelDetailLocation(objectid, success_))
    }

    /**
     * The caller builds the whole order JSON, and this method only sends it as a string under
     * "info".
     */
    fun creatOrder(json: JsonObject, success_: (OrderMode) -> Unit) {
        val params = getParams()
        params.put("info", json.toString())
        http(CreatOrderRequest(params, success_))
    }

    fun payType(success_: (PayTypeMode) -> Unit) {
        val params = getParams()
        http(HttpManagerPayType(params, success_))
    }

    /**
     * Same pattern as creatOrder, but the payload goes under "input" rather than "info".
     */
    fun payParms(json: JsonObject, success_: (PayMode) -> Unit) {
        val params = getParams()
        params.put("input", json.toString())
        http(PayParmsRequest(params, success_))
    }

    /**
     * bedTypeObjectId is kept as a JsonArray and passed to the request object, together with the
     * dates and room count.
     */
    fun roomList(objectid: String, checkInDate: String,
                 checkOutDate: String, roomCount: Int,
                 bedTypeObjectId: JsonArray,
                 success_: (RoomListMode) -> Unit) {
        ViewControl.getLocation(MyApplication.context!!.get()!!, RoomListCall(objectid, checkInDate, checkOutDate, roomCount, bedTypeObjectId, success_))
    }

    fun sendcode(phoneNum: String, success_: (String) -> Unit) {
        val params = getParams()
        params.put("mobile", phoneNum)
        http(SendcodeRequest(params, success_))
    }

    fun checkcode(phoneNum: String, verifyCode: String, success_: (String) -> Unit, finsh_: () -> Unit) {
        val params = getParams()
        params.put("mobile", phoneNum)
        params.put("verifyCode", verifyCode)
        http(CheckcodeRequest(params, success_, finsh_))
    }

    /**
     * Unlike sendcode and checkcode, this login returns a UserInfoMode, whose token later calls
     * read through Statices.userInfoMode.
     */
    fun codelogin(phoneNum: String, verifyCode: String, success_: (UserInfoMode) -> Unit, finsh_: () -> Unit) {
        val params = getParams()
        params.put("mobile", phoneNum)
        params.put("verifyCode", verifyCode)
        http(CodeloginRequest(params, success_, finsh_))
    }

    fun wxLogin(openid: String, success_: (UserInfoMode) -> Unit) {
        val params = getParams()
        params.put("code", openid)
        http(WxLoginRequestBlock(params, success_))
    }

    fun addcomment(objectId: String, ownerObjectId: String?, content: String, className: String, imgs: ArrayList<String>?, grade: JsonArray?, success_: () -> Unit, finsh_: () -> Unit) {
        ViewControl.getLocation(MyApplication.context!!.get()!!, HttpManagerAddcomment1(objectId, ownerObjectId, content, className, grade, imgs, success_, finsh_))
    }

    /**
     * Precondition: files must not be empty, because files[0] throws IndexOutOfBoundsException on
     * an empty list. Only the first file is passed to Luban. The compress listener receives the
     * whole list together with both callbacks.
     */
    fun uploadfiles(context: Context, files: ArrayList<File>, success_: (ArrayList<String>) -> Unit, fail_: () -> Unit) {
        // Offline returns before the dialog is shown, after calling fail_.
        if (!AbWifiUtil.isConnectivity(context)) {
            ToastUtil.showTip(context, "网络差请稍后重试~")
            fail_()
            return
        }
        // The waiting dialog opens only after the connectivity check passes, and before
        // compression starts.
        ViewControl.waitingingDialog(context)
        // With Luban's ignoreBy(100), images under 100 KB are passed through without compression,
        // and the filter decides which paths are handled at all.
        Luban.with(context)
                .load(files[0])
                .ignoreBy(100)
                .filter(UploadFilesPredicate)
                .setCompressListener(UploadFilesCompressListener(files, success_, context, fail_)).launch()
    }

    /**
     * Paging uses separate string fields here, pageIndex and pageSize fixed at "10", rather than
     * the JSON paging object used by the news and order lists.
     */
    fun commentlist(objectId: String, pageIndex: Int, success_: (CommentMode) -> Unit, finsh_: () -> Unit) {
        val params = HttpManager.getParams()
        params.put("objectId", objectId)
        params.put("pageIndex", "$pageIndex")
        params.put("pageSize", "10")
        http(CommentlistRequest(params, success_, finsh_))
    }

    fun agreecountadd(objectId: String, success_: (String) -> Unit) {
        val params = getParams()
        params.put("objectId", objectId)
        http(AgreecountaddRequest(params, success_))
    }

    /**
     * Nullable ids are still added to the JSON. Gson's addProperty writes a null value for them
     * rather than leaving the key out.
     */
    fun commentreplay(objectId: String?, ownerObjectId: String?, userId: String?, content: String, success_: (ReplayComment) -> Unit) {
        val params = getParams()
        val jsonObject = JsonObject()
        jsonObject.addProperty("ownerObjectId", ownerObjectId)
        jsonObject.addProperty("commentObjectId", objectId)
        jsonObject.addProperty("to_userObjectId", userId)
        jsonObject.addProperty("content", content)
        params.put("info", jsonObject.toString())
        http(CommentReplayRequest(params, success_))
    }

    fun foodsList(latitude_: Double?, longitude_: Double?, page: Int, key: String, areaCodePath: String,
                  foodTypeCode: String, success_: (FoodsMode) -> Unit, finsh_: () -> Unit) {
        ViewControl.getLocation(MyApplication.context!!.get()!!, FoodsListLocationLambda(longitude_, latitude_, areaCodePath, foodTypeCode, key, page, success_, finsh_))
    }

    fun fooddetail(objectid: String, success_: (FoodsMode) -> Unit) {
        ViewControl.getLocation(MyApplication.context!!.get()!!, FoodDetailLocation(objectid, success_))
    }

    fun leisureList(latitude_: Double?, longitude_: Double?, page: Int, key: String, areaCodePath: String,
                    playTypeCode: String, success_: (LeisureMode) -> Unit, finsh_: () -> Unit) {
        ViewControl.getLocation(MyApplication.context!!.get()!!, LeisureListRequest(longitude_, latitude_, areaCodePath, playTypeCode, key, page, success_, finsh_))
    }

    /**
     * Uses flat page and size fields with a size of 100, so one page usually covers the whole
     * list.
     */
    fun tslb(page: Int, success_: (ArrayList<SuggestionMode>) -> Unit, finsh_: () -> Unit) {
        val params = getParams()
        params.put("page", "$page")
        params.put("size", "100")
        http(TslbRequest(params, success_, finsh_))
    }

    fun leisuredetail(objectid: String, success_: (FoodsMode) -> Unit) {
        ViewControl.getLocation(MyApplication.context!!.get()!!, LeisuredetailRequest(objectid, success_))
    }

    fun delcomment(objectid: String, success_: (String) -> Unit) {
        val params = getParams()
        params.put("objectId", objectid)
        http(DelcommentRequest(params, success_))
    }

    /**
     * The parameter named foodTypeCode is passed to the request object as the first argument,
     * ahead of the scenic id and key.
     */
    fun voiceguider(page: Int, scenicObjectId: String, key: String, foodTypeCode: String, success_: (ArrayList<AudioListMode>) -> Unit, finsh_: () -> Unit) {
        ViewControl.getLocation(MyApplication.context!!.get()!!, VoiceguiderLocationCallback(foodTypeCode, scenicObjectId, key, page, success_, finsh_))
    }

    fun homeh5urls(city: String, district: String, success_: (HomePushMode) -> Unit, withoutLocation: Boolean) {
        ViewControl.getLocation(MyApplication.context!!.get()!!, HomeH5UrlsLocation(city, district, success_), withoutLocation)
    }

    fun culturetype(success_: (ArrayList<PlayerPushType>) -> Unit) {
        http(CulturetypeRequestBuilder(success_))
    }

    fun culturelist(page: Int, typeObjectId: Int, success_: (NewsMode) -> Unit, finsh_: () -> Unit) {
        ViewControl.getLocation(MyApplication.context!!.get()!!, CulturelistLocationHandler(typeObjectId, page, success_, finsh_))
    }

    fun pushtype(flag: Boolean?, success_: (ArrayList<PlayerPushType>) -> Unit) {
        val params = getParams()
        if (flag != null) {
            params.put("flag", true)
        }
        http(PushtypeRequestSetup(params, success_))
    }

    /**
     * The area sent is the global Statices.areaCodePath at call time, not a parameter, so it
     * follows whatever area the app last stored.
     */
    fun pushtypelist(categoryCode: String, success_: (ArrayList<PlayerRecommend>) -> Unit) {
        val params = getParams()
        params.put("categoryCode", categoryCode)
        params.put("areaCode", Statices.areaCodePath)
        http(PushTypeListRequest(params, success_))
    }

    fun newstype(success_: (ArrayList<PlayerRecommend>) -> Unit) {
        http(NewstypeRequest(success_))
    }

    /**
     * Sends a fixed areaCodePath rather than Statices.areaCodePath, with pages of 10.
     */
    fun newslist(page: Int, success_: (NewsMode) -> Unit, finsh_: () -> Unit) {
        val params = getParams()
        val paging = JsonObject()
        paging.addProperty("page", page)
        paging.addProperty("size", 10)
        params.put("areaCodePath", "0001/0002/0025/")
        params.put("paging", paging.toString())
        http(NewsListRequestSetup(params, success_, finsh_))
    }

    /**
     * Builds the same parameters as newslist. Only the request object that handles the reply
     * differs.
     */
    fun homeNewsList(page: Int, success_: (NewsMode) -> Unit, finsh_: () -> Unit) {
        val params = getParams()
        val paging = JsonObject()
        paging.addProperty("page", page)
        paging.addProperty("size", 10)
        params.put("areaCodePath", "0001/0002/0025/")
        params.put("paging", paging.toString())
        http(HomeNewsListRequestConfig(params, success_, finsh_))
    }

    /**
     * Here areaCodePath is sent under "areaCode" and typeObjectId under "categoryCode". The server
     * field names differ from the parameter names.
     */
    fun recommendlist(page: Int, areaCodePath: String, typeObjectId: String, success_: (NewsMode) -> Unit, finsh_: () -> Unit) {
        val params = getParams()
        params.put("areaCode", areaCodePath)
        params.put("categoryCode", typeObjectId)
        val paging = JsonObject()
        paging.addProperty("page", page)
        paging.addProperty("size", 10)
        params.put("paging", paging.toString())
        http(RecommendListRequest(params, success_, finsh_))
    }

    fun newsdetail(id: String, success_: (NewItem) -> Unit) {
        val params: OhHttpParams = getParams()
        params.put("objectId", id)
        http(NewsDetailRequestSetup(params, success_))
    }

    fun newsdetailread(id: String, success_: (String) -> Unit) {
        val params: OhHttpParams = getParams()
        params.put("objectId", id)
        http(NewsDetailReadRequestSetup(params, success_))
    }

    fun addQuestion(title: String, content: String, imgs: ArrayList<String>?, flags: ArrayList<FlagMode>,
                    success_: () -> Unit, finsh_: () -> Unit) {
        ViewControl.getLocation(MyApplication.context!!.get()!!, HttpManagerAddQuestion1(title, content, imgs, flags, success_, finsh_))
    }

    fun getFlagList(type: String, success_: (ArrayList<FlagMode>) -> Unit) {
        http(FlagListRequest(type, success_))
    }

    /**
     * Only flags with a non-null, non-empty objectId are added to flagsObjectId. For example,
     * flags with ids "a", null and "" produce ["a"]. An empty flags list sends an empty array, not
     * a missing field.
     */
    fun getQuestionList(page: Int, pageSize: Int, title: String, flags: ArrayList<FlagMode>, success_: (QuestionListMode) -> Unit, finsh_: () -> Unit) {
        val params = getParams()
        val info = JsonObject()
        info.addProperty("title", title)
        val flagsObjectId = JsonArray()
        flags.forEach {
            if (it.objectId != null && !AbStrUtil.isEmpty(it.objectId.toString())) flagsObjectId.add(it.objectId)
        }
        info.add("flagsObjectId", flagsObjectId)
        params.put("info", info.toString())
        // Page and size are sent as strings next to the info JSON, not inside it.
        params.put("pageIndex", "$page")
        params.put("pageSize", "$pageSize")
        http(QuestionListRequest(params, success_, finsh_))
    }

    fun getQuestionDetail(objectId: String, success_: (QuestionDetailMode) -> Unit) {
        val params = getParams()
        params.put("objectId", objectId)
        http(QuestionDetailRequest(params, success_))
    }

    fun wdlywd(success_: (ArrayList<MyQuestionMode>) -> Unit, finsh_: () -> Unit) {
        http(WdlywdRequest(success_, finsh_))
    }

    fun addAnswer(objectId: String, content: String, imgs: ArrayList<String>?, success_: () -> Unit, finsh_: () -> Unit) {
        ViewControl.getLocation(MyApplication.context!!.get()!!, AddAnswerLocationCallback(objectId, content, imgs, success_, finsh_))
    }

    /**
     * Uses pages of 15, unlike the 10 used by the other paged lists. type is added only when
     * non-null.
     */
    fun activitys(page: Int, type: String?, success_: (NewsMode) -> Unit, finsh_: () -> Unit) {
        val params = getParams()
        params.put("areaCodePath", Statices.areaCodePath)
        if (type != null) params.put("type", type)
        val paging = JsonObject()
        paging.addProperty("page", page)
        paging.addProperty("size", 15)
        params.put("paging", paging.toString())
        http(ActivitysRequest(params, success_, finsh_))
    }

    fun activitydetail(id: String, success_: (NewItem) -> Unit) {
        val params: OhHttpParams = getParams()
        params.put("objectId", id)
        http(ActivityDetailRequest(params, success_))
    }

    fun activitycount(id: String, success_: (String) -> Unit) {
        val params: OhHttpParams = getParams()
        params.put("objectId", id)
        http(ActivityCountRequest(params, success_))
    }

    fun activitypush(success_: (ArrayList<NewItem>) -> Unit) {
        val params: OhHttpParams = getParams()
        params.put("areaCodePath", Statices.areaCodePath)
        http(ActivityPushRequest(params, success_))
    }

    fun videolist(page: Int, objectId: String, success_: (VideoListMode) -> Unit, finsh_: () -> Unit) {
        ViewControl.getLocation(MyApplication.context!!.get()!!, VideoListLocationHandler(objectId, page, success_, finsh_))
    }

    /**
     * count is fixed at "3" and sent with both ids.
     */
    fun videodetail(id: String, videosObjectId: String, success_: (VideoDetailMode) -> Unit) {
        val params: OhHttpParams = getParams()
        params.put("objectId", id)
        params.put("videosObjectId", videosObjectId)
        params.put("count", "3")
        http(VideoDetailRequest(params, success_))
    }

    /**
     * The argument named videosObjectId is sent as "cameraId".
     */
    fun zbxq(videosObjectId: String, success_: (VideoDetailMode) -> Unit) {
        val params: OhHttpParams = getParams()
        params.put("cameraId", videosObjectId)
        http(ZbxqRequest(params, success_))
    }

    fun videodetailadd(id: String, videosObjectId: String, success_: (String) -> Unit) {
        val params: OhHttpParams = getParams()
        params.put("objectId", id)
        params.put("videosObjectId", videosObjectId)
        http(VideoDetailAddRequest(params, success_))
    }

    fun livevideopush(success_: (String) -> Unit) {
        val params: OhHttpParams = getParams()
        params.put("recommendAreaCode", Statices.areaCodePath)
        http(LivevideopushRequest(params, success_))
    }

    /**
     * The contact person's fields go at the top level of info. The complained-about party's name,
     * guide card, phone and address go in a nested complainInfo object. The chosen complaint
     * target goes in complaintObject.
     */
    fun addComplaint(complaintObjectMode: ComplaintObjectMode, name: String, guideNo: String,
                     complaintTitle: String, complaintContent: String, contactName: String, gender: Boolean, contactPhone: String,
                     nationalityName: String, contactEmail: String, contactAddress: String, phoneNum: String,
                     address: String, imgs: ArrayList<String>?, success_: () -> Unit) {
        val params: OhHttpParams = getParams()

        val jsonObject = JsonObject()
        jsonObject.addProperty("name", contactName)
        jsonObject.addProperty("telephone", contactPhone)
        jsonObject.addProperty("email", contactEmail)
        jsonObject.addProperty("nationality", nationalityName)
        jsonObject.addProperty("sex", gender)
        jsonObject.addProperty("address", contactAddress)
        jsonObject.addProperty("title", complaintTitle)
        jsonObject.addProperty("content", complaintContent)

        // Each image entry takes its name from the text after the last backslash. For example,
        // "a\b\c.jpg" gives "c.jpg". A path with no backslash, such as "/x/y.jpg", is used whole
        // as the name. Every entry gets sort "0".
        if (imgs != null) {
            val jsonArray = JsonArray()
            imgs.forEach {
                val obj = JsonObject()
                val nameParts = it.split("\\")
                obj.addProperty("name", nameParts[nameParts.size - 1])
                obj.addProperty("url", it)
                obj.addProperty("sort", "0")
                jsonArray.add(obj)
            }
            jsonObject.add("file", jsonArray)
        }
        val obj_complaintObject = JsonObject()
        obj_complaintObject.addProperty("objectId", complaintObjectMode.objectId)
        obj_complaintObject.addProperty("name", complaintObjectMode.name)
        jsonObject.add("complaintObject", obj_complaintObject)
        val obj_complainInfo = JsonObject()
        obj_complainInfo.addProperty("name", name)
        obj_complainInfo.addProperty("guideCardID", guideNo)
        obj_complainInfo.addProperty("phone", phoneNum)
        obj_complainInfo.addProperty("address", address)
        jsonObject.add("complainInfo", obj_complainInfo)

        params.put("info", jsonObject.toString())
        http(AddComplaintRequest(params, success_))
    }

    fun getComplaintObjectList(success_: (ArrayList<ComplaintObjectMode>) -> Unit) {
        http(ComplaintObjectListRequest(success_))
    }

    fun getNationalityList(success_: (ArrayList<Nationality>) -> Unit) {
        http(NationalityListRequest(success_))
    }

    fun addSuggestion(content: String, success_: () -> Unit) {
        val params = getParams()
        params.put("content", content)
        http(HttpManagerAddSuggestion1(params, success_))
    }

    fun getRecommendMore(areaCode: String, success_: (RecommendMode) -> Unit) {
        val params = getParams()
        params.put("areaCode", areaCode)
        http(RecommendMoreRequest(params, success_))
    }

    /**
     * Credentials go inside a JSON string under "info" rather than as plain form fields.
     */
    fun changpassword(mobile: String?, verifyCode: String?, pwd: String, newPwd: String, success_: (String) -> Unit) {
        val jsonObject_info = JsonObject()
        if (!AbStrUtil.isEmpty("$mobile")) jsonObject_info.addProperty("mobile", mobile)
        if (!AbStrUtil.isEmpty("$mobile")) jsonObject_info.addProperty("verifyCode", verifyCode)
        jsonObject_info.addProperty("pwd", pwd)
        jsonObject_info.addProperty("newPwd", newPwd)
        val params = getParams()
        params.put("info", jsonObject_info.toString())
        http(ChangpasswordRequest(params, success_))
    }

    fun changname(name: String, success_: (String) -> Unit) {
        val params = getParams()
        params.put("nickName", name)
        http(ChangnameRequest(params, success_))
    }

    /**
     * The reset sends the new password as "newPwd", with no old password field.
     */
    fun forgetpassword(mobile: String, verifyCode: String, pwd: String, success_: (String) -> Unit) {
        val jsonObject_info = JsonObject()
        jsonObject_info.addProperty("mobile", mobile)
        jsonObject_info.addProperty("verifyCode", verifyCode)
        jsonObject_info.addProperty("newPwd", pwd)
        val params = getParams()
        params.put("info", jsonObject_info.toString())
        http(ForgetPasswordRequestLambda(params, success_))
    }

    fun exit(success_: (String) -> Unit) {
        http(ExitRequest(success_))
    }

    /**
     * One of the few calls that passes a caller-supplied failure callback taking the BaseMode.
     * This fits getResult, which calls fail_ with the parsed envelope on any non-1000 code.
     */
    fun pwdlogin(mobile: String, pwd: String, success_: (UserInfoMode) -> Unit, fail_: (BaseMode) -> Unit) {
        val params = getParams()
        params.put("mobile", mobile)
        params.put("pwd", pwd)
        http(PwdLoginRequest(params, success_, fail_))
    }

    fun homevideo(success_: (HomeVideoMode) -> Unit) {
        val params = getParams()
        params.put("recommendAreaCode", Statices.areaCodePath)
        http(HomeVideoRequest(params, success_))
    }

    /**
     * This list and the sclb and lslb lists below all use the same paging JSON with a size of 10,
     * and return CommentItem lists.
     */
    fun wdpl(page: Int, success_: (ArrayList<CommentItem>) -> Unit) {
        val params = getParams()
        val paging = JsonObject()
        paging.addProperty("page", page)
        paging.addProperty("size", 10)
        params.put("paging", paging.toString())
        http(WdplRequestBlock(params, success_))
    }

    fun addsc(fromObjectId: String, title: String, success_: (String) -> Unit) {
        ViewControl.getLocation(MyApplication.context!!.get()!!, HttpManagerAddsc(fromObjectId, title, success_))
    }

    fun sclb(page: Int, success_: (ArrayList<CommentItem>) -> Unit) {
        val params = getParams()
        val paging = JsonObject()
        paging.addProperty("page", page)
        paging.addProperty("size", 10)
        params.put("paging", paging.toString())
        http(SclbRequest(params, success_))
    }

    fun lslb(page: Int, success_: (ArrayList<CommentItem>) -> Unit) {
        val params = getParams()
        val paging = JsonObject()
        paging.addProperty("page", page)
        paging.addProperty("size", 10)
        params.put("paging", paging.toString())
        http(LslbRequest(params, success_))
    }

    /**
     * Search history uses pages of 30, and the keyword goes as its own field next to paging.
     */
    fun ssjl(page: Int, keyword: String, success_: (ArrayList<SearchMode>) -> Unit) {
        val params = getParams()
        val paging = JsonObject()
        paging.addProperty("page", page)
        paging.addProperty("size", 30)
        params.put("keyword", keyword)
        params.put("paging", paging.toString())
        http(SsjlRequest(params, success_))
    }

    /**
     * deviceType 10 and source 2 are fixed values sent with the client id in the info JSON.
     */
    fun bindid(clientId: String, success_: (ArrayList<SearchMode>) -> Unit) {
        val params = getParams()
        val info = JsonObject()
        info.addProperty("deviceType", 10)
        info.addProperty("source", 2)
        info.addProperty("clientId", clientId)
        params.put("info", info.toString())
        http(BindIdRequestSetup(params, success_))
    }

    /**
     * Same info shape as bindid but without the source field.
     */
    fun jqdllb(clientId: String, success_: (ArrayList<SearchMode>) -> Unit) {
        val params = getParams()
        val info = JsonObject()
        info.addProperty("deviceType", 10)
        info.addProperty("clientId", clientId)
        params.put("info", info.toString())
        http(JqdllbRequest(params, success_))
    }

    /**
     * The int argument is sent as the string type, and status is always "2".
     */
    fun pushlist(i: Int, success_: (PushListMode) -> Unit) {
        val params = getParams()
        params.put("type", "$i")
        params.put("status", "2")
        http(PushlistRequestSetup(params, success_))
    }

    /**
     * Each argument is sent only when non-null, so the caller can mark a single item, all items,
     * or both. Passing null for both sends only the common fields.
     */
    fun bjxxyd(objectId: String?, allRead: Boolean?, success_: (String) -> Unit) {
        val params = getParams()
        if (objectId != null) {
            params.put("objectId", objectId.toString())
        }
        if (allRead != null) {
            params.put("allRead", "$allRead")
        }
        http(BjxxydRequestSetup(params, success_))
    }

    fun xxtx(headIcon: String, success_: (String) -> Unit) {
        val params = getParams()
        params.put("headIcon", headIcon)
        http(XxtxRequestBlock(params, success_))
    }

    fun tsxxxx(objectId: String, success_: (PushLisData) -> Unit) {
        val params = getParams()
        params.put("objectId", objectId)
        http(TsxxxxRequest(params, success_))
    }

    fun lvzn(success_: (String) -> Unit) {
        http(LvznRequest(success_))
    }

    fun jqdl(page: Int, success_: (ScenicTourMode) -> Unit) {
        ViewControl.getLocation(MyApplication.context!!.get()!!, JqdlLocationRequest(page, success_))
    }

    /**
     * Only the params are passed to the request object, so success_ is never called from here.
     */
    fun jqdladd(objectid: String, success_: (String) -> Unit) {
        val params = getParams()
        params.put("objectId", objectid)
        http(JqdladdRequest(params))
    }

    fun spj(objectid: String, success_: (FoodsMode) -> Unit) {
        val params = getParams()
        params.put("objectId", objectid)
        http(SpjRequest(params, success_))
    }

    /**
     * Precondition: a user must be logged in, because the !! on Statices.userInfoMode throws
     * NullPointerException otherwise. The token is put again even though getParams may already
     * have added it. The upload goes through httpfile, and the waiting dialog opens after the
     * upload has been started.
     */
    fun yyts(context: Context, file: String, time: Long, success_: (String) -> Unit) {
        val params = getParams()
        params.put("token", Statices.userInfoMode!!.token)
        httpfile(YytsUpload(params, file, time, success_))
        ViewControl.waitingingDialog(context)
    }

    fun yytslb(success_: (TsyyMode) -> Unit) {
        val params = getParams()
        http(YytsListRequest(params, success_))
    }

    fun plxq(objectId: String?, success_: (CommentItem) -> Unit) {
        val params = getParams()
        params.put("objectId", objectId)
        http(PlxqRequestSetup(params, success_))
    }

    fun fxlr(objectId: String, success_: (ShareMode) -> Unit) {
        val params = getParams()
        params.put("objectId", objectId)
        http(FxlrRequestLambda(params, success_))
    }

    /**
     * version is put as an Int, not as a string like most paging fields here.
     */
    fun update(versionCode: Int, success_: (UpdateMode) -> Unit) {
        val params = getParams()
        params.put("version", versionCode)
        http(UpdateRequestBuilder(params, success_))
    }

    fun jdlxtj(page: Int, success_: (LinesMode) -> Unit, finsh_: () -> Unit) {
        ViewControl.getLocation(MyApplication.context!!.get()!!, JdlxtjLocation(page, success_, finsh_))
    }

    fun wdxx(success_: (Int) -> Unit) {
        http(WdxxRequestBlock(success_))
    }

    fun banner(target: String, success_: (ArrayList<ImgAdMode>) -> Unit) {
        val params = getParams()
        params.put("target", target)
        http(BannerRequestSetup(params, success_))
    }

    /**
     * This overload also carries an error callback, so the caller can react when the banner
     * request fails.
     */
    fun banner(target: String, success_: (ArrayList<ImgAdMode>) -> Unit, error: () -> Unit) {
        val params = getParams()
        params.put("target", target)
        http(BannerWithErrorRequestSetup(params, success_, error))
    }

    fun zxtsxq(objectId: String, success_: (TslbMode) -> Unit) {
        val params = getParams()
        params.put("objectId", objectId)
        http(ZxtsxqRequest(params, success_))
    }

    fun jqsskl(success_: (JqssklMode) -> Unit) {
        http(SsklRequestBuilder(success_))
    }

    /**
     * The long filter set, with price range, level and service arrays, is passed unchanged to the
     * request object. Nullable arrays stay null rather than becoming empty arrays.
     */
    fun generatedlist(key: String, areaCodePath: String, categoryCodePath: String,
                      search: String?, minPriceSpace: String,
                      maxPriceSpace: String, levelObjectId: JsonArray?,
                      specialServiceObjectId: JsonArray?, page: Int, type: String?, success_: (GeneratedMode) -> Unit,
                      finsh_: () -> Unit) {
        ViewControl.getLocation(MyApplication.context!!.get()!!, GeneratedListLocation(key, type, areaCodePath,
                search, minPriceSpace, maxPriceSpace, levelObjectId, specialServiceObjectId, page, success_, finsh_))
    }

    fun generateddetail(objectid: String, success_: (GeneratedDetailMode) -> Unit) {
        ViewControl.getLocation(MyApplication.context!!.get()!!, GeneratedDetailLocation(objectid, success_))
    }

    /**
     * The rule and rule-count variants take the same filters but differ in the path argument: one
     * gets categoryCodePath, the other areaCodePath.
     */
    fun generatedrule(minPriceSpace: String, maxPriceSpace: String, categoryCodePath: String,
                      levelObjectId: JsonArray?, specialServiceObjectId: JsonArray?, success_: (GeneratedFilterMode) -> Unit) {
        ViewControl.getLocation(MyApplication.context!!.get()!!, GeneratedRuleLocationCallback(minPriceSpace, maxPriceSpace, categoryCodePath,
                levelObjectId, specialServiceObjectId, success_))
    }

    fun generatedrulecount(minPriceSpace: String, maxPriceSpace: String, areaCodePath: String,
                           levelObjectId: JsonArray?, specialServiceObjectId: JsonArray?, success_: (GeneratedFilterMode) -> Unit) {
        ViewControl.getLocation(MyApplication.context!!.get()!!, GeneratedRuleCountLocationCallback(minPriceSpace, maxPriceSpace, areaCodePath,
                levelObjectId, specialServiceObjectId, success_))
    }

    fun generatedpush(agritourismObjectId: String, specialServiceObjectId: String, page: Int, success_: (GeneratedMode) -> Unit, finsh_: () -> Unit) {
        ViewControl.getLocation(MyApplication.context!!.get()!!, GeneratedPushCall(agritourismObjectId, specialServiceObjectId, page, success_, finsh_))
    }

    fun generatedTyps(success_: (ArrayList<FilterMode>) -> Unit, finsh_: () -> Unit) {
        val params = getParams()
        http(GeneratedTypsRequest(params, success_, finsh_))
    }

    fun generatedpflist(objectId: String, success_: (GeneratedPlMode) -> Unit, finsh_: () -> Unit) {
        ViewControl.getLocation(MyApplication.context!!.get()!!, GeneratedPflistCall(objectId, success_, finsh_))
    }

    /**
     * Only moduleKey, moduleName and objectId are passed on to the request object.
     */
    fun uploadsearch(moduleKey: String, moduleName: String, objectId: String, fromObjectId: String) {
        ViewControl.getLocation(MyApplication.context!!.get()!!, UploadsearchRequestBuilder(moduleKey, moduleName, objectId))
    }

    /**
     * type and search are added only when non-empty, so an empty string leaves the key out.
     * Coordinates are added as JSON numbers, and areaCodePath comes from Statices.
     */
    fun wclist(longitude: Double, latitude: Double, search: String, type: String, success_: (CulturalInnovationMode) -> Unit) {
        val params = getParams()
        val info = JsonObject()
        info.addProperty("areaCodePath", Statices.areaCodePath)
        if (!AbStrUtil.isEmpty("$type")) {
            info.addProperty("type", type)
        }
        if (!AbStrUtil.isEmpty("$search")) {
            info.addProperty("search", search)
        }
        info.addProperty("longitude", longitude)
        info.addProperty("latitude", latitude)
        params.put("info", info.toString())
        http(WclistRequest(params, success_))
    }

    fun paySuccess(json: JsonObject, success_: (String) -> Unit) {
        val params = getParams()
        params.put("info", json.toString())
        http(HttpManagerPaySuccess(params, success_))
    }

    fun delSuccess(orderNo: String, success_: (String) -> Unit) {
        val params = getParams()
        params.put("orderNo", orderNo)
        http(DelSuccessRequestBuilder(params, success_))
    }

    fun orderInfo(orderNo: String, success_: (OrderXfMode) -> Unit) {
        val params = getParams()
        params.put("orderNo", orderNo)
        http(OrderInfoRequest(params, success_))
    }

    /**
     * The JsonObject itself is put under "input", while payParms and the other calls put a string
     * made with toString().
     */
    fun orderPay(order: JsonObject, success_: (OrderResultMode) -> Unit) {
        val params = getParams()
        params.put("input", order)
        http(OrderPayRequest(params, success_))
    }

    fun orderBefore(json: JsonObject, success_: (OrderXfMode) -> Unit) {
        val params = getParams()
        params.put("info", json.toString())
        http(OrderBeforeRequest(params, success_))
    }

    fun orderDeatl(orderNo: String, success_: (OrderDetailMode) -> Unit) {
        val params = getParams()
        params.put("orderNo", orderNo)
        http(OrderDetailRequest(params, success_))
    }

    fun orderDeatl1(orderNo: String, success_: (OrderDetailMode) -> Unit) {
        val params = getParams()
        params.put("orderNo", orderNo)
        http(OrderDetail1Request(params, success_))
    }

    /**
     * The caller's filter JSON goes under "info" and paging under "paging", with pages of 10.
     */
    fun orderList(page: Int, info: JsonObject, success_: (OrderListMode) -> Unit, finsh_: () -> Unit) {
        val params = getParams()
        params.put("info", info.toString())
        val paging = JsonObject()
        paging.addProperty("page", page)
        paging.addProperty("size", 10)
        params.put("paging", paging.toString())
        http(OrderListRequest(params, success_, finsh_))
    }

    fun cancleOrder(orderNo: String, success_: (String) -> Unit) {
        val params = getParams()
        params.put("orderNo", orderNo)
        http(CancleOrderRequest(params, success_))
    }

    fun moreType(success_: (ArrayList<MoreTypeMode>) -> Unit) {
        http(MoreTypeRequest(success_))
    }

    fun moreTypeBanner(success_: (ArrayList<MoreTypeBanner>) -> Unit) {
        http(MoreTypeBannerRequest(success_))
    }

    fun jqllph(success_: (LlphMode) -> Unit) {
        http(LlphRequestBuilder(success_))
    }

    /**
     * Sends an empty JSON object as info, so the key is present with no filters.
     */
    fun jqczlList(page: Int, success_: (JqllphMode) -> Unit, finsh_: () -> Unit) {
        val params = getParams()
        params.put("info", JsonObject().toString())
        val paging = JsonObject()
        paging.addProperty("page", page)
        paging.addProperty("size", 10)
        params.put("paging", paging.toString())
        http(JqczlListRequest(params, success_, finsh_))
    }

    fun jqllph1(success_: (JqllphMode1) -> Unit) {
        http(Mode1RequestBuilder(success_))
    }

    fun kffk(success_: (String) -> Unit) {
        http(KffkRequest(success_))
    }

    fun tsdh(success_: (String) -> Unit) {
        http(DhtsRequest(success_))
    }

    /**
     * The value is sent as encrypteddata, and authCode is put again over the one getParams already
     * set.
     */
    fun rsaPassword(password: String, success_: (String) -> Unit) {
        val params = getParams()
        params.put("encrypteddata", password)
        params.put("authCode", "YOUR_AUTH_CODE")
        http(RsaPasswordRequest(params, success_))
    }

    fun gyzycd(success_: (String) -> Unit) {
        http(GyzycdRequestConfig(success_))
    }

    fun checkMarket(success_: (ArrayList<CheckMarketModel>) -> Unit) {
        http(CheckMarketRequest(success_))
    }

    fun pjmb(className: String, success_: (ServiceSelfMode) -> Unit) {
        val params = getParams()
        params.put("className", className)
        http(PjmbRequestSetup(params, success_))
    }

    /**
     * Sends the subject id and class name as flat fields. xzpf below wraps its data in an info
     * JSON instead.
     */
    fun pjjg(id: String, className: String, success_: (ServiceStartMode) -> Unit) {
        val params = getParams()
        params.put("className", className)
        params.put("subjectObjectId", id)
        http(HttpManagerPjjg(params, success_))
    }

    /**
     * The caller's JsonArray is embedded as "comments" inside info, together with the subject id
     * and class name.
     */
    fun xzpf(id: String, className: String, jsonArray: JsonArray, success_: (String) -> Unit) {
        val params = getParams()
        val info = JsonObject()
        info.addProperty("fromObjectId", id)
        info.addProperty("className", className)
        info.add("comments", jsonArray)
        params.put("info", info.toString())
        http(XzpfRequestSetup(params, success_))
    }

    fun pjResult(subjectObjectId: String, className: String, success_: (ServiceMode) -> Unit) {
        val params = getParams()
        params.put("subjectObjectId", subjectObjectId)
        params.put("className", className)
        http(HttpManagerPjResult(params, success_))
    }

    fun onlineInfoCategory(success_: (List<FilterMode>) -> Unit) {
        http(OnlineInfoCategoryRequest(success_))
    }

    /**
     * Keyword and type id are sent together as a JSON string under "input".
     */
    fun onlineInfoList(keyword: String, typeObjectId: String, success_: (List<OnlineInfoMode>) -> Unit) {
        val params = getParams()
        val obj = JsonObject()
        obj.addProperty("keyword", keyword)
        obj.addProperty("typeObjectId", typeObjectId)
        params.put("input", obj.toString())
        http(OnlineInfoListRequest(params, success_))
    }

    /**
     * The consultation text and type id are sent as a JSON string under "info". The callback takes
     * no result.
     */
    fun addOnlineConsult(typeObjectId: String, content: String, _success: () -> Unit) {
        val params = getParams()
        val obj = JsonObject()
        obj.addProperty("consultationContent", content)
        obj.addProperty("typeObjectId", typeObjectId)
        params.put("info", obj.toString())
        http(AddOnlineConsultRequest(params, _success))
    }

    /**
     * state is put as an Int and sent unchanged.
     */
    fun onlineComplainList(state: Int, _success: (List<OnlineComplainMode>) -> Unit) {
        val params = getParams()
        params.put("state", state)
        http(OnlineComplainListRequest(params, _success))
    }
}
