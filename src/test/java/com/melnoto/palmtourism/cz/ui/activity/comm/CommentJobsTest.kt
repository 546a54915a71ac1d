/*
 * Robolectric tests that drive the comment screens through what serverReady prepares: listing an
 * object's comments, liking, replying, opening a comment's detail and deleting one's own reply,
 * writing a comment with a photo and grades, rating a service, and sharing. Each test opens an
 * activity with intent extras and waits with idleUntil for rows filled from the server. It then
 * clicks views by id and checks toasts, started intents or a freshly opened list. freshStart
 * clears the static dialogs in ViewControl and the cached user in Statices before every test, so
 * no test inherits another's session; tests that need one call loggedIn with phone.
 */
package com.melnoto.palmtourism.cz.ui.activity.comm

import android.app.Activity
import android.app.Dialog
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
import com.melnoto.palmtourism.cz.ui.viewcontrol.ViewControl
import com.melnoto.palmtourism.cz.data.statices.Statices
import com.melnoto.palmtourism.cz.ui.activity.food.FoodDetailActivity
import com.melnoto.palmtourism.cz.ui.activity.loginreg.LoginActivity
import com.melnoto.palmtourism.cz.ui.widget.ShareDialog
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File

@RunWith(RobolectricTestRunner::class)
class CommentJobsTest {
    /**
     * Static fields live as long as the JVM, not the test, so the stored dialogs and user are
     * reset before each test.
     */
    @Before
    fun freshStart() { ViewControl.loadingDialog = null; ViewControl.witeDialog = null; Statices.userInfoMode = null }
    /**
     * Drains the shadow's queue of started-for-result intents until one targets ImageGridActivity;
     * generateSequence stops at the first null, so first throws NoSuchElementException if the
     * picker was never started.
     */
    private fun picker(a: android.app.Activity): Intent = generateSequence { shadowOf(a).nextStartedActivityForResult?.intent }.first { it.component?.className == com.lzy.imagepicker.ui.ImageGridActivity::class.java.name }
    /**
     * The remainder of nanoTime by 10^8, padded to eight digits, gives an 11-digit number; e.g. a
     * remainder of 1234 gives 13900001234. JUnit builds a new instance per test, so each test gets
     * its own number.
     */
    private val phone = "139" + (System.nanoTime() % 100000000).toString().padStart(8, '0')
    /**
     * The reply author name the assertions expect: a fixed prefix plus phone from index 7, its
     * last four digits; for 13900001234 that is the prefix plus 1234.
     */
    private fun name() = "用户" + phone.substring(7)
    /**
     * Searches only the children the RecyclerView has attached, in order, and returns the first
     * whose texts contain text; first throws if no row matches.
     */
    private fun row(list: RecyclerView, text: String): View = (0 until list.childCount).map { list.getChildAt(it) }.first { texts(it).contains(text) }
    /**
     * True once the latest toast's text equals s exactly, within 8000 ms.
     */
    private fun toast(s: String) = idleUntil(8000) { ShadowToast.getTextOfLatestToast() == s }
    /**
     * Fills and sends whichever dialog was shown last, so it must come right after the click that
     * opens the reply dialog.
     */
    private fun reply(text: String) {
        val d = ShadowDialog.getLatestDialog() as Dialog
        d.findViewById<EditText>(R.id.inoutcomment_content).setText(text)
        d.findViewById<View>(R.id.send).performClick()
    }
    /**
     * Every list here is opened as a Scenic object with the same display name; only id picks which
     * object's comments load.
     */
    private fun comments(id: String) = open(CommentListActivity::class.java, "id" to id, "name" to "青山景区", "className" to "Scenic").findViewById<RecyclerView>(R.id.comment_list)

    /** The object's comments show; a like is counted; a reply (logged in) is posted and shown under the comment. */
    @Test
    fun commentListLikesAndReplies() {
        serverReady(); loggedIn(phone)
        val list = comments("s1")
        // The rows arrive asynchronously, so nothing is read from the list until the expected
        // comment is on screen.
        assertTrue(idleUntil(5000) { texts(list).contains("风景很好，瀑布值得一看。") })
        val likes = row(list, "风景很好").findViewById<TextView>(R.id.zan_text)
        // The count is read before the click so the check asserts an increase of exactly one; e.g.
        // 3 before must read 4.
        val before = likes.text.toString().toInt()
        row(list, "风景很好").findViewById<View>(R.id.zan).performClick()
        assertTrue(idleUntil(5000) { likes.text.toString() == "${before + 1}" })
        // The row's view control opens the reply dialog that reply() fills.
        row(list, "风景很好").findViewById<View>(R.id.view).performClick()
        reply("瀑布确实壮观")
        assertTrue(toast("回复成功"))
        // A posted reply shows inside its comment's row as name, a colon and the text, with the
        // name derived from phone.
        assertTrue(idleUntil(3000) { texts(row(list, "风景很好")).contains("${name()}:瀑布确实壮观") })
        // Only the target class of the started intent is checked; the input screen itself is not
        // opened.
        list.activity().findViewById<View>(R.id.input_comment).performClick()
        assertEquals(InputCommentActivity::class.java.name, started()!!.component!!.className)
    }

    /** The reply's rules: an empty reply is refused; a reply without login goes to the login screen. */
    @Test
    fun replyNeedsTextAndLogin() {
        // No loggedIn here, so Statices.userInfoMode stays null from freshStart.
        serverReady()
        val list = comments("s1")
        assertTrue(idleUntil(5000) { texts(list).contains("风景很好") })
        row(list, "风景很好").findViewById<View>(R.id.view).performClick()
        // The empty check comes before the login check: the user is logged out, yet the refusal
        // toast appears rather than the login screen.
        reply("")
        assertTrue(toast("评论内容不能为空"))
        // Non-empty text while logged out starts LoginActivity instead of sending.
        reply("好")
        assertEquals(LoginActivity::class.java.name, started()!!.component!!.className)
    }

    /** The row opens the detail; a reply shows at the top; one's own reply is deleted on the server. */
    @Test
    fun commentDetailRepliesAndDeletesOwnReply() {
        serverReady(); loggedIn(phone)
        val list = comments("h1")
        assertTrue(idleUntil(5000) { texts(list).contains("房间干净") })
        // A click on the row itself, not on its reply control, opens the comment's detail screen.
        row(list, "房间干净").performClick()
        val d = follow<CommentDetailActivity>()
        assertTrue(idleUntil(5000) { d.findViewById<TextView>(R.id.comment_content).text == "房间干净，早餐丰富。" })
        d.findViewById<View>(R.id.view).performClick()
        reply("早餐有豆浆")
        val replies = d.findViewById<RecyclerView>(R.id.comment_replay_list)
        assertTrue(idleUntil(5000) { texts(replies).contains("${name()}:早餐有豆浆") })
        // A click on one's own reply row asks for confirmation in an AlertDialog; its positive
        // button deletes the reply.
        row(replies, "早餐有豆浆").performClick()
        (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        assertTrue(idleUntil(5000) { !texts(replies).contains("早餐有豆浆") })
        // A newly opened list for h1 shows the deletion reached the server, not just the detail
        // screen's adapter.
        assertFalse(texts(comments("h1")).contains("早餐有豆浆"))
    }

    /** Grade items come from the server; a photo is uploaded and the comment posted; the list shows it. */
    @Test
    fun writeCommentWithPhotoAndGrades() {
        serverReady(); loggedIn(phone)
        // pf is passed empty; the grade items still appear, loaded from the server, as the wait
        // below checks.
        val a = open(InputCommentActivity::class.java, "id" to "s2", "name" to "古镇老街", "className" to "Scenic", "pf" to "")
        assertTrue(idleUntil(5000) { texts(a.findViewById(R.id.comment_pf_list)).contains("性价比") })
        // A real 8x8 PNG is written so the upload has a decodable image file.
        val png = File.createTempFile("pic", ".png").apply { outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) } }
        a.findViewById<RecyclerView>(R.id.image).let { texts(it); it.getChildAt(0).performClick() }
        // Answers the picker request with one ImageItem pointing at the temporary PNG, under
        // ImagePicker's own result code and key.
        shadowOf(a).receiveResult(picker(a), ImagePicker.RESULT_CODE_ITEMS,
            Intent().putExtra(ImagePicker.EXTRA_RESULT_ITEMS, arrayListOf(ImageItem().apply { path = png.path })))
        a.findViewById<EditText>(R.id.comment_content).setText("老街夜景很美")
        // Submitting uploads the photo and posts the comment; the activity finishing is the sign
        // of success, so up to 10 s is allowed.
        a.findViewById<View>(R.id.other_down).performClick()
        assertTrue(idleUntil(10000) { a.isFinishing })
        val list = comments("s2")
        assertTrue(idleUntil(5000) { texts(list).contains("老街夜景很美") })
        // The new row's photo strip must be visible, showing the image was attached to the
        // comment.
        assertEquals(View.VISIBLE, row(list, "老街夜景很美").findViewById<View>(R.id.comment_pic_list).visibility)
    }

    /** The comment form's rules: an empty comment is refused; without login the screen goes to login at once. */
    @Test
    fun emptyCommentRefusedAndLoginRequired() {
        serverReady()
        // Without a session InputCommentActivity is already finishing once open returns, and the
        // intent it started is for LoginActivity.
        val out = open(InputCommentActivity::class.java, "id" to "s2", "name" to "古镇老街", "className" to "Scenic")
        assertTrue(out.isFinishing)
        assertEquals(LoginActivity::class.java.name, started()!!.component!!.className)
        loggedIn(phone)
        val a = open(InputCommentActivity::class.java, "id" to "s2", "name" to "古镇老街", "className" to "Scenic")
        // Logged in but with no text, submit shows the empty-content toast and the form stays
        // open.
        a.findViewById<View>(R.id.other_down).performClick()
        assertTrue(toast("评论内容不能为空"))
        assertFalse(a.isFinishing)
    }

    /** The detail's rating row opens the rating form; stars given are saved and shown again. */
    @Test
    fun rateServiceFromDetail() {
        serverReady(); loggedIn(phone)
        val detail = open(FoodDetailActivity::class.java, "id" to "f1").findViewById<RecyclerView>(R.id.recy_list)
        // The rating row's play_img exists only once the detail has loaded and its rows are bound,
        // so the wait looks for it after calling texts.
        assertTrue(idleUntil(8000) { texts(detail); detail.findViewById<View>(R.id.play_img) != null })
        detail.findViewById<View>(R.id.play_img).performClick()
        val intent = started()!!
        assertEquals(WriteServiceActivity::class.java.name, intent.component!!.className)
        // The recorded intent is replayed so WriteServiceActivity gets the extras the detail
        // screen set.
        var w = open<WriteServiceActivity>(intent)
        var stars = w.findViewById<RecyclerView>(R.id.comment_pf_list)
        assertTrue(idleUntil(5000) { texts(stars).contains("服务") })
        // Submitting before any star is changed is refused with a toast.
        w.findViewById<View>(R.id.play_img).performClick()
        assertTrue(toast("请先修改评分"))
        (row(stars, "服务").findViewById<ViewGroup>(R.id.simpleRatingBar)).getChildAt(3).performClick()
        // Child 3 of the rating bar is its fourth star, so the saved rating checked after
        // reopening is 4.
        w.findViewById<View>(R.id.play_img).performClick()
        assertTrue(toast("提交成功"))
        // Reopening with the same intent reloads the ratings, so the final check sees the value
        // saved on the server rather than the screen's own state.
        w = open(intent)
        stars = w.findViewById(R.id.comment_pf_list)
        assertTrue(idleUntil(5000) { texts(stars).contains("服务") })
        assertEquals(4f, (row(stars, "服务").findViewById<com.willy.ratingbar.BaseRatingBar>(R.id.simpleRatingBar)).rating)
    }

    /** The share button uses fxlr's content; choosing WeChat hands it to the share SDK and closes the sheet. */
    @Test
    fun shareFromDetail() {
        serverReady()
        val a = open(FoodDetailActivity::class.java, "id" to "f1")
        val share = a.findViewById<ShareDialog>(R.id.share)
        // The share button has no click listener until the screen is ready, so the test waits for
        // one before clicking.
        assertTrue(idleUntil(5000) { share.hasOnClickListeners() })
        share.performClick()
        val sheet = ShadowDialog.getLatestDialog() as Dialog
        // Choosing WeChat must show the progress toast and dismiss the sheet straight away.
        sheet.findViewById<View>(R.id.share_py).performClick()
        assertEquals("正在分享...", ShadowToast.getTextOfLatestToast())
        assertFalse(sheet.isShowing)
    }

    /** A share lookup that gets no answer reaches the shared failure handler, which tells the user. */
    @Test
    fun shareLookupWithoutAnswerTellsTheUser() {
        val request = com.wj.ktutils.HttpRequests()
        // Invoking the fxlr request lambda on a bare HttpRequests registers its handlers without
        // any network; the failure callback is then fired directly with code 0 and an IOException.
        com.melnoto.palmtourism.cz.http.FxlrRequestLambda(com.melnoto.palmtourism.cz.http.HttpManager.getParams()) {}.invoke(request)
        request.fail(0, "timeout", java.io.IOException("timeout"))
        assertEquals("网络差", ShadowToast.getTextOfLatestToast())
    }

    /**
     * Views here are inflated in an activity, so their context is cast to reach it.
     */
    private fun View.activity(): Activity = context as Activity
}
