package com.melnoto.palmtourism.cz.ui.viewcontrol

import android.view.View

import com.wj.ui.interfaces.RecyerViewItemListener

class FilterTypeClickListener : RecyerViewItemListener {

    override fun click(v: View, position: Int) {
        // As FilterAreaClickListener: dismissing runs the opener's dismiss listener, which applies the type choice.
        ViewControl.popWindows?.dismiss()
    }

}
