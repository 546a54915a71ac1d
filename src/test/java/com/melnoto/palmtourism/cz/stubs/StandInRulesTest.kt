package com.melnoto.palmtourism.cz.stubs

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import android.widget.NumberPicker
import android.widget.TextView
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.contrarywind.interfaces.IPickerViewData
import com.lljjcoder.Interface.OnCityItemClickListener
import com.lljjcoder.bean.CityBean
import com.lljjcoder.bean.DistrictBean
import com.lljjcoder.bean.ProvinceBean
import com.lljjcoder.style.cityjd.JDCityConfig
import com.lljjcoder.style.cityjd.JDCityPicker
import com.melnoto.palmtourism.cz.idleUntil
import com.sunyuan.calendarlibrary.CalendarView
import com.sunyuan.calendarlibrary.model.CalendarDay
import com.sunyuan.calendarlibrary.model.CalendarSelectDay
import me.jessyan.retrofiturlmanager.RetrofitUrlManager
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import top.zibin.luban.Luban
import top.zibin.luban.OnCompressListener
import java.io.File
import java.util.Calendar
import java.util.Random

/** Rules the app's jobs rest on in the stand-ins: URL switch, image compression, option, region and date pickers. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StandInRulesTest {
    private val activity by lazy { Robolectric.buildActivity(Activity::class.java).setup().get() }

    @Test
    fun urlManagerSendsDomainNameRequestsToTheRegisteredBase() {
        RetrofitUrlManager.getInstance().putDomain("host", "http://server.test:8080")
        val seen = ArrayList<Request>()
        val client = RetrofitUrlManager.getInstance().with(OkHttpClient.Builder()).addInterceptor { chain ->
            seen += chain.request()
            Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                .body(ResponseBody.create(null, "")).build()
        }.build()
        fun send(domain: String?) = client.newCall(Request.Builder().url("https://old.test/api/list?page=2")
            .apply { if (domain != null) header("Domain-name", domain) }.build()).execute()
        send("host"); send("shopping-cart"); send(null)
        assertEquals("http://server.test:8080/api/list?page=2", seen[0].url().toString())
        assertEquals("https://old.test/api/list?page=2", seen[1].url().toString())
        assertEquals("https://old.test/api/list?page=2", seen[2].url().toString())
        assertNull(seen[0].header("Domain-Name"))
        assertNull(seen[1].header("Domain-Name"))
    }

    @Test
    fun lubanShrinksLargeImagesAndPassesSmallOnes() {
        fun jpeg(name: String, w: Int, h: Int) = File(activity.cacheDir, name).also { f ->
            val rnd = Random(1)
            val bmp = Bitmap.createBitmap(IntArray(w * h) { rnd.nextInt() or (0xFF shl 24) }, w, h, Bitmap.Config.ARGB_8888)
            f.outputStream().use { bmp.compress(Bitmap.CompressFormat.JPEG, 100, it) }
        }
        val big = jpeg("big.jpg", 1600, 1200)
        val small = jpeg("small.jpg", 20, 20)
        val results = ArrayList<File>()
        for (src in listOf(big, small)) {
            Luban.with(activity).load(src).ignoreBy(100).setCompressListener(object : OnCompressListener {
                override fun onStart() {}
                override fun onSuccess(file: File) { results += file }
                override fun onError(e: Throwable) { throw AssertionError(e) }
            }).launch()
            assertTrue(idleUntil { results.size == (if (src == big) 1 else 2) })
        }
        assertTrue(big.length() > 100 * 1024)
        assertTrue(results[0] != big && results[0].length() < big.length())
        val o = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        results[0].inputStream().use { BitmapFactory.decodeStream(it, null, o) }
        assertEquals(800 to 600, o.outWidth to o.outHeight)
        assertEquals(small, results[1])
    }

    class Item(private val name: String) : IPickerViewData {
        override fun getPickerViewText() = name
    }

    private fun <T : View> View.all(type: Class<T>): List<T> = when {
        type.isInstance(this) -> listOf(type.cast(this)!!)
        this is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).all(type) }
        else -> emptyList()
    }

    @Test
    fun optionPickerReturnsTheChosenIndexOfTheListAtShowTime() {
        val items = ArrayList<Item>()
        var chosen = -1
        val picker = OptionsPickerBuilder(activity, OnOptionsSelectListener { o1, _, _, _ -> chosen = o1 }).build<Any>()
        picker.setPicker(items)
        items += listOf(Item("景区景点"), Item("宾馆酒店"), Item("导游"))
        picker.show()
        val dialog = ShadowDialog.getLatestDialog()
        val wheel = dialog.window!!.decorView.all(NumberPicker::class.java).single()
        assertEquals(listOf("景区景点", "宾馆酒店", "导游"), wheel.displayedValues.toList())
        wheel.value = 2
        dialog.window!!.decorView.all(TextView::class.java).first { it.text == "确定" }.performClick()
        assertEquals(2, chosen)
        assertFalse(dialog.isShowing)
    }

    @Test
    fun cityPickerGoesProvinceCityDistrict() {
        var got = ""
        val picker = JDCityPicker()
        picker.init(activity)
        picker.setConfig(JDCityConfig.Builder().build().apply { setShowType(JDCityConfig.ShowType.PRO_CITY_DIS) })
        picker.setOnCityItemClickListener(object : OnCityItemClickListener() {
            override fun onSelected(province: ProvinceBean, city: CityBean, district: DistrictBean) {
                got = "${province.name}/${city.name}/${district.name} ${district.id}"
            }
        })
        picker.showCityPicker()
        val list = ShadowDialog.getLatestDialog().window!!.decorView.all(ListView::class.java).single()
        for (name in listOf("四川省", "成都市", "武侯区")) {
            val pos = (0 until list.adapter.count).first { list.adapter.getItem(it) == name }
            list.performItemClick(null, pos, pos.toLong())
        }
        assertEquals("四川省/成都市/武侯区 510107", got)
    }

    @Test
    fun calendarPicksARangeAndRestartsOnAnEarlierDay() {
        val cal = CalendarView(activity)
        activity.setContentView(cal)
        val picks = ArrayList<Pair<CalendarDay?, CalendarDay?>>()
        cal.setOnCalendarSelectDayListener { s: CalendarSelectDay<CalendarDay> -> picks += s.firstSelectDay to s.lastSelectDay }
        cal.refresh()
        fun day(offset: Int) = Calendar.getInstance().let {
            it.add(Calendar.DAY_OF_MONTH, offset)
            CalendarDay(it.get(Calendar.YEAR), it.get(Calendar.MONTH) + 1, it.get(Calendar.DAY_OF_MONTH))
        }
        fun tap(offset: Int) {
            cal.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(30000, View.MeasureSpec.EXACTLY))
            cal.layout(0, 0, 1080, 30000)
            cal.findViewWithTag<View>(day(offset))?.performClick()
        }
        tap(3); tap(5); tap(1); tap(-1)
        assertEquals(listOf(day(3) to null, day(3) to day(5), day(1) to null), picks)
    }
}
