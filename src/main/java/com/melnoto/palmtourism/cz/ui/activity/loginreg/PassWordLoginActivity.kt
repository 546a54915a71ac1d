/*
 * Phone-number and password login screen. Every button is routed through onClick. The login branch
 * checks that both fields are filled, then calls HttpManager.pwdlogin with a success lambda and a
 * failure lambda. Success caches the user in Statices, saves it through SharePrefManager, posts
 * RESHUSERINFO and finishes. Failure shows the error message in textview1. Other branches switch
 * back to LoginActivity, open RegisteredActivity for password reset, toggle password masking or
 * clear the phone field.
 */
package com.melnoto.palmtourism.cz.ui.activity.loginreg

import android.text.InputType
import android.view.View
import com.obbevio.util.AbStrUtil
import com.obbevio.util.ToastUtil
import com.melnoto.palmtourism.cz.R
import com.melnoto.palmtourism.cz.data.statices.EventCodes
import com.melnoto.palmtourism.cz.data.statices.Statices
import com.melnoto.palmtourism.cz.http.HttpManager
import com.melnoto.palmtourism.cz.ui.base.PtBaseActivity
import com.wj.eventbus.WjEventBus
import com.wj.ktutils.AnkoInternals
import melnoto.ui.sharedpref.SharePrefManager
import kotlinx.android.synthetic.main.activity_passwordlogin.*

class PassWordLoginActivity : PtBaseActivity(), View.OnClickListener {
    override fun bindLayout(): Int = R.layout.activity_passwordlogin

    override fun initData() {
        title_content.text = getString(R.string.passwordlogin)
        showhide.setOnClickListener(this)

        zhmmlogin.setOnClickListener(this)
        forgetpassword.setOnClickListener(this)
        login.setOnClickListener(this)
        clear.setOnClickListener(this)
    }

    override fun onClick(view: View?) {
        when (view!!.id) {
            R.id.zhmmlogin -> {
                // LoginActivity's zhmmlogin branch opens this screen and finishes, so the two
                // screens replace each other and do not stack.
                AnkoInternals.internalStartActivity(this, LoginActivity::class.java, arrayOf())
                finish()
            }
            R.id.forgetpassword->{
                phonenum.text.clear()
                password.text.clear()
                // The fields are cleared first and this screen stays open. The extra "type" = 1 is
                // the only thing that differs from a plain RegisteredActivity launch.
                AnkoInternals.internalStartActivity(this, RegisteredActivity::class.java, arrayOf("type" to 1))
            }
            R.id.login -> {
                val num = phonenum.text.toString()
                val pwd = password.text.toString()
                // An empty number is checked before the password. Each check shows its own toast
                // and returns, so no request is sent.
                if(AbStrUtil.isEmpty(num)){
                    ToastUtil.showTip(this, getString(R.string.numisnull))
                    return
                }
                if(AbStrUtil.isEmpty(pwd)){
                    ToastUtil.showTip(this, getString(R.string.pwdisnull))
                    return
                }
                HttpManager.pwdlogin(num,pwd,{
                    Statices.userInfoMode = it

                    // The user is both cached in memory and saved to shared preferences. Only this
                    // path saves it; the code and WeChat paths set only the cache.
                    SharePrefManager.ISharedPref().userInfo().put(it)

                    ToastUtil.showTip(this,getString(R.string.loginsuccess))

                    WjEventBus.getInit().post(EventCodes.RESHUSERINFO, 0)
                    finish()
                }, {
                    // textview1 is made visible only on failure. Nothing here hides it again when
                    // the user retries.
                    textview1.visibility = View.VISIBLE
                    textview1.text = it.message

                })
            }
            R.id.showhide->{
                showhide.isSelected = !showhide.isSelected
                // Same toggle as on the forgot-password screen: selected shows plain text,
                // deselected masks the input.
                if(showhide.isSelected)  password.inputType = InputType.TYPE_CLASS_TEXT
                else  password.inputType = InputType.TYPE_CLASS_TEXT +
                        InputType.TYPE_TEXT_VARIATION_PASSWORD

            }
            R.id.clear->{
                phonenum.setText("")
            }
        }
    }
}
