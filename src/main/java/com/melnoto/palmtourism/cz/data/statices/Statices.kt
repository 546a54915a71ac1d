/*
 * Keeps process-wide values in a singleton and mirrors the area code path and user info into
 * shared preferences as Gson JSON. Each getter reads preferences lazily and caches the result in
 * the backing field. Each setter writes the JSON first and then updates the field.
 * MyApplication.context must be set before first access, or a NullPointerException is thrown.
 */
package com.melnoto.palmtourism.cz.data.statices

import com.obbevio.util.AbStrUtil
import com.obbevio.util.GsonUtil
import com.obbevio.util.WjSharedPreferences
import com.melnoto.palmtourism.cz.app.MyApplication
import com.tencent.mm.opensdk.openapi.IWXAPI
import melnoto.ui.sharedpref.model.UserInfoMode

object Statices {

    //微信
    val wx_id = "YOUR_WX_APP_ID"
    var wx_api: IWXAPI? = null
    var phone = "12345"
    /**
     * Makes the area lookup read preferences at most once, even when nothing is stored and the
     * default path stays in use.
     */
    private var areaCodeLoaded = false
    var areaCodePath = "0001/0002/0025/"
        get() {
            if (!areaCodeLoaded) {
                if (MyApplication.context == null)
                    throw NullPointerException()

                val areaCode = WjSharedPreferences.init(MyApplication.context!!.get())
                    .getValues(XmlKeys.AREA, null) as String?
                if (!AbStrUtil.isEmpty(areaCode)) {
                    // A stored value that parses to null keeps the current path.
                    field = GsonUtil.gson2Object(areaCode, String::class.java) ?: field
                }
                areaCodeLoaded = true

            }
            return field
        }
        set(value) {
            if (MyApplication.context == null)
                throw NullPointerException()
            WjSharedPreferences.init(MyApplication.context!!.get())
                .setValues(XmlKeys.AREA, GsonUtil.gson2String(value))
            field = value
        }
    /**
     * 用户信息
     */
    var userInfoMode: UserInfoMode? = null
        get() {
            // Unlike the area code, there is no loaded flag here, so while no user is stored the
            // field stays null and every read queries preferences again.
            if (field == null) {
                if (MyApplication.context == null)
                    throw NullPointerException()

                val info = WjSharedPreferences.init(MyApplication.context!!.get())
                    .getValues(XmlKeys.USERINFO, null) as String?
                if (!AbStrUtil.isEmpty(info.toString())) {
                    field = GsonUtil.gson2Object(info, UserInfoMode::class.java)
                }

            }
            return field
        }
        set(value) {
            if (MyApplication.context == null)
                throw NullPointerException()
            WjSharedPreferences.init(MyApplication.context!!.get())
                .setValues(XmlKeys.USERINFO, GsonUtil.gson2String(value))
            field = value
        }



}
