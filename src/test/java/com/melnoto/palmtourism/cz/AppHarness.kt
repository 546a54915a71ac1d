package com.melnoto.palmtourism.cz

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import com.melnoto.palmtourism.cz.ui.viewcontrol.ViewControl
import androidx.recyclerview.widget.RecyclerView
import android.view.ViewGroup
import android.view.View
import com.melnoto.palmtourism.cz.data.statices.Statices
import com.melnoto.palmtourism.cz.http.HttpManager
import com.melnoto.palmtourism.cz.ui.activity.MainActivity
import com.melnoto.palmtourism.cz.ui.activity.loginreg.LoginActivity
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.net.URL

// The host's and the user's part for job tests: the app's own classes do the rest against stubs/server.

val app: Application get() = RuntimeEnvironment.getApplication()

/** The device: the user granted the permissions the app asks for, and a position fix is there. */
fun devicePrepared(app: Application = com.melnoto.palmtourism.cz.app) {
    shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
        Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
    val lm = app.getSystemService(LocationManager::class.java)
    shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
    shadowOf(lm).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
        latitude = 30.63; longitude = 103.67; time = System.currentTimeMillis()
    })
}

/** What the splash does before any screen talks to the server: the server lookup, then the device key. */
fun serverReady() {
    devicePrepared()
    initARouter(app)
    var done = false
    HttpManager.getServerUrl({ HttpManager.soskey(app) { done = true } }, {})
    check(idleUntil(20000) { done }) { "no server address or access key" }
}

/** Starts [cls] with the intent its caller builds, and lets its first requests answer. */
fun <T : Activity> open(cls: Class<T>, vararg extras: Pair<String, Any?>, settle: Long = 1500): T =
    open(Intent(app, cls).apply { extras.forEach { (k, v) -> putExtra(k, v?.toString()) } }, settle)

@Suppress("UNCHECKED_CAST")
fun <T : Activity> open(intent: Intent, settle: Long = 1500): T {
    val a = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<T>, intent).setup().get()
    idleUntil(settle) { false }
    return a
}

/** The activity the app asked for last (from any context), or null. */
fun started(ms: Long = 5000): Intent? {
    idleUntil(ms) { shadowOf(app).peekNextStartedActivity() != null }
    return shadowOf(app).nextStartedActivity
}

/** Starts the activity the app asked for, as the system would. */
fun <T : Activity> follow(ms: Long = 5000): T = open(started(ms) ?: error("nothing was started"))

/** A test hook of stubs/server (e.g. "sms?mobile=...", "pay?orderNo=..."). */
fun stub(path: String): String = URL("http://url.tourism-host.example:8090/stub/$path").readText()

/** Logs in through the login screen with the code the server "texts" to [phone]. */
fun loggedIn(phone: String = "13800001234") {
    val login = open(LoginActivity::class.java)
    login.findViewById<EditText>(R.id.phonenum).setText(phone)
    login.findViewById<TextView>(R.id.sendCode).performClick()
    val sms = Regex("\"data\":\"(\\d+)\"")
    idleUntil(5000) { sms.containsMatchIn(stub("sms?mobile=$phone")) }
    login.findViewById<EditText>(R.id.code).setText(sms.find(stub("sms?mobile=$phone"))!!.groupValues[1])
    login.findViewById<CheckBox>(R.id.ck_agree_primary).isChecked = true
    login.findViewById<TextView>(R.id.login).performClick()
    check(idleUntil(10000) { Statices.userInfoMode?.token != null }) { "login failed" }
    shadowOf(app).clearNextStartedActivities()
}

/** The texts a view shows, depth first; a list is laid out first so that it binds its rows. */
fun texts(v: View): String = when (v) {
    is RecyclerView -> (0 until laid(v).childCount).joinToString("|") { texts(v.getChildAt(it)) }
    is ViewGroup -> (0 until v.childCount).joinToString("|") { texts(v.getChildAt(it)) }
    is TextView -> v.text.toString()
    else -> ""
}

/** Opens a ViewControl target the way the app's own screens do. */
fun jump(target: String, id: String = "") { ViewControl.isClick = false; ViewControl.jumpTo(Robolectric.buildActivity(Activity::class.java).setup().get(), target, id) }

/** The texts a view shows, one entry per TextView, depth first. */
fun textList(v: View): List<String> = when (v) {
    is TextView -> listOf(v.text.toString())
    is ViewGroup -> (0 until v.childCount).flatMap { textList(v.getChildAt(it)) }
    else -> listOf()
}

/** [v] measured and laid out tall enough for a list to bind all its rows. */
fun <V : View> laid(v: V): V {
    v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(30000, View.MeasureSpec.EXACTLY))
    v.layout(0, 0, 1080, 30000)
    return v
}

/** Taps the view that shows [text] in [root], or the nearest parent that takes clicks. */
fun tap(root: View, text: String) {
    fun f(v: View): View? = if (v is TextView && v.text.toString() == text) v else if (v is ViewGroup) (0 until v.childCount).firstNotNullOfOrNull { f(v.getChildAt(it)) } else null
    var v: View = f(laid(root)) ?: error("no $text in ${textList(root)}")
    while (!v.hasOnClickListeners()) v = v.parent as View
    v.performClick()
}

/** The home tab's feed as the main screen shows it on start. */
fun home(): RecyclerView = laid(open(MainActivity::class.java, settle = 3000).findViewById(R.id.recyclerView))
