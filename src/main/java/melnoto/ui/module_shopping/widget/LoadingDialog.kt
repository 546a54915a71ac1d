/*
 * Shows a loading dialog with the transparent style that cannot be cancelled by back or outside
 * touch, and runs an animated indicator from its layout. Callers take a dialog from getInstance,
 * then call show and dismiss.
 */
package melnoto.ui.module_shopping.widget

import android.app.AlertDialog
import android.content.Context
import android.os.Bundle
import android.view.View
import com.wang.avi.AVLoadingIndicatorView
import melnoto.ui.module_shopping.R

class LoadingDialog : AlertDialog {

    private var avi: AVLoadingIndicatorView? = null

    companion object {
        private var loadingDialog: LoadingDialog? = null

        /**
         * Builds a new dialog on every call and replaces the stored one, so no instance is reused.
         */
        fun getInstance(context: Context): LoadingDialog {
            loadingDialog = LoadingDialog(context, R.style.TransparentDialog)
            loadingDialog!!.setCancelable(false)
            loadingDialog!!.setCanceledOnTouchOutside(false)
            return loadingDialog!!
        }
    }


    constructor(context: Context, themeResId: Int) : super(context, themeResId) {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_loading)
        avi = findViewById<View>(R.id.avi) as AVLoadingIndicatorView?
    }

    override fun show() {
        super.show()
        // Dialog.show creates the dialog on first use, so avi is already looked up here.
        if (avi != null) {
            avi!!.show()
        }
    }

    override fun dismiss() {
        super.dismiss()
        if (avi != null) {
            avi!!.hide()
        }
    }
}
