/*
 * Robolectric tests drive the leisure screens against the server state prepared by serverReady:
 * the place list and its type filter, the place detail with sharing, and the recommended screen.
 * Each test opens a screen through jump, follow or open, then polls with idleUntil because the
 * server data arrives asynchronously. A test may assert only once the expected texts appear.
 * Before each test, freshStart clears the dialogs held by ViewControl and the user in Statices,
 * because these fields are reached through the class and so persist across tests in the same
 * process.
 */
package com.melnoto.palmtourism.cz.ui.activity.leisure

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.melnoto.palmtourism.cz.*
import com.melnoto.palmtourism.cz.ui.activity.MainActivity
import com.melnoto.palmtourism.cz.ui.activity.PermissionCheckActivity
import com.melnoto.palmtourism.cz.ui.viewcontrol.ViewControl
import com.melnoto.palmtourism.cz.data.statices.Statices
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * JUnit runs each test on Robolectric's simulated Android runtime, so activities, views and
 * dialogs run without a device.
 */
@RunWith(RobolectricTestRunner::class)
class LeisureJobsTest {
    /**
     * The shared dialog fields and the logged-in user are reset, so a loading dialog or a user
     * left by an earlier test cannot change this test's screens.
     */
    @Before
    fun freshStart() { ViewControl.loadingDialog = null; ViewControl.witeDialog = null; Statices.userInfoMode = null }

    /** The leisure list shows the server's places; a type reloads it; a row opens its detail. */
    @Test
    fun leisureListShowsPlacesFiltersByTypeAndOpensDetail() {
        serverReady()
        jump("target.relax.list", "")
        val list = follow<LeisureActivity>().findViewById<RecyclerView>(R.id.recy_list)
        // Both seeded place names must be in the list's text before the filter is used, so the
        // unfiltered state is known first.
        assertTrue(idleUntil(10000) { texts(list).contains("老街茶馆") && texts(list).contains("青山徒步营地") })
        // The filter control is looked up inside the RecyclerView, so it exists only after the
        // list has been populated.
        val view2 = list.findViewById<View>(R.id.view2)
        view2.performClick()
        // The type choices sit in the popup that ViewControl.popWindows holds after the click, so
        // popWindows must not be null here.
        val pop = ViewControl.popWindows!!.contentView.findViewById<RecyclerView>(R.id.recy_list)
        texts(pop)
        pop.getChildAt(2).performClick() // 户外
        view2.performClick()
        // After filtering, only the second place remains, which shows that the list was reloaded
        // for the chosen type.
        assertTrue(idleUntil(10000) { !texts(list).contains("老街茶馆") && texts(list).contains("青山徒步营地") })
        // The row is found by its text rather than by position, so the check does not depend on
        // the order of the filtered rows; first throws if no row matches.
        val row = (0 until list.childCount).map { list.getChildAt(it) }.first { texts(it).contains("青山徒步营地") }
        row.performClick()
        val detail = started()!!
        assertEquals(LeiSureDetailActivity::class.java.name, detail.component!!.className)
        // The detail intent carries the place id, "l2" for the second seeded place.
        assertEquals("l2", detail.getStringExtra("id"))
    }

    /** The detail shows the place and shares it; closing it with no main screen alive restarts the splash. */
    @Test
    fun leisureDetailShowsPlaceSharesAndReturnsToSplash() {
        serverReady()
        // MainActivity is taken through its whole lifecycle to destruction, so no main screen is
        // alive when the detail closes.
        Robolectric.buildActivity(MainActivity::class.java).setup().pause().stop().destroy() // no main screen lives
        // The intents recorded so far are cleared, so started() next returns the detail intent
        // that jump produces.
        shadowOf(app).clearNextStartedActivities()
        jump("target.relax.detail", "l1")
        val c = Robolectric.buildActivity(LeiSureDetailActivity::class.java, started()).setup()
        val list = c.get().findViewById<RecyclerView>(R.id.recy_list)
        assertTrue(idleUntil(10000) { texts(list).contains("老街茶馆") && texts(list).contains("古镇老街3号") })
        c.get().findViewById<View>(R.id.share).performClick()
        assertTrue(ShadowDialog.getLatestDialog()?.isShowing == true)
        c.pause().stop().destroy()
        // Closing the detail with no main screen alive starts PermissionCheckActivity.
        assertEquals(PermissionCheckActivity::class.java.name, started()!!.component!!.className)
    }

    /** Recommended leisure shows the leisure banner and the recommended places. */
    @Test
    fun recommendedLeisureShowsBannerAndPlaces() {
        serverReady()
        val list = open(LeiSurePushActivity::class.java).findViewById<RecyclerView>(R.id.recy_list)
        // The banner is a view inside the list, so it is found through the RecyclerView together
        // with the first place.
        assertTrue(idleUntil(10000) { texts(list).contains("老街茶馆") && list.findViewById<View>(R.id.banner) != null })
    }
}
