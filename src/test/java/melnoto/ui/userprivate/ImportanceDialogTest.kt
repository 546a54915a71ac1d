/*
 * Checks that ImportanceDialog confirms a cancellation only when the full phone number is typed.
 * It shows the masked number in parentheses; typing that masked form keeps the dialog open with a
 * toast and no callback, while the full number calls sureCancel once and closes the dialog.
 */
package melnoto.ui.userprivate

import android.app.Activity
import android.os.Looper
import android.widget.EditText
import android.widget.TextView
import melnoto.ui.userprivate.widget.dialog.ImportanceDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class ImportanceDialogTest {

    @Test
    fun cancellationNeedsTheFullPhoneTyped() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        var confirmed = 0
        val dialog = ImportanceDialog(activity, "138****1111", "13800001111", object : ImportanceDialog.SureCancelListener {
            override fun sureCancel() {
                confirmed++
            }
        })
        dialog.show()
        assertEquals("(138****1111)", dialog.findViewById<TextView>(R.id.tv_user_name).text.toString())
        val edit = dialog.findViewById<EditText>(R.id.edit_user_name)
        val sure = dialog.findViewById<TextView>(R.id.btn_sure_cancel)

        edit.setText("138****1111")
        sure.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(0, confirmed)
        assertTrue(dialog.isShowing)
        assertEquals("请确认手机号是否相同！", ShadowToast.getTextOfLatestToast())

        // No idle follows this press, so the callback and the dismissal must both happen within
        // the click itself.
        edit.setText("13800001111")
        sure.performClick()
        assertEquals(1, confirmed)
        assertFalse(dialog.isShowing)
    }
}
