/*
 * Shows AccessType values as single-choice tags, with the choose index marking the selected one
 * and the first item selected at start. Tapping a tag moves choose and refreshes all rows, so the
 * old tag loses its selected state and green text. It then reports the position to
 * onItemClickListener.
 */
package com.melnoto.palmtourism.cz.ui.adapter.hotel

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.melnoto.palmtourism.cz.R
import com.melnoto.palmtourism.cz.data.mode.type.AccessType
import com.wj.ui.base.BaseAdapter
import com.wj.ui.base.viewhoder.CustomVhoder

import kotlinx.android.synthetic.main.hoteltime_item_layout.view.*

class HotelTimeAdapter(var list: ArrayList<AccessType>) : BaseAdapter() {
    // Starts at 0, so the first item is preselected before any tap; with an empty list it points
    // at no row.
    private var choose = 0

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        val type = list[position]
        holder.itemView.text.setBackgroundResource(R.drawable.selector_tag)
        holder.itemView.text.text = type.value
        holder.itemView.text.isSelected = position == choose
        // Text colour is set in both branches because a recycled view keeps the colour from its
        // previous row.
        if (position == choose) {
            holder.itemView.text.setTextColor(context!!.resources.getColor(R.color.green))
        } else {
            holder.itemView.text.setTextColor(context!!.resources.getColor(R.color.text_gray))
        }
        holder.itemView.text.setOnClickListener {
            choose = position
            notifyDataSetChanged()
            if (onItemClickListener != null) onItemClickListener!!.click(it, position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        super.onCreateViewHolder(parent, viewType)
        return CustomVhoder(inflater!!.inflate(R.layout.hoteltime_item_layout, parent, false))
    }
}
