/*
 * Checks WjEventBus. Every subscriber of a code, whether a lambda or an EventLister, gets every
 * post to that code in subscription order. Delivery happens on the main thread even when the post
 * comes from another thread, and remove stops further delivery.
 */
package com.wj.eventbus

import android.os.Looper
import com.melnoto.palmtourism.cz.idleUntil
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class WjEventBusTest {
    @Test
    fun deliversToEachSubscriberOfTheCodeOnMainUntilRemoved() {
        val bus = WjEventBus.getInit()
        val got = ArrayList<String>()
        // A "!" suffix marks an event handled off the main thread.
        fun add(e: String) = got.add(e + if (Looper.myLooper() == Looper.getMainLooper()) "" else "!")
        bus.subscribe("test_a", Int::class.java) { add("1:$it") }
        bus.subscribe("test_a", Int::class.java, object : EventLister<Int> {
            override fun postResult(t: Int) { add("2:$t") }
        })
        bus.subscribe("test_b", Int::class.java) { add("b:$it") }

        bus.post("test_a", 5)
        // Posted from a joined background thread; "1:6" arriving without "!" shows delivery moved
        // to main.
        Thread { bus.post("test_a", 6) }.apply { start(); join() }
        idleUntil { got.size == 4 }
        bus.remove("test_a")
        // Posting after remove and idling the looper must add nothing.
        bus.post("test_a", 7)
        shadowOf(Looper.getMainLooper()).idle()
        // test_b is never posted, so its subscriber never fires; removing it keeps the shared bus
        // from carrying it into other tests.
        bus.remove("test_b")
        assertEquals(listOf("1:5", "2:5", "1:6", "2:6"), got)
    }
}
