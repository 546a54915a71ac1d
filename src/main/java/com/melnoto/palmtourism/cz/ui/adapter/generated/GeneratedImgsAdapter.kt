/*
 * Uses the imageview item layout with both text rows hidden, so only pictures show. Every tap goes
 * straight to ViewControl.photoViewr with the full list and the bound position.
 */
package com.melnoto.palmtourism.cz.ui.adapter.generated

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.obbevio.util.AbStrUtil
import com.bumptech.glide.request.RequestOptions
import com.melnoto.palmtourism.cz.R
import com.melnoto.palmtourism.cz.data.mode.ImgAdMode
import com.melnoto.palmtourism.cz.ui.viewcontrol.ViewControl
import com.wj.ui.base.BaseAdapter
import com.wj.ui.base.viewhoder.CustomVhoder

/**
 * 详情页图片条; a tap opens the photo viewer at that picture.
 */
class GeneratedImgsAdapter(var list: ArrayList<ImgAdMode>) : BaseAdapter() {

    override fun getItemCount() = list.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        val img = list[position]
        // Falls back to url when the thumbnail is empty, so an item with only a full-size picture
        // still shows.
        glide!!.load(if (AbStrUtil.isEmpty(img.thumbnail)) img.url else img.thumbnail)
            .apply(RequestOptions().dontAnimate().centerCrop())
            .into(holder.itemView.findViewById<ImageView>(R.id.icon))
        // Both text rows of the shared layout are hidden on every bind.
        holder.itemView.findViewById<TextView>(R.id.name).visibility = View.GONE
        holder.itemView.findViewById<TextView>(R.id.more).visibility = View.GONE
        holder.itemView.setOnClickListener {
            // The position is the one captured at bind time, so the viewer opens at the picture
            // that was bound here.
            ViewControl.photoViewr(context!!, list, position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        super.onCreateViewHolder(parent, viewType)
        return CustomVhoder(inflater!!.inflate(R.layout.imageview, parent, false))
    }
}
