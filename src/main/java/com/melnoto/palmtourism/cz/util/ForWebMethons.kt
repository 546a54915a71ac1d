/*
 * Exposes native actions to JavaScript running in a web page. Each @JavascriptInterface method
 * either returns data or starts an activity with extras built from its string arguments. Calls
 * from the page arrive off the main thread, so every method except getLocation moves its work onto
 * the UI thread with activity.runOnUiThread. All methods share the activity and webView passed to
 * the constructor. The activity must be non-null whenever the page calls in, because every method
 * except getLocation dereferences it with !!. The photo methods wrap URLs in ImgAdMode objects and
 * hand the list to ViewControl.photoViewr.
 */
package com.melnoto.palmtourism.cz.util

import android.app.Activity
import android.webkit.JavascriptInterface
import com.obbevio.util.AbStrUtil
import com.melnoto.palmtourism.cz.data.mode.ImgAdMode
import com.melnoto.palmtourism.cz.ui.activity.TouristInfoDetailActivity
import com.melnoto.palmtourism.cz.ui.activity.TouristInformationActivity
import com.melnoto.palmtourism.cz.ui.activity.attractions.AttractionsActivity
import com.melnoto.palmtourism.cz.ui.activity.attractions.AttractionsDetailActivity
import com.melnoto.palmtourism.cz.ui.activity.comm.MapActivity
import com.melnoto.palmtourism.cz.ui.activity.food.FoodDetailActivity
import com.melnoto.palmtourism.cz.ui.activity.food.FoodListActivity
import com.melnoto.palmtourism.cz.ui.activity.generated.GeneratedDetailActivity
import com.melnoto.palmtourism.cz.ui.activity.hotel.HotelDetailActivity
import com.melnoto.palmtourism.cz.ui.activity.hotel.HotelListActivity
import com.melnoto.palmtourism.cz.ui.activity.leisure.LeiSureDetailActivity
import com.melnoto.palmtourism.cz.ui.activity.leisure.LeisureActivity
import com.melnoto.palmtourism.cz.ui.activity.tourism.TourismListActivity
import com.melnoto.palmtourism.cz.ui.fragment.UnionFragment
import com.melnoto.palmtourism.cz.ui.viewcontrol.ViewControl
import com.tencent.smtt.sdk.WebView
import com.wj.ktutils.AnkoInternals

class ForWebMethons(private var activity: Activity?, private var webView: WebView?) {
    private var fragment: UnionFragment? = null

    @JavascriptInterface
    fun finshActivity() {
        // Closing from the page first steps back through the WebView history, and the activity is
        // finished only when there is no earlier page. If webView is null, nothing happens.
        activity!!.runOnUiThread {
            if (webView != null) {
                if (webView!!.canGoBack()){
                    webView!!.goBack()
                }else{
                    activity!!.finish()
                }
            }
        }
    }

    @JavascriptInterface
    fun getLocation(): String {
        // Reads the coordinates held in ViewControl on the calling thread and joins them with a
        // comma, longitude first; for example, longitude 113.2 and latitude 23.1 give
        // "113.2,23.1".
        return "${ViewControl.longitude},${ViewControl.latitude}"
    }
    @JavascriptInterface
    fun openAttractions(id: String, url: String) {
        activity!!.runOnUiThread {
            // This detail screen gets both id and url as string extras, while the other detail
            // methods pass only id.
            AnkoInternals.internalStartActivity(activity!!, TouristInfoDetailActivity::class.java, arrayOf("id" to id, "url" to url))
        }
    }

    @JavascriptInterface
    fun openAttractionsList() {
        activity!!.runOnUiThread {
            AnkoInternals.internalStartActivity(activity!!, TouristInformationActivity::class.java, emptyArray<Pair<String, Any?>>())
        }
    }
    /**
     * 景点详情
     */
    @JavascriptInterface
    fun attractionsDetail(id: String) {
        activity!!.runOnUiThread {
            AnkoInternals.internalStartActivity(activity!!, AttractionsDetailActivity::class.java, arrayOf("id" to id))
        }
    }

    @JavascriptInterface
    fun attractionsList() {
        activity!!.runOnUiThread {
            AnkoInternals.internalStartActivity(activity!!, AttractionsActivity::class.java, emptyArray<Pair<String, Any?>>())
        }
    }

    /**
     * 美食详情
     */
    @JavascriptInterface
    fun foodDetail(id: String) {
        activity!!.runOnUiThread {
            AnkoInternals.internalStartActivity(activity!!, FoodDetailActivity::class.java, arrayOf("id" to id))
        }
    }

    @JavascriptInterface
    fun foodList(longitude: String, latitude: String, type: String) {
        activity!!.runOnUiThread {
            if (!AbStrUtil.isEmpty(longitude)) {
                AnkoInternals.internalStartActivity(activity!!, FoodListActivity::class.java, arrayOf("longitude" to longitude.toDouble(), "latitude" to latitude.toDouble(), "codetype" to type))
            } else {
                AnkoInternals.internalStartActivity(activity!!, FoodListActivity::class.java, arrayOf("codetype" to type))
            }
        }
    }

    /**
     * 娱乐详情
     */
    @JavascriptInterface
    fun leisureDetail(id: String) {
        activity!!.runOnUiThread {
            AnkoInternals.internalStartActivity(activity!!, LeiSureDetailActivity::class.java, arrayOf("id" to id))
        }
    }

    @JavascriptInterface
    fun leisureList(longitude: String, latitude: String, type: String) {
        activity!!.runOnUiThread {
            // Uses the same branching as foodList: parsed coordinates plus codetype, or codetype
            // only when longitude is empty.
            if (!AbStrUtil.isEmpty(longitude)) {
                AnkoInternals.internalStartActivity(activity!!, LeisureActivity::class.java, arrayOf("longitude" to longitude.toDouble(), "latitude" to latitude.toDouble(), "codetype" to type))
            } else {
                AnkoInternals.internalStartActivity(activity!!, LeisureActivity::class.java, arrayOf("codetype" to type))
            }
        }
    }

    /*住宿*/
    @JavascriptInterface
    fun hotleDetail(id: String) {
        activity!!.runOnUiThread {
            AnkoInternals.internalStartActivity(activity!!, HotelDetailActivity::class.java, arrayOf("id" to id))
        }
    }

    @JavascriptInterface
    fun hotleList(longitude: String, latitude: String, type: String) {
        activity!!.runOnUiThread {
            // Uses the same coordinate-or-codetype branching as foodList and leisureList.
            if (!AbStrUtil.isEmpty(longitude)) {
                AnkoInternals.internalStartActivity(activity!!, HotelListActivity::class.java, arrayOf("longitude" to longitude.toDouble(), "latitude" to latitude.toDouble(), "codetype" to type))
            } else {
                AnkoInternals.internalStartActivity(activity!!, HotelListActivity::class.java, arrayOf("codetype" to type))
            }
        }
    }

    /*活动详情*/
    @JavascriptInterface
    fun generatedDetail(id: String) {
        activity!!.runOnUiThread {
            AnkoInternals.internalStartActivity(activity!!, GeneratedDetailActivity::class.java, arrayOf("id" to id))
        }
    }

    /**
     * 获取旅行者列表
     */
    @JavascriptInterface
    fun openTourismList() {
        activity!!.runOnUiThread {
            AnkoInternals.internalStartActivity(activity!!, TourismListActivity::class.java, emptyArray<Pair<String, Any?>>())
        }
    }

    @JavascriptInterface
    fun navigation(longitude: String, latitude: String, address: String, name: String) {
        activity!!.runOnUiThread {
            // The map receives its coordinates as one "latitude,longitude" string, the reverse of
            // getLocation's order; for example, longitude 113.2 and latitude 23.1 become
            // "23.1,113.2".
            AnkoInternals.internalStartActivity(activity!!, MapActivity::class.java, arrayOf("data" to "$latitude,$longitude",
                "address" to address,
                "name" to name))
        }
    }

    @JavascriptInterface
    fun photos(img: String) {
        activity!!.runOnUiThread {
            // A single image is wrapped in one ImgAdMode whose other fields are blank, with only
            // url set, and is passed with index 0.
            ImgAdMode("", "", 0, "").run {
                this.url = img;
                ViewControl.photoViewr(activity!!, arrayListOf(this), 0)
            }
        }
    }

    @JavascriptInterface
    fun photos(img: String, position: String) {
        activity!!.runOnUiThread {
            val list: ArrayList<ImgAdMode> = ArrayList()
            // img is a comma-separated URL list, and each piece becomes its own ImgAdMode.
            // position is parsed with toInt as the index, so "a.jpg,b.jpg" with "1" gives a
            // two-item list and index 1. A non-numeric position throws NumberFormatException.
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
}
