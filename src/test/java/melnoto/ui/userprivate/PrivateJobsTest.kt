/*
 * End-to-end Robolectric tests for the privacy consent at first start and for cancelling an
 * account from settings. firstStart prepares the device, starts ARouter and opens
 * PermissionCheckActivity, whose consent dialog the first two tests work through, with tapLink
 * standing in for a finger on a link. The cancel test runs the chain from the Mine tab through
 * settings, notice, SMS check and confirm dialog, then checks the local logout and the server's
 * answer for the old token.
 */
package melnoto.ui.userprivate

import android.text.Spanned
import android.text.style.URLSpan
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.melnoto.palmtourism.cz.app
import com.melnoto.palmtourism.cz.data.statices.Statices
import com.melnoto.palmtourism.cz.data.statices.XmlKeys
import com.melnoto.palmtourism.cz.devicePrepared
import com.melnoto.palmtourism.cz.follow
import com.melnoto.palmtourism.cz.idleUntil
import com.melnoto.palmtourism.cz.initARouter
import com.melnoto.palmtourism.cz.loggedIn
import com.melnoto.palmtourism.cz.open
import com.melnoto.palmtourism.cz.serverReady
import com.melnoto.palmtourism.cz.started
import com.melnoto.palmtourism.cz.stub
import com.melnoto.palmtourism.cz.ui.activity.MainActivity
import com.melnoto.palmtourism.cz.ui.activity.PermissionCheckActivity
import com.melnoto.palmtourism.cz.ui.activity.user.SettingActivity
import com.obbevio.util.WjSharedPreferences
import me.saket.bettermovementmethod.BetterLinkMovementMethod
import melnoto.ui.module_core.helper.uitls.SpUtil
import melnoto.ui.userprivate.about.AboutDetailActivity
import melnoto.ui.userprivate.cancel.CancelCheckActivity
import melnoto.ui.userprivate.cancel.CancelNoticeActivity
import melnoto.ui.userprivate.cancel.CancelSuccessActivity
import melnoto.ui.userprivate.widget.dialog.ImportanceDialog
import melnoto.ui.userprivate.widget.dialog.WarmPromptReTipDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.net.URL
import com.melnoto.palmtourism.cz.R as AppR

@RunWith(RobolectricTestRunner::class)
class PrivateJobsTest {
    private fun dialog() = ShadowDialog.getLatestDialog()

    private fun firstStart(): PermissionCheckActivity {
        devicePrepared()
        initARouter(app)
        return open(PermissionCheckActivity::class.java)
    }

    /** The user taps the first link of [tv], whose text it returns: handed on as BetterLinkMovementMethod hands a tap (legacy graphics lays out no text widths). */
    private fun tapLink(tv: TextView): String {
        val sp = tv.text as Spanned
        val span = sp.getSpans(0, sp.length, URLSpan::class.java).first()
        // The text must hold at least one URLSpan, or first throws; the private listener of the
        // view's BetterLinkMovementMethod is handed the span's url, and the linked words, not the
        // url, are returned.
        val f = BetterLinkMovementMethod::class.java.getDeclaredField("onLinkClickListener").apply { isAccessible = true }
        (f.get(tv.movementMethod) as BetterLinkMovementMethod.OnLinkClickListener).onClick(tv, span.url)
        return sp.substring(sp.getSpanStart(span), sp.getSpanEnd(span))
    }

    /** 105: a first refusal asks again and the start waits; agreeing then goes on to the main screen. */
    @Test
    fun refusedConsentAsksAgainAndAgreeingGoesOnToMain() {
        firstStart()
        dialog().findViewById<View>(R.id.btn_not_agree).performClick()
        val second = dialog()
        assertTrue(second is WarmPromptReTipDialog && second.isShowing)
        assertNull(started(2000))
        second.findViewById<View>(R.id.btn_agree).performClick()
        assertEquals(MainActivity::class.java.name, started(20000)?.component?.className)
        assertTrue(SpUtil.getPrefs().getBoolean("isAgree", false))
    }

    /** 106: the policy link of the consent dialog opens the agreement page with its title and address. */
    @Test
    fun policyLinkOfConsentDialogOpensAgreementPage() {
        firstStart()
        val link = tapLink(dialog().findViewById(R.id.tv_tips))
        val page = follow<AboutDetailActivity>()
        // The page title must be the linked words themselves.
        assertEquals(link, page.mBinding.tvTitle.text.toString())
        assertEquals("https://h5.app.example/district/chongzhou/protocol-privacy.html", page.mBinding.webAboutDetail.url)
    }

    /** 107: Mine → settings → cancel account: notice, SMS code, name check; the account is gone and the user logged out. */
    @Test
    fun accountCancelledFromSettingsIsGoneOnServer() {
        val phone = "13800005555"
        serverReady()
        loggedIn(phone)
        // Read now, since the cancel clears the user info, and the token is needed for the server
        // check at the end.
        val token = Statices.userInfoMode!!.token
        val main = open(MainActivity::class.java)
        // Earlier starts are cleared so the next started() gives the settings screen's intent.
        shadowOf(app).clearNextStartedActivities()
        main.findViewById<View>(AppR.id.tab_my).performClick()
        idleUntil(1000) { false }
        main.findViewById<View>(AppR.id.account_settings).performClick()
        // Kept as a controller so the settings screen can be paused and resumed after the cancel.
        val settings = Robolectric.buildActivity(SettingActivity::class.java, started()!!).setup()
        settings.get().findViewById<View>(AppR.id.btn_cancel_user).performClick()
        val notice = follow<CancelNoticeActivity>()
        notice.mBinding.ckUserCancelRule.isChecked = true
        notice.mBinding.btnCancelNext.performClick()
        val check = follow<CancelCheckActivity>()
        check.mBinding.btnSendCode.performClick()
        // Captures the digits of a "data":"..." string in the SMS stub's answer for this phone.
        val sms = Regex("\"data\":\"(\\d+)\"")
        // Polls until a code shows up for the phone; the next line asks again and types that code
        // in.
        assertTrue(idleUntil(5000) { sms.containsMatchIn(stub("sms?mobile=$phone")) })
        check.mBinding.editPhoneCode.setText(sms.find(stub("sms?mobile=$phone"))!!.groupValues[1])
        check.mBinding.btnCheckNext.performClick()
        assertTrue(idleUntil(5000) { dialog() is ImportanceDialog })
        // The confirm dialog needs the full number, not the masked form it shows.
        dialog().findViewById<EditText>(R.id.edit_user_name).setText(phone)
        dialog().findViewById<View>(R.id.btn_sure_cancel).performClick()
        assertEquals(CancelSuccessActivity::class.java.name, started(10000)?.component?.className)
        check.timer?.cancel()
        assertNull(Statices.userInfoMode)
        // The device's stored access key goes with the old token in a direct request, and the
        // answer, used as the failure message, must contain 1103.
        val key = WjSharedPreferences.init(app).getValues<String>(XmlKeys.ACCESS_KEY, null)
        val answer = URL("http://url.tourism-host.example:8090/v1/chongzhou/wdpl?access_key=$key&token=$token").readText()
        assertTrue(answer, answer.contains("1103"))
        settings.pause().resume() // back on the settings screen, now logged out: it shows again
    }
}
