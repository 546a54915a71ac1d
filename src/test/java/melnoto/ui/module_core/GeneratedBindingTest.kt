/*
 * Exercises the data-binding class generated for about_us_activity. The binding is built from an
 * inflated root, and its fields must point to the views with matching ids. The presenter's click
 * listeners attach only when pending bindings execute on the main looper. setVariable then shows
 * which variable ids this layout accepts.
 */
package melnoto.ui.module_core

import android.app.Activity
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import org.robolectric.RuntimeEnvironment
import melnoto.ui.module_core.view.base.Presenter
import melnoto.ui.userprivate.R
import melnoto.ui.userprivate.databinding.AboutUsActivityBindingImpl
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class GeneratedBindingTest {

    @Test
    fun generatedBindingMapsTaggedViewsAndCallsPresenterAfterRebind() {
        val root = LayoutInflater.from(RuntimeEnvironment.getApplication())
            .inflate(R.layout.about_us_activity, null)
        // The binding is built with no binding component and the root passed directly.
        val binding = AboutUsActivityBindingImpl(null, root)
        assertEquals(R.id.btn_finish, binding.btnFinish.id)
        assertEquals(R.id.btn_about_us, binding.btnAboutUs.id)
        assertEquals(R.id.btn_private_rule, binding.btnPrivateRule.id)
        // Data binding clears the binding tags after mapping the views, so the tag reads null.
        assertEquals(null, binding.btnFinish.tag)

        val clicked = ArrayList<Int>()
        binding.presenter = object : Presenter {
            override fun onClick(v: View?) {
                clicked.add(v!!.id)
            }
        }
        // Setting the presenter schedules a rebind instead of applying it at once.
        assertTrue(binding.hasPendingBindings())
        binding.btnAboutUs.performClick()
        assertTrue(clicked.isEmpty()) // listeners come with the pending bindings
        // Idling the main looper runs the scheduled bindings, which attach the listeners.
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(binding.hasPendingBindings())
        binding.btnAboutUs.performClick()
        binding.btnFinish.performClick()
        assertEquals(listOf(R.id.btn_about_us, R.id.btn_finish), clicked)
        // vm is declared in this layout and is accepted even when null; title is not declared, so
        // false is returned.
        assertTrue(binding.setVariable(BR.vm, null))
        assertFalse(binding.setVariable(BR.title, "x"))
    }
}
