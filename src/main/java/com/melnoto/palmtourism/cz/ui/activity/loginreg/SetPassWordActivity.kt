/*
 * Sets or changes the password of the user held in Statices.userInfoMode, which must be non-null
 * when initData and the login click run. When isRandomPwd is false, initData shows the
 * old-password row and the divider and hides the confirm row (qrmm), so the user types the old and
 * new passwords. Otherwise the user types the new password and a confirmation. Three eye icons
 * toggle whether their fields show plain text. The login click validates the fields, calls
 * HttpManager.changpassword, and on success clears isRandomPwd and finishes.
 */
package com.melnoto.palmtourism.cz.ui.activity.loginreg

import android.text.InputType
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import com.obbevio.util.AbStrUtil
import com.obbevio.util.ToastUtil
import com.melnoto.palmtourism.cz.R
import com.melnoto.palmtourism.cz.data.statices.Statices
import com.melnoto.palmtourism.cz.http.HttpManager
import com.melnoto.palmtourism.cz.ui.base.PtBaseActivity
import kotlinx.android.synthetic.main.activity_setpassword.*

class SetPassWordActivity : PtBaseActivity(), View.OnClickListener {
    override fun bindLayout(): Int {
        return R.layout.activity_setpassword
    }

    override fun initData() {
        if (!Statices.userInfoMode!!.isRandomPwd) {
            title_content.text = getString(R.string.changpassword)
        } else {
            title_content.text = getString(R.string.setpassword)
        }
        findViewById<ImageView>(R.id.showhide0).setOnClickListener(this)
        showhide.setOnClickListener(this)
        showhide1.setOnClickListener(this)
        login.setOnClickListener(this)
        // Hiding qrmm here also turns off the confirm checks in onClick, because those checks test
        // qrmm's visibility.
        if (!Statices.userInfoMode!!.isRandomPwd) {
           findViewById<LinearLayout>(R.id.old_password).visibility=View.VISIBLE
           findViewById<View>(R.id.view).visibility=View.VISIBLE
           findViewById<LinearLayout>(R.id.qrmm).visibility=View.GONE
        }
    }

    override fun onClick(v: View?) {
        when (v!!.id) {
            // The icon's selected state doubles as the "shown" flag. Selected sets plain text and
            // unselected sets the password variation, so the first tap reveals the field.
            R.id.showhide0 -> {
                 findViewById<ImageView>(R.id.showhide0).isSelected =  !findViewById<ImageView>(R.id.showhide0).isSelected
                if (findViewById<ImageView>(R.id.showhide0).isSelected()) {
                    //设置EditText的显示和隐藏
                     findViewById<EditText>(R.id.password0).setInputType(InputType.TYPE_CLASS_TEXT)
                } else {
                     findViewById<EditText>(R.id.password0).setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD or InputType.TYPE_CLASS_TEXT)
                }
            }
            // Same toggle, for the new-password field.
            R.id.showhide -> {
                 findViewById<ImageView>(R.id.showhide).isSelected =  !findViewById<ImageView>(R.id.showhide).isSelected
                if (findViewById<ImageView>(R.id.showhide).isSelected()) {
                    //设置EditText的显示和隐藏
                     findViewById<EditText>(R.id.password).setInputType(InputType.TYPE_CLASS_TEXT)
                } else {
                     findViewById<EditText>(R.id.password).setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD or InputType.TYPE_CLASS_TEXT)
                }
            }
            // Same toggle, for the confirm field.
            R.id.showhide1 -> {
                 findViewById<ImageView>(R.id.showhide1).isSelected =  !findViewById<ImageView>(R.id.showhide1).isSelected
                if (findViewById<ImageView>(R.id.showhide1).isSelected()) {
                    //设置EditText的显示和隐藏
                    findViewById<EditText>(R.id.password1).setInputType(InputType.TYPE_CLASS_TEXT)
                } else {
                    findViewById<EditText>(R.id.password1).setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD or InputType.TYPE_CLASS_TEXT)
                }
            }
            R.id.login -> {
                val pass0 = findViewById<EditText>(R.id.password0).text.toString()
                val pass = findViewById<EditText>(R.id.password).text.toString()
                val pass1 = findViewById<EditText>(R.id.password1).text.toString()
                // The value sent as the old password is the typed old password when that row is
                // used. Otherwise it is the confirm field's text, which the checks below make
                // equal to the new password while qrmm is visible.
                var oldpassword=""
                if (!Statices.userInfoMode!!.isRandomPwd) {
                    if (AbStrUtil.isEmpty(pass0.toString())) {
                        ToastUtil.showTip(this, getString(R.string.oldpasswordisnull))
                        return
                    }
                    oldpassword=pass0
                } else {
                    oldpassword=pass1
                }
                if (AbStrUtil.isEmpty(pass.toString())) {
                    ToastUtil.showTip(this, getString(R.string.passwordisnull))
                    return
                }
                // The empty and mismatch checks on the confirmation apply only while qrmm is
                // visible, so they are skipped in change mode.
                if (AbStrUtil.isEmpty(pass1.toString())&&findViewById<LinearLayout>(R.id.qrmm).visibility==View.VISIBLE) {
                    ToastUtil.showTip(this, getString(R.string.passwordisnull1))
                    return
                }
                if (pass != pass1&&findViewById<LinearLayout>(R.id.qrmm).visibility==View.VISIBLE) {
                    ToastUtil.showTip(this, getString(R.string.passwordisnull2))
                    return
                }
                // The lookaheads reject a password made only of digits, only of letters, or only
                // of _ # @ characters, and the rest requires 6 to 12 characters of any kind. For
                // example, "123456" and "abcdef" fail, "abc123" passes, and the 13-character
                // "ab12345678901" fails.
                if (!pass.matches("(?!^\\d+\$)(?!^[a-zA-Z]+\$)(?!^[_#@]+\$).{6,12}".toRegex())) {
                    ToastUtil.showTip(this, "密码格式输入不正确")
                    return
                }
                // Only a success callback is given. On success the flag is cleared in memory, so
                // this screen opens in change mode next time, but the copy stored in shared
                // preferences is not updated here.
                HttpManager.changpassword(null,null,oldpassword,pass, {
                    Statices.userInfoMode!!.isRandomPwd = false
                    ToastUtil.showTip(this, getString(R.string.changpasswordsuccess))
                    finish()
                })


            }
        }
    }
}
