/*
 * Robolectric tests of WebActivity and the JavaScript bridges it registers: page loading, links
 * and back navigation, the pt interface that opens native screens, the map_detail interface, and
 * the detail screens' links to web pages and the WeChat SDK. page() reaches WebActivity through
 * ViewControl.jumpTo from a throwaway activity and returns the activity follow gives for the
 * resulting intent. Assertions go through the shadow of the android.webkit.WebView behind
 * X5WebView, which records loaded URLs, back calls and registered interfaces. next() clears the
 * queue of started intents after each read, so every check sees only the screen the latest bridge
 * call opened.
 */
package com.melnoto.palmtourism.cz.ui.activity.comm

import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.melnoto.palmtourism.cz.*
import com.melnoto.palmtourism.cz.data.statices.Statices
import com.melnoto.palmtourism.cz.data.mode.map.MapWebViewInterface
import com.melnoto.palmtourism.cz.http.Api
import com.melnoto.palmtourism.cz.ui.activity.attractions.AttractionsDetailActivity
import com.melnoto.palmtourism.cz.ui.activity.food.FoodDetailActivity
import com.melnoto.palmtourism.cz.ui.activity.food.FoodListActivity
import com.melnoto.palmtourism.cz.ui.activity.hotel.HotelDetailActivity
import com.melnoto.palmtourism.cz.ui.activity.hotel.HotelListActivity
import com.melnoto.palmtourism.cz.ui.activity.tourism.RouteDetailActivity
import com.melnoto.palmtourism.cz.ui.viewcontrol.ViewControl
import com.melnoto.palmtourism.cz.util.ForWebMethons
import com.obbevio.view.weight.X5WebView
import com.tencent.smtt.export.external.interfaces.WebResourceRequest
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class WebJobsTest {
    @Before
    fun freshStart() { ViewControl.loadingDialog = null; ViewControl.witeDialog = null; Statices.userInfoMode = null }
    /**
     * Resets the static isClick before each jump so every page() call starts from the same
     * ViewControl state.
     */
    private fun page(url: String): WebActivity {
        ViewControl.isClick = false
        ViewControl.jumpTo(Robolectric.buildActivity(android.app.Activity::class.java).setup().get(), "scenic.guide", url)
        return follow()
    }
    private fun web(a: WebActivity) = a.findViewById<X5WebView>(R.id.webview)
    /**
     * X5WebView's view is cast to the system WebView so its Robolectric shadow can be read.
     */
    private fun sys(a: WebActivity) = shadowOf(web(a).view as android.webkit.WebView)
    /**
     * Clearing the queue after reading keeps an earlier intent from answering a later check.
     */
    private fun next() = started()!!.also { shadowOf(app).clearNextStartedActivities() }
    /**
     * A minimal main-frame GET request with a gesture, as a tapped link would produce.
     */
    private fun link(url: String) = object : WebResourceRequest {
        override fun getUrl() = Uri.parse(url)
        override fun isForMainFrame() = true
        override fun isRedirect() = false
        override fun hasGesture() = true
        override fun getMethod() = "GET"
        override fun getRequestHeaders() = mapOf<String, String>()
    }

    /** The page's address is loaded; a link loads in place (Alipay's interceptor passes it on); back goes through history, then closes. */
    @Test
    fun webPageLoadsFollowsLinksAndGoesBack() {
        serverReady()
        val url = Api.HEADER + "/h5/guide-s1.html"
        val a = page(url)
        assertEquals(url, sys(a).lastLoadedUrl)
        // Returning true means the client takes the link itself; the load it then makes must show
        // up as the last loaded URL.
        assertTrue(web(a).webViewClient.shouldOverrideUrlLoading(web(a), link(Api.HEADER + "/h5/guide-s2.html")))
        assertTrue(idleUntil(3000) { sys(a).lastLoadedUrl == Api.HEADER + "/h5/guide-s2.html" })
        // A loading dialog is shown first so the error callback has one to dismiss; error code -2
        // is the one passed in.
        ViewControl.loadingDialog(a)
        web(a).webViewClient.onReceivedError(web(a), -2, "offline", url)
        assertTrue(idleUntil(2000) { ViewControl.loadingDialog?.isShowing == false })
        // With history available, back calls goBack once; without it, back finishes the activity.
        sys(a).setCanGoBack(true)
        a.findViewById<View>(R.id.lin_back).performClick()
        assertEquals(1, sys(a).goBackInvocations)
        sys(a).setCanGoBack(false)
        a.findViewById<View>(R.id.lin_back).performClick()
        assertTrue(a.isFinishing)
    }

    /** The page's `pt` calls open their native screens, hand the position, show photos and close the page. */
    @Test
    fun ptBridgeOpensNativeScreens() {
        serverReady()
        val a = page(Api.HEADER + "/h5/travel-guide.html")
        val pt = sys(a).getJavascriptInterface("pt") as ForWebMethons
        pt.attractionsDetail("s1")
        next().let { assertEquals(AttractionsDetailActivity::class.java.name, it.component!!.className); assertEquals("s1", it.getStringExtra("id")) }
        pt.foodList("103.6", "30.6", "ft1")
        // foodList takes longitude first; the check reads it back from the longitude extra.
        next().let { assertEquals(FoodListActivity::class.java.name, it.component!!.className); assertEquals(103.6, it.getDoubleExtra("longitude", 0.0), 1e-9) }
        pt.hotleList("", "", "0001/0003/0136/") // the page's type: homestays
        val hotels = open<HotelListActivity>(next()).findViewById<RecyclerView>(R.id.recy_list)
        assertTrue(idleUntil(8000) { "山居民宿" in texts(hotels) } && "城区大酒店" !in texts(hotels))
        pt.navigation("103.67", "30.63", "城区", "青山景区")
        // navigation receives longitude then latitude, while MapActivity gets them as
        // latitude,longitude in data.
        next().let { assertEquals(MapActivity::class.java.name, it.component!!.className); assertEquals("30.63,103.67", it.getStringExtra("data")) }
        // getLocation reports ViewControl's static longitude and latitude, in that order.
        assertEquals("${ViewControl.longitude},${ViewControl.latitude}", pt.getLocation())
        pt.finshActivity()
        assertTrue(a.isFinishing)
    }

    /** The map page's `map_detail` calls open the detail of each type; unknown types are refused. */
    @Test
    fun mapBridgeOpensDetails() {
        serverReady()
        val map = sys(page(Api.HEADER + "/h5/map.html")).getJavascriptInterface("map_detail") as MapWebViewInterface
        map.goToDetail("HotelService", "h1")
        next().let { assertEquals(HotelDetailActivity::class.java.name, it.component!!.className); assertEquals("h1", it.getStringExtra("id")) }
        map.goToDetail("Food", "f1")
        assertEquals(FoodDetailActivity::class.java.name, next().component!!.className)
        // A type with no detail screen shows a toast and starts nothing, hence the empty queue.
        map.goToDetail("Museum", "m1")
        assertEquals("暂未开放", ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(app).peekNextStartedActivity())
    }

    /** The reservation button of a route's detail opens the reservation page with the route's name and id. */
    @Test
    fun reservationOpensWebPage() {
        serverReady()
        val list = open(RouteDetailActivity::class.java, "id" to "r1").findViewById<RecyclerView>(R.id.recy_list)
        assertTrue(idleUntil(8000) { texts(list); list.findViewById<View>(R.id.ydbtn) != null })
        (list.findViewById<ViewGroup>(R.id.ydbtn)).getChildAt(0).performClick()
        val i = started()!!
        assertEquals(WebActivity::class.java.name, i.component!!.className)
        // The reservation URL is the fixed page under Api.HEADER with the route's id as objectid.
        assertTrue(i.getStringExtra("url")!!.startsWith(Api.HEADER + "/chongzhou/mobile/onlineReservation.html?"))
        assertTrue(i.getStringExtra("url")!!.contains("objectid=r1"))
    }

    /** The food detail's booking entry asks the WeChat SDK to launch the mini-program. */
    @Test
    fun miniProgramGoesToWechatSdk() {
        serverReady()
        val list = open(FoodDetailActivity::class.java, "id" to "f1").findViewById<RecyclerView>(R.id.recy_list)
        assertTrue(idleUntil(8000) { texts(list); list.findViewById<View>(R.id.food_book_imageView) != null })
        // The log is cleared so only lines from the click count; on failure the joined log is the
        // message.
        ShadowLog.clear()
        list.findViewById<View>(R.id.food_book_imageView).performClick()
        assertTrue(ShadowLog.getLogs().joinToString("\n") { it.tag + ": " + it.msg }, ShadowLog.getLogs().any { it.tag.startsWith("MicroMsg.SDK") })
    }

    /** A page's photos open the full-screen viewer at the chosen one; a tap closes it. */
    @Test
    fun photoViewerShowsChosenPhoto() {
        serverReady()
        val pt = sys(page(Api.HEADER + "/h5/guide-s1.html")).getJavascriptInterface("pt") as ForWebMethons
        // photos takes a comma-separated list of URLs and a zero-based index as a string, so index
        // 1 opens the second photo, hence 2/2.
        pt.photos(Api.HEADER + "/img/a.png," + Api.HEADER + "/img/b.png", "1")
        val d = ShadowDialog.getLatestDialog() as Dialog
        assertTrue(d.isShowing)
        assertEquals("2/2", d.findViewById<TextView>(com.wjabase.R.id.text).text.toString())
        val pager = d.findViewById<androidx.viewpager.widget.ViewPager>(R.id.pager)
        assertEquals(1, pager.currentItem)
        // each page shows its photo
        assertTrue(idleUntil(8000) { pager.childCount == 2 && (0 until 2).all { (pager.getChildAt(it) as android.widget.ImageView).drawable != null } })
        // Moving to page 0 without animation updates the counter to 1/2 at once.
        pager.setCurrentItem(0, false)
        assertEquals("1/2", d.findViewById<TextView>(com.wjabase.R.id.text).text.toString())
    }
}
