package com.melnoto.palmtourism.cz.util

import android.content.Context
import com.melnoto.palmtourism.cz.app.MyApplication
import java.util.UUID

/**
 * Device code for sos/key: made once per install and kept in the app's preferences.
 */
object UUIDUtil {
    @JvmStatic
    fun getUUID(): String {
        val prefs = MyApplication.context?.get()?.getSharedPreferences("uuid", Context.MODE_PRIVATE)
            ?: return UUID.randomUUID().toString()
        return prefs.getString("uuid", null) ?: UUID.randomUUID().toString().also {
            prefs.edit().putString("uuid", it).apply()
        }
    }
}
