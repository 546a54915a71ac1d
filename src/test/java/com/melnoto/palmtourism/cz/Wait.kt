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
