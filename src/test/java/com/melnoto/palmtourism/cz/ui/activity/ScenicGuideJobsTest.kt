/*
 * Checks the scenic-guide screens against the test server: smart scenic cards, the audio guide
 * list, an attraction's audio list and the H5 tour's JavaScript bridge. A counter is read from a
 * row before an action and read again from a freshly opened screen afterwards. The server keeps
 * its counts for the whole run, so only a rise of one is checked. Player state is read from the
 * adapters' playMap entries.
 */
package com.melnoto.palmtourism.cz.ui.activity

import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.melnoto.palmtourism.cz.R
import com.melnoto.palmtourism.cz.follow
import com.melnoto.palmtourism.cz.idleUntil
import com.melnoto.palmtourism.cz.open
import com.melnoto.palmtourism.cz.serverReady
import com.melnoto.palmtourism.cz.started
import com.melnoto.palmtourism.cz.ui.activity.attractions.AttractionsDetailActivity
import com.melnoto.palmtourism.cz.ui.activity.attractions.laidOut
import com.melnoto.palmtourism.cz.ui.activity.attractions.row
import com.melnoto.palmtourism.cz.ui.activity.attractions.texts
import com.melnoto.palmtourism.cz.ui.activity.comm.WebActivity
import com.melnoto.palmtourism.cz.ui.adapter.voices.VoiceGuideAdapter
import com.melnoto.palmtourism.cz.ui.adapter.voices.VoiceItemAdapter
import com.piterwilson.audio.MP3RadioStreamPlayer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ScenicGuideJobsTest {
    @Before
    fun ready() = serverReady()

    /**
     * Each of these screens holds its list under R.id.recy_list, and nested audio rows use the
     * same id.
     */
    private fun recy(a: android.app.Activity) = a.findViewById<RecyclerView>(R.id.recy_list)
    /** The number in a row's count text (the server keeps its counts for the whole run). */
    private fun View.count(id: Int) = Regex("\\d+").find(findViewById<TextView>(id).text)!!.value.toInt()

    /** Smart scenic cards; a tap posts the view count and opens the area's guide page. */
    @Test
    fun smartScenicTapCountsAndOpensGuide() {
        // list is a var because the screen is reopened later to read the count after the tap.
        var list = recy(open(ScenicTourActivity::class.java))
        assertTrue(idleUntil(10000) { "青山景区" in list.laidOut().texts() })
        // The count is read before the click because other tests in the run also raise it.
        val before = list.row("青山景区").count(R.id.count)
        list.row("青山景区").performClick()
        val web = started()!!
        assertEquals(WebActivity::class.java.name, web.component!!.className)
        // The guide page's address ends with the area's id, here s1.
        assertTrue(web.getStringExtra("url")!!.endsWith("/h5/guide-s1.html"))
        list = recy(open(ScenicTourActivity::class.java))
        assertTrue(idleUntil(10000) { "青山景区" in list.laidOut().texts() })
        assertEquals(before + 1, list.row("青山景区").count(R.id.count))
        (list.context as ScenicTourActivity).resh() // pull to refresh: each guide once
        assertTrue(idleUntil(10000) { "青山景区" in list.laidOut().texts() })
        // Over a two-second wait the area must never appear twice, so a doubled reload fails.
        assertFalse(idleUntil(2000) { list.laidOut().texts().count { it == "青山景区" } > 1 })
    }

    /** Areas with audio; one player at a time across rows; a play is counted on the server. */
    @Test
    fun audioGuidePlaysOneAtATimeAndCounts() {
        var list = recy(open(VoicesGuideActivity::class.java))
        assertTrue(idleUntil(10000) { list.laidOut().texts().containsAll(listOf("青山景区", "古镇老街")) })
        // Areas without audio are left out of this list.
        assertFalse("湿地公园" in list.texts())
        val inner = list.row("青山景区").findViewById<RecyclerView>(R.id.recy_list).laidOut()
        // The first audio item's play count, read before playing.
        val before = inner.getChildAt(0).count(R.id.voice_rs)
        inner.getChildAt(0).findViewById<View>(R.id.voice_play).performClick()
        // Idling half a second lets the player reach Playing before its state is read.
        idleUntil(500) { false }
        val item = (inner.adapter as VoiceItemAdapter).playMap[0]!!
        assertEquals(MP3RadioStreamPlayer.State.Playing, item.state)
        // Starting another area's audio must stop the first item, so only one player runs across
        // rows.
        list.laidOut().row("古镇老街").findViewById<View>(R.id.voices_play_img).performClick()
        idleUntil(500) { false }
        assertEquals(MP3RadioStreamPlayer.State.Stopped, item.state)
        assertTrue((list.adapter as VoiceGuideAdapter).playMap.values.any { it.state == MP3RadioStreamPlayer.State.Playing })

        list = recy(open(VoicesGuideActivity::class.java))
        assertTrue(idleUntil(10000) { "青山景区" in list.laidOut().texts() })
        // The reopened list must show the first item's play count up by one.
        assertEquals(before + 1, list.row("青山景区").findViewById<RecyclerView>(R.id.recy_list).laidOut().getChildAt(0).count(R.id.voice_rs))
    }

    /** The audio list from an attraction's detail; a play is counted on the server. */
    @Test
    fun attractionAudioListPlaysAndCounts() {
        // audios goes through the attraction detail and its audio indicator on each call, so the
        // second call reads fresh counts from the server.
        fun audios(): RecyclerView {
            val detail = recy(open(AttractionsDetailActivity::class.java, "id" to "s1"))
            assertTrue(idleUntil(10000) { "青山景区" in detail.laidOut().texts() })
            detail.findViewById<View>(R.id.voice_indicator).performClick()
            return recy(follow<VoicesListActivity>()).laidOut()
        }
        val list = audios()
        assertTrue(list.texts().containsAll(listOf("景区简介", "瀑布")))
        val before = list.row("瀑布").count(R.id.count)
        list.row("瀑布").findViewById<View>(R.id.voice_play).performClick()
        // One second lets the play request reach the server before the list is reloaded.
        idleUntil(1000) { false }
        assertEquals(before + 1, audios().row("瀑布").count(R.id.count))
    }

    /** The scenic H5 tour loads its page and answers the page's "pt" bridge. */
    @Test
    fun scenicH5TourLoadsPageAndBridgeOpensDetail() {
        val a = open(ScenicTourDetailActivity::class.java)
        val web = a.findViewById<com.tencent.smtt.sdk.WebView>(R.id.webview).view as WebView
        // The tour loads a fixed page, not one built from an id.
        assertEquals("https://h5.example/GdPic/jieziguzhen.html", shadowOf(web).lastLoadedUrl)
        val pt = shadowOf(web).getJavascriptInterface("pt")
        // The bridge method is called by reflection, as the page's script would call it, with id
        // s2; it must start a screen that carries that id.
        pt.javaClass.getMethod("attractionsDetail", String::class.java).invoke(pt, "s2")
        idleUntil(500) { false }
        assertEquals("s2", started()!!.getStringExtra("id"))
    }
}
