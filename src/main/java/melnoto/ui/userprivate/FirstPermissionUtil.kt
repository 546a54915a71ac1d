/*
 * Gates a listener on a stored consent flag, calling it at once when the preference is already
 * true. Otherwise a prompt dialog asks for agreement, and declining opens a second prompt.
 * Agreeing in either dialog calls the same listener, while declining again ends the process. The
 * object also keeps page address strings in mutable fields.
 */
package melnoto.ui.userprivate

import android.content.Context
import melnoto.ui.module_core.helper.uitls.SpUtil
import melnoto.ui.userprivate.widget.dialog.PermissionTipsDialog
import melnoto.ui.userprivate.widget.dialog.WarmPromptDialog
import melnoto.ui.userprivate.widget.dialog.WarmPromptReTipDialog

object FirstPermissionUtil {


    var PRIVATE_RULE_URL = "https://app-h5.example/protocol-privacy.html"
    var ABOUT_US_URL = ""
    var CANCEL_RULE_URL = "https://app-h5.example/loginOut.html"


    fun checkFirst(mContext: Context, permission: PermissionTipsDialog.OnPermissionAgreeListener) {
        val sp = SpUtil.getPrefs()
        // A missing key counts as not agreed, so the prompts appear.
        val isAgree = sp.getBoolean("isAgree", false)
        if (isAgree) {
            permission.onPremission()
        } else {
            val firstDialog = WarmPromptDialog(mContext, object : WarmPromptDialog.FirstAgreeListener {
                override fun agree() {
                    permission.onPremission()
                }

                override fun notAgree() {
                    val reTipDialog = WarmPromptReTipDialog(mContext, object : WarmPromptReTipDialog.WarmReTipInterface {
                        override fun agree() {
                            permission.onPremission()
                        }

                        override fun unAgree() {
                            System.exit(0);//当用户不同意时直接退出app
                        }
                    })
                    reTipDialog.show()
                }

            })
            firstDialog.show()
        }
    }
}
