/*
 * Checks BaseActivity's hook order through the Screen subclass. before() runs ahead of setting
 * content, setContentView() supplies a layout id, and init() runs once that layout is in place.
 * The layout appears under a shown title bar, whose back image finishes the activity.
 */
package com.obbevio.view.parent

import android.view.Window
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BaseActivityTest {
    /**
     * Records each hook call in order, so the test can check both the order and what init sees.
     */
    class Screen : BaseActivity() {
        val calls = ArrayList<String>()
        override fun before() {
            // requestWindowFeature throws once content is set, so reaching the next line proves
            // before() ran first.
            requestWindowFeature(Window.FEATURE_NO_TITLE) // throws once content is set
            calls.add("before")
        }

        /**
         * The root of this layout is a TextView with id text1.
         */
        override fun setContentView() = android.R.layout.simple_list_item_1
        override fun init() {
            calls.add("init " + (contentView is TextView))
        }
    }

    @Test
    fun showsLayoutUnderTitleBar_beforeThenInit_backFinishes() {
        val a = Robolectric.buildActivity(Screen::class.java).setup().get()
        assertEquals(listOf("before", "init true"), a.calls)
        // assertSame shows that contentView is the very view found by text1, the inflated root.
        assertSame(a.contentView, a.findViewById(android.R.id.text1))
        assertTrue(a.title_content.isShown && a.backto_img.isShown)
        a.backto_img.performClick()
        assertTrue(a.isFinishing)
    }
}
