/*
 * Drives a RecyclerView list of FilterMode rows in one of two selection styles chosen by type.
 * With 0, a click always makes that row the single chosen one. With any other value, a click on
 * the chosen row clears it. The chosen index lives in choose. Each click calls
 * notifyDataSetChanged, so every row rebinds and the old highlight goes away.
 */
package com.melnoto.palmtourism.cz.ui.adapter.comm

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.melnoto.palmtourism.cz.R
import com.melnoto.palmtourism.cz.data.mode.FilterMode
import com.wj.ui.base.BaseAdapter
import com.wj.ui.base.viewhoder.CustomVhoder

/**
 * 筛选 适配器
 */
class FilterAdapter constructor(list: ArrayList<FilterMode>) : BaseAdapter() {
    val list: ArrayList<FilterMode> = list

    /**
     * 当前类型
     */
    var type: Int = 0
    /**
     * Index of the chosen row, where -1 means none. A type 1 example: with choose at 2, tapping
     * row 2 gives -1, and then tapping row 4 gives 4.
     */
    var choose: Int = -1
    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        val mode = list[position]
        // type must be set before rows are created. onCreateViewHolder picks the layout from it,
        // and each branch here looks up only the view ids of its own layout.
        if (type == 0) {
            holder.itemView.findViewById<TextView>(R.id.filter_name).text = mode.name
            holder.itemView.setOnClickListener {
                // choose is updated before the listener runs, so the listener reads the new value.
                choose = position
                onItemClickListener?.click(it, position)
                notifyDataSetChanged()
            }
            holder.itemView.findViewById<ImageView>(R.id.filter_img).isSelected = choose == position
            holder.itemView.findViewById<TextView>(R.id.filter_name).isSelected = choose == position
        } else {
            holder.itemView.findViewById<TextView>(R.id.filter1_name).text = mode.name
            holder.itemView.setOnClickListener {
                choose = if (choose == position) -1 else position
                onItemClickListener?.click(it, position)
                notifyDataSetChanged()
            }
            // Rows flagged isSelection stay highlighted whatever choose holds, so several rows can
            // show as selected at once.
            if (choose == position || mode.isSelection) {
                holder.itemView.findViewById<TextView>(R.id.filter1_name).isSelected = true
                holder.itemView.findViewById<ImageView>(R.id.filter1_img).visibility = View.VISIBLE
            } else {
                holder.itemView.findViewById<TextView>(R.id.filter1_name).isSelected = false
                holder.itemView.findViewById<ImageView>(R.id.filter1_img).visibility = View.GONE
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        super.onCreateViewHolder(parent, viewType)
        return if (type == 0)
            CustomVhoder(inflater!!.inflate(R.layout.filter_item_layout, parent, false))
        else
            CustomVhoder(inflater!!.inflate(R.layout.filter1_item_layout, parent, false))
    }
}
