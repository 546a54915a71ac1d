package com.melnoto.palmtourism.cz.ui.activity.loginreg

import android.app.Activity
import android.content.DialogInterface
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.melnoto.palmtourism.cz.*
import com.melnoto.palmtourism.cz.data.statices.EventCodes
import com.melnoto.palmtourism.cz.data.statices.Statices
import com.melnoto.palmtourism.cz.http.HttpManager
import com.melnoto.palmtourism.cz.ui.activity.user.ChangPhoneActivity
import com.melnoto.palmtourism.cz.ui.activity.user.MyCommentActivity
import com.melnoto.palmtourism.cz.ui.activity.user.SettingActivity
import com.melnoto.palmtourism.cz.ui.widget.UserSetting
import com.wj.eventbus.WjEventBus
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class LoginJobsTest {
    @Before
    fun setUp() = serverReady()

    private fun toast(text: String) = assertTrue("toast $text", idleUntil(8000) { lastToast() == text })

    /** The latest toast's text, also for toasts that carry it in their own view (blankj ToastUtils). */
    private fun lastToast(): String? = ShadowToast.getTextOfLatestToast()?.toString()?.takeIf { it.isNotEmpty() }
        ?: ShadowToast.getLatestToast()?.view?.let { firstText(it) }

    private fun firstText(v: View): String? = if (v is TextView) v.text.toString()
        else (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { firstText(g.getChildAt(it)) } }
    /** A number the server has not seen (its state outlives a test run). */
    private fun newPhone() = "13" + (100000000..999999999).random()

    private fun Activity.type(id: Int, s: String) = findViewById<EditText>(id).setText(s)
    private fun Activity.tap(id: Int) = findViewById<View>(id).performClick()

    /** Sends the code for [phone] from [a]'s form; returns what the server "texted". */
    private fun code(a: Activity, phone: String): String {
        a.type(R.id.phonenum, phone)
        a.tap(R.id.sendCode)
        val sms = Regex("\"data\":\"(\\d+)\"")
        assertTrue(idleUntil(8000) { sms.containsMatchIn(stub("sms?mobile=$phone")) })
        return sms.find(stub("sms?mobile=$phone"))!!.groupValues[1]
    }

    private fun pwdWorks(phone: String, pwd: String): Boolean {
        var ok = false
        HttpManager.pwdlogin(phone, pwd, { ok = true }, {})
        idleUntil(8000) { ok }
        return ok
    }

    /** The phone checks, the privacy box, the code checks and the server's "wrong code". */
    @Test
    fun smsLoginRules() {
        val login = open(LoginActivity::class.java)
        login.tap(R.id.sendCode); toast("请填写手机号")
        login.type(R.id.phonenum, "1380000")
        login.tap(R.id.sendCode); toast("请填写正确的手机号")
        login.tap(R.id.login)
        val ask = ShadowDialog.getLatestDialog() as AlertDialog
        ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        assertTrue(idleUntil(2000) { login.findViewById<CheckBox>(R.id.ck_agree_primary).isChecked })
        val c = code(login, newPhone())
        assertTrue(idleUntil(3000) { login.findViewById<TextView>(R.id.sendCode).text.endsWith(" s") })
        login.tap(R.id.login); toast("请填写验证码")
        login.type(R.id.code, if (c == "0000") "1111" else "0000")
        login.tap(R.id.login); toast("验证码错误")
        assertNull(Statices.userInfoMode)
        assertFalse(login.isFinishing)
    }

    /** The WeChat button asks the WeChat SDK to register; without the WeChat app it refuses, so no sign-in result is awaited. */
    @Test
    fun wechatLoginStopsAtTheSdkWithoutWechat() {
        val login = open(LoginActivity::class.java)
        login.tap(R.id.wx)
        assertNotNull(Statices.wx_api)
        WjEventBus.getInit().post(EventCodes.WXLOGIN, "code-1")
        idleUntil(2000) { false }
        assertNull(Statices.userInfoMode)
        assertFalse(login.isFinishing)
    }

    /** Password login from the login screen; a wrong password shows the server's message inline. */
    @Test
    fun passwordLogin() {
        open(LoginActivity::class.java).tap(R.id.zhmmlogin)
        val pl = follow<PassWordLoginActivity>()
        pl.tap(R.id.login); toast("请输入手机号")
        pl.type(R.id.phonenum, "13800000001"); pl.type(R.id.password, "654321")
        pl.tap(R.id.login)
        assertTrue(idleUntil(8000) { pl.findViewById<TextView>(R.id.textview1).text == "账号或密码错误" })
        pl.type(R.id.password, "123456")
        pl.tap(R.id.login)
        assertTrue(idleUntil(8000) { Statices.userInfoMode != null })
        assertEquals("游客小王", Statices.userInfoMode!!.userName)
        assertTrue(pl.isFinishing)
    }

    /** Register with a code, then set the first password, which then logs in. */
    @Test
    fun registerThenSetPassword() {
        open(LoginActivity::class.java).tap(R.id.registered)
        val reg = follow<RegisteredActivity>()
        val phone = newPhone()
        reg.type(R.id.code, code(reg, phone))
        reg.tap(R.id.next)
        val set = follow<SetPassWordActivity>()
        assertEquals(set.getString(R.string.setpassword), set.findViewById<TextView>(R.id.title_content).text)
        set.type(R.id.password, "abc123"); set.type(R.id.password1, "abc123")
        set.tap(R.id.login); toast("修改成功")
        assertTrue(pwdWorks(phone, "abc123"))
    }

    /** Forgot password: code checked by the server, then the new password is set. */
    @Test
    fun forgotPassword() {
        val phone = newPhone()
        loggedIn(phone)
        open(PassWordLoginActivity::class.java).tap(R.id.forgetpassword)
        val reg = follow<RegisteredActivity>()
        assertEquals(reg.getString(R.string.forgetpassword), reg.findViewById<TextView>(R.id.title_content).text)
        val c = code(reg, phone)
        reg.type(R.id.code, if (c == "0000") "1111" else "0000")
        reg.tap(R.id.next); toast("验证码错误")
        reg.type(R.id.code, c)
        reg.tap(R.id.next)
        val fp = follow<ForgetPassWordActivity>()
        assertTrue(fp.findViewById<TextView>(R.id.desc).text.contains(phone))
        fp.type(R.id.password1, "123456")
        fp.tap(R.id.login); toast("密码格式输入不正确")
        fp.type(R.id.password1, "xyz789")
        fp.tap(R.id.login); toast("修改成功")
        assertNull(Statices.userInfoMode)
        assertTrue(pwdWorks(phone, "xyz789"))
    }

    /** From Settings: set the first password (rules), then change it with the old one. */
    @Test
    fun setAndChangePassword() {
        val phone = newPhone()
        loggedIn(phone)
        val settings = open(SettingActivity::class.java)
        val row = settings.findViewById<UserSetting>(R.id.changpassword)
        assertEquals(settings.getString(R.string.setpassword), row.desc!!.text)
        row.performClick()
        var set = follow<SetPassWordActivity>()
        set.type(R.id.password, "abc123"); set.type(R.id.password1, "abc124")
        set.tap(R.id.login); toast(set.getString(R.string.passwordisnull2))
        set.type(R.id.password, "123456"); set.type(R.id.password1, "123456")
        set.tap(R.id.login); toast("密码格式输入不正确")
        set.type(R.id.password, "abc123"); set.type(R.id.password1, "abc123")
        set.tap(R.id.login); toast("修改成功")
        row.performClick()
        set = follow()
        assertEquals(View.VISIBLE, set.findViewById<View>(R.id.old_password).visibility)
        set.type(R.id.password0, "abc999"); set.type(R.id.password, "abc456")
        set.tap(R.id.login); toast("原密码错误")
        set.type(R.id.password0, "abc123")
        set.tap(R.id.login); toast("修改成功")
        assertTrue(pwdWorks(phone, "abc456"))
    }

    /** Log out and code 1103: log out ends the session; a request on the ended session opens the login screen. */
    @Test
    fun logoutThenExpiredSessionOpensLogin() {
        loggedIn(newPhone())
        val user = Statices.userInfoMode
        val settings = open(SettingActivity::class.java)
        settings.tap(R.id.exit); toast("已退出登录")
        assertNull(Statices.userInfoMode)
        assertTrue(settings.isFinishing)
        Statices.userInfoMode = user
        open(MyCommentActivity::class.java)
        assertEquals(LoginActivity::class.java.name, started()!!.component!!.className)
        toast("登录过期，请重新登录")
        assertNull(Statices.userInfoMode)
    }

    /** The new number's code is checked and its account becomes the user. */
    @Test
    fun changePhone() {
        loggedIn(newPhone())
        val cp = open(ChangPhoneActivity::class.java)
        val phone = newPhone()
        cp.type(R.id.code, code(cp, phone))
        cp.tap(R.id.next)
        assertTrue(idleUntil(8000) { Statices.userInfoMode?.mobile == phone })
        assertTrue(cp.isFinishing)
    }
}
