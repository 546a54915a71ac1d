/*
 * Checks WjSharedPreferences round trips. Values written through separate init calls on the same
 * context are read back through a third with their types kept. Setting null removes a key, so its
 * default comes back.
 */
package com.obbevio.util

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class WjSharedPreferencesTest {
    @Test
    fun keepsWhatWasSetWithItsType_nullClears() {
        val ctx = RuntimeEnvironment.getApplication()
        WjSharedPreferences.init(ctx).setValues("server", "http://h")
        WjSharedPreferences.init(ctx).setValues("message", false)
        val prefs = WjSharedPreferences.init(ctx)
        assertEquals("http://h", prefs.getValues<String>("server", ""))
        // The stored Boolean false wins over the default true, which shows the type is kept.
        assertEquals(false, prefs.getValues("message", true))
        // A key never written, read with a null default, yields null.
        assertNull(prefs.getValues("access_key", null) as String?)
        prefs.setValues("server", null)
        // After null is set, the string default "" is returned.
        assertEquals("", prefs.getValues("server", ""))
    }
}
