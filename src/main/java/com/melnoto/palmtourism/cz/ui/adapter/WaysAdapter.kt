/*
 * Shows a list of ClassicsRoute items as cards, each with a thumbnail loaded through Glide, a name
 * and a subtitle, and opens RouteDetailActivity for the tapped route. The list is read directly by
 * position, so callers that change it must notify the adapter themselves.
 */
package com.melnoto.palmtourism.cz.ui.adapter

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.melnoto.palmtourism.cz.R
import com.melnoto.palmtourism.cz.data.mode.ClassicsRoute
import com.melnoto.palmtourism.cz.ui.activity.tourism.RouteDetailActivity
import com.wj.ktutils.startActivity
import com.wj.ui.base.BaseAdapter
import com.wj.ui.base.viewhoder.CustomVhoder
import kotlinx.android.synthetic.main.waylines_item_layout.view.*

class WaysAdapter() : BaseAdapter() {
    var list = ArrayList<ClassicsRoute>()

    // Keeps the reference to the passed list, so later changes to that list appear here once the
    // adapter is notified.
    constructor(list: ArrayList<ClassicsRoute>) : this() {
        this.list = list
    }

    override fun getItemCount() = list.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        val mode = list[position]
        glide!!.load(mode.thumbnail).into(holder.itemView.way_image)
        holder.itemView.way_text.text = mode.name
        holder.itemView.way_text1.text = mode.subTitle
        holder.itemView.setOnClickListener {
            // Sends the route's fromObjectId, not any other field, as the "id" extra.
            context!!.startActivity<RouteDetailActivity>("id" to mode.fromObjectId)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        super.onCreateViewHolder(parent, viewType)
        return CustomVhoder(inflater!!.inflate(R.layout.waylines_item_layout, parent, false))
    }

}
