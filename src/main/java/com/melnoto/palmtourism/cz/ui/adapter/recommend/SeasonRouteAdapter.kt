/*
 * Binds InSeasonRoute entries to picture-and-name cards using the scenic card layout with its
 * price hidden. A tap is passed to onItemClickListener, which decides what to open.
 */
package com.melnoto.palmtourism.cz.ui.adapter.recommend

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.request.RequestOptions
import com.melnoto.palmtourism.cz.R
import com.melnoto.palmtourism.cz.data.mode.InSeasonRoute
import com.wj.ui.base.BaseAdapter
import com.wj.ui.base.viewhoder.CustomVhoder

/**
 * 时令推荐 路线: picture and name cards; a tap goes to onItemClickListener.
 */
class SeasonRouteAdapter(var list: ArrayList<InSeasonRoute>) : BaseAdapter() {

    override fun getItemCount() = list.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        val mode = list[position]
        glide!!.load(mode.thumbnail).apply(RequestOptions().dontAnimate())
            .into(holder.itemView.findViewById<ImageView>(R.id.image))
        holder.itemView.findViewById<TextView>(R.id.textview).text = mode.name
        // The shared card layout has a price view that routes don't use, so it is hidden on every
        // bind.
        holder.itemView.findViewById<TextView>(R.id.priced).visibility = View.GONE
        // Without a listener set, taps do nothing. The position passed is the one captured when
        // the row was bound.
        holder.itemView.setOnClickListener { onItemClickListener?.click(it, position) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        super.onCreateViewHolder(parent, viewType)
        // Reuses nearattractions_item_layout, so this layout must keep its image, textview and
        // priced ids.
        return CustomVhoder(inflater!!.inflate(R.layout.nearattractions_item_layout, parent, false))
    }
}
