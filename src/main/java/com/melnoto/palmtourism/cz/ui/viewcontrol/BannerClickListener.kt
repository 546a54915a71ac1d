/*
 * Turns a tap on banner slide i into navigation based on that slide's ImgAdMode. Link types 0 and
 * 30 do nothing. Link type 10 with target "target.live.list" opens LiveVideoActivity. Every other
 * case goes through ViewControl.jumpTo with the target and an id chosen by type.
 */
package com.melnoto.palmtourism.cz.ui.viewcontrol

import com.obbevio.util.AbStrUtil
import com.melnoto.module.banner.Banner
import com.melnoto.module.banner.listener.OnBannerListener
import com.melnoto.palmtourism.cz.data.mode.ImgAdMode
import com.melnoto.palmtourism.cz.ui.activity.video.LiveVideoActivity
import com.wj.ktutils.AnkoInternals

internal class BannerClickListener(private val list: ArrayList<ImgAdMode>, private val banner: Banner) :
    OnBannerListener {
    override fun OnBannerClick(i: Int) {
        // i indexes list directly, so the banner's slide order must match the order of list.
        if (list[i].linkType != 30 && list[i].linkType != 0) {
            if (list[i].linkType == 10 && list[i].target == "target.live.list") {
                AnkoInternals.internalStartActivity(banner.context, LiveVideoActivity::class.java, emptyArray())
            } else {
                ViewControl.jumpTo(
                    banner.context, list[i].target,
                    if (list[i].linkType == 20) {
                        list[i].target
                    } else if (AbStrUtil.isEmpty(list[i].CategoryObjectId.toString())) {
                        list[i].objectId
                    } else {
                        list[i].CategoryObjectId
                    }
                )
            }
        }
    }
}
