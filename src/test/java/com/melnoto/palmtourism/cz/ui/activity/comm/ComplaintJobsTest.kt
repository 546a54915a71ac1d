/*
 * Robolectric tests of the complaint and consultation flows, reached from MainActivity's complaint
 * tab, the notice screen and the voice complaint chat. File-private helpers read what a screen
 * shows: shown() forces a measure and layout at 1080 px wide so RecyclerView rows are bound, and
 * texts() joins the text of every visible TextView, each followed by a bar. setUp only calls
 * serverReady. Tests that need a session log in with a random number starting 139, and the login
 * tests clear Statices.userInfoMode instead. The two voice tests share voiceComplaintSent, which
 * records, confirms and returns the chat screen for the caller's checks.
 */
package com.melnoto.palmtourism.cz.ui.activity.comm

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.app.Dialog
import android.os.Looper
import java.time.Duration
import android.view.MotionEvent
import android.widget.EditText
import android.widget.NumberPicker
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lzy.imagepicker.bean.ImageItem
import com.melnoto.palmtourism.cz.im.messages.MessageListActivity
import com.melnoto.palmtourism.cz.data.statices.Statices
import com.melnoto.palmtourism.cz.data.statices.XmlKeys
import com.melnoto.palmtourism.cz.ui.viewcontrol.ViewControl
import com.obbevio.util.WjSharedPreferences
import com.melnoto.palmtourism.cz.ui.activity.MyComplaintsActivity
import com.melnoto.palmtourism.cz.ui.activity.loginreg.LoginActivity
import com.melnoto.palmtourism.cz.ui.activity.qa.InputComplaintActivity
import com.melnoto.palmtourism.cz.ui.widget.CodeUtils
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File
import com.melnoto.palmtourism.cz.*
import com.melnoto.palmtourism.cz.ui.activity.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** The texts a view shows, after a layout pass so that list rows are bound. */
private fun shown(v: View): String {
    // Width is exactly 1080 px and height at most 4000 px, so rows that would lie below 4000 px
    // get no room and their text is missed.
    v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST))
    // Layout at the measured height is what attaches and binds the RecyclerView rows measure made
    // room for.
    v.layout(0, 0, 1080, v.measuredHeight)
    return texts(v)
}

/**
 * A hidden view gives nothing, children included, so rows a filter hides drop out of the result;
 * e.g. a visible group holding visible TextViews showing A and B gives A|B|.
 */
private fun texts(v: View): String = when {
    v.visibility != View.VISIBLE -> ""
    v is TextView -> "${v.text}|"
    // Children are visited in order, depth first, so the text follows the view tree's order.
    v is ViewGroup -> (0 until v.childCount).joinToString("") { texts(v.getChildAt(it)) }
    else -> ""
}

/**
 * Reads the whole window, including the title bar and every fragment.
 */
private fun Activity.shown() = shown(window.decorView)

@RunWith(RobolectricTestRunner::class)
class ComplaintJobsTest {
    @Before fun setUp() = serverReady()

    // When the latest toast has a custom view, its visible text is read with texts(); otherwise
    // the plain toast text is used, and with no toast at all the result is empty.
    private fun toast(): String = ShadowToast.getLatestToast()?.let { t -> t.view?.let { texts(it) } ?: ShadowToast.getTextOfLatestToast() } ?: ""

    // Opens MainActivity, switches to the complaint tab and waits for a known complaint so the
    // list has loaded; the wait's result is not asserted here, the tests check content themselves.
    private fun hub(): View {
        val main = open(MainActivity::class.java)
        main.findViewById<View>(R.id.tab_complaint).performClick()
        idleUntil(3000) { "停车难" in main.shown() }
        // !! throws if no fragment carries the tag tab2, and requireView throws if it has no view
        // yet.
        return main.supportFragmentManager.findFragmentByTag("tab2")!!.requireView()
    }

    /** The hub tab lists complaints by progress; "more" opens the progress list with the same filter. */
    @Test
    fun hubAndProgressListFilterByState() {
        val hub = hub()
        // JUnit's message-first assertTrue: on failure the message is everything the hub showed.
        assertTrue(shown(hub), "停车难" in shown(hub))
        // The in-progress filter must show the in-progress complaint and hide the one listed under
        // the default filter.
        hub.findViewById<View>(R.id.disposing_radioButton).performClick()
        idleUntil(3000) { "导游强制购物" in shown(hub) }
        assertTrue("导游强制购物" in shown(hub) && "停车难" !in shown(hub))
        hub.findViewById<View>(R.id.watch_more_textView).performClick()
        val more = follow<OnlineComplainMoreActivity>()
        assertTrue(more.shown(), "古镇停车位不足。" in more.shown())
        // On the more screen the complete filter swaps one entry for another, the same check as on
        // the hub.
        more.findViewById<View>(R.id.complete_radioButton).performClick()
        idleUntil(3000) { "已增加售票窗口。" in more.shown() }
        assertTrue("已增加售票窗口。" in more.shown() && "古镇停车位不足。" !in more.shown())
    }

    /** The notice screen dials the hotline the server gives. */
    @Test
    fun noticeDialsServerHotline() {
        hub().findViewById<View>(R.id.complain_layout).performClick()
        val notice = follow<OnlineComplainActivity>()
        notice.findViewById<View>(R.id.call_phone).performClick()
        val call = started()!!
        // ACTION_CALL rather than ACTION_DIAL, so the number is called directly; the hotline is
        // the one the server returned.
        assertEquals(Intent.ACTION_CALL, call.action)
        assertEquals("tel:12345", call.dataString)
    }

    /** Consult list by category and keyword, its detail, and a question posted (login required by the server). */
    @Test
    fun consultListDetailAndAsk() {
        // (10000000..99999999).random() always has eight digits, so the phone number has 11 and
        // differs from run to run.
        loggedIn("139${(10000000..99999999).random()}")
        hub().findViewById<View>(R.id.information_layout).performClick()
        val list = follow<OnlineConsultActivity>()
        // The consult list opens on a category that holds the bus question but not the ticket one.
        assertTrue(list.shown(), "城区到青山景区有公交吗？" in list.shown() && "老人门票" !in list.shown())
        list.findViewById<EditText>(R.id.search_editText).setText("门票")
        list.findViewById<View>(R.id.search_textView).performClick()
        // A keyword search narrows the list; clearing the box and searching again brings back the
        // full list.
        idleUntil(3000) { "城区到青山" !in list.shown() }
        assertTrue("城区到青山" !in list.shown())
        list.findViewById<EditText>(R.id.search_editText).setText("")
        list.findViewById<View>(R.id.search_textView).performClick()
        idleUntil(3000) { "城区到青山" in list.shown() }
        val rv = list.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.complain_recyclerView)
        (0 until rv.childCount).map { rv.getChildAt(it) }.first { "城区到青山景区有公交吗？" in texts(it) }.performClick()
        val detail = follow<OnlineConsultDetailActivity>()
        assertTrue("有，旅游专线每30分钟一班。" in detail.shown())
        detail.findViewById<View>(R.id.complain_textView).performClick()
        val ask = follow<OnlineAddConsultActivity>()
        // Submitting empty is refused with a toast that includes the field's hint, which is read
        // from the EditText rather than written out.
        ask.findViewById<View>(R.id.commit_textView).performClick()
        val hint = ask.findViewById<EditText>(R.id.question_editText).hint.toString()
        assertTrue(idleUntil(2000) { hint in toast() })
        ask.findViewById<EditText>(R.id.question_editText).setText("景区几点开门？")
        ask.findViewById<View>(R.id.commit_textView).performClick()
        // Success both finishes the form and shows a toast; both are waited for, since the toast
        // may come after finishing begins.
        assertTrue(idleUntil(5000) { ask.isFinishing })
        assertTrue(idleUntil(2000) { "发布成功！" in toast() })
        // A fresh list has to show the new question, so it was stored on the server.
        val list2 = open(OnlineConsultActivity::class.java)
        assertTrue("景区几点开门？" in list2.shown())
    }

    /** A question posted without a live server session is refused: the login screen opens and the form stays. */
    @Test
    fun consultAskWithoutSessionAsksForLogin() {
        // With no cached user, submit starts LoginActivity, and the form neither finishes nor
        // reports success.
        Statices.userInfoMode = null
        val ask = open(OnlineAddConsultActivity::class.java)
        ask.findViewById<EditText>(R.id.question_editText).setText("景区几点开门？")
        ask.findViewById<View>(R.id.commit_textView).performClick()
        assertEquals(LoginActivity::class.java.name, started()?.component?.className)
        assertTrue(!ask.isFinishing && "发布成功！" !in toast())
    }

    /** Picks row [index] of the option picker that [row] opens. */
    private fun pick(a: Activity, row: Int, index: Int) {
        // The row opens a picker dialog; its first NumberPicker gets value index, so index 2 gives
        // the option that the object check below expects.
        a.findViewById<View>(row).performClick()
        val d = (ShadowDialog.getLatestDialog() as Dialog).window!!.decorView
        fun all(v: View): List<View> = listOf(v) + if (v is ViewGroup) (0 until v.childCount).flatMap { all(v.getChildAt(it)) } else listOf()
        // NumberPicker.setValue does not notify change listeners, so the result relies on the
        // confirm handler reading the picker's value.
        all(d).filterIsInstance<NumberPicker>().first().value = index
        all(d).filterIsInstance<TextView>().first { it.text == "确定" }.performClick()
        // The condition never holds; the call only lets the looper run for the given time so the
        // dialog's result is applied.
        idleUntil(200) { false }
    }

    // Taps submit and compares the latest toast with tip at once, with no waiting, so the check
    // must be synchronous.
    private fun submitRefused(a: Activity, tip: String) {
        a.findViewById<View>(R.id.submit).performClick()
        assertEquals(tip, ShadowToast.getTextOfLatestToast())
    }

    /** A complaint filed from the notice screen (pickers from the server, checks, a photo), then in "my complaints", opened for viewing. */
    @Test
    fun fileComplaintThenSeeItInMyComplaints() {
        val phone = "139${(10000000..99999999).random()}"
        loggedIn(phone)
        open(OnlineComplainActivity::class.java).findViewById<View>(R.id.lyts).performClick()
        val form = follow<InputComplaintActivity>()
        // Missing fields are refused one at a time in form order: content, object, guide number
        // once the object is a guide, nationality, then verification code.
        submitRefused(form, app.getString(R.string.content_isnull))
        form.findViewById<EditText>(R.id.complaintContent).setText("导游在行程中强制购物。")
        submitRefused(form, app.getString(R.string.complaint_obj_choose))
        pick(form, R.id.layoutPickObj, 2)
        assertEquals("导游", form.findViewById<TextView>(R.id.complaintObj).text.toString())
        form.findViewById<EditText>(R.id.etName).setText("李导")
        submitRefused(form, app.getString(R.string.guide_no_is_null))
        form.findViewById<EditText>(R.id.guideNo).setText("D123")
        form.findViewById<EditText>(R.id.complaintTheme).setText("强制购物")
        form.findViewById<EditText>(R.id.contactName).setText("王五")
        form.findViewById<EditText>(R.id.contactPhone).setText(phone)
        submitRefused(form, app.getString(R.string.contact_nationality_choose))
        pick(form, R.id.layoutPickNationality, 0)
        form.findViewById<EditText>(R.id.contactVerifyCode).setText("x")
        submitRefused(form, app.getString(R.string.verify_code_error))
        // CodeUtils.getInstance() holds the code it generated last, so reading it back gives the
        // accepted answer.
        form.findViewById<EditText>(R.id.contactVerifyCode).setText(CodeUtils.getInstance().code)
        // A 64-byte file in the cache dir gives the picker result a real path to upload.
        val photo = File(app.cacheDir, "p.jpg").apply { writeBytes(ByteArray(64)) }
        // Lays out the window so the image grid's first cell exists to be clicked.
        form.shown()
        form.findViewById<RecyclerView>(R.id.image).getChildAt(0).performClick()
        val asked = shadowOf(form).nextStartedActivityForResult
        // The picker's reply uses result code 1004 and the items key written as literals, carrying
        // one ImageItem for the file.
        shadowOf(form).receiveResult(asked.intent, 1004, Intent().putExtra("extra_result_items", arrayListOf(ImageItem().apply { path = photo.path })))
        form.findViewById<View>(R.id.submit).performClick()
        assertTrue(idleUntil(8000) { form.isFinishing })
        val mine = open(MyComplaintsActivity::class.java)
        // Filed complaints are listed with a number starting TS, so the wait is for the list to
        // load.
        idleUntil(3000) { "投诉编号: TS" in mine.shown() }
        val rv = mine.findViewById<RecyclerView>(R.id.recy_list)
        rv.getChildAt(0).performClick()
        // Opening a row reuses InputComplaintActivity in viewing mode, shown by its title; the
        // fields then fill from the server.
        val view = follow<InputComplaintActivity>()
        assertEquals("投诉详情", view.findViewById<TextView>(R.id.title_content).text.toString())
        idleUntil(3000) { view.findViewById<EditText>(R.id.complaintTheme).text.isNotEmpty() }
        assertEquals("强制购物", view.findViewById<EditText>(R.id.complaintTheme).text.toString())
        assertEquals("D123", view.findViewById<EditText>(R.id.guideNo).text.toString())
    }

    /** Filing needs a login: without one, submit opens the login screen and sends nothing. */
    @Test
    fun complaintSubmitAsksForLogin() {
        Statices.userInfoMode = null
        val form = open(InputComplaintActivity::class.java)
        form.findViewById<EditText>(R.id.complaintContent).setText("内容")
        form.findViewById<View>(R.id.submit).performClick()
        assertEquals(LoginActivity::class.java.name, started()!!.component!!.className)
    }

    /** A logged-in user records 5 s in the voice complaint chat and confirms it; [beforeConfirm] runs just before the confirm tap. */
    private fun voiceComplaintSent(beforeConfirm: () -> Unit = {}): Activity {
        val phone = "139${(10000000..99999999).random()}"
        loggedIn(phone)
        val chat = open(MessageListActivity::class.java)
        idleUntil(3000) { "尊敬的游客" in chat.shown() }
        val ly = chat.findViewById<View>(R.id.ly)
        // ACTION_DOWN on ly starts recording; idling 5300 ms lets the recording run past 5 s
        // before ACTION_UP ends it.
        ly.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10f, 10f, 0))
        idleUntil(5300) { false }
        ly.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10f, 10f, 0))
        // After recording, the chat asks whether to call the logged-in phone number; b2 answers
        // it.
        idleUntil(3000) { "是否联系${phone}电话号码？" in chat.shown() }
        beforeConfirm()
        chat.findViewById<View>(R.id.b2).performClick()
        // Moves the main looper clock on 600 ms so work posted after the confirm tap runs before
        // the chat is returned.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        return chat
    }

    /** The voice complaint chat: a 5 s recording, confirmed, is uploaded and sent; the history then shows it with its reply, and plays it; "my complaints" shows its seconds. */
    @Test
    fun voiceComplaintRecordedUploadedAndInHistory() {
        val chat = voiceComplaintSent()
        // The chat reply that the complaint was accepted shows the upload and send went through.
        assertTrue(idleUntil(8000) { "您的语音投诉已受理" in chat.shown() })
        val again = open(MessageListActivity::class.java)
        assertTrue(idleUntil(3000) { "我们已收到您的投诉，将尽快处理。" in again.shown() })
        fun all(v: View): List<View> = listOf(v) + if (v is ViewGroup) (0 until v.childCount).flatMap { all(v.getChildAt(it)) } else listOf()
        // The voice message's play label is found among all TextViews; a tap must switch it to the
        // playing label.
        all(again.window.decorView).filterIsInstance<TextView>().first { it.text.startsWith("▶ 语音") }.performClick()
        assertTrue(idleUntil(2000) { "■ 播放中" in again.shown() })
        val mine = open(MyComplaintsActivity::class.java)
        idleUntil(3000) { "投诉编号: VC" in mine.shown() }
        // time holds the recording's length as an integer, at least 5 for a hold just over 5 s.
        assertTrue(mine.findViewById<TextView>(R.id.time).text.toString().toInt() >= 5)
    }

    /** The voice complaint's upload is refused (the access key the device saved has expired on the server): the waiting dialog closes. */
    @Test
    fun voiceComplaintUploadRefusedClosesWaitingDialog() {
        // The lambda replaces the saved access key just before the confirm tap, so only the upload
        // that follows uses it.
        voiceComplaintSent { WjSharedPreferences.init(app).setValues(XmlKeys.ACCESS_KEY, "ak-expired") }
        // the waiting dialog this upload showed is closed again
        assertTrue(idleUntil(8000) { ViewControl.witeDialog in ShadowDialog.getShownDialogs() && !ViewControl.witeDialog!!.isShowing })
    }
}
