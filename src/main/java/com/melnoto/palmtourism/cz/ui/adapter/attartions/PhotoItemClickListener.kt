/*
 * Opens the photo viewer at the tapped position of data. It uses the same shared-flag guard and
 * 500 ms reset as ImgItemClickListener, but with no index offset.
 */
package com.melnoto.palmtourism.cz.ui.adapter.attartions

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.melnoto.palmtourism.cz.data.mode.ImgAdMode
import com.melnoto.palmtourism.cz.ui.viewcontrol.ViewControl
import com.wj.ui.interfaces.RecyerViewItemListener
import java.util.ArrayList
import kotlin.jvm.internal.Ref

class PhotoItemClickListener(
    val adapter: AttractionsDetailAdapter,
    val isClick: Ref.BooleanRef,
    val holder: RecyclerView.ViewHolder,
    val data: ArrayList<ImgAdMode>
) : RecyerViewItemListener {
    override fun click(view: View, position: Int) {
        // Ignores further taps until the reset runs 500 ms later
        if (isClick.element)
            return
        isClick.element = true
        holder.itemView.postDelayed(PhotoItemClickResetRunnable(this), 500)
        // If adapter.context is null, the !! throws after the flag is set. The already posted
        // reset still clears it.
        ViewControl.photoViewr(adapter.context!!, data, position)
    }
}
