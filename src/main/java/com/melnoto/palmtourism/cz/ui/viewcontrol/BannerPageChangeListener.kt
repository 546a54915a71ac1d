/*
 * Keeps a "current/total" counter TextView in step with the ViewPager, and only page selection
 * does any work. For example, zero-based position 2 in a five-item list shows "3/5".
 */
package com.melnoto.palmtourism.cz.ui.viewcontrol

import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.melnoto.palmtourism.cz.data.mode.ImgAdMode

class BannerPageChangeListener(private val text: TextView, private val list: ArrayList<ImgAdMode>) :
    ViewPager.OnPageChangeListener {
    override fun onPageScrollStateChanged(state: Int) {

    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
    }

    override fun onPageSelected(position: Int) {
        text.text = "${position + 1}/${list.size}"
    }
}
