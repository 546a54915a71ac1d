/*
 * When a failure dialog is closed, the shared loading dialog is cancelled if the context is a
 * MainActivity; any other activity is finished instead.
 */
package com.melnoto.palmtourism.cz.ui.viewcontrol

import android.app.Activity
import android.content.Context
import android.view.View

import com.melnoto.palmtourism.cz.ui.activity.MainActivity

class FailDialogCloseListener(private val context: Context) : View.OnClickListener {
    override fun onClick(v: View?) {
        // The context must be an Activity, otherwise this cast throws ClassCastException.
        if((context as Activity) is MainActivity){
            ViewControl.loadingDialog!!.cancel()
        }else{
            (context).finish()
        }
    }
}
