/*
 * Robolectric tests of the food screens against the prepared server: the food list with its type
 * filter, the food detail, the recommended list and the local-specialty row of the home feed. Each
 * test reaches its screen by jump and follow, by open, or by building the activity. It then waits
 * with idleUntil for server data, taps views and checks the started intent. Filter choices go
 * through the pop-up held in ViewControl.popWindows: the header opens it, a row is picked, and a
 * second tap on the header applies the choice.
 */
package com.melnoto.palmtourism.cz.ui.activity.food

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.melnoto.palmtourism.cz.ui.adapter.ChendDuListAdapter
import com.melnoto.palmtourism.cz.*
import com.melnoto.palmtourism.cz.ui.activity.MainActivity
import com.melnoto.palmtourism.cz.ui.activity.comm.WebActivity
import com.melnoto.palmtourism.cz.ui.activity.loginreg.LoginActivity
import com.melnoto.palmtourism.cz.ui.activity.comm.MapActivity
import com.melnoto.palmtourism.cz.ui.viewcontrol.ViewControl
import com.melnoto.palmtourism.cz.data.statices.Statices
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class FoodJobsTest {
    /**
     * Clears the static dialogs and the stored user so that each test starts logged out, which the
     * favourite step requires.
     */
    @Before
    fun freshStart() { ViewControl.loadingDialog = null; ViewControl.witeDialog = null; Statices.userInfoMode = null }


    /** The food list shows the server's places; picking a type in the filter row reloads it. */
    @Test
    fun foodListShowsPlacesAndFiltersByType() {
        serverReady()
        // The gourmet list target is jumped to without a second argument.
        jump("target.gourmet.list")
        val list = follow<FoodListActivity>().findViewById<RecyclerView>(R.id.recy_list)
        assertTrue(idleUntil(10000) { texts(list).contains("老街川菜馆") && texts(list).contains("城区小吃街") })
        // The filter header is itself a view inside the list, so it is found through the list.
        val view2 = list.findViewById<View>(R.id.view2)
        view2.performClick()
        val pop = ViewControl.popWindows!!.contentView.findViewById<RecyclerView>(R.id.recy_list)
        // Its result is unused; the call stands where pick in the hotel tests calls laid, so that
        // the pop-up has rows for getChildAt.
        texts(pop)
        pop.getChildAt(2).performClick() // 小吃
        // The second header tap applies the picked type and reloads the list.
        view2.performClick()
        assertTrue(idleUntil(10000) { !texts(list).contains("老街川菜馆") && texts(list).contains("城区小吃街") })
        // The picked type's text also appears among the list's texts after the reload.
        assertTrue(texts(list).contains("小吃"))
    }

    /** The detail shows the place; favourite needs a login, then is stored; map opens with its position. */
    @Test
    fun foodDetailShowsPlaceFavouriteNeedsLoginMapOpens() {
        serverReady()
        jump("target.gourmet.detail", "f1")
        val a = follow<FoodDetailActivity>()
        val list = a.findViewById<RecyclerView>(R.id.recy_list)
        assertTrue(idleUntil(10000) { texts(list).contains("老街川菜馆") && texts(list).contains("古镇老街9号") })
        // While logged out, favourite opens the login screen instead of storing.
        a.findViewById<View>(R.id.store).performClick()
        assertEquals(LoginActivity::class.java.name, started()!!.component!!.className)
        // The navigation button sits inside the detail list, and its map intent carries the
        // place's position as "lat,lng".
        list.findViewById<View>(R.id.dhdw).performClick()
        val map = started()!!
        assertEquals(MapActivity::class.java.name, map.component!!.className)
        assertEquals("30.652,103.601", map.getStringExtra("data"))
        // After login a new detail is opened, because the first one was built logged out.
        loggedIn()
        val b = open(FoodDetailActivity::class.java, "id" to "f1")
        b.findViewById<View>(R.id.store).performClick()
        // Selected means the favourite was stored.
        assertTrue(idleUntil(5000) { b.findViewById<View>(R.id.store).isSelected })
        assertEquals(b.getString(R.string.storesuccess), ShadowToast.getTextOfLatestToast())
    }

    /** Recommended food shows the food banner and only the recommended places. */
    @Test
    fun recommendedFoodShowsBannerAndRecommendedPlaces() {
        serverReady()
        val list = open(FoodPushListActivity::class.java).findViewById<RecyclerView>(R.id.recy_list)
        // The banner is a row of the list, so it can only be found once the list is filled.
        assertTrue(idleUntil(10000) { texts(list).contains("城区小吃街") && list.findViewById<View>(R.id.banner) != null })
        assertTrue(texts(list).contains("老街川菜馆"))
        // A place that is not recommended must stay out of this list.
        assertFalse(texts(list).contains("山野土菜"))
    }

    /** The home feed's local-specialty row lists the server's specialties; one opens its page. */
    @Test
    fun homeSpecialtyRowOpensItsPage() {
        serverReady()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        val home = main.get().findViewById<RecyclerView>(R.id.recyclerView)
        val rows = (home.adapter as ChendDuListAdapter)
        // The home feed is built from several row types, so the test waits until a local-specialty
        // row exists.
        assertTrue(idleUntil(10000) { rows.list?.any { it.type == ChendDuListAdapter.ChenDuTypes.XFOOD } == true })
        (home.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(rows.list!!.indexOfFirst { it.type == ChendDuListAdapter.ChenDuTypes.XFOOD }, 0)
        // Scrolling alone binds nothing in a host that draws no frames. An explicit measure and
        // layout at a fixed 1080 by 1920 size make the specialty row's views exist for
        // findViewById.
        home.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY)); home.layout(0, 0, 1080, 1920)
        val row = home.findViewById<RecyclerView>(R.id.mytc_list)
        // Three specialties come from the server.
        assertEquals(3, row.adapter!!.itemCount)
        row.getChildAt(0).findViewById<View>(R.id.mark_go).performClick()
        val web = started()!!
        assertEquals(WebActivity::class.java.name, web.component!!.className)
        // The page URL must end in an h5 food page named f followed by one digit.
        assertTrue(web.getStringExtra("url")!!.matches(Regex(".*/h5/food-f\\d\\.html")))
        // The main screen is destroyed so that its listeners do not outlive this test.
        main.pause().stop().destroy()
    }
}
