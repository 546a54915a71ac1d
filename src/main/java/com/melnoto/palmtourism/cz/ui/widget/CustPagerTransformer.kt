/*
 * Scales and shifts ViewPager pages by how far each page's center sits from the pager's center, so
 * pages beside the current one shrink and move toward the middle. The pager is read from the
 * parent of the first page transformed and is kept for every later call.
 */
package com.melnoto.palmtourism.cz.ui.widget

import android.content.Context
import android.view.View
import androidx.viewpager.widget.ViewPager
import com.obbevio.util.AbViewUtil
import kotlin.math.abs

class CustPagerTransformer(context: Context) : ViewPager.PageTransformer {
    private val maxTranslateOffsetX: Int = AbViewUtil.dp2px(context, 200f)
    private var viewPager: ViewPager? = null
    override fun transformPage(view: View, position: Float) {
        if (viewPager == null) {
            viewPager = view.parent as ViewPager
        }
        val left = view.left
        val width = view.measuredWidth
        val currentPosition = left - viewPager!!.scrollX + width / 2
        // Half the center distance divided by the pager width: with a 1000px pager at scrollX 0
        // and a 1000px page at left 1000, the page center is 1500, so (1500-500)*0.5/1000 gives
        // 0.5, scale 0.5, and the page moves left by half of 200dp.
        val currentTranslate: Float =
            ((currentPosition - viewPager!!.measuredWidth / 2).toFloat() * 0.5f) / viewPager!!.measuredWidth
        //缩放效果
        var scale = 1 - abs(currentTranslate)
        // Pages two or more pager widths from the center give a scale of 0 or less, so they keep
        // whatever transform they had before.
        if (scale > 0) {
            view.scaleX = scale
            view.scaleY = scale
            view.translationX = -maxTranslateOffsetX * currentTranslate //缝隙
        }
    }

}
