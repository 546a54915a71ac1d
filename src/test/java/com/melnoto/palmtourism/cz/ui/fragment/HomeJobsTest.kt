/*
 * Checks the home and news tabs against the test server's answers: the feed sections, the quick
 * menu, the banner, the ViewControl.jumpTo targets, the cached feed and the news list. Every test
 * starts with the server ready and ViewControl.isClick cleared, and each click is judged by the
 * intent it starts. find walks a view tree depth first and returns the first view of the wanted
 * class, which lets the menu and banner tests reach widgets that have no id.
 */
package com.melnoto.palmtourism.cz.ui.fragment

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.melnoto.module.actionmenu.ActionMenuView
import com.melnoto.palmtourism.cz.*
import com.melnoto.palmtourism.cz.ui.activity.*
import com.melnoto.palmtourism.cz.ui.activity.attractions.*
import com.melnoto.palmtourism.cz.ui.activity.comm.WebActivity
import com.melnoto.palmtourism.cz.ui.activity.food.*
import com.melnoto.palmtourism.cz.ui.activity.generated.GeneratedListActivity
import com.melnoto.palmtourism.cz.ui.activity.hotel.*
import com.melnoto.palmtourism.cz.ui.activity.leisure.*
import com.melnoto.palmtourism.cz.ui.viewcontrol.ViewControl
import com.melnoto.module.banner.Banner
import melnoto.ui.module_shopping.list.MarketListActivity
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class HomeJobsTest {
    @Before fun start() { serverReady(); ViewControl.isClick = false }

    /**
     * Checks v itself before its children, and returns null for a non-group that does not match;
     * firstNotNullOfOrNull stops at the first child subtree that yields a match.
     */
    private fun <V : View> find(v: View, cls: Class<V>): V? = if (cls.isInstance(v)) cls.cast(v)
        else if (v is ViewGroup) (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it), cls) } else null

    /** The home tab shows what home/urls, jqllph and home/news/list answered; a travel-guide picture opens its page. */
    @Test
    fun homeFeedShowsServerSections() {
        val h = home()
        val t = textList(h)
        // Each expected text only has to be contained in some text of the tab; the failure message
        // carries the whole list, and "22℃" comes from the weather section.
        for (s in listOf("城区大酒店", "盖碗茶与川剧折子戏。", "湿地骑行节", "春季花展开幕", "青山景区", "22℃")) assertTrue("$s in $t", t.any { it.contains(s) })
        h.findViewById<View>(R.id.img_travelguide_01).performClick()
        assertTrue(started()!!.getStringExtra("url")!!.endsWith(".html"))
    }

    /** Each quick-menu icon opens its list screen. */
    @Test
    fun quickMenuOpensListScreens() {
        initARouter(app)
        val menu = find(home(), ActionMenuView::class.java)!!
        for ((name, cls) in listOf("景区" to AttractionsActivity::class.java, "酒店" to HotelListActivity::class.java, "民宿" to HomeHotelListActivity::class.java,
                "美食" to FoodListActivity::class.java, "休闲娱乐" to LeisureActivity::class.java, "农家乐" to GeneratedListActivity::class.java,
                "语音导览" to VoicesGuideActivity::class.java, "旅游资讯" to AttractionsNewsActivity::class.java, "智慧景区" to ScenicTourActivity::class.java,
                "购物" to MarketListActivity::class.java, "更多" to MoreTypeActivity::class.java)) {
            tap(menu, name)
            // The label is used as the message so a failure names the entry; a null started()
            // fails the comparison instead of throwing.
            assertEquals(name, cls.name, started()?.component?.className)
        }
    }

    /** The home banner opens the item the server named; other server targets open their screens by objectId. */
    @Test
    fun bannerAndTargetsOpenTheirScreens() {
        val main = open(MainActivity::class.java, settle = 3000)
        // The home list is laid out first, so its banner item exists as a child to be searched.
        val banner = find(laid(main.findViewById<RecyclerView>(R.id.recyclerView)), Banner::class.java)!!
        // Returns the first view, in preorder, that has a click listener, since the banner's
        // clickable page view carries no id.
        fun clickable(v: View): View? = if (v.hasOnClickListeners()) v else if (v is ViewGroup) (0 until v.childCount).firstNotNullOfOrNull { clickable(v.getChildAt(it)) } else null
        clickable(banner)!!.performClick()
        val news = started()!!
        assertEquals(TouristInfoDetailActivity::class.java.name, news.component!!.className)
        // The banner opens the news detail for the item id the server named.
        assertEquals("n1", news.getStringExtra("id"))
        for ((target, cls) in listOf("target.hotel.detail" to HotelDetailActivity::class.java, "target.gourmet.detail" to FoodDetailActivity::class.java,
                "target.relax.detail" to LeiSureDetailActivity::class.java, "target.info.detail" to ActivityDetailActivity::class.java,
                "target.news.list" to TouristInformationActivity::class.java, "https://h5.example/x.html" to WebActivity::class.java)) {
            // Cleared before each jump in the loop as well, since each iteration clicks again on
            // the same activity.
            ViewControl.isClick = false
            // Every target gets the object id "x1"; a plain https address is expected to open
            // WebActivity.
            ViewControl.jumpTo(main, target, "x1")
            val i = started()!!
            assertEquals(target, cls.name, i.component!!.className)
        }
    }

    /** Home first shows a cached feed without weather; the server's feed then shows the weather, and a refreshed culture row keeps one spacing. */
    @Test
    fun cachedFeedRefreshedFromServer() {
        home()
        val prefs = com.obbevio.util.WjSharedPreferences.init(app)
        val key = com.melnoto.palmtourism.cz.data.statices.XmlKeys.HOME_DATA
        // Removes only the weather entry from the cached home JSON, so the next home() renders the
        // cache first without weather.
        prefs.setValues(key, org.json.JSONObject(prefs.getValues(key, null) as String).apply { remove("weather") }.toString())
        val h = home()
        // The weather view is visible anyway, which shows the server's feed replaced the cached
        // one.
        assertEquals(View.VISIBLE, h.findViewById<View>(R.id.attractions_wd).visibility)
        h.adapter!!.notifyDataSetChanged()
        // After a full rebind the culture row must still hold exactly one item decoration, not one
        // more per bind.
        assertEquals(1, laid(h).findViewById<RecyclerView>(R.id.recycler_index_culture).itemDecorationCount)
    }

    /** The news tab lists the server's news; an item opens its page. */
    @Test
    fun newsTabListsNewsAndOpensItem() {
        val main = open(MainActivity::class.java, settle = 3000)
        main.findViewById<View>(R.id.tab_news).performClick()
        // The condition is never true, so this only idles for the whole span; the result is
        // ignored.
        idleUntil(3000) { false }
        val list = main.supportFragmentManager.findFragmentByTag("tab1")!!.requireView().findViewById<RecyclerView>(R.id.news_list)
        assertTrue(textList(laid(list)).containsAll(listOf("春季花展开幕", "古镇夜游开放", "青山步道维护通知")))
        tap(list, "古镇夜游开放")
        val web = started()!!
        assertEquals(WebActivity::class.java.name, web.component!!.className)
        // The second news item opens its own page, whose url ends with news-n2.html.
        assertTrue(web.getStringExtra("url")!!.endsWith("news-n2.html"))
    }
}
