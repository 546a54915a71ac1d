/*
 * Supplies ViewPager pages, one per ImgAdMode in imgs, each showing the ad's image with its name
 * along the bottom. instantiateItem builds, sizes and adds each page and returns the view itself
 * as its key, which isViewFromObject matches by identity and destroyItem removes. Clicks report
 * the page position to bannerListener.
 */
package com.melnoto.palmtourism.cz.ui.adapter.livevideo

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.viewpager.widget.PagerAdapter

import com.obbevio.util.Tools
import com.bumptech.glide.Glide
import com.melnoto.module.banner.listener.OnBannerListener
import com.melnoto.palmtourism.cz.R
import com.melnoto.palmtourism.cz.app.MyApplication
import com.melnoto.palmtourism.cz.data.mode.ImgAdMode
import com.melnoto.palmtourism.cz.ui.widget.ImgText

import java.util.ArrayList

class VideoListAdapter(
    var imgs: ArrayList<ImgAdMode>
) : PagerAdapter() {
    var bannerListener: OnBannerListener? = null
    private var layoutinflater: LayoutInflater? = null
    var width=0f

    override fun getCount(): Int {
        return imgs.size
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        return view === obj
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // The inflater is created once, from the first container's context, and reused for later
        // pages.
        if (layoutinflater == null) {
            layoutinflater = LayoutInflater.from(
                container.context
            )
        }
        val view: View? = layoutinflater!!.inflate(
            R.layout.transformerviewpager_itrm_layout,
            null
        )
        val screen = Tools.getScreenWH(
            MyApplication.context!!.get())
        // Integer division sets the size from the first screen value: for 1080 the page is 540 by
        // 810, since 1080/4 is 270 and times 3 is 810.
        val params =
            ViewGroup.LayoutParams(screen[0]/2, screen[0]/4*3)
        view!!.layoutParams = params
        val itxt = view.findViewById<ImgText>(R.id.itemBg)
        itxt.type = ImgText.TYPE.BOTTOM
        itxt.text!!.text = imgs[position].name
        Glide.with(container.context).load(
            imgs[position].url
        ).into(itxt.img!!)
        container.addView(view)
      view.setOnClickListener {
          if(bannerListener!=null)
              bannerListener!!.OnBannerClick(position)
      }
        return view
    }

    override fun destroyItem(
        container: ViewGroup,
        position: Int,
        obj: Any
    ) {
        container.removeView(obj as View)
    }
    override fun getPageWidth(position: Int): Float {
        // Zero means unset, so the pager's default fraction applies; any other value is the
        // fraction of the pager width each page fills.
        return if(width==0f) super.getPageWidth(position) else width
    }
}
