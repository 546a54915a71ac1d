/*
 * A click listener that dismisses the given MyDialog. DescMoreClickListener attaches it to the
 * back frame of its dialog.
 */
package com.melnoto.palmtourism.cz.ui.adapter.attartions

import android.view.View
import com.obbevio.view.weight.MyDialog

internal class DialogDismissListener(private val dialog: MyDialog) : View.OnClickListener {
    override fun onClick(view: View?) {
        dialog.dismiss()
    }
}
