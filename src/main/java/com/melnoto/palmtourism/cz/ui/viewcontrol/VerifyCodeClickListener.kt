/*
 * Runs a code-based sign-in. It checks, in order, that the agreement box is ticked when one is
 * given, the code field is not empty, and the phone field is filled with 11 characters. It shows a
 * toast and stops at the first failure. Phone and code then go to HttpManager.codelogin, whose
 * first callback stores the returned user info before calling success.
 */
package com.melnoto.palmtourism.cz.ui.viewcontrol

import android.content.Context
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import com.obbevio.util.AbStrUtil
import com.obbevio.util.ToastUtil
import com.melnoto.palmtourism.cz.R
import com.melnoto.palmtourism.cz.data.statices.Statices
import com.melnoto.palmtourism.cz.http.HttpManager

internal class VerifyCodeClickListener(
    private val ckAgree: CheckBox?,
    private val context: Context,
    private val code: EditText,
    private val phoneNum: EditText,
    private val success: () -> Unit
) :
    View.OnClickListener {
    override fun onClick(view: View) {
        // A null ckAgree skips the agreement check entirely.
        if (ckAgree != null) {
            if (!ckAgree.isChecked) {
                ToastUtil.showTip(context, context.resources.getString(R.string.mustAgree))
                return
            }
        }
        if (AbStrUtil.isEmpty(code.text.toString())) {
            ToastUtil.showTip(context, context.resources.getString(R.string.verifycodenull))
            return
        }
        if (AbStrUtil.isEmpty(phoneNum.text.toString())) {
            ToastUtil.showTip(context, context.resources.getString(R.string.phonenumnull))
            return
        }
        if (phoneNum.text.length != 11) {
            ToastUtil.showTip(context, context.resources.getString(R.string.phonenumerror))
            return
        }
        HttpManager.codelogin(phoneNum.text.toString(), code.text.toString(), {
            Statices.userInfoMode = it
            success()
        }, {
            ViewControl.witeDialog?.cancel()
        })
    }

}
