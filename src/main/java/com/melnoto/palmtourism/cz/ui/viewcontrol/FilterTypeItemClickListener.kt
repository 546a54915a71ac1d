package com.melnoto.palmtourism.cz.ui.viewcontrol

import android.view.View

import com.wj.ui.interfaces.RecyerViewItemListener

// Closes the open popup when an item is picked
class FilterTypeItemClickListener : RecyerViewItemListener {

    /**
     * Dismissing runs the popup's dismiss listener, which applies the pick.
     */
    override fun click(view: View, position: Int) {
        ViewControl.popWindows?.dismiss()

    }

}
