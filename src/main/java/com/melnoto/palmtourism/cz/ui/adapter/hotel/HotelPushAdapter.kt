/*
 * Binds HotelDataItem rows into a hotel card showing thumbnail, name, price and distance, and
 * opens HotelDetailActivity on tap. While list is empty it shows five blank rows. The type value,
 * set directly or through setType_2, controls the visibility of the line1 and priced views. The
 * list can be passed to the secondary constructor or assigned later.
 */
package com.melnoto.palmtourism.cz.ui.adapter.hotel

import android.annotation.SuppressLint
import android.text.Html
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.melnoto.palmtourism.cz.R
import com.melnoto.palmtourism.cz.data.mode.HotelDataItem
import com.melnoto.palmtourism.cz.ui.activity.hotel.HotelDetailActivity
import com.wj.ktutils.startActivity
import com.wj.ui.base.BaseAdapter
import com.wj.ui.base.viewhoder.CustomVhoder

import kotlinx.android.synthetic.main.hotel_item_layout.view.*

class HotelPushAdapter() : BaseAdapter() {


    var type = 0
    var list: ArrayList<HotelDataItem>

    init {
        setHasStableIds(false)
        list = arrayListOf()
    }

    constructor(list: ArrayList<HotelDataItem>) : this() {
        this.list = list
    }

    // Returns the adapter itself so the type can be set in a chain at construction, for example
    // HotelPushAdapter(list).setType_2(1).
    fun setType_2(typeInt: Int): HotelPushAdapter {
        type = typeInt
        return this
    }

    // Shows five placeholder items while the list is empty
    override fun getItemCount(): Int {
        return if (list.size > 0) list.size else 5
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        // Placeholder rows past the end of the list show no hotel data and open nothing.
        if (position >= list.size) {
            holder.itemView.setOnClickListener(null)
            holder.itemView.image.setImageDrawable(null)
            holder.itemView.name.text = ""
            holder.itemView.distance.text = ""
            // Placeholder rows hide priced because a recycled view may still show an earlier row's
            // price.
            holder.itemView.priced.visibility = View.GONE
            return
        }
        val mode = list[position]
        // Type 0 hides line1 and 1 shows it. Any other value shows line1 and hides priced before
        // the price check below.
        when (type) {
            0 -> {
                holder.itemView.line1.visibility = View.GONE
            }
            1 -> {
                holder.itemView.line1.visibility = View.VISIBLE
            }
            else ->{
                holder.itemView.line1.visibility = View.VISIBLE
                holder.itemView.priced.visibility = View.GONE
            }
        }
        glide!!.load(mode.thumbnail).into(holder.itemView.image)
        holder.itemView.name.text = mode.name
        if (mode.minTicketPrice != null){
            holder.itemView.priced.visibility = View.VISIBLE
            // avgTicketPrice is used when it is above zero, otherwise minTicketPrice; for example,
            // avg 0 and min 199 render ￥199 in the tinted font followed by the fixed suffix.
            holder.itemView.priced.text = if (mode.avgTicketPrice > 0)Html.fromHtml("<font color='#8A84D7'>￥${mode.avgTicketPrice}</font> 起") else Html.fromHtml("<font color='#8A84D7'>￥${mode.minTicketPrice}</font> 起")
        }else{
            holder.itemView.priced.visibility = View.GONE
        }

        holder.itemView.distance.text = mode.distanceText
        // The detail screen gets fromObjectId as its id extra when that is non-null, falling back
        // to objectId.
        holder.itemView.setOnClickListener { context!!.startActivity<HotelDetailActivity>("id" to if (mode.fromObjectId == null)mode.objectId else mode.fromObjectId) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        super.onCreateViewHolder(parent, viewType)
        return CustomVhoder(inflater!!.inflate(R.layout.hotel_item_layout, parent, false))
    }

}
