/*
 * Pages through a fixed list of prebuilt views, adding the view for a position when the page is
 * instantiated and removing it when the page is destroyed. The view itself serves as the page key,
 * so isViewFromObject compares by identity.
 */
package com.melnoto.palmtourism.cz.ui.adapter.voices

import android.view.View
import android.view.ViewGroup

import androidx.viewpager.widget.PagerAdapter

import com.melnoto.module.banner.listener.OnBannerListener

class VoicesAdapter(var imageViews: ArrayList<View>) : PagerAdapter() {
    var bannerListener: OnBannerListener? = null

    override fun getCount(): Int = imageViews.size

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        container.addView(imageViews.get(position))
        val imageView = imageViews.get(position)
        // The click listener is attached only if bannerListener is set before the page is
        // instantiated, and it reports the page position.
        if (bannerListener != null)
            imageView.setOnClickListener {
                bannerListener!!.OnBannerClick(position)
            }
        return imageView
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean = view === `object`
}
