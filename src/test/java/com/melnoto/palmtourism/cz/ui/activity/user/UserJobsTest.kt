/*
 * Robolectric tests cover the Mine tab and the user screens: the login prompt and links, nickname
 * and avatar editing, the settings switches, cache and account cancellation, my comments,
 * favourites and history, and the about and agreement pages. setUp prepares the server before each
 * test. The tests that change account data log in with a fresh number from newPhone, because the
 * server keeps its state between runs. Screens that lead into the shopping module are tapped only
 * after initARouter. Most checks read the intent that started() returns after a tap.
 */
package com.melnoto.palmtourism.cz.ui.activity.user

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lzy.imagepicker.ImagePicker
import com.lzy.imagepicker.bean.ImageItem
import com.melnoto.palmtourism.cz.*
import com.melnoto.palmtourism.cz.data.statices.Statices
import com.melnoto.palmtourism.cz.data.statices.XmlKeys
import com.melnoto.palmtourism.cz.http.Api
import com.melnoto.palmtourism.cz.ui.activity.MainActivity
import com.melnoto.palmtourism.cz.ui.activity.attractions.AttractionsDetailActivity
import com.melnoto.palmtourism.cz.ui.activity.comm.WebActivity
import com.melnoto.palmtourism.cz.ui.activity.culture.CultureDetailActivity
import com.melnoto.palmtourism.cz.ui.activity.loginreg.LoginActivity
import com.melnoto.palmtourism.cz.ui.fragment.StoreFragment
import com.melnoto.palmtourism.cz.ui.widget.UserSetting
import com.obbevio.util.WjSharedPreferences
import melnoto.ui.module_shopping.mine.MyShopOrderActivity
import melnoto.ui.module_shopping.shopping.order.list.OrderListActivity
import melnoto.ui.module_core.helper.uitls.SpUtil
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.File

/**
 * Runs on Robolectric's simulated Android runtime; serverReady runs before every test.
 */
@RunWith(RobolectricTestRunner::class)
class UserJobsTest {
    @Before
    fun setUp() = serverReady()

    /** A number the server has not seen (its state outlives a test run). */
    private fun newPhone() = "13" + (100000000..999999999).random()

    /**
     * Small helpers shorten view lookups; startedName returns null when no activity was started.
     */
    private fun Activity.tap(id: Int) = findViewById<View>(id).performClick()
    private fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()
    private fun startedName() = started()?.component?.className

    /**
     * A new MainActivity is opened on each call and switched to the Mine tab, so it shows the
     * current login state; the test calls it again after logging in.
     */
    private fun mine(): MainActivity = open<MainActivity>(MainActivity::class.java).apply { tap(R.id.tab_my) }

    /** The Mine tab: login prompt, then the user, market links, customer service, version, orders. */
    @Test
    fun mineTab() {
        // The user is cleared, so the tab first shows the login prompt.
        Statices.userInfoMode = null
        var main = mine()
        assertEquals("点击登录/注册", main.text(R.id.name))
        main.tap(R.id.name)
        assertEquals(LoginActivity::class.java.name, startedName())
        val phone = newPhone()
        loggedIn(phone)
        main = mine()
        // The extra button row is filled after a server reply, so the test waits for exactly one
        // button.
        assertTrue(idleUntil(8000) { main.findViewById<LinearLayout>(R.id.ln_other_button).childCount == 1 })
        // The default name is a fixed prefix plus the phone's last four digits; for "13123456789",
        // substring(7) gives "6789".
        assertEquals("用户" + phone.substring(7), main.text(R.id.name))
        val market = main.findViewById<LinearLayout>(R.id.ln_other_button).getChildAt(0)
        assertEquals("商户后台", market.findViewById<TextView>(R.id.btn_title).text)
        market.performClick()
        // The merchant button opens a page URL that carries account parameters.
        assertTrue(started()!!.getStringExtra("url")!!.endsWith("/h5/market.html?account=demo&password=demo"))
        main.tap(R.id.account_kf)
        assertTrue(started()!!.getStringExtra("url")!!.endsWith("/h5/feedback.html"))
        main.tap(R.id.version)
        assertTrue(started()!!.getStringExtra("url")!!.endsWith("/h5/about.html"))
        main.tap(R.id.name)
        assertEquals(UserInfoSetActivity::class.java.name, startedName())
        // The router is initialised before the order tap, which leads into the shopping module's
        // MyShopOrderActivity.
        initARouter(app)
        main.tap(R.id.complaint_order)
        val hub = follow<MyShopOrderActivity>()
        hub.tap(melnoto.ui.module_shopping.R.id.btn_shopping_orders)
        assertEquals(OrderListActivity::class.java.name, startedName())
    }

    /** The nickname is posted and shown; a picked avatar is uploaded and becomes the user's icon. */
    @Test
    fun editNicknameAndAvatar() {
        val phone = newPhone()
        loggedIn(phone)
        val info = open(UserInfoSetActivity::class.java)
        assertEquals("用户" + phone.substring(7), info.findViewById<UserSetting>(R.id.user_name).desc_more!!.text)
        info.tap(R.id.user_name)
        val nick = follow<ChangNickNameActivity>()
        // A nine-character nickname is refused with a "too long" toast; the shorter name below is
        // accepted.
        nick.findViewById<EditText>(R.id.name).setText("一二三四五六七八九")
        nick.tap(R.id.login)
        assertEquals("长度超过了", ShadowToast.getTextOfLatestToast())
        nick.findViewById<EditText>(R.id.name).setText("新昵称")
        nick.tap(R.id.login)
        // The screen finishes only after the server accepts the name, and then the user in
        // Statices holds the new name.
        assertTrue(idleUntil(8000) { nick.isFinishing })
        assertEquals("新昵称", Statices.userInfoMode!!.userName)
        info.tap(R.id.user_icon)
        val pick = started()!!
        // The avatar picker is set to crop.
        assertTrue(ImagePicker.getInstance().isCrop)
        val png = File(app.cacheDir, "head.png")
        png.outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        val result = Intent().putExtra(ImagePicker.EXTRA_RESULT_ITEMS, arrayListOf(ImageItem().apply { path = png.path }))
        // The picked PNG is returned to UserInfoSetActivity as a picker result, using the intent
        // that started the picker.
        shadowOf(info).receiveResult(pick, ImagePicker.RESULT_CODE_ITEMS, result)
        // The upload is slower, so the wait is 15000; it ends once headIcon points to an uploaded
        // file under "/files/".
        assertTrue(idleUntil(15000) { Statices.userInfoMode!!.headIcon.contains("/files/") })
        // Logging in again reloads the user from the server, so the name and icon checks show that
        // both changes were stored.
        loggedIn(phone)
        assertEquals("新昵称", Statices.userInfoMode!!.userName)
        assertTrue(Statices.userInfoMode!!.headIcon.contains("/files/"))
    }

    /** Switches are stored, the cache is cleared, account cancellation gets the token and phone. */
    @Test
    fun settings() {
        val phone = newPhone()
        loggedIn(phone)
        val s = open(SettingActivity::class.java)
        // Both switches are toggled; the stored values under XmlKeys.SL and XmlKeys.MESSAGE are
        // then read back from WjSharedPreferences.
        s.findViewById<UserSetting>(R.id.network).switchs!!.toggle(false)
        s.findViewById<UserSetting>(R.id.message).switchs!!.toggle(false)
        val prefs = WjSharedPreferences.init(app)
        assertEquals(true, prefs.getValues(XmlKeys.SL, false))
        assertEquals(false, prefs.getValues(XmlKeys.MESSAGE, true))
        s.tap(R.id.clear)
        // Clearing the cache is confirmed when the size text reads "0 M".
        assertTrue(idleUntil(5000) { s.findViewById<UserSetting>(R.id.clear).desc_more!!.text == "0 M" })
        initARouter(app)
        s.tap(R.id.btn_cancel_user)
        val cancel = started()!!
        assertEquals(phone, cancel.getStringExtra("phone"))
        // Account cancellation gets the phone as an extra, and the user's token is copied into
        // SpUtil's preferences.
        assertEquals(Statices.userInfoMode!!.token, SpUtil.getPrefs().getString("token", null))
    }

    /** My comments list the user's comments; a tap opens the commented screen. */
    @Test
    fun myComments() {
        loggedIn("13800000001")
        val a = open(MyCommentActivity::class.java)
        val list = a.findViewById<RecyclerView>(R.id.recy_list)
        // The adapter is set only after the server reply, so the test waits for it first.
        assertTrue(idleUntil(8000) { list.adapter != null })
        // The list is measured and laid out by hand, because findViewHolderForAdapterPosition
        // returns only holders that have been laid out.
        list.measure(0, 0); list.layout(0, 0, 1080, 5000)
        val row = list.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("风景很好，瀑布值得一看。", row.findViewById<TextView>(R.id.comment_content).text.toString())
        row.performClick()
        val detail = started()!!
        assertEquals(AttractionsDetailActivity::class.java.name, detail.component!!.className)
        // The comment's row opens the detail of the scenic spot it belongs to, with the id "s1".
        assertEquals("s1", detail.getStringExtra("id"))
    }

    /** A detail seen and kept lists in favourites and history (from the Mine tab); edit mode, select all, delete. */
    @Test
    fun favouritesAndHistoryEditSelectAllDelete() {
        loggedIn(newPhone())
        // Opening and storing the culture detail "c1" puts it both in history and in favourites.
        val seen = open(CultureDetailActivity::class.java, "id" to "c1")
        seen.tap(R.id.store)
        assertTrue(idleUntil(5000) { seen.findViewById<View>(R.id.store).isSelected })
        mine().tap(R.id.store)
        val store = follow<StoreActivity>()
        // The favourites page in view is the StoreFragment whose userVisibleHint is true.
        val page = store.supportFragmentManager.fragments.filterIsInstance<StoreFragment>().first { it.userVisibleHint }
        val rows = page.requireView().findViewById<RecyclerView>(R.id.recy_list)
        assertTrue(idleUntil(5000) { "竹编技艺" in texts(rows) })
        store.tap(R.id.other_down)
        // The edit button shows the bottom bar with select-all and delete.
        assertEquals(View.VISIBLE, store.findViewById<View>(R.id.bj).visibility)
        store.tap(R.id.all)
        // The list is laid out before delete, so its rows are bound when the selection is applied.
        rows.measure(0, 0); rows.layout(0, 0, 1080, 4000)
        store.tap(R.id.deal)
        // After select-all and delete, the favourites adapter has no items.
        assertEquals(0, rows.adapter!!.itemCount)
        mine().tap(R.id.history)
        val history = follow<WatchHistoryActivity>()
        val list = history.findViewById<RecyclerView>(R.id.recy_list)
        assertTrue(idleUntil(5000) { "竹编技艺" in texts(list) })
        history.tap(R.id.other_down)
        history.tap(R.id.all)
        list.measure(0, 0); list.layout(0, 0, 1080, 4000)
        history.tap(R.id.delete)
        // History is emptied the same way, and its HistoryAdapter list must be empty.
        assertTrue((list.adapter as com.melnoto.palmtourism.cz.ui.adapter.HistoryAdapter).list.isEmpty())
    }

    /** About shows the version; the agreements open their pages. */
    @Test
    fun aboutAndAgreements() {
        val about = open(AboutActivity::class.java)
        // The version text matches the version name that Tools reads for the app.
        assertEquals(com.obbevio.util.Tools.getAppVersionName(about), about.text(R.id.version))
        val ps = open(PrivateServiceActivity::class.java)
        ps.tap(R.id.btn_user_service)
        val web = started()!!
        assertEquals(WebActivity::class.java.name, web.component!!.className)
        // The agreement buttons open WebActivity with the URLs defined in Api.
        assertEquals(Api.USER_SERVICE, web.getStringExtra("url"))
        ps.tap(R.id.btn_user_private)
        assertEquals(Api.USER_PRIVATE, started()!!.getStringExtra("url"))
    }
}
