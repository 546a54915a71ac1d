/*
 * Covers later starts of the splash screen: the ad countdown and its skip, the ad that opens the
 * main screen when time runs out or at once when the list is empty, retries while the server
 * lookup fails, and a tapped push notification. Consent is preset in SpUtil so the consent dialog
 * is skipped. Time is advanced with the paused main looper's idleFor so the countdown can be
 * checked step by step. Server behaviour is switched with stub calls, each reset in a finally
 * block so a failure does not leave it on for later tests.
 */
package com.melnoto.palmtourism.cz.ui.activity

import android.app.NotificationManager
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.google.gson.Gson
import com.melnoto.palmtourism.cz.R
import com.melnoto.palmtourism.cz.app
import com.melnoto.palmtourism.cz.app.CZMobPushReceiver
import com.melnoto.palmtourism.cz.data.mode.Payload
import com.melnoto.palmtourism.cz.data.mode.PushMode
import com.melnoto.palmtourism.cz.data.statices.XmlKeys
import com.melnoto.palmtourism.cz.devicePrepared
import com.melnoto.palmtourism.cz.idleUntil
import com.melnoto.palmtourism.cz.initARouter
import com.melnoto.palmtourism.cz.open
import com.melnoto.palmtourism.cz.serverReady
import com.melnoto.palmtourism.cz.started
import com.melnoto.palmtourism.cz.stub
import com.melnoto.palmtourism.cz.ui.activity.attractions.AttractionsDetailActivity
import com.melnoto.palmtourism.cz.ui.viewcontrol.ViewControl
import com.mob.pushsdk.MobPushCustomMessage
import com.obbevio.util.WjSharedPreferences
import melnoto.ui.module_core.helper.uitls.SpUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class StartJobsTest {
    /**
     * Advances the main looper's clock and runs whatever falls due, so countdown steps posted to
     * the handler fire without real waiting.
     */
    private fun clock(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /** A later start: consent was given before. */
    private fun splash(): PermissionCheckActivity {
        // commit, not apply, so the flag is written before the activity reads it.
        SpUtil.getPrefs().edit().putBoolean("isAgree", true).commit()
        return open(PermissionCheckActivity::class.java)
    }

    private fun mainStarted(ms: Long = 10000) = assertEquals(MainActivity::class.java.name, started(ms)?.component?.className)

    @Test
    fun storedKeyShowsAdCountdownWhoseSkipOpensMain() {
        serverReady()
        WjSharedPreferences.init(app).setValues(XmlKeys.ISFRIST, "") // stored by the first start, as the key was
        val s = splash()
        val skip = s.findViewById<TextView>(R.id.skip)
        val ad = s.findViewById<ImageView>(R.id.imgView)
        // the countdown starts when the server's ad has come
        assertTrue(idleUntil(10000) { skip.visibility == View.VISIBLE && ad.hasOnClickListeners() })
        // the first tick shows 5 or 4 as the clock stood at its start: the count drops a step a second
        fun left() = skip.text.toString().removePrefix("跳过 ").toInt()
        val first = left()
        clock(2500)
        // 2.5 seconds moves the count down two steps, e.g. 5 to 3; the leftover half second is not
        // enough for a third step.
        assertEquals(first - 2, left())
        // Nothing is launched while the countdown runs.
        assertNull(shadowOf(app).peekNextStartedActivity())
        skip.performClick()
        mainStarted()
        // Skip also finishes the splash screen besides opening main.
        assertTrue(s.isFinishing)
    }

    @Test
    fun adListCountsDownToMainOrOpensMainAtOnceWhenEmpty() {
        devicePrepared()
        initARouter(app)
        val prefs = WjSharedPreferences.init(app)
        prefs.setValues(XmlKeys.ISFRIST, "")
        val ad = splash().findViewById<ImageView>(R.id.imgView)
        assertTrue(idleUntil(15000) { ad.hasOnClickListeners() }) // the server's ad is shown
        assertNull(shadowOf(app).peekNextStartedActivity())
        // Six seconds outlasts the countdown, so the main screen opens without a tap.
        clock(6000)
        mainStarted()

        // With the key cleared and the ad list stubbed empty, the splash must go straight to the
        // main screen.
        prefs.setValues(XmlKeys.ACCESS_KEY, null)
        stub("ads?place=app.advertisement.loaded&off=1")
        try {
            splash()
            mainStarted()
        } finally {
            stub("ads?place=app.advertisement.loaded&off=0")
        }
    }

    @Test
    fun failedServerLookupToastsAndRetriesUntilItAnswers() {
        devicePrepared()
        initARouter(app)
        stub("boot?down=1")
        try {
            splash()
            // At least three toasts show the lookup was retried after failing, not given up after
            // the first try.
            assertTrue(idleUntil(10000) { ShadowToast.shownToastCount() >= 3 })
            assertEquals("服务器维护中", ShadowToast.getTextOfLatestToast())
            assertNull(shadowOf(app).peekNextStartedActivity())
        } finally {
            stub("boot?down=0")
        }
        // Once the stub is reset the next retry succeeds and the main screen opens within 20
        // seconds.
        mainStarted(20000)
    }

    @Test
    fun tappedPushOpensItsTargetFromMain() {
        serverReady()
        open(MainActivity::class.java)
        // Clears the main screen's own start so that started returns the push's target later.
        shadowOf(app).clearNextStartedActivities()
        val msg = MobPushCustomMessage().apply {
            // The payload's target name and id s1 decide which screen opens.
            content = Gson().toJson(PushMode("青山景区开放", Payload(emptyList(), "target.scenic.detail", false, "s1"), "通知"))
        }
        CZMobPushReceiver().onCustomMessageReceive(app, msg)
        ViewControl.isClick = false // no other tap within the last second
        // Sends the content intent of the newest notification, as a tap on it would.
        shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.last().contentIntent.send()
        val target = started()!!
        assertEquals(AttractionsDetailActivity::class.java.name, target.component!!.className)
        assertEquals("s1", target.getStringExtra("id"))
    }
}
