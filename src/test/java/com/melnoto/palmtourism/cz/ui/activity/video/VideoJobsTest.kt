/*
 * Drives the live-video screens under Robolectric against the test server. Each test reaches a
 * screen by ViewControl.jumpTo, by a click or by a built intent, polls the RecyclerView text until
 * the expected rows appear, and checks the intent that each click starts. places() opens the place
 * list and waits for all three places. media() then searches the nested list inside one place's
 * row, so it needs a list returned by places(). freshStart clears the static dialogs on
 * ViewControl and the user info on Statices, because statics outlive a single test.
 */
package com.melnoto.palmtourism.cz.ui.activity.video

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.melnoto.palmtourism.cz.*
import com.melnoto.palmtourism.cz.data.statices.Statices
import com.melnoto.palmtourism.cz.ui.activity.comm.InputCommentActivity
import com.melnoto.palmtourism.cz.ui.activity.comm.WebActivity
import com.melnoto.palmtourism.cz.ui.activity.generated.GeneratedDetailActivity
import com.melnoto.palmtourism.cz.ui.viewcontrol.ViewControl
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class VideoJobsTest {
    @Before
    fun freshStart() { ViewControl.loadingDialog = null; ViewControl.witeDialog = null; Statices.userInfoMode = null }
    /**
     * Eleven digits, the last eight taken from the clock and zero-padded, so successive runs use
     * different numbers; for example nanoTime % 100000000 = 4321 gives "13900004321".
     */
    private val phone = "139" + (System.nanoTime() % 100000000).toString().padStart(8, '0')
    /**
     * Only children currently attached to the list are scanned, so the row must already be laid
     * out; first throws NoSuchElementException when no child's text contains the given text.
     */
    private fun row(list: RecyclerView, text: String): View = (0 until list.childCount).map { list.getChildAt(it) }.first { texts(it).contains(text) }
    /**
     * Advances the main looper's clock by two seconds, so work posted with a delay up to that long
     * runs.
     */
    private fun later() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
    private fun places(): RecyclerView {
        // Cleared before the jump, so a flag left set by an earlier click in the same test does
        // not carry into it.
        ViewControl.isClick = false
        // jumpTo needs a started Activity as its source, so a bare one is built and set up for it;
        // the empty third argument passes no object id.
        ViewControl.jumpTo(Robolectric.buildActivity(android.app.Activity::class.java).setup().get(), "target.live.list", "")
        val list = follow<LiveVideoActivity>().findViewById<RecyclerView>(R.id.recy_list)
        // Waits until all three place names are present in the list's text at once.
        assertTrue(idleUntil(8000) { texts(list).let { it.contains("青山景区") && it.contains("古镇老街") && it.contains("湿地公园") } })
        return list
    }
    /**
     * The kind row is searched inside the place row's own nested list, so the match belongs to
     * that place even when other places offer the same kind.
     */
    private fun media(list: RecyclerView, place: String, kind: String): View = row(list, place).findViewById<RecyclerView>(R.id.recy_list).let { texts(it); row(it, kind) }

    /** The places with cameras and videos are listed; a video opens its detail, the panorama its web page; a refresh reloads the list. */
    @Test
    fun liveVideoListOpensDetailAndPanorama() {
        serverReady()
        val list = places()
        // A video row must start the detail with datatype 1 and the place id s1.
        media(list, "青山景区", "视频").performClick()
        val d = started()!!
        assertEquals(LiveVideoDetailActivity::class.java.name, d.component!!.className)
        assertEquals(1, d.getIntExtra("datatype", -1))
        assertEquals("s1", d.getStringExtra("id"))
        media(list, "青山景区", "720°全景").performClick()
        // The panorama opens a page whose url ends with the place's vr path.
        assertTrue(started()!!.getStringExtra("url")!!.endsWith("/h5/vr-s1.html"))
        (list.context as LiveVideoActivity).resh()
        // Splitting on the name gives 2 pieces only when it occurs exactly once, so a refresh that
        // appended the rows instead of replacing them would give 3.
        assertTrue(idleUntil(8000) { texts(list).split("古镇老街").size == 2 })
    }

    /** Video: the detail comes from videodetail with its play count and playlist; a comment written there (login) shows on its comments. */
    @Test
    fun videoDetailShowsPlaylistAndTakesComments() {
        serverReady(); loggedIn(phone)
        media(places(), "青山景区", "视频").performClick()
        val intent = started()!!
        val d = open<LiveVideoDetailActivity>(intent)
        val rows = d.findViewById<RecyclerView>(R.id.recy_list)
        assertTrue(idleUntil(8000) { texts(rows).contains("景区航拍") })
        // Lets delayed work run before the play count is awaited.
        later()
        assertTrue(idleUntil(3000) { texts(rows).contains(" 次播放") })
        d.findViewById<View>(R.id.input_comment).performClick()
        val c = follow<InputCommentActivity>()
        c.findViewById<EditText>(R.id.comment_content).setText("航拍很震撼")
        // The comment screen finishing is the sign that the submit completed.
        c.findViewById<View>(R.id.other_down).performClick()
        assertTrue(idleUntil(10000) { c.isFinishing })
        // A new detail built from the unchanged intent loads its comments again; the new text must
        // appear among them.
        val again = open<LiveVideoDetailActivity>(intent).findViewById<RecyclerView>(R.id.recy_list)
        assertTrue(idleUntil(8000) { texts(again).contains("航拍很震撼") })
    }

    /** The video detail from the home feed's video slot, which passes no data: the detail loads and its video plays. */
    @Test
    fun videoDetailWithoutDataPlays() {
        serverReady()
        // Only these extras are passed, with no list data, which is how the detail is reached from
        // the home feed.
        val d = open<LiveVideoDetailActivity>(Intent(app, LiveVideoDetailActivity::class.java)
            .putExtra("datatype", 1).putExtra("id", "s1").putExtra("objectId", "vd1").putExtra("name", "景区航拍"))
        assertTrue(idleUntil(8000) { texts(d.findViewById<RecyclerView>(R.id.recy_list)).contains("景区航拍") })
        later()
        // A selected start view is taken as the player running.
        assertTrue(d.findViewById<View>(R.id.start).isSelected)
    }

    /** Live: a camera's detail comes from zbxq; the place's cameras are listed and one switches to it. */
    @Test
    fun cameraDetailFromZbxqSwitchesCamera() {
        serverReady()
        media(places(), "湿地公园", "直播").performClick()
        val d = follow<LiveVideoDetailActivity>()
        val rows = d.findViewById<RecyclerView>(R.id.recy_list)
        assertTrue(idleUntil(8000) { texts(rows).contains("湖面实时画面") })
        later()
        assertTrue(idleUntil(3000) { texts(rows).contains(" 次播放") })
        // Tapping another camera's row must start the detail for cam2 and finish the current
        // detail, so only one detail stays open.
        row(rows, " 次播放").performClick()
        val next = started()!!
        assertEquals("cam2", next.getStringExtra("objectId"))
        assertTrue(d.isFinishing)
    }

    /** An agritourism site's video opens the player with its address, and the player starts. */
    @Test
    fun siteVideoOpensPlayerAndStarts() {
        serverReady()
        val g = open(GeneratedDetailActivity::class.java, "id" to "g2").findViewById<RecyclerView>(R.id.recy_list)
        assertTrue(idleUntil(8000) { texts(g).contains("鱼塘垂钓") })
        // The video's duration text must be shown next to its title.
        assertTrue(texts(g).contains("01:35"))
        row(g.findViewById(R.id.video_list), "鱼塘垂钓").performClick()
        val i = started()!!
        assertEquals(VideoPlayActivity::class.java.name, i.component!!.className)
        // The player gets the site video's address in the url extra.
        assertTrue(i.getStringExtra("url")!!.endsWith("/media/vd3.mp4"))
        val p = open<VideoPlayActivity>(i)
        later()
        assertTrue(p.findViewById<View>(R.id.start).isSelected)
    }
}
