package com.melnoto.module.banner.view

import android.content.Context
import android.util.AttributeSet
import androidx.viewpager.widget.ViewPager

/**
 * The pager inside a Banner. With more than one image its adapter holds two extra pages: page 0
 * repeats the last image and the page after the last repeats the first, so paging wraps around.
 */
class BannerViewPager @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ViewPager(context, attrs)
