/*
 * Drives a first start under Robolectric: the device is prepared, the router is reinitialised with
 * this test's application, the agree button of the latest dialog is tapped, and the test waits up
 * to 20 seconds for the main screen.
 */
package com.melnoto.palmtourism.cz

import android.app.Dialog
import android.view.View
import com.melnoto.palmtourism.cz.data.statices.XmlKeys
import com.melnoto.palmtourism.cz.ui.activity.MainActivity
import com.melnoto.palmtourism.cz.ui.activity.PermissionCheckActivity
import com.obbevio.util.WjSharedPreferences
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class StartTest {
    /** First start: consent, server lookup, device key, then the main screen at once. */
    @Test
    fun firstStartAgreesLooksUpServerStoresKeyAndOpensMain() {
        devicePrepared()
        initARouter(app)
        open(PermissionCheckActivity::class.java)
        (ShadowDialog.getLatestDialog() as Dialog).findViewById<View>(melnoto.ui.userprivate.R.id.btn_agree).performClick()
        val main = started(20000)
        assertEquals(MainActivity::class.java.name, main!!.component!!.className)
        val prefs = WjSharedPreferences.init(app)
        assertNotNull(prefs.getValues<String>(XmlKeys.ACCESS_KEY, null))
        // An empty string, not null, is stored under ISFRIST after the first start; StartJobsTest
        // seeds the same value to stand for a later start.
        assertEquals("", prefs.getValues<String>(XmlKeys.ISFRIST, null))
    }
}
