/*
 * Row of dot images that follows a ViewPager's page count and current page. bindViewPager draws
 * one dot per adapter page, while setViewPager leaves out the two wrap-around pages of a
 * BannerViewPager and shifts the index by one. Both draw right away and again on every page
 * selection by rebuilding all the children. type picks the drawables and has to be set before
 * binding to affect the first draw. Each bind adds a new listener, so binding the same pager twice
 * redraws twice on every selection.
 */
package com.melnoto.palmtourism.cz.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.viewpager.widget.ViewPager
import com.obbevio.util.AbViewUtil
import com.melnoto.module.banner.view.BannerViewPager
import com.melnoto.palmtourism.cz.R

class PageIndicator : LinearLayout {
    private var inflater: LayoutInflater? = null
    var type = 0

    constructor(context: Context?) : super(context) {
        init()
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init()
    }

    private fun init() {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER
        inflater = LayoutInflater.from(context)
    }

    /**
     * A pager with no adapter is skipped entirely: no dots are drawn and no listener is added,
     * even if an adapter is set later.
     */
    fun bindViewPager(viewpager: ViewPager) {
        if (viewpager.adapter == null) return
        changNIndicate(viewpager)
        viewpager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                changNIndicate(viewpager)
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })
    }

    /**
     * Same binding flow as bindViewPager, but drawing through changIndicate for looping banners.
     */
    fun setViewPager(viewpager: ViewPager) {
        if (viewpager.adapter == null) return
        changIndicate(viewpager)
        viewpager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                changIndicate(viewpager)
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })
    }

    /**
     * Rebuilds one dot per adapter page and highlights currentItem. Types 0 and 3 share a selected
     * drawable; type 2 changes the unselected drawable and uses the default selected one.
     */
    fun changNIndicate(viewpager: ViewPager) {
        removeAllViews()
        // Non-null here because both bind methods return early when the adapter is null.
        val count = viewpager.adapter!!.count
        val mcurrent = viewpager.currentItem
        for (i in 0 until count) {
            val view =
                inflater!!.inflate(R.layout.pageindicator_item_layout, null) as ImageView
            val layoutParams = LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT
            )
            layoutParams.leftMargin = AbViewUtil.dp2px(context, 10f)
            view.layoutParams = layoutParams
            if (mcurrent == i) {
                when (type) {
                    0, 3 -> view.setBackgroundResource(R.drawable.shape_indicatorc)
                    1 -> view.setBackgroundResource(R.drawable.shape_indicatorc_)
                    4 -> view.setBackgroundResource(R.drawable.shape_indicatornc1)
                    else -> view.setBackgroundResource(R.drawable.shape_indicatorrectc_)
                }

            } else {
                view.setBackgroundResource(if (type == 2) R.drawable.shape_indicatornc_ else R.drawable.shape_indicatornc)
            }
            addView(view)
        }
    }

    /**
     * For looping banners, an adapter count below 4 (count/2 < 2) leaves the row empty, because
     * the views were already removed.
     */
    fun changIndicate(viewpager: ViewPager) {
        removeAllViews()
        var count = viewpager.adapter!!.count
        if (count / 2 < 2) return
        var i_current = viewpager.currentItem
        // BannerViewPager has two extra wrap-around pages
        if (viewpager is BannerViewPager) {
            count -= 2
            // A single subtraction folds the trailing wrap-around item back, so with 3 real pages
            // (count 5) item 4 becomes 1.
            if (i_current >= count) i_current -= count
        }
        // Shifts down one so that adapter item 1 lights dot 0; item 0 wraps to the last dot, so
        // with 3 real pages item 0 gives dot 2. Plain ViewPagers are shifted the same way.
        i_current--
        if (i_current < 0) i_current = count - 1
        for (i in 0 until count) {
            val view =
                inflater!!.inflate(R.layout.pageindicator_item_layout, null) as ImageView
            // The height is 10 raw pixels, not dp, unlike the dp-based margin below.
            val layoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, 10)
            layoutParams.leftMargin = AbViewUtil.dp2px(context, 10f)
            view.scaleType = ImageView.ScaleType.CENTER_CROP
            view.layoutParams = layoutParams
            if (i_current == i) {
                when (type) {
                    0, 3 -> view.setBackgroundResource(R.drawable.shape_indicatorc)
                    1 -> view.setBackgroundResource(R.drawable.shape_indicatorc_)
                    4 -> view.setBackgroundResource(R.drawable.shape_indicatornc1)
                    else -> view.setBackgroundResource(R.drawable.shape_indicatorrectc_)
                }
            } else {
                view.setBackgroundResource(if (type == 2) R.drawable.shape_indicatornc_ else R.drawable.shape_indicatornc)
            }
            addView(view)
        }
    }
}
