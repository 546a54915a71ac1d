/*
 * Shows one row for each AccessType in list, each built from the sale item layout and held in a
 * CustomVhoder.
 */
package com.melnoto.palmtourism.cz.ui.adapter.attartions

import android.view.ViewGroup

import com.melnoto.palmtourism.cz.R
import com.melnoto.palmtourism.cz.data.mode.type.AccessType
import com.wj.ui.base.BaseAdapter
import com.wj.ui.base.viewhoder.CustomVhoder

import java.util.ArrayList

/**
 * 销售门票
 */
class SaleTickAdapter(var list: ArrayList<AccessType>) : BaseAdapter() {
    var type: Int = 0
    /**
     * The row count is the current size of list, so changes to that list appear only after a
     * notify call on this adapter.
     */
    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: androidx.recyclerview.widget.RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        var item = list[position]

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): androidx.recyclerview.widget.RecyclerView.ViewHolder {
        super.onCreateViewHolder(parent, viewType)
        // The base creation step runs first, and inflater is then read with !!, so it throws if
        // inflater is still null.
        var view = inflater!!.inflate(R.layout.sale_item_layout, parent, false)
        return CustomVhoder(view)
    }

}
