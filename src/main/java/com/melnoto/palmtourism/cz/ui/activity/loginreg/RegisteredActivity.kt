/*
 * Verifies a phone number with an SMS code, either for registration or login (type 0) or for a
 * forgotten password (any other type). initData reads the type, sets the title and wires the
 * send-code button, the next button and the input watcher. With type 0, codelogin's success
 * callback stores the returned user info and opens SetPassWordActivity. With any other type,
 * checkcode's success callback passes the phone number and code on to ForgetPassWordActivity. The
 * watcher enables next only once both fields have the expected lengths.
 */
package com.melnoto.palmtourism.cz.ui.activity.loginreg

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import com.obbevio.util.AbStrUtil
import com.obbevio.util.ToastUtil
import com.melnoto.palmtourism.cz.R
import com.melnoto.palmtourism.cz.data.statices.Statices
import com.melnoto.palmtourism.cz.http.HttpManager
import com.melnoto.palmtourism.cz.ui.base.PtBaseActivity
import com.melnoto.palmtourism.cz.ui.viewcontrol.ViewControl
import com.wj.ktutils.startActivity
import melnoto.ui.sharedpref.SharePrefManager
import kotlinx.android.synthetic.main.activity_registered.*

class RegisteredActivity : PtBaseActivity() {
    override fun bindLayout(): Int {
        return R.layout.activity_registered
    }
    // Read from the "type" intent extra in initData: 0 picks the registration title and codelogin,
    // and any other value picks the forgot-password title and checkcode.
    var type=0
    override fun initData() {
        title_content.text = getString(R.string.registered)
        type = intent.getIntExtra("type", 0)
        if (type != 0) {
            title_content.text = getString(R.string.forgetpassword)
        }
        ViewControl.sendPhoneCode(this,findViewById(R.id.phonenum),findViewById(R.id.sendCode))
        next.setOnClickListener {
            // The waiting dialog opens before the request, and the error callbacks below close it
            // through ViewControl.witeDialog.
            ViewControl.waitingingDialog(activity)
            if (AbStrUtil.isEmpty(code.text.toString())) {
                ToastUtil.showTip(this,"验证码不能为空")
                return@setOnClickListener
            }
            if (type == 0) {
                // On success the user info is kept in Statices.userInfoMode, which
                // SetPassWordActivity reads at start, and also saved in shared preferences. This
                // screen then finishes, so back does not return to it.
                HttpManager.codelogin(findViewById<EditText>(R.id.phonenum).text.toString(),findViewById<EditText>(R.id.code).text.toString(),{
                    Statices.userInfoMode=it
                    SharePrefManager.ISharedPref().userInfo().put(it)
                    if (type == 0) {
                        startActivity<SetPassWordActivity>()
                    } else {
                        startActivity<ForgetPassWordActivity>("num" to findViewById<EditText>(R.id.phonenum).text.toString(),"code" to findViewById<EditText>(R.id.code).text.toString())
                    }
                    finish()
                },{
                   ViewControl.witeDialog?.cancel()
                })
            } else {
                // Only checks the code. The phone number and code are forwarded as the "num" and
                // "code" extras.
                HttpManager.checkcode(findViewById<EditText>(R.id.phonenum).text.toString(),findViewById<EditText>(R.id.code).text.toString(),{
                    startActivity<ForgetPassWordActivity>("num" to findViewById<EditText>(R.id.phonenum).text.toString(),"code" to findViewById<EditText>(R.id.code).text.toString())
                    finish()
                },{
                    ViewControl.witeDialog?.cancel()
                })
            }
        }
        // Both fields share one watcher, so editing either one re-checks both. For example, 11
        // digits with a 3-character code keeps next disabled.
        phonenum.addTextChangedListener(texListener)
        code.addTextChangedListener(texListener)
        clear.setOnClickListener {
            findViewById<EditText>(R.id.phonenum).setText("")
        }
    }
    // Enables "next" only for an 11-digit phone number and a 4-digit code
    private val texListener = object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
            // Only character counts are compared, not whether the characters are digits.
            next.isEnabled = phonenum.text.length == 11 && code.text.length == 4
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }
    }

}
