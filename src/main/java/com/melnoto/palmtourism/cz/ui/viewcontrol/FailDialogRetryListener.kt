/*
 * Retries after a failure by calling resh and timer on the owning PtBaseActivity, then replaces
 * the shared loading dialog with a new one.
 */
package com.melnoto.palmtourism.cz.ui.viewcontrol

import android.content.Context
import android.view.View

import com.melnoto.palmtourism.cz.ui.base.PtBaseActivity

class FailDialogRetryListener(private val context: Context) : View.OnClickListener {
    override fun onClick(v: View?) {
        (context as PtBaseActivity).resh()
        context.timer()
        ViewControl.loadingDialog?.cancel()
        ViewControl.loadingDialog(context)
    }
}
