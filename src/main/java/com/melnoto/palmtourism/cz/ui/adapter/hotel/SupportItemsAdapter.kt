/*
 * Shows a read-only list of SupportItem rows, each with an icon loaded from icon_url and its value
 * as text. The inflater and glide it uses are force-unwrapped, so they must be non-null by the
 * time rows are created or bound.
 */
package com.melnoto.palmtourism.cz.ui.adapter.hotel

import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.melnoto.palmtourism.cz.R
import com.melnoto.palmtourism.cz.data.mode.SupportItem
import com.wj.ui.base.BaseAdapter
import com.wj.ui.base.viewhoder.CustomVhoder

import java.util.ArrayList

/**
 * list is a public var. Replacing or editing it changes nothing on screen until the adapter is
 * notified, and this class never notifies it.
 */
class SupportItemsAdapter(var list: ArrayList<SupportItem>) : BaseAdapter() {


    override fun getItemCount(): Int {
        return list.size
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        super.onCreateViewHolder(parent, viewType)
        val itemview = inflater!!.inflate(R.layout.support_item_layout, parent, false)
        return CustomVhoder(itemview)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        val mode = list[position]
        // The icon is fetched asynchronously by URL, so the row's text appears before its image.
        glide!!.load(mode.icon_url).into(holder.itemView.findViewById<ImageView>(R.id.icon))
        holder.itemView.findViewById<TextView>(R.id.textview).text = mode.value
    }


}
