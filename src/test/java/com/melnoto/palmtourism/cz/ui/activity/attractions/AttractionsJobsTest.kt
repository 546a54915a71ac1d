package com.melnoto.palmtourism.cz.ui.activity.attractions

import android.Manifest
import android.view.View
import android.view.View.MeasureSpec
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.melnoto.palmtourism.cz.R
import com.melnoto.palmtourism.cz.app
import com.melnoto.palmtourism.cz.data.statices.Statices
import com.melnoto.palmtourism.cz.follow
import com.melnoto.palmtourism.cz.idleUntil
import com.melnoto.palmtourism.cz.loggedIn
import com.melnoto.palmtourism.cz.open
import com.melnoto.palmtourism.cz.serverReady
import com.melnoto.palmtourism.cz.started
import com.melnoto.palmtourism.cz.ui.activity.MainActivity
import com.melnoto.palmtourism.cz.ui.activity.comm.MapActivity
import com.melnoto.palmtourism.cz.ui.activity.comm.PhotosActivity
import com.melnoto.palmtourism.cz.ui.activity.loginreg.LoginActivity
import com.melnoto.palmtourism.cz.ui.viewcontrol.ViewControl
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Lays the list out tall enough to bind every row. */
internal fun <T : View> T.laidOut(): T = apply {
    measure(MeasureSpec.makeMeasureSpec(1080, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(20000, MeasureSpec.EXACTLY))
    layout(0, 0, 1080, 20000)
}

/** The texts of the visible TextViews under this view. */
internal fun View.texts(): List<String> = when {
    visibility != View.VISIBLE -> emptyList()
    this is TextView -> listOf(text.toString())
    this is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).texts() }
    else -> emptyList()
}

internal fun RecyclerView.row(text: String): View = (0 until childCount).map { getChildAt(it) }.first { text in it.texts() }

@RunWith(RobolectricTestRunner::class)
class AttractionsJobsTest {
    private val scenic = listOf("青山景区", "古镇老街", "湿地公园")
    private fun RecyclerView.names() = laidOut().texts().filter { it in scenic }
    private fun RecyclerView.comments() = findViewById<RecyclerView>(R.id.comment_list)?.childCount ?: 0

    @Before
    fun ready() = serverReady()

    /** The scenic areas come nearest first from the device's fix; a row opens its detail (the wetland park's, a spot without video, opens too). */
    @Test
    fun scenicListByDistanceOpensDetail() {
        val list = open(AttractionsActivity::class.java).findViewById<RecyclerView>(R.id.recy_list)
        assertTrue(idleUntil(10000) { list.names().size == 3 })
        assertEquals(listOf("湿地公园", "古镇老街", "青山景区"), list.names())
        list.row("青山景区").performClick()
        assertEquals(AttractionsDetailActivity::class.java.name to "s1", started()!!.let { it.component!!.className to it.getStringExtra("id") })
        val wet = open(AttractionsDetailActivity::class.java, "id" to "s3").findViewById<RecyclerView>(R.id.recy_list)
        assertTrue(idleUntil(10000) { "城区湖畔路8号" in wet.laidOut().texts() })
    }

    /** The scenic list's type tabs: a category picked in the filter row reloads the list with that category only. */
    @Test
    fun categoryFilterNarrowsList() {
        val list = open(AttractionsActivity::class.java).findViewById<RecyclerView>(R.id.recy_list)
        assertTrue(idleUntil(10000) { list.names().size == 3 })
        list.laidOut().findViewById<View>(R.id.view).performClick()
        val pick = ViewControl.popWindows!!.contentView.findViewById<RecyclerView>(R.id.recy_list).laidOut()
        pick.row("人文古迹").performClick()
        assertTrue(idleUntil(10000) { list.names() == listOf("古镇老街") })
    }

    /** The topic given by the caller filters the list; a row opens the "new" detail. */
    @Test
    fun topicListFiltersByTopicAndOpensNewDetail() {
        val list = open(AttractionsNewsActivity::class.java, "type" to "t2").findViewById<RecyclerView>(R.id.recy_list)
        assertTrue(idleUntil(10000) { list.names().size == 2 })
        assertEquals(listOf("湿地公园", "青山景区"), list.names())
        list.row("青山景区").performClick()
        assertEquals(AttractionsNewDetailActivity::class.java.name to "s1", started()!!.let { it.component!!.className to it.getStringExtra("id") })
    }

    /** The scenic detail: detail rows, comments; photos and map open with the area's data; favourite when logged in. */
    @Test
    fun detailShowsTicketsCommentsOpensPhotosAndMapAndFavourites() {
        loggedIn()
        val a = open(AttractionsDetailActivity::class.java, "id" to "s1")
        val list = a.findViewById<RecyclerView>(R.id.recy_list)
        assertTrue(idleUntil(10000) { list.laidOut().texts().containsAll(listOf("青山景区", "成人票")) && list.comments() > 0 })

        list.laidOut().findViewById<View>(R.id.photos).performClick()
        val photos = follow<PhotosActivity>().findViewById<RecyclerView>(R.id.photos_list)
        assertTrue(idleUntil(5000) { photos.laidOut().childCount >= 3 })

        list.laidOut().findViewById<View>(R.id.dhdw).performClick()
        val map = follow<MapActivity>()
        assertEquals("青山景区", map.findViewById<TextView>(R.id.address_text).text.toString())
        assertEquals("山区青山路1号", map.findViewById<TextView>(R.id.address_area).text.toString())

        a.findViewById<View>(R.id.store).performClick()
        assertTrue(idleUntil(5000) { a.findViewById<View>(R.id.store).isSelected })
        assertEquals(a.getString(R.string.storesuccess), ShadowToast.getTextOfLatestToast())
    }

    /** The scenic detail's rules: without a login, writing a comment opens the login screen, and so does the server's 1103 on a favourite. */
    @Test
    fun commentAndFavouriteWithoutLoginOpenLogin() {
        Statices.userInfoMode = null // a login of an earlier test stays in this static
        val a = open(AttractionsDetailActivity::class.java, "id" to "s1")
        val list = a.findViewById<RecyclerView>(R.id.recy_list)
        assertTrue(idleUntil(10000) { list.laidOut().findViewById<View>(R.id.input_comment) != null })
        list.findViewById<View>(R.id.input_comment).performClick()
        assertEquals(LoginActivity::class.java.name, started()!!.component!!.className)
        a.findViewById<View>(R.id.store).performClick()
        assertEquals(LoginActivity::class.java.name, started()!!.component!!.className)
        assertFalse(a.findViewById<View>(R.id.store).isSelected)
    }

    /** The "new" detail shows the area and its comments. */
    @Test
    fun newDetailShowsAreaAndComments() {
        val list = open(AttractionsNewDetailActivity::class.java, "id" to "s1", "title" to "旅游新业态").findViewById<RecyclerView>(R.id.recy_list)
        assertTrue(idleUntil(10000) { "青山景区" in list.laidOut().texts() && list.comments() > 0 })
    }

    /** The passenger flow, from the home feed's passenger-flow row and its "more": counts, capacity share and state per area; a row opens its detail. */
    @Test
    fun trafficFromHomeRowShowsCountsAndOpensDetail() {
        val home = open(MainActivity::class.java, settle = 3000).window.decorView
        assertTrue(idleUntil(15000) { "实时客流量3500人" in home.laidOut().texts() })
        var row: View = home.findViewById(R.id.recy_list_jqkl)
        while (row.parent !is RecyclerView) row = row.parent as View
        row.findViewById<View>(R.id.iv_recommend_more).performClick()
        val a = follow<AttractionsTrafficActivity>()
        val list = a.findViewById<RecyclerView>(R.id.recy_list)
        assertTrue(idleUntil(10000) { "实时客流3500人" in list.laidOut().texts() })
        assertTrue(list.texts().containsAll(listOf("古镇老街", "70.0%", "较拥挤")))
        assertTrue(a.findViewById<TextView>(R.id.time).text.isNotEmpty())
        list.row("实时客流3500人").performClick()
        assertEquals("s2", started()!!.getStringExtra("id"))
    }

    /** The must-play list holds the recommended areas only. */
    @Test
    fun mustPlayListShowsRecommendedAreas() {
        val list = open(AttractionsPushActivity::class.java).findViewById<RecyclerView>(R.id.recy_list)
        assertTrue(idleUntil(10000) { list.names().containsAll(listOf("青山景区", "古镇老街")) })
        assertFalse("湿地公园" in list.names())
    }

    /** Navigation with location refused: no fix yet, so choosing Tencent navigation opens nothing (and does not crash). */
    @Test
    fun mapNavigationWithoutFixOpensNothing() {
        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val map = open(MapActivity::class.java, "data" to "30.64,103.66", "address" to "山区青山路1号", "name" to "青山景区")
        map.findViewById<View>(R.id.start_navigation).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tx).performClick()
        assertEquals(null, shadowOf(app).peekNextStartedActivity())
    }

    /** The scenic map (started by its host) puts its marker at the device's fix, then asks for the areas around it. */
    @Test
    fun scenicMapMarksTheFix() {
        val a = open(AttractionsMapActivity::class.java, settle = 3000)
        val at = a.locationMarker!!.position
        assertEquals(30.63 to 103.67, at.latitude to at.longitude)
    }
}
