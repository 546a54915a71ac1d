/*
 * Walks the app as a first-time user would under Robolectric. It prepares the device, builds the
 * launcher activity from the package's launch intent, and then keeps building whichever activity
 * the app asks to start next. Each screen is given time to settle, its visible view tree is
 * printed and a screenshot is saved; a privacy dialog that is showing is shot and agreed to, and
 * on the main screen every tab is tapped in turn. The walk ends when no start is requested or the
 * counter reaches 6.
 */
package com.melnoto.palmtourism.cz

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.io.File

/**
 * The start command (README): does the host's part only. It grants the permissions and gives the
 * device a position, starts the launcher activity the manifest names, answers the privacy dialog
 * as a first-time user, and starts each activity the app asks for, printing it and writing a
 * screenshot to target/screenshots/. Excluded from the normal test run: mvn test -Dtest=LaunchApp
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class LaunchApp {
    /**
     * Screenshots go to the directory that holds the launch.out path, which is target/screenshots
     * when the property is unset.
     */
    private val out = File(System.getProperty("launch.out", "target/screenshots/launch.png")).parentFile

    @Test
    fun launch() {
        val app = RuntimeEnvironment.getApplication()
        devicePrepared(app)
        var intent: Intent? = app.packageManager.getLaunchIntentForPackage(app.packageName)
        var n = 0
        // n counts screenshots, not activities, so a first screen with a dialog uses two of the
        // six: the activity as 0 and the dialog as 1.
        while (intent != null && n < 6) {
            val activity = start(intent)
            shot(activity, "${n++}-${activity.javaClass.simpleName}")
            (ShadowDialog.getLatestDialog() as Dialog?)?.takeIf { it.isShowing }?.let { dialog ->
                shot(dialog.window!!.decorView, "${n++}-dialog")
                println("== privacy dialog: agree")
                dialog.findViewById<View>(melnoto.ui.userprivate.R.id.btn_agree).performClick()
            }
            if (activity.javaClass.simpleName == "MainActivity") tabs(activity, n)
            intent = null
            idleUntil(30000) { shadowOf(app).peekNextStartedActivity() != null }
            // A start requested through the activity itself rather than the application is taken
            // from the activity's shadow.
            intent = shadowOf(app).nextStartedActivity ?: shadowOf(activity).nextStartedActivity
        }
    }

    /** The user taps each tab of the main screen in turn. */
    private fun tabs(main: Activity, n: Int) {
        // tab_home comes last, so the main screen is left on its home tab; every tab shot reuses
        // the same n and is told apart by the tab name.
        for (tab in listOf("tab_news", "tab_complaint", "tab_message", "tab_my", "tab_home")) {
            main.findViewById<View>(main.resources.getIdentifier(tab, "id", main.packageName)).performClick()
            idleUntil(3000) { false }
            println("== tab $tab")
            dump(main.findViewById(main.resources.getIdentifier("main_content", "id", main.packageName)), 1)
            shot(main, "$n-MainActivity-$tab")
        }
    }

    private fun start(intent: Intent): Activity {
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(intent.component!!.className) as Class<out Activity>
        val activity = Robolectric.buildActivity(cls, intent).setup().get()
        idleUntil(3000) { false }
        println("== activity ${cls.name}")
        dump(activity.window.decorView, 1)
        return activity
    }

    private fun shot(activity: Activity, name: String) = shot(activity.window.decorView, name)

    private fun shot(root: View, name: String) {
        // A view not yet laid out has zero size, and Bitmap.createBitmap rejects a zero width or
        // height.
        if (root.width == 0 || root.height == 0) return
        out.mkdirs()
        val bmp = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bmp))
        File(out, "$name.png").outputStream().use { bmp.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("== screenshot ${File(out, "$name.png")}")
    }

    private fun dump(v: View, depth: Int) {
        // Invisible and gone views, and anything deeper than 14 levels, are skipped together with
        // their subtrees.
        if (v.visibility != View.VISIBLE || depth > 14) return
        val text = (v as? TextView)?.text?.takeIf { it.isNotEmpty() }?.let { " \"$it\"" } ?: ""
        // An id without a resource entry name makes getResourceEntryName throw, so such a view
        // prints with no name.
        val id = if (v.id != View.NO_ID) runCatching { " #" + v.resources.getResourceEntryName(v.id) }.getOrDefault("") else ""
        println("  ".repeat(depth) + v.javaClass.simpleName + id + text)
        if (v is ViewGroup) for (i in 0 until v.childCount) dump(v.getChildAt(i), depth + 1)
    }
}
