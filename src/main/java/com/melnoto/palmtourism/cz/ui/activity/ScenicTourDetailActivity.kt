/*
 * Shows a scenic tour as a web page: initData hides the title view, loads a fixed page and gives
 * the page's scripts a ForWebMethons bridge named "pt".
 */
package com.melnoto.palmtourism.cz.ui.activity

import android.view.View
import com.melnoto.palmtourism.cz.R
import com.melnoto.palmtourism.cz.ui.base.PtBaseActivity
import com.melnoto.palmtourism.cz.util.ForWebMethons
import kotlinx.android.synthetic.main.activity_scenicspottour.*

class ScenicTourDetailActivity : PtBaseActivity() {
    override fun bindLayout(): Int {
        return R.layout.activity_scenicspottour
    }

    override fun initData() {
        title.visibility = View.GONE
        webview.url = "https://h5.example/GdPic/jieziguzhen.html"
        webview.setJavaToJs(ForWebMethons(this, webview), "pt")
    }
}
