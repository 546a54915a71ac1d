/*
 * Exposes the same two photo-viewer calls as ForWebMethons to page JavaScript. Both move onto the
 * UI thread, wrap URLs in ImgAdMode objects and pass them to ViewControl.photoViewr, and the
 * activity must be non-null when a call arrives.
 */
package com.melnoto.palmtourism.cz.util

import android.app.Activity
import android.webkit.JavascriptInterface
import com.melnoto.palmtourism.cz.data.mode.ImgAdMode
import com.melnoto.palmtourism.cz.ui.viewcontrol.ViewControl

class Methond(private var activity: Activity?) {
    @JavascriptInterface
    fun photos(img: String, position: String) {
        activity!!.runOnUiThread {
            val list: ArrayList<ImgAdMode> = ArrayList()
            // img is split on commas into one entry per URL, and position is parsed with toInt. So
            // "x.jpg,y.jpg" with "1" yields a two-item list and index 1.
            img.split(",").forEach {
                ImgAdMode("", "", 0, "").run {
                    this.url = it
                    list.add(this)
                }
            }
            ImgAdMode("", "", 0, "").run {
                this.url = img
            }
            ViewControl.photoViewr(activity!!, list, position.toInt())
        }
    }
    @JavascriptInterface
    fun photos(img: String) {
        activity!!.runOnUiThread {
            ImgAdMode("", "", 0, "").run {
                this.url = img;
                ViewControl.photoViewr(activity!!, arrayListOf(this), 0)
            }
        }
    }

}
