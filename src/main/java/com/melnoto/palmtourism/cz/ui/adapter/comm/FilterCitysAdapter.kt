/*
 * Shows FilterMode names as a single-choice list where the row at choose is highlighted. choose
 * starts at 0, so the first row is highlighted before any click.
 */
package com.melnoto.palmtourism.cz.ui.adapter.comm

import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.melnoto.palmtourism.cz.R
import com.melnoto.palmtourism.cz.data.mode.FilterMode
import com.wj.ui.base.BaseAdapter
import com.wj.ui.base.viewhoder.CustomVhoder

/**
 * 筛选 适配器
 */
class FilterCitysAdapter constructor(list: ArrayList<FilterMode>) : BaseAdapter() {
    val list: ArrayList<FilterMode> = list

    var choose: Int = 0
    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        val mode = list[position]
        holder.itemView.findViewById<TextView>(R.id.filter_name).text = mode.name
        holder.itemView.setOnClickListener {
            // The listener runs before choose changes, so reading choose there gives the previous
            // row, unlike in FilterAdapter.
            onItemClickListener?.click(it, position)
            choose = position
            // Rebinds every row so only the new position keeps its selected state.
            notifyDataSetChanged()
        }
        holder.itemView.findViewById<TextView>(R.id.filter_name).isSelected = choose == position
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        super.onCreateViewHolder(parent, viewType)
        return CustomVhoder(inflater!!.inflate(R.layout.filter_city_layout, parent, false))
    }
}
