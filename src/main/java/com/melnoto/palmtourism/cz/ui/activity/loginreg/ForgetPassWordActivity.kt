/*
 * Lets the user set a new password for the account number and code passed in the intent extras
 * "num" and "code". initData puts the number into the prompt text and sends the eye icon's clicks
 * to onClick, which switches the field between masked and plain text. It also gives the login
 * button its own listener. That listener checks the password against a regex, then calls
 * HttpManager.forgetpassword. On success it clears the cached user in Statices, posts
 * RESHUSERINFO, shows a toast and finishes.
 */
package com.melnoto.palmtourism.cz.ui.activity.loginreg

import android.annotation.SuppressLint
import android.text.InputType
import android.view.View
import com.obbevio.util.ToastUtil
import com.melnoto.palmtourism.cz.R
import com.melnoto.palmtourism.cz.data.statices.EventCodes
import com.melnoto.palmtourism.cz.data.statices.Statices
import com.melnoto.palmtourism.cz.http.HttpManager
import com.melnoto.palmtourism.cz.ui.base.PtBaseActivity
import com.wj.eventbus.WjEventBus
import kotlinx.android.synthetic.main.activity_forgetpassword.*

class ForgetPassWordActivity : PtBaseActivity(), View.OnClickListener {
    override fun bindLayout(): Int = R.layout.activity_forgetpassword

    @SuppressLint("SetTextI18n")
    override fun initData() {
        title_content.text = getString(R.string.forgetpassword)
        val num = intent.getStringExtra("num")
        desc.text = "请为你的账号${num} 设置一个新的密码"

        showhide1.setOnClickListener(this)
        login.setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                val password = password1.text.toString()
                // 6-12 characters, not only digits, only letters or only _#@
                val regex = "(?!^\\d+$)(?!^[a-zA-Z]+$)(?!^[_#@]+$).{6,12}".toRegex()
                // Worked cases: "abc123" passes. "123456" fails the digits-only lookahead,
                // "abcdef" fails the letters-only one, and "abc12" is too short. On failure a
                // toast is shown and no request is sent.
                if (!regex.matches(password)) {
                    ToastUtil.showTip(this@ForgetPassWordActivity, "密码格式输入不正确")
                    return
                }
                HttpManager.forgetpassword(intent.getStringExtra("num"),intent.getStringExtra("code"),password){
                    // The cached user is set to null before the refresh event is posted, so
                    // RESHUSERINFO subscribers see no user.
                    Statices.userInfoMode = null
                    WjEventBus.getInit().post(EventCodes.RESHUSERINFO, 0)

                    ToastUtil.showTip(this@ForgetPassWordActivity,getString(R.string.changpasswordsuccess))
                    finish()
                }
            }

        })
    }

    override fun onClick(view: View?) {
        when(view!!.id){
            R.id.showhide1->{
                showhide1.isSelected = !showhide1.isSelected
                // Selected means plain text. Deselected adds the password variation, which masks
                // the input. The two flags are separate bits, so "+" gives the same value as a
                // bitwise or.
                if(showhide1.isSelected)  password1.inputType = InputType.TYPE_CLASS_TEXT
                else  password1.inputType = InputType.TYPE_CLASS_TEXT +
                        InputType.TYPE_TEXT_VARIATION_PASSWORD

            }
        }
    }
}
