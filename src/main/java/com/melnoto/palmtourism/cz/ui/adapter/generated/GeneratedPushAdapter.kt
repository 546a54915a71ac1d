/*
 * Shows SupportItem names as tags with a single selected tag, whose index is held in choosed. A
 * tap moves the selection, redraws every row so the previously selected tag loses its selected
 * state, and then reports the position to onItemClickListener.
 */
package com.melnoto.palmtourism.cz.ui.adapter.generated

import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.melnoto.palmtourism.cz.R
import com.melnoto.palmtourism.cz.data.mode.SupportItem
import com.wj.ui.base.BaseAdapter
import com.wj.ui.base.viewhoder.CustomVhoder

/**
 * 类型标签, one chosen at a time (choosed); a tap chooses it and tells onItemClickListener.
 */
class GeneratedPushAdapter(var list: ArrayList<SupportItem>) : BaseAdapter() {
    /**
     * Starts at the first tag. It is not checked against list, so a value past the end leaves no
     * tag selected.
     */
    var choosed = 0

    override fun getItemCount() = list.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        val text = holder.itemView.findViewById<TextView>(R.id.text)
        text.text = list[position].name
        text.isSelected = position == choosed
        holder.itemView.setOnClickListener {
            choosed = position
            // A full refresh is needed because both the old and the new tag change state.
            notifyDataSetChanged()
            onItemClickListener?.click(it, position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        super.onCreateViewHolder(parent, viewType)
        return CustomVhoder(inflater!!.inflate(R.layout.generated_tag_item_layout, parent, false))
    }
}
