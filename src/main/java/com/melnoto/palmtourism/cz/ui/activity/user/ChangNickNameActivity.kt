/*
 * Lets the user rename themselves: the current name is shown as the field's hint, the clear icon
 * empties the field, and the login button checks the input and sends it through
 * HttpManager.changname. Checks run in order: empty input first, then a weighted length limit of
 * 16, and only then the request. When changname calls back, the user cached in Statices gets the
 * new name and the screen closes.
 */
package com.melnoto.palmtourism.cz.ui.activity.user

import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import com.obbevio.util.AbStrUtil
import com.obbevio.util.ToastUtil
import com.melnoto.palmtourism.cz.R
import com.melnoto.palmtourism.cz.data.statices.Statices
import com.melnoto.palmtourism.cz.http.HttpManager
import com.melnoto.palmtourism.cz.ui.base.PtBaseActivity
import com.melnoto.palmtourism.cz.util.PalmtourismUtils

class ChangNickNameActivity : PtBaseActivity(), View.OnClickListener {
    override fun initData() {
        title_content.text = getString(R.string.changnickname)
        findViewById<EditText>(R.id.name).hint = Statices.userInfoMode?.userName
        findViewById<ImageView>(R.id.clear).setOnClickListener(this)
        findViewById<Button>(R.id.login).setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.clear -> {
                findViewById<EditText>(R.id.name).editableText.clear()
            }
            R.id.login -> {
                // The hint is not part of the text, so an untouched field counts as empty even
                // when a current name is shown.
                if (AbStrUtil.isEmpty(findViewById<EditText>(R.id.name).editableText.toString())) {
                    ToastUtil.showTip(this, getString(R.string.notnull))
                    return
                }
                // Weighted length: characters for which vd() holds count as two
                var length = 0
                // split("") also yields an empty string at each end, which the check below skips.
                // For example, nine characters that each count as two give 18 and are rejected,
                // while sixteen that each count as one give exactly 16 and pass.
                findViewById<EditText>(R.id.name).text.split("").forEach {
                    if (it == "") {
                        return@forEach
                    }
                    length += if (PalmtourismUtils.vd(it)) {
                        2
                    } else {
                        1
                    }
                }
                if (length > 16) {
                    ToastUtil.showTip(this, "长度超过了")
                    return
                }
                HttpManager.changname(findViewById<EditText>(R.id.name).editableText.toString()) {
                    Statices.userInfoMode?.let {
                        it.userName = findViewById<EditText>(R.id.name).editableText.toString()
                    }
                    // This reassigns the same object, so its only effect is running the property's
                    // setter after the name change.
                    Statices.userInfoMode = Statices.userInfoMode
                    ToastUtil.showTip(this, getString(R.string.changpasswordsuccess))
                    finish()
                }

            }
        }
    }

    override fun bindLayout(): Int = R.layout.activity_changname
}
