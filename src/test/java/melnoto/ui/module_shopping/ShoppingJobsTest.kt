/*
 * Robolectric tests that walk the shopping screens as a user would: filtering the goods list,
 * filling and checking out a cart, and buying with a new address through payment, shipping,
 * receipt, cancellation and deletion. Screens are reached by ARouter paths through route, by
 * follow after a click, or by building an activity from the intent the app started, keeping the
 * controller where a later step must pause and resume that screen. A screen's content is read by
 * laying its window out at a fixed width and joining the text of every visible TextView, and steps
 * poll idleUntil on that text instead of asserting at once. The pay helper drives the cashier for
 * every payment in the buy-now test, whose steps depend on order numbers and screens opened
 * earlier and so must run in the order written.
 */
package melnoto.ui.module_shopping

import android.app.Activity
import android.app.Dialog
import android.os.Looper
import java.time.Duration
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.melnoto.palmtourism.cz.*
import melnoto.ui.module_shopping.list.MarketListActivity
import melnoto.ui.module_shopping.shopping.ShoppingCartActivity
import melnoto.ui.module_shopping.shopping.address.AddressListActivity
import melnoto.ui.module_shopping.shopping.address.EditAddAddressActivity
import melnoto.ui.module_shopping.shopping.detail.ShoppingDetailActivity
import melnoto.ui.module_shopping.shopping.order.ShoppingSureOrderActivity
import melnoto.ui.module_shopping.shopping.order.detail.OrderDetailActivity
import melnoto.ui.module_shopping.shopping.order.list.OrderListActivity
import melnoto.ui.module_shopping.shopping.order.trafic.TraficDetailActivity
import melnoto.ui.module_shopping.shopping.pay.pay.PayTypeActivity
import melnoto.ui.module_shopping.shopping.pay.state.ShopPayStateActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class ShoppingJobsTest {
    @Before fun setUp() = serverReady()

    /**
     * Reads the tree depth first in child order, and a view that is not VISIBLE adds nothing, nor
     * does anything under it. Each visible TextView, EditText and Button included, adds its text
     * and a "|", so visible texts "A" and "B" read "A|B|" and a check such as "2|" matches a whole
     * text, not just its start.
     */
    private fun texts(v: View): String = when {
        v.visibility != View.VISIBLE -> ""
        v is TextView -> "${v.text}|"
        v is ViewGroup -> (0 until v.childCount).joinToString("") { texts(v.getChildAt(it)) }
        else -> ""
    }

    private fun shown(v: View): String {
        // RecyclerView creates its rows only during layout, so the view is measured 1080 pixels
        // wide and up to 6000 high and laid out before its text is read; rows past that height are
        // not created and so are not read.
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.AT_MOST))
        v.layout(0, 0, 1080, v.measuredHeight)
        return texts(v)
    }

    private fun Activity.shown() = shown(window.decorView)
    /**
     * The awaited text is the assertion message, so a failure names what never appeared within 8
     * seconds.
     */
    private fun Activity.waitFor(text: String) = assertTrue(text, idleUntil(8000) { text in shown() })

    /** The row of list [id] that shows [text]. */
    private fun Activity.row(id: Int, text: String): View {
        // Waiting first also lays the list out so its rows exist. The match is on a substring, so
        // "张三" also finds a row showing "张三丰"; the first laid-out match wins, and first throws if
        // none matches.
        waitFor(text)
        val rv = findViewById<RecyclerView>(id)
        return (0 until rv.childCount).map { rv.getChildAt(it) }.first { text in texts(it) }
    }

    /** Clicks the visible [button] of the first row of list [id] that has one. */
    private fun Activity.clickButton(id: Int, button: Int) {
        // Each round lays the screen out and checks the first button of that id findViewById
        // reaches, while the click below goes to the first row whose button is shown; the wait's
        // result is not checked.
        idleUntil(5000) { shown(); findViewById<RecyclerView>(id).findViewById<View>(button)?.isShown == true }
        val rv = findViewById<RecyclerView>(id)
        (0 until rv.childCount).mapNotNull { rv.getChildAt(it).findViewById<View>(button) }.first { it.isShown }.performClick()
        // A condition that is never true only gives work started by the click up to 300 ms to run.
        idleUntil(300) { false }
    }

    /** Clicks the row of list [id] that shows [text], or its child [child]. */
    private fun Activity.click(id: Int, text: String, child: Int = 0) {
        // A child of 0 stands for the row itself, since no resource id is 0; otherwise the child
        // with that id inside the row is clicked, as with R.id.btn_add_good in a cart row.
        val row = row(id, text)
        (if (child == 0) row else row.findViewById(child)).performClick()
        idleUntil(300) { false }
    }

    /**
     * A toast with a custom view is read through texts, so its text carries "|" separators;
     * callers test it with contains, which suits both forms.
     */
    private fun toast() = ShadowToast.getLatestToast()?.view?.let { texts(it) } ?: ShadowToast.getTextOfLatestToast()

    private fun <T : Activity> route(path: String, vararg extras: Pair<String, String>): T {
        // Each pair becomes a string extra before navigating; follow then gives the started
        // screen, typed as T by the caller.
        ARouter.getInstance().build(path).apply { extras.forEach { withString(it.first, it.second) } }.navigation()
        return follow()
    }

    private fun pickMenu(a: Activity, menuId: Int, item: String) {
        a.findViewById<View>(menuId).performClick()
        // The popup's content is laid out by shown while polling, so its filter rows exist when
        // the first one containing the item is clicked.
        idleUntil(3000) { shadowOf(app).latestPopupWindow?.contentView?.let { item in shown(it) } == true }
        val menu = shadowOf(app).latestPopupWindow.contentView.findViewById<RecyclerView>(module.ui.dropmenu.R.id.recycler_filter_menu)
        (0 until menu.childCount).map { menu.getChildAt(it) }.first { item in texts(it) }.performClick()
    }

    /** Goods list by category from the home menu's route; a row opens its detail with attributes. */
    @Test
    fun marketListFiltersByCategoryAndOpensDetail() {
        val list = route<MarketListActivity>("/shopping/shopping_list")
        list.waitFor("高山绿茶")
        assertTrue("竹编果篮" in list.shown())
        val rows = list.findViewById<RecyclerView>(R.id.recycler_list)
        // Before any menu is used "山区腊肉" heads the list; the failure message is that row's text.
        assertTrue(texts(rows.getChildAt(0)), "山区腊肉" in texts(rows.getChildAt(0)))
        pickMenu(list, R.id.btn_right_filter, "价格降序")
        // rows stays the same RecyclerView, but child 0 is read again each round after a fresh
        // layout, so the reordered first row is seen once it is bound.
        assertTrue(idleUntil(5000) { list.shown(); "高山绿茶" in texts(rows.getChildAt(0)) })
        pickMenu(list, R.id.btn_left_filter, "手工艺")
        // This wait's result is unchecked; the assertion below checks that "竹编果篮" stays and "高山绿茶"
        // is gone.
        idleUntil(5000) { "高山绿茶" !in list.shown() }
        assertTrue("竹编果篮" in list.shown() && "高山绿茶" !in list.shown())
        list.click(R.id.recycler_list, "竹编果篮")
        val detail = follow<ShoppingDetailActivity>()
        detail.waitFor("竹编果篮")
        detail.findViewById<View>(R.id.btn_good_infos).performClick()
        // The attribute dialog has its own window, so that window is laid out and read, not the
        // detail screen's.
        assertTrue("产地" in shown((ShadowDialog.getLatestDialog() as Dialog).window!!.decorView))
    }

    /** Add to cart from the detail (login), the cart lists it; check out refuses two stores; delete leaves one. */
    @Test
    fun cartAddsQuantifiesDeletesAndChecksOutOneStore() {
        // An 11-digit number such as 13912345678, most likely new each run, since the badge checks
        // below expect an empty cart.
        val phone = "139${(10000000..99999999).random()}"
        loggedIn(phone)
        // withIndex pairs gd2 with 0 and gd3 with 1, so the badge must read exactly "1|" after the
        // first add and "2|" after the second.
        for ((n, id) in listOf("gd2", "gd3").withIndex()) {
            val d = route<ShoppingDetailActivity>("/shopping/shopping_detail", "id" to id)
            idleUntil(5000) { d.detailBean != null }
            d.findViewById<View>(R.id.btn_add_to_cart).performClick()
            // the cart badge counts what the server holds
            assertTrue(idleUntil(5000) { "${n + 1}|" == texts(d.findViewById(R.id.btn_to_cart)) })
        }
        val cart = open(ShoppingCartActivity::class.java)
        // The add button in the "高山绿茶" row raises its count from 1 to 2, which the row's count
        // field must then show.
        cart.click(R.id.recycler_list, "高山绿茶", R.id.btn_add_good)
        assertTrue(idleUntil(5000) { "2" == cart.row(R.id.recycler_list, "高山绿茶").findViewById<EditText>(R.id.edit_shop_count).text.toString() })
        // Searching inside the totals bar picks its select control rather than a row's control of
        // the same id; with goods of two stores selected, checkout must refuse.
        cart.findViewById<View>(R.id.ln_shopping_cart_money).findViewById<View>(R.id.btn_select_good).performClick()
        cart.shown()
        cart.findViewById<View>(R.id.btn_close_money).performClick()
        assertTrue(toast(), toast()!!.contains("不支持跨店铺结算"))
        // R.id.right in the "竹编果篮" row is the control that deletes it.
        cart.click(R.id.recycler_list, "竹编果篮", R.id.right)
        idleUntil(5000) { "竹编果篮" !in cart.shown() }
        // A newly opened cart is read too, so the delete must last beyond this screen's own list.
        assertFalse("竹编果篮" in open(ShoppingCartActivity::class.java).shown())
        cart.shown()
        // With one store's goods left, checkout goes through to the confirm-order screen.
        cart.findViewById<View>(R.id.btn_close_money).performClick()
        val sure = follow<ShoppingSureOrderActivity>()
        assertTrue("高山绿茶" in sure.shown())
    }

    /** Buy now, add and edit an address (form checks, region picker), order left unpaid by the pay app, paid from the order list, shipped, tracked and received; a second order to the default address cancelled and deleted. */
    @Test
    fun buyNowWithNewAddressPaysAndShowsResult() {
        val phone = "139${(10000000..99999999).random()}"
        loggedIn(phone)
        // buy now tapped before the detail has come in does nothing
        val early = Robolectric.buildActivity(ShoppingDetailActivity::class.java, android.content.Intent(app, ShoppingDetailActivity::class.java).putExtra("id", "gd1")).create().start().resume()
        early.get().findViewById<View>(R.id.btn_buy_now).performClick()
        // peekNextStartedActivity leaves the queue as it is; null means no screen was started, and
        // this early detail is destroyed before the real one opens.
        assertEquals(null, shadowOf(app).peekNextStartedActivity())
        early.pause().stop().destroy()
        val d = route<ShoppingDetailActivity>("/shopping/shopping_detail", "id" to "gd1")
        idleUntil(5000) { d.detailBean != null }
        d.findViewById<View>(R.id.btn_buy_now).performClick()
        val sure = follow<ShoppingSureOrderActivity>()
        sure.waitFor("山区腊肉")
        sure.findViewById<View>(R.id.btn_post_order).performClick()
        assertTrue(toast()!!.contains("请选择收货地址"))
        sure.findViewById<View>(R.id.ln_add_newaddress).performClick()
        // Built from the intent the confirm screen started, and the controller is kept so the book
        // can be paused and resumed once the form closes.
        val book = Robolectric.buildActivity(AddressListActivity::class.java, started()).setup()
        book.get().waitFor("还没有添加地址哦！")
        book.get().findViewById<View>(R.id.btn_add_new_address).performClick()
        val form = follow<EditAddAddressActivity>()
        form.findViewById<EditText>(R.id.edit_name).setText("张三")
        form.findViewById<EditText>(R.id.edit_phone).setText(phone)
        form.findViewById<EditText>(R.id.tv_address).setText("幸福路1号")
        // With name, phone and street filled but no region, save stays disabled.
        assertFalse(form.findViewById<View>(R.id.btn_save_address).isEnabled)
        form.findViewById<View>(R.id.btn_select_area).performClick()
        val picker = (ShadowDialog.getLatestDialog() as Dialog).window!!.decorView
        // Up to three rounds each click the first entry of the first ListView in the picker and
        // wait 200 ms; the list is looked up anew every round, and a round that finds none does
        // nothing.
        repeat(3) { findList(picker)?.let { l -> l.performItemClick(null, 0, 0); idleUntil(200) { false } } }
        // Save is expected enabled only after this further edit of the street, made once the
        // region is set.
        form.findViewById<EditText>(R.id.tv_address).append(" ")
        assertTrue(form.findViewById<View>(R.id.btn_save_address).isEnabled)
        form.findViewById<View>(R.id.btn_save_address).performClick()
        assertTrue(idleUntil(5000) { form.isFinishing })
        val book2 = book.pause().resume().get() // back in the book the first address was added from
        // Clicking a row's content picks that address for the waiting confirm screen, which must
        // then show the name.
        book2.click(R.id.recycler_list, "张三", R.id.content)
        assertTrue(idleUntil(3000) { "张三" in sure.shown() })
        // The edit form fills in after it opens, so the name is polled before it is changed.
        book2.click(R.id.recycler_list, "张三", R.id.btn_edit_address)
        val edit = follow<EditAddAddressActivity>()
        assertTrue(idleUntil(5000) { edit.findViewById<EditText>(R.id.edit_name).text.toString() == "张三" })
        edit.findViewById<EditText>(R.id.edit_name).setText("张三丰")
        edit.findViewById<View>(R.id.btn_save_address).performClick()
        assertTrue(idleUntil(5000) { edit.isFinishing })
        open(AddressListActivity::class.java).waitFor("张三丰")
        sure.findViewById<View>(R.id.btn_post_order).performClick()
        // the pay app answers unpaid: the order stays unpaid, the result says so
        val state = pay(started()!!, paid = false)
        assertEquals(false, state.intent.extras!!.get("success"))
        state.findViewById<View>(R.id.btn_see_order_list).performClick()
        val orders = follow<OrderListActivity>()
        // Creation and payment times are compared further down, and this sleep keeps them at least
        // a second apart.
        Thread.sleep(1000) // the user pays a while after placing the order
        orders.clickButton(R.id.recycler_list, R.id.btn_pay_order)
        val paid = pay(started()!!, paid = true)
        assertEquals(true, paid.intent.extras!!.get("success"))
        paid.waitFor("山区腊肉")
        paid.findViewById<View>(R.id.btn_see_order_list).performClick()
        follow<OrderListActivity>().waitFor("待发货")
        // the shop sends it off: its detail, its parcel track, confirm receipt
        val no = paid.intent.getStringExtra("id")!!
        stub("ship?orderNo=$no")
        // A new list opened through the route, so it loads after shipping is stubbed.
        val shipped = route<OrderListActivity>("/shopping/shopping_order_list")
        shipped.waitFor("待收货")
        shipped.click(R.id.recycler_list, "山区腊肉")
        val detail = follow<OrderDetailActivity>()
        detail.waitFor(no)
        // each time row shows its own date: placed, then paid a second later
        val order = detail.mBinding.data!!
        // The message is the detail screen's whole text; the "|" after each date makes it the end
        // of that row's TextView.
        assertTrue(detail.shown(), order.createDate < order.payDate && "创建时间：${order.createDate}|" in detail.shown() && "付款时间：${order.payDate}|" in detail.shown())
        detail.findViewById<View>(R.id.btn_order_trafic).performClick()
        follow<TraficDetailActivity>().run { waitFor("圆通速递"); waitFor("已揽收") }
        shipped.clickButton(R.id.recycler_list, R.id.btn_sure_order)
        shipped.waitFor("已完成")
        // a second order goes to the default address; left unpaid, it is cancelled, then deleted
        d.findViewById<View>(R.id.btn_buy_now).performClick()
        val sure2 = follow<ShoppingSureOrderActivity>()
        sure2.waitFor("张三丰")
        sure2.findViewById<View>(R.id.btn_post_order).performClick()
        pay(started()!!, paid = false).findViewById<View>(R.id.btn_see_order_list).performClick()
        val list = follow<OrderListActivity>()
        // Cancel and delete each ask in a dialog, and its btn_sure carries the action out.
        list.clickButton(R.id.recycler_list, R.id.btn_cancel_order)
        (ShadowDialog.getLatestDialog() as Dialog).findViewById<View>(R.id.btn_sure).performClick()
        list.waitFor("已取消")
        list.clickButton(R.id.recycler_list, R.id.btn_delete_order)
        (ShadowDialog.getLatestDialog() as Dialog).findViewById<View>(R.id.btn_sure).performClick()
        // Deleting removes the only cancelled order, so its state text leaves the list.
        assertTrue(idleUntil(5000) { "已取消" !in list.shown() })
    }

    /** The cashier: pay, come back from the pay app (paid there by the server hook or not), poll, result screen. */
    private fun pay(intent: android.content.Intent, paid: Boolean): ShopPayStateActivity {
        // Built from the intent the confirm screen or order list started, so the cashier gets the
        // extras they set.
        val pay = Robolectric.buildActivity(PayTypeActivity::class.java, intent).setup()
        pay.get().findViewById<View>(R.id.btn_to_pay).performClick()
        // orderNo is empty until the to-pay press has had its effect, so it is polled for up to 5
        // s.
        assertTrue(idleUntil(5000) { pay.get().orderNo.isNotEmpty() })
        if (paid) stub("pay?orderNo=${pay.get().orderNo}")
        pay.pause().resume()
        // Up to ten rounds each wait 1.5 s for a started screen and, if none, move the main
        // looper's clock on 2 s so delayed tasks fall due; once a start is queued the condition
        // holds and the clock is left alone.
        repeat(10) {
            if (!idleUntil(1500) { shadowOf(app).peekNextStartedActivity() != null }) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        }
        val state = follow<ShopPayStateActivity>()
        pay.destroy() // finished: the system destroys it, which clears its order events
        // Cleared so later started() and peekNextStartedActivity calls do not see this result
        // screen's intent.
        shadowOf(app).clearNextStartedActivities()
        return state
    }

    /**
     * Depth first in child order: the first ListView at or under v, or null when there is none.
     */
    private fun findList(v: View): ListView? = when (v) {
        is ListView -> v
        is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { findList(v.getChildAt(it)) }
        else -> null
    }
}
