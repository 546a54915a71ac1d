/*
 * Re-enables the description's more icon in the listener's holder once DescMoreClickListener's 500
 * ms delay runs out.
 */
package com.melnoto.palmtourism.cz.ui.adapter.attartions

import android.widget.ImageView
import com.melnoto.palmtourism.cz.R

internal class DescMoreEnableRunnable(private val listener: DescMoreClickListener) : Runnable {
    override fun run() {
        listener.holder.itemView.findViewById<ImageView>(R.id.attraction_desc_more).isEnabled = true
    }
}
