/*
 * Binds HotelDataItem entries to rows with a thumbnail, name, comment count, lowest price and
 * distance. A tap opens HotelDetailActivity with the hotel's objectId under "id" and its provider
 * under "company".
 */
package com.melnoto.palmtourism.cz.ui.adapter.near

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.request.RequestOptions
import com.melnoto.palmtourism.cz.R
import com.melnoto.palmtourism.cz.data.mode.HotelDataItem
import com.melnoto.palmtourism.cz.ui.activity.hotel.HotelDetailActivity
import com.wj.ktutils.startActivity
import com.wj.ui.base.BaseAdapter
import com.wj.ui.base.viewhoder.CustomVhoder

/**
 * 附近酒店, rows as in the hotel list.
 */
class NearHotelAdapter(var list: ArrayList<HotelDataItem>) : BaseAdapter() {

    override fun getItemCount() = list.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        val item = list[position]
        glide!!.load(item.thumbnail).apply(RequestOptions().dontAnimate())
            .into(holder.itemView.findViewById<ImageView>(R.id.hotal_icon))
        holder.itemView.findViewById<TextView>(R.id.hotal_name).text = item.name
        holder.itemView.findViewById<TextView>(R.id.comment).text = "  ${item.commentCount}"
        // priced is filled even when the value is empty, because the check below decides what is
        // visible.
        holder.itemView.findViewById<TextView>(R.id.priced).text = item.minTicketPrice
        // When minTicketPrice is null or empty, the whole price block is hidden rather than
        // showing a blank price. It must be set to VISIBLE again otherwise, because recycled rows
        // keep their earlier visibility.
        holder.itemView.findViewById<LinearLayout>(R.id.price_view).visibility =
            if (item.minTicketPrice.isNullOrEmpty()) View.GONE else View.VISIBLE
        holder.itemView.findViewById<TextView>(R.id.areaaddress).text = "距我${item.distanceText}"
        holder.itemView.setOnClickListener {
            // The detail screen gets both values, so callers must pass an item whose provider
            // matches its objectId.
            context!!.startActivity<HotelDetailActivity>("id" to item.objectId, "company" to item.provider)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        super.onCreateViewHolder(parent, viewType)
        return CustomVhoder(inflater!!.inflate(R.layout.nearhotel_item_layout, parent, false))
    }
}
