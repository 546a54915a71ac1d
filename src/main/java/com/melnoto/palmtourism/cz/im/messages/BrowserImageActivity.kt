/*
 * Builds the viewer in code with no layout file. The black ViewPager creates a fresh ImageView for
 * each page, loads it through Glide from paths, and removes it again when the pager drops the
 * page. The start page comes from looking up msgId in ids and is used only when that index is also
 * valid for paths.
 */
package com.melnoto.palmtourism.cz.im.messages

import android.app.Activity
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.bumptech.glide.Glide

/**
 * 查看聊天里的图片: pages through "pathList", starting at the picture whose id in the parallel
 * "idList" is "msgId". A tap closes the screen.
 */
class BrowserImageActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Missing extras become empty lists, which give an empty pager rather than a crash.
        val paths = intent.getStringArrayListExtra("pathList") ?: arrayListOf()
        val ids = intent.getStringArrayListExtra("idList") ?: arrayListOf()
        val pager = ViewPager(this)
        pager.setBackgroundColor(Color.BLACK)
        pager.adapter = object : PagerAdapter() {
            override fun getCount() = paths.size
            override fun isViewFromObject(view: View, obj: Any) = view === obj
            override fun instantiateItem(container: ViewGroup, position: Int): Any {
                val image = ImageView(this@BrowserImageActivity)
                image.scaleType = ImageView.ScaleType.FIT_CENTER
                image.setOnClickListener { finish() }
                // Glide is bound to this activity, so pending loads end with it.
                Glide.with(this@BrowserImageActivity).load(paths[position]).into(image)
                container.addView(image, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                return image
            }
            override fun destroyItem(container: ViewGroup, position: Int, obj: Any) = container.removeView(obj as View)
        }
        setContentView(pager)
        // indexOf gives -1 for an absent or null msgId, and the range check then leaves the pager
        // on page 0.
        val index = ids.indexOf(intent.getStringExtra("msgId"))
        if (index in paths.indices) pager.currentItem = index
    }
}
