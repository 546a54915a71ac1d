/*
 * Binds AttartionsMode entries to thumbnail-and-name cards and hides the price field of the shared
 * layout. A tap starts AttractionsDetailActivity, passing the item's objectId under the key "id".
 */
package com.melnoto.palmtourism.cz.ui.adapter.near

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.melnoto.palmtourism.cz.R
import com.melnoto.palmtourism.cz.data.mode.AttartionsMode
import com.melnoto.palmtourism.cz.ui.activity.attractions.AttractionsDetailActivity
import com.wj.ktutils.startActivity
import com.wj.ui.base.BaseAdapter
import com.wj.ui.base.viewhoder.CustomVhoder

/**
 * 相关景点: image and name cards; a tap opens the scenic detail.
 */
class NearAttractionsAdapter(var list: ArrayList<AttartionsMode>) : BaseAdapter() {

    override fun getItemCount() = list.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        val mode = list[position]
        glide!!.load(mode.thumbnail).into(holder.itemView.findViewById<ImageView>(R.id.image))
        holder.itemView.findViewById<TextView>(R.id.textview).text = mode.name
        // nearattractions_item_layout carries a price view that this list never fills, so it is
        // hidden on every bind.
        holder.itemView.findViewById<TextView>(R.id.priced).visibility = View.GONE
        holder.itemView.setOnClickListener {
            // mode is captured on each bind, so the tap opens the item this row currently shows.
            // context is forced non-null and throws if unset.
            context!!.startActivity<AttractionsDetailActivity>("id" to mode.objectId)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        super.onCreateViewHolder(parent, viewType)
        return CustomVhoder(inflater!!.inflate(R.layout.nearattractions_item_layout, parent, false))
    }
}
