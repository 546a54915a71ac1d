/*
 * Handles a click on a sort row by dismissing the shared drop-down popup and clearing
 * ViewControl.popWindows, whatever position was clicked.
 */
package com.melnoto.palmtourism.cz.ui.viewcontrol

import android.view.View

import com.wj.ui.interfaces.RecyerViewItemListener

class FilterAutoClickListener : RecyerViewItemListener {

    override fun click(v: View, position: Int) {
        ViewControl.popWindows?.dismiss()
        ViewControl.popWindows = null
    }

}
