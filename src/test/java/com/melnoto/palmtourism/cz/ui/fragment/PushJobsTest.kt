/*
 * Tests push handling and the message centre. A custom message delivered through MobPush becomes a
 * notification only while the stored XmlKeys.MESSAGE setting is true. Tapping the notification, or
 * opening a notify message, starts WebActivity with the payload url. The messages tab shows unread
 * counts that fall as items are read. Every test starts from serverReady, and the message test
 * relies on the server's counts: 3 on the badge and 2 on the messages list.
 */
package com.melnoto.palmtourism.cz.ui.fragment

import android.app.NotificationManager
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.melnoto.palmtourism.cz.*
import com.melnoto.palmtourism.cz.data.statices.XmlKeys
import com.melnoto.palmtourism.cz.ui.activity.MainActivity
import com.melnoto.palmtourism.cz.ui.activity.PushMessageActivity
import com.melnoto.palmtourism.cz.ui.activity.comm.WebActivity
import com.mob.pushsdk.MobPush
import com.mob.pushsdk.MobPushCustomMessage
import com.mob.pushsdk.MobPushNotifyMessage
import com.obbevio.util.WjSharedPreferences
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PushJobsTest {
    @Before
    fun setUp() = serverReady()

    /**
     * title and url are templated into the JSON unescaped, so callers pass plain text without
     * quotes or backslashes; the other payload fields are fixed.
     */
    private fun push(title: String, url: String) = MobPush.deliverCustomMessage(app, MobPushCustomMessage().apply {
        content = """{"title":"$title","content":"内容","payload":{"gotoTarget":"$url","isGotoUrl":true,"fromObjectId":"","extraData":[]}}"""
    })

    /** A push shows a notification whose tap opens its page; none while the setting is off; an opened notice opens its url. */
    @Test
    fun pushShowsNotificationAndItsTapOpensTarget() {
        val main = open(MainActivity::class.java)
        val nm = shadowOf(app.getSystemService(NotificationManager::class.java))
        // With the setting off, the push must add no notification at all.
        WjSharedPreferences.init(app).setValues(XmlKeys.MESSAGE, false)
        push("关闭时", "https://h5.example/off.html")
        assertEquals(0, nm.allNotifications.size)
        WjSharedPreferences.init(app).setValues(XmlKeys.MESSAGE, true)
        push("骑行节", "https://h5.example/ride.html")
        val n = nm.allNotifications.first()
        assertEquals("骑行节", shadowOf(n).contentTitle)
        // Sends the notification's content intent directly, as a tap would.
        n.contentIntent.send()
        val web = started()!!
        assertEquals(WebActivity::class.java.name, web.component!!.className)
        assertEquals("https://h5.example/ride.html", web.getStringExtra("url"))
        // Opening the page leaves the main screen running underneath.
        assertFalse(main.isFinishing)
        // A notify message carries its url in extrasMap rather than in a JSON payload.
        MobPush.deliverNotifyMessage(app, MobPushNotifyMessage().apply { extrasMap = hashMapOf("url" to "https://h5.example/n.html") }, true)
        assertEquals("https://h5.example/n.html", started()!!.getStringExtra("url"))
    }

    /** The messages tab lists the server's messages and notices with unread counts; one read, then all read. */
    @Test
    fun messageCentre() {
        val main = open(MainActivity::class.java)
        val badge = main.findViewById<TextView>(R.id.message_badge)
        assertTrue(idleUntil(8000) { badge.text == "3" })
        main.findViewById<View>(R.id.tab_message).performClick()
        val num = main.findViewById<TextView>(R.id.message_num)
        assertTrue(idleUntil(8000) { num.visibility == View.VISIBLE })
        // The messages count is 2 while the badge shows 3; after one message is read, both drop by
        // one.
        assertEquals("2", num.text)
        val num1 = main.findViewById<TextView>(R.id.message_num1) // the notices count loads with the tab
        assertTrue(idleUntil(8000) { num1.visibility == View.VISIBLE })
        val list = main.findViewById<RecyclerView>(R.id.recy_list)
        // Measuring and laying out with fixed bounds creates the view holders that
        // findViewHolderForAdapterPosition needs.
        list.measure(0, 0); list.layout(0, 0, 1080, 4000)
        val row = list.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("系统通知", row.findViewById<TextView>(R.id.title).text)
        row.performClick()
        val detail = started()!!
        assertEquals(PushMessageActivity::class.java.name, detail.component!!.className)
        assertEquals("p1", detail.getStringExtra("id"))
        // The tab count drops as soon as the row is clicked, while the badge follows later and is
        // therefore polled.
        assertEquals("1", num.text)
        assertTrue(idleUntil(8000) { badge.text == "2" })
        // single throws unless exactly one notices page, of type 1, exists under the tab3
        // fragment.
        val notices = (main.supportFragmentManager.findFragmentByTag("tab3") as MessageFragment).childFragmentManager
            .fragments.filterIsInstance<MessageListFragment>().single { it.type == 1 }
        val loaded = notices.messageAdapter.list
        main.findViewById<View>(R.id.message1).performClick()
        // Compares by reference, so this passes only when the adapter's list object is replaced,
        // not when it is changed in place.
        assertTrue(idleUntil(8000) { notices.messageAdapter.list !== loaded }) // opening the page reloads it
        assertEquals("1", num1.text)
        assertEquals("活动推荐", notices.messageAdapter.list[0].title)
        // Marking all as read must hide both tab counts and the badge.
        main.findViewById<View>(R.id.read).performClick()
        assertTrue(idleUntil(8000) { num.visibility == View.GONE && num1.visibility == View.GONE && badge.visibility == View.GONE })
    }

    /** The detail page shows the message's title and content. */
    @Test
    fun pushMessageDetail() {
        val a = open(PushMessageActivity::class.java, "id" to "p2")
        assertTrue(idleUntil(8000) { a.findViewById<TextView>(R.id.news_title).text == "天气提醒" })
        // The content reaches the WebView through loadDataWithBaseURL, which the shadow records.
        assertTrue(shadowOf(a.findViewById<WebView>(R.id.webview)).lastLoadDataWithBaseURL.data.contains("明日有小雨"))
    }
}
