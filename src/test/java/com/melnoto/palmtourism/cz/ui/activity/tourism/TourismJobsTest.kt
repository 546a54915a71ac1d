/*
 * Robolectric tests cover the route screens: the list with one tab and page per route type, the
 * route detail, and the recommended routes. Each test prepares the server with serverReady and
 * then waits with idleUntil for the asynchronous data. The detail test also logs in, because
 * storing a route needs a user. freshStart clears the dialogs held by ViewControl and the user in
 * Statices before each test.
 */
package com.melnoto.palmtourism.cz.ui.activity.tourism

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentPagerAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.melnoto.palmtourism.cz.*
import com.melnoto.palmtourism.cz.ui.activity.comm.InputCommentActivity
import com.obbevio.view.weight.LoadWeb
import com.melnoto.palmtourism.cz.ui.viewcontrol.ViewControl
import com.melnoto.palmtourism.cz.data.statices.Statices
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/**
 * Runs on Robolectric's simulated Android runtime, so activities, fragments and dialogs run
 * without a device.
 */
@RunWith(RobolectricTestRunner::class)
class TourismJobsTest {
    /**
     * Clears the dialogs and the user that persist through ViewControl and Statices between tests
     * in one process.
     */
    @Before
    fun freshStart() { ViewControl.loadingDialog = null; ViewControl.witeDialog = null; Statices.userInfoMode = null }

    /** One tab per route type, each listing its routes; a route opens its detail. */
    @Test
    fun routeListHasTypeTabsAndOpensDetail() {
        serverReady()
        jump("target.route.list", "")
        val a = follow<TourismListActivity>()
        val pager = a.findViewById<ViewPager>(R.id.viewPager)
        // The pager adapter is set only after the route types load, so the test waits until it has
        // two pages.
        assertTrue(idleUntil(10000) { pager.adapter?.count == 2 })
        assertTrue(texts(a.findViewById(R.id.tab)).let { it.contains("一日游") && it.contains("两日游") })
        // The first page's fragment view is reached through FragmentPagerAdapter.getItem(0); its
        // view must already exist, or view!! throws.
        val first = (pager.adapter as FragmentPagerAdapter).getItem(0).view!!.findViewById<RecyclerView>(R.id.news_list)
        assertTrue(idleUntil(10000) { texts(first).contains("古镇一日游") })
        // The first tab lists only its own type's routes, so the second type's route must not
        // appear.
        assertFalse(texts(first).contains("青山两日游"))
        first.getChildAt(0).performClick()
        val detail = started()!!
        assertEquals(RouteDetailActivity::class.java.name, detail.component!!.className)
        // Tapping the first row opens the detail for "r1".
        assertEquals("r1", detail.getStringExtra("id"))
    }

    /** The detail shows the route, loads its itinerary page, lists comments, shares and stores it for a logged-in user. */
    @Test
    fun routeDetailShowsItineraryCommentsShareAndFavourite() {
        serverReady()
        // loggedIn is needed here, because storing the route requires a user.
        loggedIn()
        jump("target.route.detail", "r1")
        val a = follow<RouteDetailActivity>()
        val list = a.findViewById<RecyclerView>(R.id.recy_list)
        // The detail list shows the route name and a seeded comment.
        assertTrue(idleUntil(10000) { texts(list).let { it.contains("古镇一日游") && it.contains("行程轻松，导游热情。") } })
        val web = list.findViewById<LoadWeb>(R.id.webview)
        // The itinerary LoadWeb inside the list loads a page whose path is built from the route
        // id.
        assertTrue(web.mWebView.url.endsWith("/h5/route-r1.html"))
        list.findViewById<View>(R.id.input_comment).performClick()
        // The comment entry in the list opens InputCommentActivity.
        assertEquals(InputCommentActivity::class.java.name, started()!!.component!!.className)
        a.findViewById<View>(R.id.share).performClick()
        assertTrue(ShadowDialog.getLatestDialog()?.isShowing == true)
        a.findViewById<View>(R.id.store).performClick()
        // Storing is confirmed when the store button becomes selected; the toast is checked only
        // after that wait.
        assertTrue(idleUntil(5000) { a.findViewById<View>(R.id.store).isSelected })
        assertEquals(a.getString(R.string.storesuccess), ShadowToast.getTextOfLatestToast())
    }

    /** Recommended routes list the server's routes and open their detail. */
    @Test
    fun recommendedRoutesListAndOpenDetail() {
        serverReady()
        val list = open(RoutePushActivity::class.java).findViewById<RecyclerView>(R.id.recy_list)
        assertTrue(idleUntil(10000) { texts(list).let { it.contains("古镇一日游") && it.contains("青山两日游") } })
        // The second row is tapped, so the detail intent carries the second route's id, "r2".
        list.getChildAt(1).performClick()
        val detail = started()!!
        assertEquals(RouteDetailActivity::class.java.name, detail.component!!.className)
        assertEquals("r2", detail.getStringExtra("id"))
    }
}
