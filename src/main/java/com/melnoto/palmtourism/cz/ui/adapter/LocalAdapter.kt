/*
 * Fills a RecyclerView with five rows from locallist_item_layout. Each row loads the same remote
 * image into local_img through Glide.
 */
package com.melnoto.palmtourism.cz.ui.adapter

import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.melnoto.palmtourism.cz.R
import com.wj.ui.base.BaseAdapter
import com.wj.ui.base.viewhoder.CustomVhoder

class LocalAdapter(var list : ArrayList<Any> = arrayListOf()):BaseAdapter() {
    /**
     * The row count is a fixed 5.
     */
    override fun getItemCount(): Int {
        return 5
    }
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The position is not used, so every row binds the identical image. If getGlide() returns
        // null, the !! operator throws.
        super.onBindViewHolder(holder, position)
        getGlide()!!.load("https://ss0.baidu.com/7Po3dSag_xI4khGko9WTAnF6hhy/image/h%3D300/sign=ff6ed7cfa718972bbc3a06cad6cc7b9d/267f9e2f07082838304837cfb499a9014d08f1a0.jpg")
            .into(holder.itemView.findViewById<ImageView>(R.id.local_img))
    }
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        super.onCreateViewHolder(parent, viewType)
        // Inflating with attachToRoot false leaves attaching to RecyclerView. getInflater() must
        // be non-null.
        return CustomVhoder(getInflater()!!.inflate(R.layout.locallist_item_layout, parent, false))
    }
}
