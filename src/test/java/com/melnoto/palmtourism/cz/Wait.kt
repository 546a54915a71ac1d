package com.melnoto.palmtourism.cz

import android.os.Looper
import org.robolectric.Shadows.shadowOf

/** Idles the (paused) main looper, letting background threads run, until [done] or [ms] pass. */
fun idleUntil(ms: Long = 15000, done: () -> Boolean): Boolean {
    val end = System.currentTimeMillis() + ms
    while (System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idle()
        if (done()) return true
        Thread.sleep(20)
    }
    shadowOf(Looper.getMainLooper()).idle()
    return done()
}

/** ARouter keeps its first Application in statics across the tests of one JVM: init it anew with this test's. */
fun initARouter(app: android.app.Application) {
    for (c in listOf("ARouter", "_ARouter"))
        Class.forName("com.alibaba.android.arouter.launcher.$c").getDeclaredField("hasInit").apply { isAccessible = true }.setBoolean(null, false)
    com.alibaba.android.arouter.launcher.ARouter.init(app)
}
