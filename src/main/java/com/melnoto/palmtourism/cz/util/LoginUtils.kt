/*
 * Checks for a logged-in user by testing Statices.userInfoMode for null. When it is null, it
 * starts LoginActivity from the given context and returns false, so callers can simply stop.
 */
package com.melnoto.palmtourism.cz.util

import android.content.Context
import com.melnoto.palmtourism.cz.data.statices.Statices
import com.melnoto.palmtourism.cz.ui.activity.loginreg.LoginActivity
import com.wj.ktutils.AnkoInternals

object LoginUtils {

    fun isLogin(mContext: Context): Boolean {
        if (Statices.userInfoMode == null) {
            AnkoInternals.internalStartActivity(mContext, LoginActivity::class.java, emptyArray<Pair<String, Any?>>())
            return false
        }
        return true
    }
}
