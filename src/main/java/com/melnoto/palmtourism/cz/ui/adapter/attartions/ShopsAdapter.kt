/*
 * Supplies a fixed four-row list of shop_item_layout rows whose content depends on neither
 * position nor any data source.
 */
package com.melnoto.palmtourism.cz.ui.adapter.attartions

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.melnoto.palmtourism.cz.R
import com.wj.ui.base.BaseAdapter
import com.wj.ui.base.viewhoder.CustomVhoder

import kotlinx.android.synthetic.main.shop_item_layout.view.*

class ShopsAdapter : BaseAdapter() {
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        // Every row loads the same remote image and sets the same two texts, so all four rows look
        // identical.
        glide!!.load("https://ss0.baidu.com/7Po3dSag_xI4khGko9WTAnF6hhy/image/h%3D300/sign=ff6ed7cfa718972bbc3a06cad6cc7b9d/267f9e2f07082838304837cfb499a9014d08f1a0.jpg")
            .into(holder.itemView.shop.img!!)
        holder.itemView.shop.text!!.text = "品牌酒店"
        holder.itemView.shop.priced!!.text = "￥399"
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        super.onCreateViewHolder(parent, viewType)
        val view = inflater!!.inflate(R.layout.shop_item_layout, parent, false)
        return CustomVhoder(view)
    }

    override fun getItemCount(): Int {
        // The count is constant and tied to no list.
        return 4
    }
}
