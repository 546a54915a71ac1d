/*
 * Lists TicketPrice entries as ticked_item_layout rows that show the name, description, digest and
 * discounted price.
 */
package com.melnoto.palmtourism.cz.ui.adapter.attartions

import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.melnoto.palmtourism.cz.R
import com.melnoto.palmtourism.cz.data.mode.TicketPrice
import com.wj.ui.base.BaseAdapter
import com.wj.ui.base.viewhoder.CustomVhoder

import java.util.ArrayList

class TickedAdapter(list: ArrayList<TicketPrice>):BaseAdapter() {
    var list:ArrayList<TicketPrice> = list
    /**
     * The row count is stored apart from list and taken from its size only at construction.
     * Reassigning list or changing count later does not keep the two in step.
     */
    var count = list.size
    override fun getItemCount(): Int {
        return count
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        // Skips rows beyond the end of list, which happens when count exceeds list.size. Such rows
        // keep whatever their views already showed.
        if (position >= list.size)return
        val price = list[position]
        holder.itemView.findViewById<TextView>(R.id.ticked_name).text = price.ticketName
        holder.itemView.findViewById<TextView>(R.id.ticked_desc).text = price.ticketDesc
        holder.itemView.findViewById<TextView>(R.id.ticked_text).text = price.ticketDigest
        // Prefixes the price with the currency sign, so a value of 120 is shown as "￥120".
        holder.itemView.findViewById<TextView>(R.id.ticked_price).text = "￥"+price.afterDiscountPrice
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        super.onCreateViewHolder(parent, viewType)
        val view = inflater!!.inflate(R.layout.ticked_item_layout, parent, false)
        return CustomVhoder(view)

    }
}
