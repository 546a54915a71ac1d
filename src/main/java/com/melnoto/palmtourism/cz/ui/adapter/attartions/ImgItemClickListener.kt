/*
 * Opens the photo viewer on a tapped image and blocks double taps with a flag held in a
 * Ref.BooleanRef. The first tap sets the flag, and ImgItemClickResetRunnable, posted on the
 * holder's view, clears it. Other listeners given the same ref are blocked during that window as
 * well.
 */
package com.melnoto.palmtourism.cz.ui.adapter.attartions

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.melnoto.palmtourism.cz.data.mode.ImgAdMode
import com.melnoto.palmtourism.cz.ui.adapter.comm.ImgsAdapter
import com.melnoto.palmtourism.cz.ui.viewcontrol.ViewControl
import com.wj.ui.interfaces.RecyerViewItemListener
import java.util.ArrayList
import kotlin.jvm.internal.Ref

class ImgItemClickListener(
    val adapter: AttractionsDetailAdapter,
    val isClick: Ref.BooleanRef,
    val holder: RecyclerView.ViewHolder,
    val data: ArrayList<ImgAdMode>,
    val imgsAdapter: ImgsAdapter
) : RecyerViewItemListener {
    override fun click(view: View, position: Int) {
        // Ignores further taps until the reset runs 500 ms later
        if (isClick.element)
            return
        isClick.element = true
        holder.itemView.postDelayed(ImgItemClickResetRunnable(this), 500)
        // These images follow the ones of imgsAdapter in the viewer
        ViewControl.photoViewr(adapter.context!!, data, position + imgsAdapter.list.size)
    }
}
