/*
 * Wraps a BannerViewPager and a dot row inflated from banner_layout; the chained setters configure
 * it and start() builds it. With n > 1 images the adapter has n + 2 pages, and toReal maps every
 * pager position back to an image index, so listeners, clicks and dots see only real indexes. When
 * the pager settles on a repeated end page it jumps without animation to the real one. Auto play
 * is a self-reposting Runnable on this view's message queue, gated by autoPlaying and paused by
 * touches.
 */
package com.melnoto.module.banner

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.melnoto.module.banner.listener.OnBannerListener
import com.melnoto.module.banner.loader.ImageLoader
import com.melnoto.module.banner.view.BannerViewPager

/**
 * Image carousel: pages the images given to setImages through the ImageLoader, wraps around and
 * turns pages every delay time while auto play runs. Page and click positions given to the
 * listeners are indexes in the image list.
 */
class Banner @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
    FrameLayout(context, attrs, defStyle) {

    private val viewPager: BannerViewPager
    private val indicator: LinearLayout
    /**
     * A copy of the list given to setImages. The adapter's page count is fixed in start(), so
     * start() must follow setImages.
     */
    private var images: List<*> = emptyList<Any>()
    private var imageLoader: ImageLoader? = null
    /**
     * Milliseconds between automatic turns; read each time the task is posted, so a change applies
     * from the next post.
     */
    private var delayTime = 2000
    private var autoPlaying = false
    private var bannerListener: OnBannerListener? = null
    private var pageListener: ViewPager.OnPageChangeListener? = null
    /**
     * The last real index reported as selected; it lets the jump from a repeated page to its real
     * twin pass without a second report.
     */
    private var lastReal = -1

    init {
        LayoutInflater.from(context).inflate(R.layout.banner_layout, this, true)
        // The inflated layout must contain both ids, otherwise the non-null assertion throws here.
        viewPager = findViewById(R.id.bannerViewPager)!!
        indicator = findViewById(R.id.banner_indicator)!!
        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                pageListener?.onPageScrolled(toReal(position), positionOffset, positionOffsetPixels)
            }

            override fun onPageSelected(position: Int) {
                val real = toReal(position)
                // E.g. with 3 images, reaching page 4 selects real 0; the idle jump to page 1
                // selects real 0 again and stops here, so the dots and the listener see one
                // change.
                if (real == lastReal) return
                lastReal = real
                showDot(real)
                pageListener?.onPageSelected(real)
            }

            override fun onPageScrollStateChanged(state: Int) {
                // the repeated end pages are swapped for the real ones once the pager settles
                val n = images.size
                // E.g. with 3 images the pages are 0 to 4: settling on page 0 (last image) jumps
                // to 3, and settling on page 4 (first image) jumps to 1. With one image or none
                // there are no extra pages to leave.
                if (n > 1 && state == ViewPager.SCROLL_STATE_IDLE) {
                    if (viewPager.currentItem == 0) viewPager.setCurrentItem(n, false)
                    else if (viewPager.currentItem == n + 1) viewPager.setCurrentItem(1, false)
                }
                pageListener?.onPageScrollStateChanged(state)
            }
        })
    }

    /**
     * Turns one page and posts itself again; it stops reposting once autoPlaying is false or there
     * are fewer than two images.
     */
    private val task = object : Runnable {
        override fun run() {
            val n = images.size
            if (autoPlaying && n > 1) {
                // from the repeated first page, step on from the real one
                if (viewPager.currentItem >= n + 1) viewPager.setCurrentItem(1, false)
                // Animated step; e.g. with 3 images, from page 3 it moves to page 4, which the
                // idle handler then swaps for page 1.
                viewPager.currentItem = viewPager.currentItem + 1
                postDelayed(this, delayTime.toLong())
            }
        }
    }

    /**
     * With n > 1, page 0 maps to n - 1, pages 1 to n map to 0 to n - 1, and page n + 1 maps to 0;
     * adding n keeps the dividend non-negative. E.g. n = 3 maps 0 to 2, 1 to 0 and 4 to 0.
     */
    private fun toReal(position: Int): Int {
        val n = images.size
        if (n <= 1) return 0
        return (position - 1 + n) % n
    }

    fun setImages(imageUrls: List<*>): Banner {
        images = ArrayList(imageUrls)
        return this
    }

    fun setImageLoader(loader: ImageLoader): Banner {
        imageLoader = loader
        return this
    }

    /** 0: no indicator; any other value: a row of dots. */
    fun setBannerStyle(style: Int): Banner {
        indicator.visibility = if (style == 0) View.GONE else View.VISIBLE
        return this
    }

    fun setIndicatorGravity(gravity: Int): Banner {
        indicator.gravity = gravity or Gravity.BOTTOM
        return this
    }

    fun setDelayTime(delay: Int): Banner {
        delayTime = delay
        return this
    }

    fun setOnBannerListener(listener: OnBannerListener): Banner {
        bannerListener = listener
        return this
    }

    fun setOnPageChangeListener(listener: ViewPager.OnPageChangeListener) {
        pageListener = listener
    }

    /** Builds the pages and starts auto play; call again after new images. */
    fun start(): Banner {
        stopAutoPlay()
        val n = images.size
        // Extra pages only when wrapping is possible: 3 images give 5 pages, one gives 1 and none
        // gives 0.
        val pages = if (n > 1) n + 2 else n
        viewPager.adapter = object : PagerAdapter() {
            override fun getCount() = pages
            override fun isViewFromObject(view: View, obj: Any) = view === obj
            override fun instantiateItem(container: ViewGroup, position: Int): Any {
                val real = toReal(position)
                val loader = imageLoader
                // Without a loader a plain ImageView is used and no image is displayed on it.
                val page = loader?.createImageView(context) ?: ImageView(context)
                page.scaleType = ImageView.ScaleType.CENTER_CROP
                // A null item leaves its page blank; clicks still report its real index.
                images[real]?.let { loader?.displayImage(context, it, page) }
                page.setOnClickListener { bannerListener?.OnBannerClick(real) }
                container.addView(page, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                return page
            }
            override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
                container.removeView(obj as View)
            }
        }
        lastReal = 0
        // Page 1 holds the first real image when the extra pages exist.
        viewPager.setCurrentItem(if (n > 1) 1 else 0, false)
        buildDots(n)
        startAutoPlay()
        return this
    }

    fun startAutoPlay() {
        // Removing first keeps at most one pending task however often this is called.
        removeCallbacks(task)
        autoPlaying = true
        // With one image or none, autoPlaying is still set but no task is posted.
        if (images.size > 1) postDelayed(task, delayTime.toLong())
    }

    fun stopAutoPlay() {
        autoPlaying = false
        removeCallbacks(task)
    }

    fun releaseBanner() {
        stopAutoPlay()
        pageListener = null
        bannerListener = null
    }

    // a finger on the banner holds the pages still
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // Only while auto play runs: DOWN cancels the pending turn and UP or CANCEL schedules a
        // full delay, so no page turns under the finger or right after release.
        if (autoPlaying) {
            when (ev.actionMasked) {
                MotionEvent.ACTION_DOWN -> removeCallbacks(task)
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    removeCallbacks(task)
                    if (images.size > 1) postDelayed(task, delayTime.toLong())
                }
            }
        }
        // The event is always passed on, so swipes and page clicks still work.
        return super.dispatchTouchEvent(ev)
    }

    private fun buildDots(n: Int) {
        indicator.removeAllViews()
        if (n <= 1) return
        // Dots are 6dp with half-size margins on each side; e.g. density 3 gives 18px dots 18px
        // apart.
        val size = (6 * resources.displayMetrics.density).toInt()
        for (i in 0 until n) {
            val dot = View(context)
            dot.background = GradientDrawable().apply { shape = GradientDrawable.OVAL }
            indicator.addView(dot, LinearLayout.LayoutParams(size, size).apply { leftMargin = size / 2; rightMargin = size / 2 })
        }
        showDot(0)
    }

    private fun showDot(real: Int) {
        for (i in 0 until indicator.childCount) {
            (indicator.getChildAt(i).background as GradientDrawable)
                .setColor(if (i == real) Color.WHITE else Color.parseColor("#80FFFFFF"))
        }
    }
}
