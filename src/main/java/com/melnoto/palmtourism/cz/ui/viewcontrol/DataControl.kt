package com.melnoto.palmtourism.cz.ui.viewcontrol

import com.melnoto.palmtourism.cz.data.statices.Statices
import com.melnoto.palmtourism.cz.http.HttpManager
import melnoto.ui.sharedpref.SharePrefManager

/**
 * 验证码: sending and code login, for ViewControl.sendPhoneCode / verifyCode.
 */
object DataControl {

    /**
     * On a sent code: finish (the button comes back), then success (the countdown).
     */
    fun sendCode(phone: String, finish: () -> Unit, success: () -> Unit) {
        HttpManager.sendcode(phone) {
            finish()
            success()
        }
    }

    /**
     * Code login; the user is kept in Statices before success runs.
     */
    fun verifyCode(phone: String, code: String, success: () -> Unit) {
        HttpManager.codelogin(phone, code, {
            Statices.userInfoMode = it
            SharePrefManager.ISharedPref().userInfo().put(it)
            success()
        }, {
            ViewControl.witeDialog?.cancel()
        })
    }
}
