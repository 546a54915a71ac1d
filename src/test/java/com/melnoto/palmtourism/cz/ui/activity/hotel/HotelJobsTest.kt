package com.melnoto.palmtourism.cz.ui.activity.hotel

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.melnoto.palmtourism.cz.R
import com.melnoto.palmtourism.cz.app
import com.melnoto.palmtourism.cz.data.statices.Statices
import com.melnoto.palmtourism.cz.idleUntil
import com.melnoto.palmtourism.cz.loggedIn
import com.melnoto.palmtourism.cz.laid
import com.melnoto.palmtourism.cz.open
import com.melnoto.palmtourism.cz.serverReady
import com.melnoto.palmtourism.cz.started
import com.melnoto.palmtourism.cz.ui.activity.HomeHotelListActivity
import com.melnoto.palmtourism.cz.ui.activity.loginreg.LoginActivity
import com.melnoto.palmtourism.cz.ui.viewcontrol.ViewControl
import com.melnoto.palmtourism.cz.util.PalmtourismUtils
import com.sunyuan.calendarlibrary.model.CalendarDay
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import com.melnoto.palmtourism.cz.data.statices.EventCodes
import com.wj.eventbus.WjEventBus
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.util.Calendar

/** Hotel lists and the hotel detail with its room booking. */
@RunWith(RobolectricTestRunner::class)
class HotelJobsTest {
    /** Screens of earlier tests are never destroyed here, so their listeners would stay on the app-wide bus. */
    @Before
    fun freshBus() = listOf(EventCodes.JDYD, EventCodes.JDXZFX).forEach { WjEventBus.getInit().remove(it) }


    /** Menu "hotels" opens the list; a sort and a type picked in the filter row reload it. */
    @Test
    fun hotelListSortsAndFiltersByType() {
        serverReady()
        val a = open(HotelListActivity::class.java)
        val list = a.findViewById<RecyclerView>(R.id.recy_list)
        assertTrue(idleUntil { texts(list, R.id.hotal_name).size == 3 })
        assertEquals(listOf("城区大酒店", "山居民宿", "古镇客栈"), texts(list, R.id.hotal_name))
        val filter = list.getChildAt(0)
        pick(filter.findViewById(R.id.view), 2) // 价格最低
        assertTrue(idleUntil { texts(list, R.id.hotal_name) == listOf("古镇客栈", "山居民宿", "城区大酒店") })
        assertEquals("价格最低", filter.findViewById<TextView>(R.id.hotal_sort1).text.toString())
        pick(list.getChildAt(0).findViewById(R.id.view2), 1) // 酒店
        assertTrue(idleUntil { texts(list, R.id.hotal_name) == listOf("城区大酒店") })
        assertEquals(listOf("酒店"), texts(list, R.id.tags))
    }

    /** The homestay list shows the inns only; "distance" sorts them from the user's place. */
    @Test
    fun homestayListShowsInnsSortedByDistance() {
        serverReady()
        val a = open(HomeHotelListActivity::class.java)
        val list = a.findViewById<RecyclerView>(R.id.recy_list)
        assertTrue(idleUntil { texts(list, R.id.hotal_name) == listOf("山居民宿", "古镇客栈") })
        a.findViewById<View>(R.id.choose_).performClick()
        assertTrue(idleUntil { texts(list, R.id.hotal_name) == listOf("古镇客栈", "山居民宿") })
    }

    /** The recommended hotels under their banner (the screen nothing opens, started by the host). */
    @Test
    fun recommendedHotelsShowBannerAndRecommendedOnly() {
        serverReady()
        val a = open(HotelPushListActivity::class.java)
        val list = a.findViewById<RecyclerView>(R.id.recy_list)
        assertTrue(idleUntil { texts(list, R.id.hotal_name) == listOf("城区大酒店", "山居民宿") })
        assertTrue(list.getChildAt(0).findViewById<View>(R.id.banner) != null)
    }

    /** Detail, dates from the calendar, bed type, room count; booking asks for login, then opens the order form. */
    @Test
    fun hotelDetailPicksDatesAndRoomThenBooksAfterLogin() {
        serverReady()
        Statices.userInfoMode = null
        val a = open(HotelDetailActivity::class.java, "id" to "h1")
        val list = a.findViewById<RecyclerView>(R.id.recy_list)
        assertTrue(idleUntil { texts(list, R.id.bed_name) == listOf("标准间", "大床房") })
        assertEquals("城区大酒店", texts(list, R.id.hotel_name).single())
        a.findViewById<View>(R.id.store).performClick()
        assertEquals(LoginActivity::class.java.name, started()!!.component!!.className)
        // dates: from the day after tomorrow for three nights
        find(list, R.id.start).performClick()
        val cal = ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.calendar_view)
        val c = Calendar.getInstance().apply { add(Calendar.DATE, 2) }
        day(cal, c).performClick(); c.add(Calendar.DATE, 3); day(cal, c).performClick()
        assertEquals("3晚", find(list, R.id.day_count).let { (it as TextView).text.toString() })
        // the weekdays under the dates follow the picked range
        assertEquals(PalmtourismUtils.getWeek(c), (find(list, R.id.end_day) as TextView).text.toString())
        c.add(Calendar.DATE, -3)
        assertEquals(PalmtourismUtils.getWeek(c), (find(list, R.id.start_day) as TextView).text.toString())
        // 大床 only, two rooms
        idleUntil(500) { false }
        (find(list, R.id.hotel_type) as RecyclerView).let { laid(it); it.getChildAt(0).findViewById<View>(R.id.name).performClick() }
        assertTrue(idleUntil { texts(list, R.id.bed_name) == listOf("大床房") })
        find(list, R.id.jia).performClick()
        idleUntil(1000) { false }
        find(list, R.id.bed_yd).performClick()
        assertEquals(LoginActivity::class.java.name, started()!!.component!!.className)
        loggedIn()
        a.findViewById<View>(R.id.store).performClick()
        assertTrue(idleUntil { a.findViewById<View>(R.id.store).isSelected })
        find(list, R.id.bed_yd).performClick()
        val order = started()!!
        assertEquals(HotelOrderActivity::class.java.name, order.component!!.className)
        assertEquals(null, shadowOf(app).nextStartedActivity) // one order form, however often the rooms were reloaded
        assertEquals(2, order.getIntExtra("count", 0))
        assertEquals(3L, (order.getLongExtra("date1", 0) - order.getLongExtra("date0", 0)) / 86400000L)
    }
}

internal fun all(v: View): List<View> = listOf(v) + if (v is ViewGroup) (0 until v.childCount).flatMap { all(v.getChildAt(it)) } else emptyList()

/** The texts of the views with [id] that the list shows once laid out (nested lists too). */
internal fun texts(list: RecyclerView, id: Int): List<String> {
    laid(list)
    return all(list).filter { it.id == id && it.visibility == View.VISIBLE }.map { (it as TextView).text.toString() }
}

internal fun find(list: RecyclerView, id: Int): View { laid(list); return all(list).first { it.id == id } }

/** Opens a filter header's drop-down, picks row [row], and taps the header again to apply it. */
private fun pick(header: View, row: Int) {
    header.performClick()
    val pop = ViewControl.popWindows!!.contentView.findViewById<RecyclerView>(R.id.recy_list)
    laid(pop)
    pop.getChildAt(row).performClick()
    header.performClick()
}

private fun day(cal: RecyclerView, c: Calendar): View {
    laid(cal)
    return all(cal).first { (it.tag as? CalendarDay)?.let { d -> d.year == c.get(Calendar.YEAR) && d.month == c.get(Calendar.MONTH) + 1 && d.day == c.get(Calendar.DAY_OF_MONTH) } == true }
}
