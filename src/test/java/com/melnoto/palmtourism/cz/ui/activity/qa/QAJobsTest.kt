/*
 * Robolectric tests cover the question-and-answer screens: the list with tag counts and tag
 * filtering, the login needed to ask, the detail with its answers, asking with a tag and a photo,
 * and answering with a photo. questions() enters the list through ViewControl.jumpTo, and row and
 * list pick views out of the RecyclerViews. photo() simulates the image picker by writing a tiny
 * PNG and returning it as the result of the pending ImageGridActivity request. Each test calls
 * serverReady first, and logs in with the instance's phone when it posts content.
 */
package com.melnoto.palmtourism.cz.ui.activity.qa

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lzy.imagepicker.ImagePicker
import com.lzy.imagepicker.bean.ImageItem
import com.melnoto.palmtourism.cz.*
import com.melnoto.palmtourism.cz.data.statices.Statices
import com.melnoto.palmtourism.cz.ui.activity.loginreg.LoginActivity
import com.melnoto.palmtourism.cz.ui.viewcontrol.ViewControl
import com.melnoto.palmtourism.cz.ui.widget.FlowLayout
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.File

/**
 * Runs on Robolectric; JUnit 4 builds a new instance for every test, so each test gets its own
 * phone value.
 */
@RunWith(RobolectricTestRunner::class)
class QAJobsTest {
    /**
     * The dialogs held by ViewControl and the user in Statices are cleared, so state from an
     * earlier test does not leak in.
     */
    @Before
    fun freshStart() { ViewControl.loadingDialog = null; ViewControl.witeDialog = null; Statices.userInfoMode = null }
    /**
     * Pulls started-for-result intents one by one until one targets ImageGridActivity;
     * generateSequence ends at the first null, so first throws NoSuchElementException if the
     * picker was never started.
     */
    private fun picker(a: android.app.Activity): Intent = generateSequence { shadowOf(a).nextStartedActivityForResult?.intent }.first { it.component?.className == com.lzy.imagepicker.ui.ImageGridActivity::class.java.name }
    /**
     * Appends the low eight digits of nanoTime, zero-padded, to 139; for example 12345678901234
     * gives 78901234, so the number is 13978901234, always eleven digits.
     */
    private val phone = "139" + (System.nanoTime() % 100000000).toString().padStart(8, '0')
    /**
     * Returns the first child whose text contains the given string; it throws if no bound row
     * matches.
     */
    private fun row(list: RecyclerView, text: String): View = (0 until list.childCount).map { list.getChildAt(it) }.first { texts(it).contains(text) }
    private fun list(a: Activity) = a.findViewById<RecyclerView>(R.id.recy_list)
    /**
     * isClick is set to false before jumpTo, and a throwaway plain Activity serves as the source;
     * follow then returns the QAListActivity that was started.
     */
    private fun questions(): QAListActivity { ViewControl.isClick = false; ViewControl.jumpTo(Robolectric.buildActivity(android.app.Activity::class.java).setup().get(), "target.question.answer.list", ""); return follow() }
    /**
     * Taps the first cell of the form's image grid to start the picker, then delivers a result
     * holding one ImageItem.
     */
    private fun photo(a: Activity) {
        a.findViewById<RecyclerView>(R.id.image).let { texts(it); it.getChildAt(0).performClick() }
        // An 8x8 ARGB bitmap is compressed to a temporary PNG, so the image item has a real file
        // to upload.
        val png = File.createTempFile("qapic", ".png").apply { outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) } }
        // The picker's own request intent and ImagePicker.RESULT_CODE_ITEMS are used, so the form
        // handles the result as a picker answer.
        shadowOf(a).receiveResult(picker(a), ImagePicker.RESULT_CODE_ITEMS,
            Intent().putExtra(ImagePicker.EXTRA_RESULT_ITEMS, arrayListOf(ImageItem().apply { path = png.path })))
    }

    /** The list shows the tags with counts and the questions; a tag filters them; asking needs login. */
    @Test
    fun questionListFiltersByTagAndAskNeedsLogin() {
        serverReady()
        val a = questions()
        // The wait covers both seeded questions and a tag label that shows its count in
        // parentheses.
        assertTrue(idleUntil(8000) { texts(list(a)).let { it.contains("去青山景区怎么坐车？") && it.contains("古镇有什么好吃的？") && it.contains("美食 (1)") } })
        // The tag FlowLayout is found inside the list, so it exists only once the list has been
        // populated.
        val tags = list(a).findViewById<FlowLayout>(R.id.flowLayout)
        (0 until tags.childCount).map { tags.getChildAt(it) as TextView }.first { it.text.startsWith("美食") }.performClick()
        // After the tag is chosen, only that tag's question remains.
        assertTrue(idleUntil(8000) { texts(list(a)).let { it.contains("古镇有什么好吃的？") && !it.contains("去青山景区怎么坐车？") } })
        a.findViewById<View>(R.id.btn_handle).performClick()
        // freshStart cleared the user, so asking opens LoginActivity instead of the question form.
        assertEquals(LoginActivity::class.java.name, started()!!.component!!.className)
    }

    /** A question opens its detail with its answers; "answer" opens the answer form for it. */
    @Test
    fun questionDetailShowsAnswers() {
        serverReady()
        val a = questions()
        assertTrue(idleUntil(8000) { texts(list(a)).contains("去青山景区怎么坐车？") })
        row(list(a), "去青山景区怎么坐车？").performClick()
        val d = follow<QADetailActivity>()
        // The detail list shows the question's text and its seeded answer.
        assertTrue(idleUntil(8000) { texts(list(d)).let { it.contains("从城区出发有直达车吗？") && it.contains("客运站有旅游专线，约40分钟。") } })
        d.findViewById<View>(R.id.btn_handle).performClick()
        // The answer form is started for a result, and its intent carries the question id, "q1".
        val answer = shadowOf(d).nextStartedActivityForResult
        assertEquals(InputAnswerActivity::class.java.name, answer.intent.component!!.className)
        assertEquals("q1", answer.intent.getStringExtra("id"))
    }

    /** A logged-in user asks with a tag and a photo; the list and "my questions" show it. */
    @Test
    fun askQuestionWithTagAndPhoto() {
        serverReady(); loggedIn(phone)
        val a = questions()
        assertTrue(idleUntil(8000) { texts(list(a)).contains("古镇有什么好吃的？") })
        a.findViewById<View>(R.id.btn_handle).performClick()
        val q = follow<InputQuestionActivity>()
        val tags = q.findViewById<FlowLayout>(R.id.flowLayout)
        // The tag texts must equal exactly three labels joined by "|", which also fixes their
        // order; the first label is tapped later.
        assertTrue(idleUntil(5000) { texts(tags) == "交通|美食|住宿" })
        q.findViewById<EditText>(R.id.question_title).setText("湿地公园几点开门？")
        q.findViewById<View>(R.id.other_down).performClick()
        // Submitting before any tag is chosen is refused with a toast, even though the title is
        // filled.
        assertEquals("请选择问题类型", ShadowToast.getTextOfLatestToast())
        tags.getChildAt(0).performClick()
        photo(q)
        q.findViewById<View>(R.id.other_down).performClick()
        // The form finishes with RESULT_OK only after the question and photo are posted.
        assertTrue(idleUntil(10000) { q.isFinishing })
        assertEquals(Activity.RESULT_OK, shadowOf(q).resultCode)
        // The list opened with the extra "type" of 1 shows only this user's questions, so the new
        // title appears and the seeded question does not.
        val mine = open<QAListActivity>(Intent(app, QAListActivity::class.java).putExtra("type", 1))
        assertTrue(idleUntil(8000) { texts(list(mine)).contains("湿地公园几点开门？") && !texts(list(mine)).contains("古镇有什么好吃的？") })
    }

    /** An answer with a photo is posted; back on the detail it is reloaded and shown. Empty answers are refused. */
    @Test
    fun answerQuestionReloadsDetail() {
        serverReady(); loggedIn(phone)
        // The detail is opened directly with the id "q2" and shows that question's seeded answer.
        val d = open(QADetailActivity::class.java, "id" to "q2")
        assertTrue(idleUntil(8000) { texts(list(d)).contains("求推荐小吃。") })
        d.findViewById<View>(R.id.btn_handle).performClick()
        // The for-result request is kept: its intent opens the form, and it is reused to hand the
        // form's result back to the detail.
        val req = shadowOf(d).nextStartedActivityForResult
        val a = open<InputAnswerActivity>(req.intent)
        assertEquals("古镇有什么好吃的？", a.findViewById<TextView>(R.id.tvQTitle).text.toString())
        a.findViewById<View>(R.id.other_down).performClick()
        // Posting with empty content is refused with a toast before anything is sent.
        assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast())
        a.findViewById<EditText>(R.id.answer_content).setText("豆花和叶儿粑。")
        photo(a)
        a.findViewById<View>(R.id.other_down).performClick()
        assertTrue(idleUntil(10000) { a.isFinishing })
        // The detail receives the form's result code, as Android would deliver it; this triggers
        // the reload that the next wait checks for.
        shadowOf(d).receiveResult(req.intent, shadowOf(a).resultCode, null)
        assertTrue(idleUntil(8000) { texts(list(d)).contains("豆花和叶儿粑。") })
    }
}
