/*
 * Passes the index of the clicked dialog item to the callback, then cancels the dialog.
 */
package com.melnoto.palmtourism.cz.ui.viewcontrol

import android.content.DialogInterface

class ChooseChildAreaDialogListener(private val choose:(i:Int)->Unit ): DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        choose(which)
        dialog?.cancel()
    }
}
