package com.melnoto.palmtourism.cz.ui.adapter.comm

import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.melnoto.palmtourism.cz.R
import com.wj.ui.base.BaseAdapter
import com.wj.ui.base.viewhoder.CustomVhoder

/**
 * Every position loads the same fixed image with Glide, whatever the item.
 */
class LocalAdapter() : BaseAdapter() {
    var list= ArrayList<Any>()

    constructor(list: ArrayList<Any>) : this() {
        this.list = list
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        glide!!.load("https://ss0.baidu.com/7Po3dSag_xI4khGko9WTAnF6hhy/image/h%3D300/sign=ff6ed7cfa718972bbc3a06cad6cc7b9d/267f9e2f07082838304837cfb499a9014d08f1a0.jpg").into(holder.itemView.findViewById<ImageView>(R.id.local_img))
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        super.onCreateViewHolder(parent, viewType)
        return CustomVhoder(inflater!!.inflate(R.layout.locallist_item_layout, parent, false))
    }

    override fun getItemCount(): Int {
        // The row count is always five, whatever the size of list.
        return  5
    }
}
