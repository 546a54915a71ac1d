/*
 * Robolectric tests drive the culture screens against the prepared server: the one-category list,
 * the tabbed list, the culture detail and the cultural-creative place list. Each test calls
 * serverReady first and then reaches its screen by jump and follow, by open, or through a
 * Robolectric controller. It waits with idleUntil for the rows the server sends, then taps views
 * and checks the class and extras of the next started intent. Only the closed-list test builds its
 * screen through a controller, because it must take that screen through destroy itself. Static
 * state in ViewControl and Statices is cleared before every test.
 */
package com.melnoto.palmtourism.cz.ui.activity.culture

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.melnoto.palmtourism.cz.*
import com.melnoto.palmtourism.cz.ui.activity.comm.MapActivity
import com.melnoto.palmtourism.cz.ui.activity.culturalinnovation.CulturalInnovationListActivity
import com.melnoto.palmtourism.cz.ui.activity.loginreg.LoginActivity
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
class CultureJobsTest {
    /**
     * Dialogs held in ViewControl's static fields and the stored user would otherwise carry over
     * from an earlier test. With userInfoMode null, each test starts logged out, and the favourite
     * step depends on that to reach the login screen.
     */
    @Before
    fun freshStart() { ViewControl.loadingDialog = null; ViewControl.witeDialog = null; Statices.userInfoMode = null }

    /** One category's culture list shows only its items; a row opens the detail. */
    @Test
    fun cultureListOfOneCategoryOpensDetail() {
        serverReady()
        // The second argument picks category 1, so the list must show item c1 and not the item
        // that the tabs test finds on the other category's page.
        jump("target.cultural.list", "1")
        val a = follow<CultureOneActivity>()
        val list = a.findViewById<RecyclerView>(R.id.news_list)
        // Rows arrive asynchronously, so the absence check below only means something once this
        // wait has seen the list filled.
        assertTrue(idleUntil(10000) { texts(list).contains("竹编技艺") })
        assertFalse(texts(list).contains("春节庙会"))
        // Child 0 is the c1 row, and its click must start the detail with the item id as the "id"
        // extra.
        list.getChildAt(0).performClick()
        val detail = started()!!
        assertEquals(CultureDetailActivity::class.java.name, detail.component!!.className)
        assertEquals("c1", detail.getStringExtra("id"))
    }

    /** A closed culture list lets go of its rows: a comment posted later is counted on no closed list. */
    @Test
    fun closedCultureListCountsNoLaterComment() {
        serverReady()
        jump("target.cultural.list", "1")
        // A controller is used instead of follow so that the test can take this screen through
        // destroy below.
        val c = Robolectric.buildActivity(CultureOneActivity::class.java, started()).setup()
        val list = c.get().findViewById<RecyclerView>(R.id.news_list)
        assertTrue(idleUntil(10000) { texts(list).contains("竹编技艺") })
        list.getChildAt(0).performClick()
        // The adapter's row list is kept so that its comment count can still be read after the
        // screen is gone.
        val rows = (list.adapter as com.melnoto.palmtourism.cz.ui.adapter.CultureAdapter).list
        val count = rows[0].commentCount
        c.pause().stop().destroy()
        // JQPLCG is posted on the app-wide bus as a new comment would be, and a list that was
        // still registered would change the row's count.
        com.wj.eventbus.WjEventBus.getInit().post(com.melnoto.palmtourism.cz.data.statices.EventCodes.JQPLCG, 0)
        assertEquals(count, rows[0].commentCount)
    }

    /** The tabbed culture list has one tab per server category, each with its own items. */
    @Test
    fun cultureTabsFollowServerCategories() {
        serverReady()
        val a = open(CultureListActivity::class.java)
        val pager = a.findViewById<ViewPager>(R.id.viewPager)
        // Two pages means one page per category the server returned.
        assertTrue(idleUntil(10000) { pager.adapter?.count == 2 })
        assertTrue(texts(a.findViewById(R.id.tab)).let { it.contains("非遗") && it.contains("民俗") })
        pager.currentItem = 1
        // The condition never holds, so this only lets time pass while the second page's fragment
        // builds its view and loads.
        idleUntil(3000) { false }
        // getItem(1).view is that fragment's view, and the test fails on it while the fragment has
        // not yet been created.
        val second = (pager.adapter as androidx.fragment.app.FragmentPagerAdapter).getItem(1).view!!.findViewById<RecyclerView>(R.id.news_list)
        assertTrue(idleUntil(5000) { texts(second).contains("春节庙会") && !texts(second).contains("竹编技艺") })
    }

    /** The detail shows the item and its map; favourite needs a login, then is stored. */
    @Test
    fun cultureDetailShowsItemMapAndFavourite() {
        serverReady()
        val a = open(CultureDetailActivity::class.java, "id" to "c1")
        assertTrue(idleUntil(10000) { a.findViewById<TextView>(R.id.attractions_name).text.toString() == "竹编技艺" })
        assertEquals("古镇非遗馆", a.findViewById<TextView>(R.id.generated_address).text.toString())
        // The map extra "data" is the item's latitude and longitude joined by a comma.
        a.findViewById<View>(R.id.mapView).performClick()
        val map = started()!!
        assertEquals(MapActivity::class.java.name, map.component!!.className)
        assertEquals("30.654,103.604", map.getStringExtra("data"))
        a.findViewById<View>(R.id.store).performClick()
        assertEquals(LoginActivity::class.java.name, started()!!.component!!.className)
        // A fresh detail is opened after login, since the first one was built while logged out.
        loggedIn()
        val b = open(CultureDetailActivity::class.java, "id" to "c1")
        b.findViewById<View>(R.id.store).performClick()
        // The store view turns selected once the favourite has been stored.
        assertTrue(idleUntil(5000) { b.findViewById<View>(R.id.store).isSelected })
        assertEquals(b.getString(R.string.storesuccess), ShadowToast.getTextOfLatestToast())
    }

    /** The cultural-creative map lists the places of the chosen type or search text. */
    @Test
    fun culturalMapListsByTypeAndSearch() {
        serverReady()
        val a = open(CulturalInnovationListActivity::class.java)
        val list = a.findViewById<RecyclerView>(R.id.recy_list)
        // The bookmark type must leave out the museum, which the all type brings back.
        a.findViewById<View>(R.id.type_bookmark).performClick()
        assertTrue(idleUntil(10000) { texts(list).contains("城区图书馆") })
        assertFalse(texts(list).contains("全区博物馆"))
        a.findViewById<View>(R.id.type_all).performClick()
        assertTrue(idleUntil(10000) { texts(list).contains("全区博物馆") })
        a.findViewById<EditText>(R.id.search).setText("非遗")
        a.findViewById<View>(R.id.ok).performClick()
        assertTrue(idleUntil(10000) { texts(list).contains("古镇非遗馆") && !texts(list).contains("城区图书馆") })
        // A search with empty text is refused with a toast.
        a.findViewById<EditText>(R.id.search).setText("")
        a.findViewById<View>(R.id.ok).performClick()
        assertEquals("搜索内容不能为空", ShadowToast.getTextOfLatestToast())
    }
}
