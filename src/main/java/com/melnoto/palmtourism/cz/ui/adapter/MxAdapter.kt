/*
 * Shows one row per RoomSalesRecord in the mutable list property, each inflated from
 * ordermx_item_layout. Binding writes two text lines: the check-in date with the breakfast name
 * per room, and the room count times the price.
 */
package com.melnoto.palmtourism.cz.ui.adapter

import android.annotation.SuppressLint
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.melnoto.palmtourism.cz.R
import com.melnoto.palmtourism.cz.data.mode.RoomSalesRecord
import com.wj.ui.base.BaseAdapter
import com.wj.ui.base.viewhoder.CustomVhoder

class MxAdapter(var list: ArrayList<RoomSalesRecord> = arrayListOf()) : BaseAdapter() {

    override fun getItemCount(): Int {
        return list.size
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        // The position stays below list.size because getItemCount reports that size.
        val d = list[position]
        holder.itemView.findViewById<TextView>(R.id.text).apply {
            // For example, checkInDate "A" and breakfastName "B" give "A B/间".
            text = d.checkInDate + " " + d.breakfastName + "/间"
        }
        holder.itemView.findViewById<TextView>(R.id.text1).apply {
          // For integer values, roomCount 2 and price 150 give "2x150".
          text = d.roomCount.toString() + "x" + d.price.toString()
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        super.onCreateViewHolder(parent, viewType)
        return CustomVhoder(getInflater()!!.inflate(R.layout.ordermx_item_layout, parent, false))
    }

}
