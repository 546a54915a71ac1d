/*
 * Shows image thumbnails loaded with Glide and, on tap, navigates through ViewControl.jumpTo,
 * choosing its arguments by each item's linkType.
 */
package com.melnoto.palmtourism.cz.ui.adapter

import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.melnoto.palmtourism.cz.R
import com.melnoto.palmtourism.cz.data.mode.ImgAdMode
import com.melnoto.palmtourism.cz.ui.viewcontrol.ViewControl
import com.wj.ui.base.BaseAdapter
import com.wj.ui.base.viewhoder.CustomVhoder

import java.util.ArrayList

class NewsPlayListAdapter(var list: ArrayList<ImgAdMode> = ArrayList()) : BaseAdapter() {

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        val mode = list[position]
        glide!!.load(mode.thumbnail).into(holder.itemView.findViewById<ImageView>(R.id.activitys_img))
        // Per-binding flag that ignores further taps for one second after a handled tap.
        var click = false
        holder.itemView.setOnClickListener {
            // Items with linkType 30 ignore taps entirely.
            if (mode.linkType != 30) {
                if (!click) {
                    click = true
                    holder.itemView.postDelayed({ click = false }, 1000)
                    // For linkType 20, target is passed as both arguments. For any other type, the
                    // second argument is fromObjectId.
                    if (mode.linkType == 20) ViewControl.jumpTo(context!!, mode.target, mode.target)
                    else ViewControl.jumpTo(context!!, mode.target, mode.fromObjectId)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        super.onCreateViewHolder(parent, viewType)
        return CustomVhoder(inflater!!.inflate(R.layout.newplay_layout, parent, false))
    }
}
