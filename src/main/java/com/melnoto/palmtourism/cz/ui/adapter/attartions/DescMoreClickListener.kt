/*
 * Opens a centered dialog with an attraction's name and its HTML summary when the description's
 * more icon is tapped. The icon is disabled first, and DescMoreEnableRunnable turns it back on
 * after 500 ms. DialogDismissListener closes the dialog from its back frame.
 */
package com.melnoto.palmtourism.cz.ui.adapter.attartions

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.melnoto.palmtourism.cz.R
import com.melnoto.palmtourism.cz.data.mode.AttractionsDetailMode
import com.melnoto.palmtourism.cz.ui.viewcontrol.ViewControl
import com.zzhoujay.richtext.RichText

internal class DescMoreClickListener(
    private val adapter: AttractionsDetailAdapter,
    val holder: RecyclerView.ViewHolder,
    private val data: AttractionsDetailMode
) : View.OnClickListener {

    override fun onClick(v: View?) {
        // Blocks repeated taps for 500 ms while the dialog opens
        holder.itemView.findViewById<ImageView>(R.id.attraction_desc_more).isEnabled = false
        holder.itemView.postDelayed(DescMoreEnableRunnable(this), 500)
        // The reset is posted before anything here can fail. If adapter.context is null, the !!
        // below throws, but the icon is still re-enabled later.
        val view = LayoutInflater.from(adapter.context).inflate(R.layout.dialog_tssm, null)
        view.findViewById<TextView>(R.id.title).text = data.name
        val dialog = ViewControl.customAlertDialog(adapter.context!!, view, 0f, Gravity.CENTER)
        view.findViewById<FrameLayout>(R.id.back).setOnClickListener(DialogDismissListener(dialog))
        // The summary is rendered as rich HTML into the content view that the dialog already
        // holds.
        RichText.fromHtml(data.summary).into(view.findViewById<TextView>(R.id.content))
    }
}
