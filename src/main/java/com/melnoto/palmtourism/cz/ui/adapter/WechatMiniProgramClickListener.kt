/*
 * On any click, opens a fixed WeChat mini-program page through WechatUtil, whichever view was
 * clicked.
 */
package com.melnoto.palmtourism.cz.ui.adapter

import android.view.View
import com.melnoto.palmtourism.cz.util.WechatUtil

internal object WechatMiniProgramClickListener : View.OnClickListener {
    override fun onClick(view: View?) {
        WechatUtil.jumpToMiniProgram2("gh_000000000000","packages/trip/pages/index/index.html")
    }
}
