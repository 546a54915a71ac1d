/*
 * Exercises the home screens against the test server: the more-categories grid, the recommendation
 * tabs, news detail with comments and replies, the activity list with its read counter, and
 * search. Each test starts with serverReady, ViewControl.isClick cleared and no logged-in user. It
 * then drives views by tapping texts, following the started activity and idling the main looper
 * until the expected rows are laid out. Navigation is checked through the next started intent's
 * class name or extras, not by rendering the new screen.
 */
package com.melnoto.palmtourism.cz.ui.activity

import android.app.Dialog
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.melnoto.palmtourism.cz.*
import com.melnoto.palmtourism.cz.data.statices.Statices
import com.melnoto.palmtourism.cz.http.HttpManager
import com.melnoto.palmtourism.cz.im.messages.MessageListActivity
import com.melnoto.palmtourism.cz.ui.activity.attractions.AttractionsActivity
import com.melnoto.palmtourism.cz.ui.activity.attractions.AttractionsTrafficActivity
import com.melnoto.palmtourism.cz.ui.activity.comm.SearchActivity
import com.melnoto.palmtourism.cz.ui.activity.culturalinnovation.CulturalInnovationListActivity
import com.melnoto.palmtourism.cz.ui.activity.culture.CultureOneActivity
import com.melnoto.palmtourism.cz.ui.activity.food.FoodListActivity
import com.melnoto.palmtourism.cz.ui.activity.generated.GeneratedListActivity
import com.melnoto.palmtourism.cz.ui.activity.hotel.HotelListActivity
import com.melnoto.palmtourism.cz.ui.activity.loginreg.LoginActivity
import com.melnoto.palmtourism.cz.ui.activity.qa.InputComplaintActivity
import com.melnoto.palmtourism.cz.ui.activity.tourism.TourismListActivity
import com.melnoto.palmtourism.cz.ui.activity.video.LiveVideoActivity
import com.melnoto.palmtourism.cz.ui.adapter.SearchAdapter
import com.melnoto.palmtourism.cz.ui.viewcontrol.ViewControl
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class HomeScreensJobsTest {
    /**
     * isClick is reset so that a recent tap, from this test or an earlier one, does not block the
     * next navigation; userInfoMode is a static that would otherwise carry a login across tests.
     */
    @Before fun start() { serverReady(); ViewControl.isClick = false; Statices.userInfoMode = null }

    /**
     * Root of the activity's content, passed to the text helpers so that a whole screen's visible
     * texts can be searched.
     */
    private fun content(a: android.app.Activity): View = a.findViewById(android.R.id.content)

    /** The home menu's "more" shows the server's categories; each key opens its screen (voice complaint asks for login first). */
    @Test
    fun moreTypeShowsCategoriesAndEachKeyOpensItsScreen() {
        tap(home(), "更多")
        val more = follow<MoreTypeActivity>()
        val tab = more.findViewById<TabLayout>(R.id.tab)
        // The tab titles come from the server's category groups, so this checks all three in the
        // order they are served.
        assertEquals(listOf("游", "吃住", "文化与服务"), (0 until tab.tabCount).map { tab.getTabAt(it)!!.text.toString() })
        // Each category name is tapped in turn and must launch its own screen; the last entry
        // opens LoginActivity here because no user is logged in yet.
        for ((name, cls) in listOf("景区" to AttractionsActivity::class.java, "语音导览" to VoicesGuideActivity::class.java, "智慧景区" to ScenicTourActivity::class.java,
                "实时客流" to AttractionsTrafficActivity::class.java, "直播" to LiveVideoActivity::class.java, "精品线路" to TourismListActivity::class.java,
                "住宿" to HotelListActivity::class.java, "美食" to FoodListActivity::class.java, "农家乐" to GeneratedListActivity::class.java,
                "文化" to CultureOneActivity::class.java, "推荐" to RecommendOneActivity::class.java, "活动" to ActivitysActivity::class.java,
                "文化地图" to CulturalInnovationListActivity::class.java, "资讯" to TouristInformationActivity::class.java,
                "在线投诉" to InputComplaintActivity::class.java, "语音投诉" to LoginActivity::class.java)) {
            tap(more.findViewById(R.id.recy_list), name)
            // The category name is the assertion message, so a failure names the entry that opened
            // the wrong screen.
            assertEquals(name, cls.name, started()?.component?.className)
        }
        // After login the same entry opens the message list instead of the login screen.
        loggedIn()
        tap(more.findViewById(R.id.recy_list), "语音投诉")
        assertEquals(MessageListActivity::class.java.name, started()?.component?.className)
    }

    /** "More" of the home recommendations opens one tab per push type, each listing its category. */
    @Test
    fun recommendTabsListTheirCategory() {
        home().findViewById<View>(R.id.btn_newplay_more).performClick()
        val rec = follow<RecommendActivity>()
        // The first tab's items arrive asynchronously, so the test waits for one known title
        // before reading the list.
        idleUntil(3000) { textList(laid(content(rec))).contains("春季花展开幕") }
        val tab = rec.findViewById<TabLayout>(R.id.tab)
        assertEquals(listOf("推荐", "攻略"), (0 until tab.tabCount).map { tab.getTabAt(it)!!.text.toString() })
        val t = textList(laid(content(rec)))
        assertTrue(t.toString(), t.containsAll(listOf("春季花展开幕", "青山步道维护通知")))
        // Switching the pager to the second tab loads that tab's category, which must include an
        // item not shown on the first.
        rec.findViewById<ViewPager>(R.id.viewPager).currentItem = 1
        idleUntil(3000) { textList(laid(content(rec))).contains("古镇夜游开放") }
        assertTrue(textList(laid(content(rec))).contains("古镇夜游开放"))
    }

    /** The "推荐" key lists its category; an item opens its page. */
    @Test
    fun recommendOneListsCategoryAndOpensItem() {
        val one = open(RecommendOneActivity::class.java, "type" to "guide", settle = 3000)
        val t = textList(laid(content(one)))
        // type=guide restricts the list to that category: the guide item is present and the first
        // tab's item is absent.
        assertTrue(t.toString(), t.contains("古镇夜游开放") && !t.contains("春季花展开幕"))
        tap(content(one), "古镇夜游开放")
        assertTrue(started()!!.getStringExtra("url")!!.endsWith("news-n2.html"))
    }

    /** The news list opens from a target; a news detail shows its body address, comments, and takes a reply after login. */
    @Test
    fun newsDetailShowsCommentsAndPostsReplyAfterLogin() {
        val list = open(TouristInformationActivity::class.java, settle = 3000)
        assertTrue(textList(laid(content(list))).contains("春季花展开幕"))
        // Opens the detail through ViewControl's target routing with news id n1, not by tapping
        // the list.
        ViewControl.jumpTo(list, "target.news.detail", "n1")
        val d = follow<TouristInfoDetailActivity>()
        assertEquals("春季花展开幕", d.findViewById<TextView>(R.id.news_title).text.toString())
        // The body is a web page whose URL ends with the item's id, e.g. n1 gives news-n1.html.
        assertTrue(d.findViewById<com.obbevio.view.weight.LoadWeb>(R.id.webview).mWebView.url.endsWith("news-n1.html"))
        val comments = laid(d.findViewById<RecyclerView>(R.id.comment_list))
        assertTrue(textList(comments).contains("花很好看。"))
        // Writing a new comment launches another screen that carries the news id.
        d.findViewById<View>(R.id.input_comment).performClick()
        assertEquals("n1", started()!!.getStringExtra("id"))
        // reply taps the first comment's reply area, fills the dialog that appears and sends. The
        // short idles let the dialog show and the send finish, and each call reads the latest
        // dialog.
        fun reply(s: String) {
            laid(comments).findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.view).performClick()
            idleUntil(500) { false }
            val dialog = ShadowDialog.getLatestDialog() as Dialog
            dialog.findViewById<EditText>(R.id.inoutcomment_content).setText(s)
            dialog.findViewById<View>(R.id.send).performClick()
            idleUntil(500) { false }
        }
        // An empty reply is rejected locally with the comment-is-null toast. The next reply, sent
        // while logged out, is sent to login, and only after loggedIn does one reach the list.
        reply("")
        assertEquals(d.getString(R.string.commentisnull), ShadowToast.getTextOfLatestToast())
        reply("同去")
        assertEquals(LoginActivity::class.java.name, started()!!.component!!.className)
        loggedIn()
        reply("同去")
        // The posted reply shows up in the list; contains is used because a row's text may hold
        // more than the reply.
        idleUntil(5000) { textList(laid(comments)).any { it.contains("同去") } }
        assertTrue(textList(laid(comments)).any { it.contains("同去") })
    }

    /** The home activities' "more" lists activities of the default type; an activity's detail counts each visit once. */
    @Test
    fun activitiesListAndDetailReadCounter() {
        home().findViewById<View>(R.id.btn_more_activities).performClick()
        val acts = follow<ActivitysActivity>()
        val t = textList(laid(content(acts)))
        // Only the default activity type is listed: the first activity is present and the second,
        // of another type, is absent.
        assertTrue(t.toString(), t.contains("湿地骑行节") && !t.contains("采摘季"))
        tap(content(acts), "湿地骑行节")
        assertTrue(started()!!.getStringExtra("url")!!.endsWith("activity-a1.html"))
        // the screen's detail and count requests race, so the reads are taken from a detail request of their own
        fun reads(): Int { var n = -1; HttpManager.activitydetail("a2") { n = it.readCount }; idleUntil(3000) { n >= 0 }; return n }
        val r = reads()
        // Opening the second activity's detail once must raise its server count by exactly one,
        // e.g. 4 before and 5 after.
        assertEquals("采摘季", open(ActivityDetailActivity::class.java, "id" to "a2", settle = 2000).findViewById<TextView>(R.id.news_title).text.toString())
        assertEquals(r + 1, reads())
    }

    /** Results as you type, none for an unknown word, cleared with the input; a tap records the search and opens the target. */
    @Test
    fun searchAsYouTypeAndOpenResult() {
        val s = open(SearchActivity::class.java)
        val input = s.findViewById<EditText>(R.id.searchTitle)
        input.setText("没有的词")
        // Results follow the text as it changes, with no submit; an unknown word shows the nodata
        // view.
        idleUntil(3000) { s.findViewById<View>(R.id.nodata).visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, s.findViewById<View>(R.id.nodata).visibility)
        input.setText("古镇")
        val list = s.findViewById<RecyclerView>(R.id.recy_list)
        idleUntil(3000) { textList(laid(list)).contains("古镇夜游开放") }
        assertTrue(textList(laid(list)).containsAll(listOf("古镇老街", "古镇夜游开放", "古镇一日游")))
        // A first visit through routing shows the item's current read count on its detail page.
        ViewControl.jumpTo(s, "target.news.detail", "n2")
        val r = follow<TouristInfoDetailActivity>().findViewById<TextView>(R.id.read).text.toString().toInt()
        // Cleared again so that the list tap right after the routed visit is not blocked.
        ViewControl.isClick = false
        tap(list, "古镇夜游开放")
        val d = follow<TouristInfoDetailActivity>()
        assertEquals("n2", d.intent.getStringExtra("id"))
        // The detail opened from the list must show a read count two above the one seen on the
        // routed visit, e.g. 7 then 9.
        assertEquals(r + 2, d.findViewById<TextView>(R.id.read).text.toString().toInt())
        input.setText("")
        // Clearing the input empties the adapter's list directly, with no wait on the server.
        assertTrue((list.adapter as SearchAdapter).list.isEmpty())
    }
}
