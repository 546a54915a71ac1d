/*
 * Binds FoodItem entries to rows with a thumbnail, name, subtitle, distance, comment count and
 * average price. What a tap does depends on type: it either opens FoodDetailActivity with the
 * item's objectId under "id" or passes the position to onItemClickListener.
 */
package com.melnoto.palmtourism.cz.ui.adapter.near

import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.request.RequestOptions
import com.melnoto.palmtourism.cz.R
import com.melnoto.palmtourism.cz.data.mode.FoodItem
import com.melnoto.palmtourism.cz.ui.activity.food.FoodDetailActivity
import com.wj.ktutils.startActivity
import com.wj.ui.base.BaseAdapter
import com.wj.ui.base.viewhoder.CustomVhoder

/**
 * 附近美食. type 0: a tap opens the food detail; type 1: the tap goes to onItemClickListener.
 */
class NearFoodAdapter(var list: ArrayList<FoodItem>) : BaseAdapter() {
    /**
     * 1 hands taps to onItemClickListener. Every other value, including the default 0, opens the
     * food detail screen.
     */
    var type = 0

    override fun getItemCount() = list.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        val mode = list[position]
        // dontAnimate shows the loaded picture without Glide's fade-in, which keeps recycled rows
        // from flickering.
        glide!!.load(mode.thumbnail).apply(RequestOptions().dontAnimate())
            .into(holder.itemView.findViewById<ImageView>(R.id.hotal_icon))
        holder.itemView.findViewById<TextView>(R.id.hotal_name).text = mode.name
        holder.itemView.findViewById<TextView>(R.id.areaaddress).text = mode.subTitle
        holder.itemView.findViewById<TextView>(R.id.jl).text = " ${mode.distanceText}"
        holder.itemView.findViewById<TextView>(R.id.comment).text = " ${mode.commentCount}"
        holder.itemView.findViewById<TextView>(R.id.priced).text = mode.avgTicketPriceText
        holder.itemView.setOnClickListener {
            // In mode 1, when no listener is set, the tap does nothing.
            if (type == 1) onItemClickListener?.click(it, position)
            else context!!.startActivity<FoodDetailActivity>("id" to mode.objectId)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        super.onCreateViewHolder(parent, viewType)
        return CustomVhoder(inflater!!.inflate(R.layout.nearfood_item_layout, parent, false))
    }
}
