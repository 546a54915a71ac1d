/*
 * Binds each ScenicSpot to a card inflated from nearattractions_item_layout: thumbnail through the
 * base adapter's glide, name and price text, and a tap that starts AttractionsDetailActivity with
 * the spot's objectId under "id".
 */
package com.melnoto.palmtourism.cz.ui.adapter.attartions

import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.melnoto.palmtourism.cz.R
import com.melnoto.palmtourism.cz.data.mode.ScenicSpot
import com.melnoto.palmtourism.cz.ui.activity.attractions.AttractionsDetailActivity
import com.wj.ktutils.startActivity
import com.wj.ui.base.BaseAdapter
import com.wj.ui.base.viewhoder.CustomVhoder

/**
 * 人气推荐 cards of the scenic list; a tap opens the scenic detail.
 */
class AttractionPushRqAdapter : BaseAdapter() {
    /**
     * The caller fills or replaces this list and must then call a notify method, since nothing
     * here does.
     */
    var list = ArrayList<ScenicSpot>()

    override fun getItemCount() = list.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // glide and context are BaseAdapter members asserted non-null below, so a null one throws.
        super.onBindViewHolder(holder, position)
        val spot = list[position]
        glide!!.load(spot.thumbnail).into(holder.itemView.findViewById<ImageView>(R.id.image))
        holder.itemView.findViewById<TextView>(R.id.textview).text = spot.name
        holder.itemView.findViewById<TextView>(R.id.priced).text = spot.ticketPriceText
        holder.itemView.setOnClickListener {
            context!!.startActivity<AttractionsDetailActivity>("id" to spot.objectId)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        super.onCreateViewHolder(parent, viewType)
        // inflater is asserted non-null; the card is not attached to the parent here.
        return CustomVhoder(inflater!!.inflate(R.layout.nearattractions_item_layout, parent, false))
    }
}
