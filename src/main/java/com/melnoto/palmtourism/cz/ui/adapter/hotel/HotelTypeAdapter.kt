/*
 * Shows a list of AccessType rows where any number can be switched on or off. Each row displays
 * its value, and a row counts as chosen when its color string is in chooses. Tapping a name flips
 * that membership, redraws every row, then reports the click.
 */
package com.melnoto.palmtourism.cz.ui.adapter.hotel

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.melnoto.palmtourism.cz.R
import com.melnoto.palmtourism.cz.data.mode.type.AccessType
import com.wj.ui.base.BaseAdapter
import com.wj.ui.base.viewhoder.CustomVhoder

import java.util.ArrayList

class HotelTypeAdapter(var list: ArrayList<AccessType>) : BaseAdapter() {
    /**
     * Holds the color strings of chosen rows. A string is added only when absent, so each appears
     * at most once. Rows that share a color are chosen and cleared together.
     */
    var chooses = ArrayList<String>()

    override fun getItemCount(): Int {
        return list.size
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        super.onCreateViewHolder(parent, viewType)
        // inflater comes from BaseAdapter and is force-unwrapped, so it must be set before rows
        // are created.
        val itemview = inflater!!.inflate(R.layout.hoteltype_item_layout, parent, false)
        return CustomVhoder(itemview)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        val mode = list[position]
        holder.itemView.findViewById<TextView>(R.id.name).text = mode.value
        // Both branches set the image visibility and the text color, so a recycled view never
        // keeps the previous row's look.
        if (chooses.contains(mode.color)) {
            holder.itemView.findViewById<ImageView>(R.id.image).visibility = View.VISIBLE
            holder.itemView.findViewById<TextView>(R.id.name)
                .setTextColor(context!!.resources.getColor(R.color.green))

        } else {
            holder.itemView.findViewById<ImageView>(R.id.image).visibility = View.GONE
            holder.itemView.findViewById<TextView>(R.id.name)
                .setTextColor(context!!.resources.getColor(R.color.text_gray))

        }

        holder.itemView.findViewById<TextView>(R.id.name).isSelected = chooses.contains(mode.color)

        // position is captured when the row is bound. The notifyDataSetChanged call below rebinds
        // every row, so listeners are refreshed too.
        holder.itemView.findViewById<TextView>(R.id.name).setOnClickListener {


            if (!chooses.contains(mode.color)) {
                chooses.add(mode.color)
            } else {
                chooses.remove(mode.color)
            }
            // A full refresh is needed because one tap can change several rows when they share a
            // color.
            notifyDataSetChanged()
            // The listener fires after chooses is updated, so it already sees the new selection.
            if (onItemClickListener != null) {

                onItemClickListener!!.click(it, position)
            }
        }
    }


}
