/*
 * Runs the change-phone flow by handing the phone, code and button views to ViewControl, which
 * wires up sending a code and checking it. In the callback given to verifyCode, the cached user is
 * marked as no longer having a random password. RESHUSERINFO is then posted with 0 on WjEventBus,
 * and the screen closes.
 */
package com.melnoto.palmtourism.cz.ui.activity.user

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import com.obbevio.util.ToastUtil
import com.melnoto.palmtourism.cz.R
import com.melnoto.palmtourism.cz.data.statices.EventCodes
import com.melnoto.palmtourism.cz.data.statices.Statices
import com.melnoto.palmtourism.cz.ui.base.PtBaseActivity
import com.melnoto.palmtourism.cz.ui.viewcontrol.ViewControl
import com.wj.eventbus.WjEventBus

class ChangPhoneActivity : PtBaseActivity() {
    override fun initData() {
        title_content.text = getString(R.string.changphone)
        ViewControl.sendPhoneCode(this, findViewById(R.id.phonenum), findViewById(R.id.sendCode))
        ViewControl.verifyCode(this, findViewById<EditText>(R.id.code), findViewById(R.id.phonenum), findViewById<Button>(R.id.next), null) {
            ToastUtil.showTip(this, getString(R.string.loginsuccess))
            // The !! throws if no user is cached in Statices when the callback runs.
            Statices.userInfoMode!!.isRandomPwd = false
            WjEventBus.getInit().post(EventCodes.RESHUSERINFO, 0)
            finish()
        }
        findViewById<EditText>(R.id.phonenum).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // The clear icon shows only while the phone field holds at least one character.
                // GONE hides it without keeping its space when the field is empty.
                findViewById<ImageView>(R.id.clear).visibility = if (findViewById<EditText>(R.id.phonenum).text.length > 0) View.VISIBLE else View.GONE
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })

    }


    override fun bindLayout(): Int = R.layout.activity_changphone
}
