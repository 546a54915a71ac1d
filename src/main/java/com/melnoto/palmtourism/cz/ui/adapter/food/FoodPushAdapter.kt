/*
 * Lists recommendations with the nearby-attractions item layout, showing each one's thumbnail and
 * name with the price hidden. The row count is exactly the list size, so an empty list shows no
 * rows.
 */
package com.melnoto.palmtourism.cz.ui.adapter.food

import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.obbevio.util.AbViewUtil
import com.melnoto.palmtourism.cz.R
import com.melnoto.palmtourism.cz.data.mode.Recommend
import com.wj.ui.base.BaseAdapter
import com.wj.ui.base.viewhoder.CustomVhoder

import kotlinx.android.synthetic.main.nearattractions_item_layout.view.*


class FoodPushAdapter : BaseAdapter {
    var list = ArrayList<Recommend>()

    constructor()

    constructor(list: ArrayList<Recommend>) : this() {
        this.list = list
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        val recommend = list[position]
        val layoutParam = holder.itemView.image.layoutParams
        // On every bind the image height is set to 100 dp converted to pixels, so a recycled row
        // always ends up the same height whatever the layout declares.
        layoutParam.height = AbViewUtil.dp2px(context, 100f)
        holder.itemView.image.setLayoutParams(layoutParam)
        glide!!.load(recommend.thumbnail)
                .into(holder.itemView.image)
        holder.itemView.textview.text = recommend.name
        holder.itemView.priced.visibility = View.GONE
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        super.onCreateViewHolder(parent, viewType)
        return CustomVhoder(inflater!!.inflate(R.layout.nearattractions_item_layout, parent, false))
    }
}
