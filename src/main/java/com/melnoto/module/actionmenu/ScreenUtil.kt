/*
 * Reads screen size in pixels from display metrics; a null context throws.
 */
package com.melnoto.module.actionmenu

import android.content.Context

object ScreenUtil {
    fun getScreenWidth(context: Context?): Int = context!!.resources.displayMetrics.widthPixels

    fun getScreenHeight(context: Context?): Int = context!!.resources.displayMetrics.heightPixels
}
