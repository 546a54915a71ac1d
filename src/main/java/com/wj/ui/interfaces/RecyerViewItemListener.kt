/*
 * Callback that gets the clicked view and its adapter position.
 */
package com.wj.ui.interfaces

import android.view.View

fun interface RecyerViewItemListener {
    fun click(view: View, position: Int)
}
