/*
 * Tests the consent flow of FirstPermissionUtil.checkFirst on a bare activity. A first start shows
 * WarmPromptDialog, and agreeing stores isAgree as true and calls the listener once; refusing
 * shows WarmPromptReTipDialog, whose agree does the same. With isAgree already stored the listener
 * is called at once and no dialog shows, and granted counts listener calls so each test can check
 * consent was given exactly once or not yet.
 */
package melnoto.ui.userprivate

import android.app.Activity
import android.os.Looper
import melnoto.ui.module_core.helper.uitls.SpUtil
import melnoto.ui.userprivate.widget.dialog.PermissionTipsDialog
import melnoto.ui.userprivate.widget.dialog.WarmPromptDialog
import melnoto.ui.userprivate.widget.dialog.WarmPromptReTipDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class FirstPermissionUtilTest {
    private lateinit var activity: Activity
    private var granted = 0
    private val listener = object : PermissionTipsDialog.OnPermissionAgreeListener {
        override fun onPremission() {
            granted++
        }
    }

    @Before
    fun setUp() {
        activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // SpUtil reads and writes the consent flag in this activity's preferences, which
        // Robolectric starts empty for each test.
        SpUtil.init(activity)
    }

    private fun click(id: Int) {
        ShadowDialog.getLatestDialog().findViewById<android.view.View>(id).performClick()
        // Idles after each click so work posted by the dialog runs before the checks.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun firstStartAsksAndAgreeStoresConsent() {
        FirstPermissionUtil.checkFirst(activity, listener)
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog is WarmPromptDialog && dialog.isShowing)
        assertEquals(0, granted)
        click(R.id.btn_agree)
        assertFalse(dialog.isShowing)
        assertTrue(SpUtil.getPrefs().getBoolean("isAgree", false))
        assertEquals(1, granted)
    }

    @Test
    fun refusalShowsSecondDialogWhoseAgreeGrants() {
        FirstPermissionUtil.checkFirst(activity, listener)
        click(R.id.btn_not_agree)
        val second = ShadowDialog.getLatestDialog()
        assertTrue(second is WarmPromptReTipDialog && second.isShowing)
        assertFalse(SpUtil.getPrefs().getBoolean("isAgree", false))
        assertEquals(0, granted)
        click(R.id.btn_agree)
        assertTrue(SpUtil.getPrefs().getBoolean("isAgree", false))
        assertEquals(1, granted)
    }

    @Test
    fun storedConsentGrantsAtOnce() {
        SpUtil.getPrefs().edit().putBoolean("isAgree", true).commit()
        FirstPermissionUtil.checkFirst(activity, listener)
        assertEquals(1, granted)
        assertNull(ShadowDialog.getLatestDialog())
    }
}
