/*
 * A second banner listener whose click handler also does nothing for any position.
 */
package com.melnoto.palmtourism.cz.ui.adapter.attartions

import com.melnoto.module.banner.listener.OnBannerListener

internal object BannerNoopListenerAlt : OnBannerListener {
    override fun OnBannerClick(position: Int) {}
}
