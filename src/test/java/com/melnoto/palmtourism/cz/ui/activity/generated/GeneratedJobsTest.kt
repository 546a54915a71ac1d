/*
 * Robolectric tests of the agritourism screens against the prepared server: the site list with its
 * filter drawer, the site detail, and the dishes list opened from that detail. Each test reaches
 * its screen by jump and follow or by open, waits with idleUntil for server rows, then taps views
 * and checks what starts. The drawer's open animation needs frames the host does not draw. For
 * that reason the list test accepts a drawer that is only starting to open, read through the
 * openState field of its layout params.
 */
package com.melnoto.palmtourism.cz.ui.activity.generated

import android.app.Activity
import android.view.Gravity
import android.view.View
import androidx.drawerlayout.widget.DrawerLayout
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.melnoto.palmtourism.cz.*
import com.melnoto.palmtourism.cz.ui.activity.comm.MapActivity
import com.melnoto.palmtourism.cz.ui.activity.loginreg.LoginActivity
import com.melnoto.palmtourism.cz.ui.viewcontrol.ViewControl
import com.melnoto.palmtourism.cz.data.statices.Statices
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class GeneratedJobsTest {
    /**
     * Clears the static dialogs and the stored user, so that the comment input in the detail test
     * leads to login.
     */
    @Before
    fun freshStart() { ViewControl.loadingDialog = null; ViewControl.witeDialog = null; Statices.userInfoMode = null }

    /** The drawer is open or sliding open (its animation needs frames the host does not draw). */
    private fun opening(v: View) = v.layoutParams.let { lp -> lp.javaClass.getDeclaredField("openState").apply { isAccessible = true }.getInt(lp) != 0 }

    /** The agritourism list shows the server's sites; the drawer's service tag and price range count and then filter them. */
    @Test
    fun agritourismListCountsAndFiltersByServiceAndPrice() {
        serverReady()
        // With an empty second argument, the list must show all three sites checked below.
        jump("target.agritourism.list", "")
        val a = follow<GeneratedListActivity>()
        val list = a.findViewById<RecyclerView>(R.id.recy_list)
        assertTrue(idleUntil(10000) { texts(list).let { it.contains("果园农家乐") && it.contains("鱼塘农家乐") && it.contains("竹林小院") } })
        // view2 inside the filter bar opens the right-hand drawer.
        a.findViewById<View>(R.id.filter).findViewById<View>(R.id.view2).performClick()
        val drawer = a.findViewById<DrawerLayout>(R.id.drawerlayout)
        // Either state counts, since the slide cannot finish without drawn frames.
        assertTrue(idleUntil(3000) { drawer.isDrawerVisible(Gravity.RIGHT) || opening(drawer.findViewById(R.id.rl_right)) })
        val services = a.findViewById<RecyclerView>(R.id.recy_list_fw)
        assertTrue(idleUntil(5000) { texts(services).contains("住宿") })
        // The service tags are rows of their own list, and child 2 is the lodging tag.
        services.getChildAt(2).performClick() // 住宿
        val count = a.findViewById<TextView>(R.id.njl_count)
        // The count updates as soon as a tag is picked, before anything is applied: two sites
        // offer lodging.
        assertTrue(idleUntil(5000) { count.text.toString() == "(2家)" })
        // A minimum price of 100 narrows those two sites to one.
        a.findViewById<EditText>(R.id.min).setText("100")
        assertTrue(idleUntil(5000) { count.text.toString() == "(1家)" })
        // ok applies both the tag and the price, after which only 竹林小院 may remain in the main
        // list.
        a.findViewById<View>(R.id.ok).performClick()
        assertTrue(idleUntil(10000) { texts(list).let { it.contains("竹林小院") && !it.contains("果园农家乐") } })
    }

    /** The detail shows the site, its related sites and its comments; the map opens at its position. */
    @Test
    fun agritourismDetailShowsSiteRelatedAndComments() {
        serverReady()
        jump("target.agritourism.detail", "g3")
        val list = follow<GeneratedDetailActivity>().findViewById<RecyclerView>(R.id.recy_list)
        // The single detail list holds the site's name, its address, a related site and a comment.
        assertTrue(idleUntil(10000) { texts(list).let { it.contains("竹林小院") && it.contains("古镇竹林路") && it.contains("果园农家乐") && it.contains("竹林安静，饭菜可口。") } })
        list.findViewById<View>(R.id.mapView).performClick()
        val map = started()!!
        assertEquals(MapActivity::class.java.name, map.component!!.className)
        // The position is passed in "data" as latitude and longitude joined by a comma.
        assertEquals("30.655,103.61", map.getStringExtra("data"))
        // Its result is unused; the call is made only for its effect on the list before the
        // comment input is looked up.
        texts(list)
        // While logged out, the comment input leads to login.
        list.findViewById<View>(R.id.input_comment).performClick()
        assertEquals(LoginActivity::class.java.name, started()!!.component!!.className)
    }

    /** The site's dishes open from its detail and show as a grid. */
    @Test
    fun agritourismDishesOpenFromDetail() {
        serverReady()
        val list = open(GeneratedDetailActivity::class.java, "id" to "g1").findViewById<RecyclerView>(R.id.recy_list)
        assertTrue(idleUntil(10000) { texts(list).contains("老街川菜馆") })
        // generated_more, found inside the detail list, opens the site's dish list.
        list.findViewById<View>(R.id.generated_more).performClick()
        val dishes = follow<GeneratedFoodListActivity>().findViewById<RecyclerView>(R.id.recy_list)
        // There is no wait here, so the dishes must already be shown when follow returns.
        assertTrue(texts(dishes).let { it.contains("老街川菜馆") && it.contains("城区小吃街") })
    }
}
