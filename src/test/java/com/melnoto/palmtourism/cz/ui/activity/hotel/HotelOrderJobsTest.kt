/*
 * Robolectric tests follow a hotel order from the order form, through the cashier and payment
 * success, to the hotel order list and the order detail, against the prepared server. orderForm
 * reaches the form the way a user does, by logging in and booking hotel h2's only room. newOrder
 * and pay instead call HttpManager directly with what the form and cashier would post, so the list
 * tests start with orders in a known state. detail reads an order back from the server to check
 * its status code, and stub changes what the payment provider or merchant reports. Each test logs
 * in under its own phone number.
 */
package com.melnoto.palmtourism.cz.ui.activity.hotel

import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.melnoto.palmtourism.cz.R
import com.melnoto.palmtourism.cz.app
import com.melnoto.palmtourism.cz.data.mode.OrderDetailMode
import com.melnoto.palmtourism.cz.data.mode.OrderMode
import com.melnoto.palmtourism.cz.data.statices.Statices
import com.melnoto.palmtourism.cz.follow
import com.melnoto.palmtourism.cz.http.HttpManager
import com.melnoto.palmtourism.cz.idleUntil
import com.melnoto.palmtourism.cz.loggedIn
import com.melnoto.palmtourism.cz.laid
import com.melnoto.palmtourism.cz.open
import com.melnoto.palmtourism.cz.serverReady
import com.melnoto.palmtourism.cz.started
import com.melnoto.palmtourism.cz.stub
import com.melnoto.palmtourism.cz.ui.activity.MainActivity
import com.melnoto.palmtourism.cz.ui.activity.comm.MapActivity
import com.melnoto.palmtourism.cz.ui.activity.user.MyOrderActivity
import melnoto.ui.module_shopping.mine.MyShopOrderActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import com.melnoto.palmtourism.cz.data.statices.EventCodes
import com.wj.eventbus.WjEventBus
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** The order form, the cashier, payment success, the hotel order list and the order detail. */
@RunWith(RobolectricTestRunner::class)
class HotelOrderJobsTest {
    /** Screens of earlier tests are never destroyed here, so their listeners would stay on the app-wide bus. */
    @Before
    fun freshBus() = listOf(EventCodes.JDYD, EventCodes.JDXZFX).forEach { WjEventBus.getInit().remove(it) }


    /** Logged in, a room of hotel h2 booked from its detail screen: the order form. */
    private fun orderForm(phone: String): HotelOrderActivity {
        // The server must be ready before the login call.
        serverReady()
        loggedIn(phone)
        val d = open(HotelDetailActivity::class.java, "id" to "h2")
        val list = d.findViewById<RecyclerView>(R.id.recy_list)
        // h2 offers only the one room type, so its single book button can be found by id.
        assertTrue(idleUntil { texts(list, R.id.bed_name) == listOf("山景房") })
        find(list, R.id.bed_yd).performClick()
        // The form is expected as the screen that the book tap started.
        return follow()
    }

    /** Cost breakdown from the server, a guest name is required, arrival time picked, order created. */
    @Test
    fun orderFormNeedsGuestNameAndCreatesOrder() {
        val a = orderForm("13800002901")
        // The room price shown on the form comes from the server.
        assertTrue(idleUntil { a.findViewById<TextView>(R.id.bed_price).text.toString() == "180.0" })
        // view3 expands the cost breakdown in xmmx, which reads one night and one room by default.
        a.findViewById<View>(R.id.view3).performClick()
        assertTrue(idleUntil { a.findViewById<View>(R.id.xmmx).visibility == View.VISIBLE })
        assertEquals("1晚，共1间", a.findViewById<TextView>(R.id.textView4).text.toString())
        // Submitting without a guest name only shows a toast. peek leaves the started-activity
        // queue untouched and confirms that nothing started.
        a.findViewById<View>(R.id.play_img).performClick()
        assertEquals("姓名不能为空", ShadowToast.getTextOfLatestToast())
        assertEquals(null, shadowOf(app).peekNextStartedActivity())
        // tvDate opens the arrival-time dialog, and its second row is the 18:00 checked later on
        // the server.
        a.findViewById<View>(R.id.tvDate).performClick()
        val times = ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.recyclerView)
        // The dialog's list is laid out first so that child 1 exists; its first TextView is
        // tapped.
        laid(times); all(times.getChildAt(1)).first { it is TextView }.performClick()
        // The name field is looked up inside the guest container.
        a.findViewById<LinearLayout>(R.id.hotel_order_container).findViewById<EditText>(R.id.name).setText("张三")
        a.findViewById<View>(R.id.play_img).performClick()
        val pay = started()!!
        assertEquals(PlayActivity::class.java.name, pay.component!!.className)
        // The order the cashier received is read back from the server: guest name, arrival time,
        // and status 100, which a new unpaid order has.
        val o = detail((pay.getSerializableExtra("order") as OrderMode).orderNo)
        assertEquals(listOf("张三", "18:00", 100), listOf(o.checkInPersonName, o.arrivalTime, o.orderStatusCode))
    }

    /** Pay types, the pay SDK answers cancelled; once the provider reports paid the poll sees it and pay/success runs. */
    @Test
    fun cashierPaysOnceProviderReportsPaidThenShowsSuccess() {
        val form = orderForm("13800003001")
        form.findViewById<LinearLayout>(R.id.hotel_order_container).findViewById<EditText>(R.id.name).setText("李四")
        form.findViewById<View>(R.id.play_img).performClick()
        // The cashier is built through a controller so that it can be paused and resumed below.
        val c = Robolectric.buildActivity(PlayActivity::class.java, started()!!).setup()
        val a = c.get()
        val orderNo = (a.intent.getSerializableExtra("order") as OrderMode).orderNo
        // Both pay types appear once the cashier's data has loaded.
        assertTrue(idleUntil { a.findViewById<View>(R.id.yhk).visibility == View.VISIBLE && a.findViewById<View>(R.id.zfb).visibility == View.VISIBLE })
        assertEquals("180.0", a.findViewById<TextView>(R.id.bed_price).text.toString())
        a.findViewById<View>(R.id.zfb).performClick()
        a.findViewById<View>(R.id.play_img).performClick()
        // The pay SDK answers cancelled, so no payment happens at this point.
        assertTrue(idleUntil { ShadowToast.getTextOfLatestToast() == "支付已取消" })
        // The provider has not reported the order paid, so this poll sees nothing and the order
        // stays at 100.
        poll()
        c.pause().resume()
        assertEquals(100, detail(orderNo).orderStatusCode)
        // From here on, the provider reports this order as paid.
        stub("pay?orderNo=$orderNo")
        poll()
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast())
        // The success screen starts after pay/success runs, and the order moves to 110.
        val ok = follow<PlaySuccessActivity>() // already back on this screen when the poll sees the payment
        assertEquals(110, detail(orderNo).orderStatusCode)
        ok.findViewById<View>(R.id.order_list).performClick()
        val d = follow<OrderDetailActivity>()
        assertTrue(idleUntil { d.findViewById<TextView>(R.id.order_status).text.toString() == "已支付" })
        // The detail's pay title joins the chosen method and the amount.
        assertEquals("支付宝¥180.0", d.findViewById<TextView>(R.id.pay_title).text.toString())
        // ok has already started the detail, so a fresh success screen is opened from the same
        // intent to test the home button.
        open<PlaySuccessActivity>(ok.intent).findViewById<View>(R.id.home).performClick()
        assertEquals(MainActivity::class.java.name, started()!!.component!!.className)
    }

    /** From "my orders", the hotel order list; cancel, refund and delete change the order on the server and the row. */
    @Test
    fun hotelOrderListCancelsRefundsDeletes() {
        serverReady()
        loggedIn("13800003201")
        val paid = newOrder()
        // The paid order is then reported by the merchant with status 200, which the list shows as
        // confirmed.
        pay(paid.orderNo); stub("merchant?orderNo=${paid.orderNo}&status=200")
        // A second, unpaid order, created later, so it becomes row 0.
        val open = newOrder()
        open(MyShopOrderActivity::class.java).findViewById<View>(melnoto.ui.module_shopping.R.id.btn_hotel_orders).performClick()
        // The list is built through a controller so that the pause and resume below can make it
        // reload.
        val c = Robolectric.buildActivity(MyOrderActivity::class.java, started()!!).setup()
        val a = c.get()
        val list = a.findViewById<RecyclerView>(R.id.news_list)
        val states = { texts(list, R.id.pay_state) } // newest first
        // The unpaid order must come first, then the confirmed one.
        assertTrue(idleUntil { states().take(2) == listOf("待支付", "商家已确认") })
        val n = states().size
        // Cancel on the unpaid row changes its state, and its server status becomes 120.
        row(list, 0).findViewById<View>(R.id.cancel).performClick()
        assertTrue(idleUntil { states().take(2) == listOf("已取消", "商家已确认") })
        assertEquals(120, detail(open.orderNo).orderStatusCode)
        // Refund on the confirmed row marks it as refund requested.
        row(list, 1).findViewById<View>(R.id.tk).performClick()
        assertTrue(idleUntil { states().take(2) == listOf("已取消", "已申请退款") })
        // The merchant now reports status 410, and after the resume the row must read refund
        // success.
        stub("merchant?orderNo=${paid.orderNo}&status=410")
        c.pause().resume()
        assertTrue(idleUntil { states().take(2) == listOf("已取消", "退款成功") })
        // Delete removes the refunded row, leaving one row fewer.
        row(list, 1).findViewById<View>(R.id.det).performClick()
        assertTrue(idleUntil { states().size == n - 1 })
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast())
        // Book again reopens the hotel of the order, h1.
        row(list, 0).findViewById<View>(R.id.again).performClick()
        assertEquals("h1", started()!!.getStringExtra("id"))
    }

    /** Ten orders a page; reaching the end of the list loads the next page. */
    @Test
    fun hotelOrderListLoadsNextPage() {
        serverReady()
        loggedIn("13800003202")
        // Eleven orders are more than one page of ten, so more than ten rows means the next page
        // was loaded.
        repeat(11) { newOrder() }
        val list = open(MyOrderActivity::class.java).findViewById<RecyclerView>(R.id.news_list)
        assertTrue(idleUntil { texts(list, R.id.order_name).size > 10 })
    }

    /** An unpaid order's detail, its expense detail, and pay, map and hotel from it. */
    @Test
    fun orderDetailShowsOrderAndExpensesAndOpensPayMapHotel() {
        serverReady()
        loggedIn("13800003301")
        // This is the only order, so it is row 0 of the list.
        val o = newOrder()
        open(MyOrderActivity::class.java).findViewById<RecyclerView>(R.id.news_list).let { l ->
            assertTrue(idleUntil { texts(l, R.id.pay_state).isNotEmpty() }); row(l, 0).performClick()
        }
        val a = follow<OrderDetailActivity>()
        assertTrue(idleUntil { a.findViewById<TextView>(R.id.order_status).text.toString() == "待支付" })
        // The guest name comes from newOrder; the hotel name and price come from the server.
        assertEquals(listOf("城区大酒店", "王五", "299.0"), listOf(R.id.hotel_name, R.id.checkInPersonName, R.id.priced).map { a.findViewById<TextView>(it).text.toString() })
        a.findViewById<View>(R.id.mx).performClick()
        // The expense dialog matches newOrder's one night and one room.
        assertTrue(idleUntil { ShadowDialog.getLatestDialog()?.findViewById<TextView>(R.id.textView4)?.text?.toString() == "1晚，共1间" })
        a.findViewById<View>(R.id.pay).performClick()
        // Pay passes the order as a JSON string in "order", not as the serializable OrderMode the
        // form passes.
        assertEquals(o.orderNo, JsonParser.parseString(started()!!.getStringExtra("order")).asJsonObject["orderNo"].asString)
        a.findViewById<View>(R.id.navi_view1).performClick()
        assertEquals(MapActivity::class.java.name, started()!!.component!!.className)
        a.findViewById<View>(R.id.again).performClick()
        assertEquals("h1", started()!!.getStringExtra("id"))
    }

    /**
     * Runs the main looper three seconds ahead, then waits up to 3000 ms for the success toast.
     * The result is ignored, so callers assert afterwards whether the payment was seen.
     */
    private fun poll() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        idleUntil(3000) { ShadowToast.getTextOfLatestToast() == "支付成功" }
    }

    /**
     * Lays the list out first so that the child exists. i is the child position among the laid-out
     * rows.
     */
    private fun row(list: RecyclerView, i: Int): View { laid(list); return list.getChildAt(i) }

    /**
     * Reads an order from the server through HttpManager.orderDeatl, and the wait fails the test
     * if the callback never sets d.
     */
    private fun detail(orderNo: String): OrderDetailMode {
        var d: OrderDetailMode? = null
        HttpManager.orderDeatl(orderNo) { d = it }
        assertTrue(idleUntil { d != null })
        return d!!
    }

    /** An order as the order form posts it: one standard room at h1 for one night. */
    private fun newOrder(): OrderMode {
        // Needs a logged-in user, because memberObjectId reads Statices.userInfoMode; the body
        // books one night, one room, for guest 王五.
        val json = JsonParser.parseString("""{"merchantObjectId":"mh1","hotelObjectId":"h1","roomStatusObjectId":"rs1","roomObjectId":"rm1","roomCount":1,
            "checkInDate":"2027-03-01 12:00:00","checkOutDate":"2027-03-02 12:00:00","memberObjectId":"${Statices.userInfoMode!!.userObjectId}",
            "checkInPerson":{"phone":"1","tel":"1","arrivalTime":"14:00","roomInfos":[{"personInfos":[{"name":"王五","idCard":""}]}]}}""").asJsonObject
        var o: OrderMode? = null
        // The callback fills o, and the wait fails the test if it never does.
        HttpManager.creatOrder(json) { o = it }
        assertTrue(idleUntil { o != null })
        return o!!
    }

    /** The order paid as the cashier pays it, the provider reporting it paid. */
    private fun pay(orderNo: String) {
        var id: String? = null
        var done = false
        // payParms returns the provider order id merOrderId for an amount of 299.0 at hotel h1.
        HttpManager.payParms(JsonObject().apply { addProperty("hotelObjectId", "h1"); addProperty("totalAmount", 299.0); addProperty("targetSys", 2) }) { id = it.merOrderId }
        assertTrue(idleUntil { id != null })
        // The provider is told to report that id as paid before pay/success is posted.
        stub("pay?merOrderId=$id")
        // pay/success links the order to the provider's id as payNumber, and done records that the
        // call was answered.
        HttpManager.paySuccess(JsonParser.parseString("""{"orderNo":"$orderNo","payNumber":"$id","payInfo":{"targetSys":2}}""").asJsonObject) { done = true }
        assertTrue(idleUntil { done })
    }
}
