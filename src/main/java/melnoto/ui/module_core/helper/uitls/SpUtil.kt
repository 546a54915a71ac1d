/*
 * init must run first; both accessors then return the stored instance.
 */
package melnoto.ui.module_core.helper.uitls

import android.content.Context
import android.content.SharedPreferences

/**
 * 全局 SharedPreferences，使用前先 init
 */
object SpUtil {
    /**
     * Reading before init throws UninitializedPropertyAccessException.
     */
    private lateinit var sp: SharedPreferences

    fun init(context: Context) {
        // applicationContext keeps no Activity alive; a second init replaces the stored instance.
        sp = context.applicationContext.getSharedPreferences("sp_util", Context.MODE_PRIVATE)
    }

    // 属性与 getPrefs() 是同一个对象
    @get:JvmName("prefs")
    val prefs: SharedPreferences
        get() = sp

    fun getPrefs(): SharedPreferences = sp
}
