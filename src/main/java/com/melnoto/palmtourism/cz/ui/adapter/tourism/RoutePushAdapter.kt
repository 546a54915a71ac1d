/*
 * Shows a list of route Item entries, each row holding a name and a thumbnail, and opens
 * RouteDetailActivity for the row that is tapped. The caller fills list, and getItemCount copies
 * its size into the inherited count before the base class returns its answer.
 */
package com.melnoto.palmtourism.cz.ui.adapter.tourism

import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.melnoto.palmtourism.cz.R
import com.melnoto.palmtourism.cz.data.mode.Item
import com.melnoto.palmtourism.cz.ui.activity.tourism.RouteDetailActivity
import com.melnoto.palmtourism.cz.ui.adapter.food.FootAdapter
import com.wj.ktutils.AnkoInternals
import com.wj.ui.base.viewhoder.CustomVhoder

class RoutePushAdapter : FootAdapter() {

    var list= arrayListOf<Item>()

    override fun creatdVH(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = getInflater()!!.inflate(R.layout.routepush_item_layout, parent, false)
        return CustomVhoder(view)
    }
    override fun getItemCount(): Int {

        // Keeps the inherited count in step with list on every call, because the number returned
        // comes from FootAdapter and not from list.size directly.
        count = list.size

        return super.getItemCount()
    }
    override fun bindVH(holder: RecyclerView.ViewHolder, position: Int) {
        val item=list[position]
        holder.itemView.apply {
            findViewById<TextView>(R.id.title).text=item.name
            // The thumbnail URL is loaded into imgView through the Glide instance supplied by the
            // base adapter.
            getGlide()!!.load(item.thumbnail).into(findViewById<ImageView>(R.id.imgView))
        }
        holder.itemView.setOnClickListener {
            // Passes fromObjectId, not the item's own id, under the key "id" for the detail screen
            // to read.
            AnkoInternals.internalStartActivity(context!!, RouteDetailActivity::class.java, arrayOf(Pair("id",item.fromObjectId)))
        }
    }

}
