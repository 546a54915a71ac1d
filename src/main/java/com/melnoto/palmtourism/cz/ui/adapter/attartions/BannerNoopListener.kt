/*
 * Supplies a banner click listener that ignores every click, whatever position is tapped.
 */
package com.melnoto.palmtourism.cz.ui.adapter.attartions

import com.melnoto.module.banner.listener.OnBannerListener

internal object BannerNoopListener : OnBannerListener {
    override fun OnBannerClick(position: Int) {}
}
