package com.melnoto.module.banner.listener

/** Click on a banner page; [position] is the index in the list given to setImages. */
fun interface OnBannerListener {
    fun OnBannerClick(position: Int)
}
