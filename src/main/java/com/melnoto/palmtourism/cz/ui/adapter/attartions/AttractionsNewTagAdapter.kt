/*
 * Shows a list of strings as tag rows, writing each string into the title view of the tag layout.
 */
package com.melnoto.palmtourism.cz.ui.adapter.attartions

import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.melnoto.palmtourism.cz.R
import com.wj.ui.base.BaseAdapter
import com.wj.ui.base.viewhoder.CustomVhoder

class AttractionsNewTagAdapter() : BaseAdapter() {
    constructor(list: ArrayList<String>) : this() {
        // This runs after the property initializer below, since a secondary constructor body
        // follows the primary constructor. The strings are copied into the adapter's own list, so
        // later changes to the caller's list are not seen.
        this.list.addAll(list)
    }
    private val list = ArrayList<String>()


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        super.onCreateViewHolder(parent, viewType)
        val view = inflater!!.inflate(R.layout.attractiontag_item_layout, parent, false)
        return CustomVhoder(view)
    }

    override fun getItemCount() = list.size

    override fun onBindViewHolder(vh: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(vh, position)
        vh.itemView.findViewById<TextView>(R.id.title).text = list[position]
    }
}
