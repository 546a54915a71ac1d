/*
 * Holds a list of any element type and an objectid, and presents two rows built from the sale
 * hotel layout. Binding is left to the base adapter's onBindViewHolder.
 */
package com.melnoto.palmtourism.cz.ui.adapter.attartions

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.melnoto.palmtourism.cz.R
import com.wj.ui.base.BaseAdapter
import com.wj.ui.base.viewhoder.CustomVhoder

class SaleAdapter : BaseAdapter {
    var list: ArrayList<*>
    var objectid: String

    constructor(list: ArrayList<*>, objectid: String) : super() {
        this.list = list
        this.objectid = objectid
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        super.onCreateViewHolder(parent, viewType)
        var v = inflater!!.inflate(R.layout.salehotel_item_layout, parent, false)
        return CustomVhoder(v)
    }

    /**
     * The row count is fixed at two whatever the list's size, so even an empty list yields two
     * rows.
     */
    override fun getItemCount() = 2

    override fun onBindViewHolder(vh: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(vh, position)
    }
}
