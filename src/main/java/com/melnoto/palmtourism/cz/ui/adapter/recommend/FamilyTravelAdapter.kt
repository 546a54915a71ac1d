/*
 * Binds FamilyTrip entries to rows with a cropped picture, name, browse count and comment count.
 * The counts are formatted through string resources, and every tap is passed to
 * onItemClickListener with the row's position.
 */
package com.melnoto.palmtourism.cz.ui.adapter.recommend

import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.request.RequestOptions
import com.melnoto.palmtourism.cz.R
import com.melnoto.palmtourism.cz.data.mode.FamilyTrip
import com.wj.ui.base.BaseAdapter
import com.wj.ui.base.viewhoder.CustomVhoder

/**
 * 亲子游 rows: picture, name, browse and comment counts; a tap goes to onItemClickListener.
 */
class FamilyTravelAdapter(var list: ArrayList<FamilyTrip>) : BaseAdapter() {

    override fun getItemCount() = list.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        val trip = list[position]
        // centerCrop fills the image view and cuts off whatever overflows, so pictures of any
        // aspect ratio fill the same box.
        glide!!.load(trip.thumbnail).apply(RequestOptions().dontAnimate().centerCrop())
            .into(holder.itemView.findViewById<ImageView>(R.id.image))
        holder.itemView.findViewById<TextView>(R.id.name).text = trip.name
        holder.itemView.findViewById<TextView>(R.id.read).text =
            String.format(context!!.getString(R.string.readcount), trip.browseCount)
        holder.itemView.findViewById<TextView>(R.id.pl).text =
            String.format(context!!.getString(R.string.plcount), trip.commentCount)
        // Nothing happens on a tap until a listener is set.
        holder.itemView.setOnClickListener { onItemClickListener?.click(it, position) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        super.onCreateViewHolder(parent, viewType)
        return CustomVhoder(inflater!!.inflate(R.layout.familytravel_item_layout, parent, false))
    }
}
