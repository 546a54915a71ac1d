/*
 * When a city row is clicked, the area list is rebuilt. A new FilterAdapter over that entry's
 * areaList is stored in the shared ObjectRef, given the area click listener and set on the second
 * RecyclerView.
 */
package com.melnoto.palmtourism.cz.ui.viewcontrol

import android.view.View
import androidx.recyclerview.widget.RecyclerView

import com.melnoto.palmtourism.cz.data.mode.FilterMode
import com.melnoto.palmtourism.cz.ui.adapter.comm.FilterAdapter
import com.wj.ui.interfaces.RecyerViewItemListener

import kotlin.jvm.internal.Ref

class FilterAreaItemListener(private val areaAdapter: Ref.ObjectRef<FilterAdapter>, private val data: ArrayList<FilterMode>,private val clickListener:FilterAreaClickListener,private val recyclerView1: RecyclerView) :
    RecyerViewItemListener {
    override fun click(v: View, position: Int) {
        // Keeping the adapter in the ref lets FilterAreaOpenClickListener read its choose value
        // when the popup closes. areaList must be non-null, or !! throws.
        areaAdapter.element =
            FilterAdapter(
                data[position].areaList!!
            )
        areaAdapter.element!!.setOnItemClickListener(clickListener)
        recyclerView1.adapter = areaAdapter.element
    }
}
