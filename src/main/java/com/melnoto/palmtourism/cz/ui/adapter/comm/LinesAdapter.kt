/*
 * Fills a RecyclerView with exactly two rows of lines_item_layout. Each row is bound to the same
 * fixed image address, title and price text. No list is held, so the position plays no part in
 * what a row shows.
 */
package com.melnoto.palmtourism.cz.ui.adapter.comm

import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.melnoto.palmtourism.cz.R
import com.wj.ui.base.BaseAdapter
import com.wj.ui.base.viewhoder.CustomVhoder

/**
 * 路线一览 适配器
 */
class LinesAdapter : BaseAdapter() {
    override fun getItemCount(): Int {
        return 2
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        // Glide loads this image with default options, so no size override or crop is applied,
        // unlike in ImgsAdapter.
        glide!!.load("https://ss0.baidu.com/7Po3dSag_xI4khGko9WTAnF6hhy/image/h%3D300/sign=ff6ed7cfa718972bbc3a06cad6cc7b9d/267f9e2f07082838304837cfb499a9014d08f1a0.jpg")
            .into(holder.itemView.findViewById<ImageView>(R.id.image))
        holder.itemView.findViewById<TextView>(R.id.textview).text = "爱仕达大所"
        holder.itemView.findViewById<TextView>(R.id.priced).text = "205元起"
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        super.onCreateViewHolder(parent, viewType)
        return CustomVhoder(inflater!!.inflate(R.layout.lines_item_layout, parent, false))
    }
}
