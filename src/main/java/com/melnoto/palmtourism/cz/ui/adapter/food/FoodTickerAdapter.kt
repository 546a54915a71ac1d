/*
 * Fills exactly five rows of the ticker item layout with no backing data. Each row gets the same
 * fixed tag text on a solid drawable in the app's green colour.
 */
package com.melnoto.palmtourism.cz.ui.adapter.food

import android.graphics.drawable.GradientDrawable
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.melnoto.palmtourism.cz.R
import com.wj.ui.base.BaseAdapter
import com.wj.ui.base.viewhoder.CustomVhoder

import kotlinx.android.synthetic.main.foodticker_item_layout.view.*


class FoodTickerAdapter : BaseAdapter() {

    override fun getItemCount(): Int {
        return  5
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        // A new drawable is built on each bind instead of being shared, so each tag view has its
        // own background.
        val color = GradientDrawable()
        color.setColor(context!!.resources.getColor(R.color.green))
        holder.itemView.hotal_tag.setBackground(color)
        holder.itemView.hotal_tag.setText("阿斯达四大")
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        super.onCreateViewHolder(parent, viewType)
        return CustomVhoder(inflater!!.inflate(R.layout.foodticker_item_layout, parent, false))
    }



}
