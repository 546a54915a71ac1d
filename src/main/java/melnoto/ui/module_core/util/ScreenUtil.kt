/*
 * Reads widthPixels from the current display metrics; a null context throws NullPointerException.
 */
package melnoto.ui.module_core.util

import android.content.Context

object ScreenUtil {
    /**
     * 屏幕宽度（像素）
     */
    fun getScreenWidthPix(context: Context?): Int = context!!.resources.displayMetrics.widthPixels
}
