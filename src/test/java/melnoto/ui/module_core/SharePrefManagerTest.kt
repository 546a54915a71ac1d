/*
 * Checks SharePrefManager. After init with the application, the ISharedPref accessors return
 * defaults: no user and age 0. A stored UserInfoMode round trips, and isLogin follows whether user
 * info is stored, turning false again after put(null).
 */
package melnoto.ui.module_core

import org.robolectric.RuntimeEnvironment
import melnoto.ui.sharedpref.SharePrefManager
import melnoto.ui.sharedpref.model.UserInfoMode
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SharePrefManagerTest {

    @Test
    fun userInfoRoundTripAndLoginState() {
        // init must come before any accessor reads or writes.
        SharePrefManager.getIns().init(RuntimeEnvironment.getApplication())
        val pref = SharePrefManager.ISharedPref()
        assertNull(pref.userInfo().get())
        assertEquals(0, pref.age().get())
        assertFalse(SharePrefManager.isLogin())
        // Constructor arguments are positional; the second one is read back as userObjectId.
        pref.userInfo().put(UserInfoMode("tk", "u1", "acc", "13800000000", "name", "icon"))
        assertEquals("u1", pref.userInfo().get().userObjectId)
        assertTrue(SharePrefManager.isLogin())
        // Storing null clears the user, and isLogin turns false.
        pref.userInfo().put(null)
        assertFalse(SharePrefManager.isLogin())
    }
}
