/*
 * Shows a centred confirmation dialog before an account is cancelled, where the user must retype
 * the phone number. Only an exact match dismisses the dialog and calls
 * SureCancelListener.sureCancel. The listener constructor first delegates to the theme
 * constructor, which stores the name and phone and runs initView to inflate the layout and wire
 * both buttons. Only after that are the context and listener stored. show() sizes the window after
 * super.show() to 73% of the screen width, centred, with content height.
 */
package melnoto.ui.userprivate.widget.dialog

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView

import com.ruffian.library.widget.REditText
import com.ruffian.library.widget.RTextView

import melnoto.ui.module_core.util.ScreenUtil
import melnoto.ui.module_core.widget.ToastUtil
import melnoto.ui.userprivate.R

class ImportanceDialog : Dialog, View.OnClickListener {
    override fun onClick(v: View?) {
        when {
            v!!.id == R.id.btn_sure_cancel -> {
                // The entered phone number must match before the account is cancelled
                if (editUserName!!.text.toString().equals(phone)) {
                    // The dialog is dismissed before the listener runs, so it is already closed
                    // when the cancellation work starts.
                    dismiss()
                    sureCancelListener!!.sureCancel()
                } else {
                    ToastUtil.newInstance(context).toastError("请确认手机号是否相同！")
                }
            }
            v.id == R.id.btn_close -> {
                dismiss()
            }
        }

    }

    var userName: String = ""
    var phone: String = ""
    var btnSureCancel: RTextView? = null
    var btnClose: ImageView? = null
    var tvUserName: TextView? = null
    var sureCancelListener: SureCancelListener? = null
    var editUserName: REditText? = null

    constructor(context: Context, themeResId: Int,userName:String,phone:String) : super(context, themeResId) {
        this.phone = phone
        this.userName = userName
        initView()
    }

    constructor(context: Context, cancelable: Boolean, cancelListener: DialogInterface.OnCancelListener?) : super(context, cancelable, cancelListener)
    var mContext: Context? = null

    /**
     * userName defaults to an empty string, which the dialog then shows as ().
     */
    constructor(context: Context,userName: String="",phone: String, sureCancelListener: SureCancelListener) : this(context, R.style.CustomDialog,userName,phone) {
        mContext = context
        this.sureCancelListener = sureCancelListener
    }

    private fun initView() {
        setContentView(R.layout.dialog_importance_tips)
        btnSureCancel = findViewById<RTextView>(R.id.btn_sure_cancel)
        tvUserName = findViewById<TextView>(R.id.tv_user_name)
        btnClose = findViewById<ImageView>(R.id.btn_close)
        editUserName = findViewById<REditText>(R.id.edit_user_name)
        btnSureCancel!!.setOnClickListener(this)
        btnClose!!.setOnClickListener (this)
        // Puts the name in brackets, e.g. abc is shown as (abc).
        tvUserName!!.text = "("+userName+")"
    }

    override fun show() {
        super.show()
        val attributes = window!!.attributes
        val screenWidthPix = ScreenUtil.getScreenWidthPix(mContext)
        // On a 1080-pixel-wide screen this gives (1080 * 0.73).toInt() = 788 pixels.
        attributes.width = (screenWidthPix * 0.73).toInt()
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT
        attributes.gravity = Gravity.CENTER
        window!!.attributes = attributes
    }

    /**
     * Implemented by the caller to carry out the cancellation once the typed number matches.
     */
    interface SureCancelListener {
        fun sureCancel()
    }
}
