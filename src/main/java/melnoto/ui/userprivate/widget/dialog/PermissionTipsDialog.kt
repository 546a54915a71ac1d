/*
 * Shows a centred dialog that the user cannot cancel, with a single button that records consent
 * and notifies OnPermissionAgreeListener. The listener constructor delegates to the theme
 * constructor, which inflates the layout and wires btn_next before the context and listener are
 * stored. show() sizes the window to 73% of the screen width and turns off cancelling by the back
 * key and by outside touch, so from the user's side only the button closes it.
 */
package melnoto.ui.userprivate.widget.dialog

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.view.Gravity
import android.view.View
import android.view.WindowManager

import com.ruffian.library.widget.RTextView

import melnoto.ui.module_core.helper.uitls.SpUtil
import melnoto.ui.module_core.util.ScreenUtil
import melnoto.ui.userprivate.R

/**
 * @describes  权限同意的dialog
 *
 */
class PermissionTipsDialog : Dialog, View.OnClickListener {
    override fun onClick(v: View?) {
        when{
            v!!.id == R.id.btn_next-> {
                dismiss()
                // Saves consent under "isPermission" in shared preferences, and apply() writes it
                // in the background.
                SpUtil.prefs.edit().putBoolean("isPermission",true).apply()
                permissionListener!!.onPremission()
            }
        }

    }

    var btnAgree: RTextView? = null
    var permissionListener: OnPermissionAgreeListener? = null

    constructor(context: Context, permissionListener: OnPermissionAgreeListener) : this(context, R.style.CustomDialog) {
        mContext = context
        this.permissionListener = permissionListener
    }

    constructor(context: Context, themeResId: Int) : super(context, themeResId) {
        initView()
    }

    constructor(context: Context, cancelable: Boolean, cancelListener: DialogInterface.OnCancelListener?) : super(context, cancelable, cancelListener)
    var mContext: Context? = null

    private fun initView() {
        setContentView(R.layout.dialog_permission_tips)
        btnAgree = findViewById<RTextView>(R.id.btn_next)
        btnAgree!!.setOnClickListener(this)
    }

    override fun show() {
        super.show()
        val attributes = window!!.attributes
        val screenWidthPix = ScreenUtil.getScreenWidthPix(mContext)
        attributes.width = (screenWidthPix * 0.73).toInt()
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT
        attributes.gravity = Gravity.CENTER
        window!!.attributes = attributes
        setCancelable(false)
        setCanceledOnTouchOutside(false)
    }

    /**
     * onPremission is called after the dialog is dismissed and the flag is saved.
     */
    interface OnPermissionAgreeListener {
        fun onPremission()
    }
}
