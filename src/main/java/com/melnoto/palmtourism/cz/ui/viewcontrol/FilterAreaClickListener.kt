/*
 * Handles a click on an area row by closing the shared drop-down popup and clearing
 * ViewControl.popWindows; the clicked position is ignored.
 */
package com.melnoto.palmtourism.cz.ui.viewcontrol

import android.view.View

import com.wj.ui.interfaces.RecyerViewItemListener

class FilterAreaClickListener:RecyerViewItemListener {

    override fun click(v: View, position: Int) {

        ViewControl.popWindows?.dismiss()
        ViewControl.popWindows = null

    }

}
