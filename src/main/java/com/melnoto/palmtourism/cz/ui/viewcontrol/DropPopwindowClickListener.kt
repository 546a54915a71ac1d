/*
 * Dismisses the shared ViewControl.popWindows popup and clears the reference, so the open
 * listeners can create a new one.
 */
package com.melnoto.palmtourism.cz.ui.viewcontrol

import android.view.View

object DropPopwindowClickListener: View.OnClickListener {
    override fun onClick(v: View?) {
        ViewControl.popWindows!!.dismiss()
        ViewControl.popWindows=null
    }
}
