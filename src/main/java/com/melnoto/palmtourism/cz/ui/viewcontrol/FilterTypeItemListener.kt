/*
 * When a hotel type is clicked, its category list is shown. A new FilterAdapter over that type's
 * categoryList is stored in the shared ObjectRef, given the category click listener and set on the
 * second RecyclerView.
 */
package com.melnoto.palmtourism.cz.ui.viewcontrol

import android.view.View
import androidx.recyclerview.widget.RecyclerView

import com.melnoto.palmtourism.cz.data.mode.FilterMode
import com.melnoto.palmtourism.cz.ui.adapter.comm.FilterAdapter
import com.wj.ui.interfaces.RecyerViewItemListener

import kotlin.jvm.internal.Ref

class FilterTypeItemListener(private val hotelTypeAdapter1: Ref.ObjectRef<FilterAdapter>, private val hotelTyps: ArrayList<FilterMode>,private val clickListener:FilterTypeClickListener,private val hotelTypeList1: RecyclerView) : RecyerViewItemListener {

    override fun click(v: View, position: Int) {
        // A null categoryList falls back to an empty ArrayList, so the second list appears empty
        // instead of throwing.
        hotelTypeAdapter1.element =
            FilterAdapter(
                hotelTyps[position].categoryList?:ArrayList<FilterMode>()
            )
        hotelTypeAdapter1.element!!.setOnItemClickListener(clickListener)
        hotelTypeList1.adapter = hotelTypeAdapter1.element
    }

}
