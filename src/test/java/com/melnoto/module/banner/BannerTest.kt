/*
 * Checks that a three-image Banner pads its pager with wrap-around pages that load and click as
 * the real images. It also checks that the banner advances once per delay, stops when told, and
 * reports list positions rather than pager positions to its click and page listeners.
 */
package com.melnoto.module.banner

import android.app.Activity
import android.content.Context
import android.os.Looper
import android.view.View
import android.widget.ImageView
import androidx.viewpager.widget.ViewPager
import com.melnoto.module.banner.loader.ImageLoader
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class BannerTest {
    @Test
    fun pagesWrapAroundAndReportListPositions() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val banner = Banner(activity)
        activity.setContentView(banner)
        val loaded = ArrayList<Any>()
        val clicks = ArrayList<Int>()
        val selected = ArrayList<Int>()
        banner.setImageLoader(object : ImageLoader() {
            override fun displayImage(context: Context, path: Any, imageView: ImageView) { loaded += path }
        })
        banner.setImages(listOf("a", "b", "c"))
        banner.setOnBannerListener { clicks += it }
        banner.setDelayTime(4000)
        banner.start()
        banner.setOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) { selected += position }
        })
        val pager = banner.findViewById<ViewPager>(R.id.bannerViewPager)!!
        // Five pages: a copy of the last image at 0, the three images at 1 to 3 and a copy of the
        // first at 4; the pager starts on the first real page.
        assertEquals(5, pager.adapter!!.count)
        assertEquals(1, pager.currentItem)

        // the extra pages show the last and the first image and click as them
        loaded.clear()
        (pager.adapter!!.instantiateItem(pager, 0) as View).performClick()
        (pager.adapter!!.instantiateItem(pager, 4) as View).performClick()
        assertEquals(listOf<Any>("c", "a"), loaded)
        assertEquals(listOf(2, 0), clicks)

        val looper = shadowOf(Looper.getMainLooper())
        // One full delay moves the pager one page, from 1 to 2.
        looper.idleFor(Duration.ofMillis(4000))
        assertEquals(2, pager.currentItem)
        // Page 4 is the copy of "a" and reports list position 0. The next tick still lands on page
        // 2, so the test expects the pager to be returned to page 1 without a further selection
        // being reported.
        pager.setCurrentItem(4, false)
        looper.idleFor(Duration.ofMillis(4000))
        banner.stopAutoPlay()
        looper.idleFor(Duration.ofMillis(8000))
        // After stopAutoPlay, twice the delay passes with no move.
        assertEquals(2, pager.currentItem)
        // The listener was added after start, so only the three moves above are recorded: b, the
        // copy of a, then b again.
        assertEquals(listOf(1, 0, 1), selected)
    }
}
