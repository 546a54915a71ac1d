/*
 * Reads pixel sizes from a context's display metrics, and each method throws on a null context.
 * dp2px truncates: 10 dp at density 2.75 gives 27.5, returned as 27.
 */
package module.ui.dropmenu

import android.content.Context
import android.util.TypedValue

object ScreenUtil {
    fun dp2px(context: Context?, dp: Float): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context!!.resources.displayMetrics).toInt()

    fun getScreenWidth(context: Context?): Int = context!!.resources.displayMetrics.widthPixels

    fun getScreenHeight(context: Context?): Int = context!!.resources.displayMetrics.heightPixels
}
