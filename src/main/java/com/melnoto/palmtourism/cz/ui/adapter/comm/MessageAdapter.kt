package com.melnoto.palmtourism.cz.ui.adapter.comm

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.melnoto.palmtourism.cz.R
import com.melnoto.palmtourism.cz.data.mode.PushLisData
import com.melnoto.palmtourism.cz.ui.adapter.food.FootAdapter
import com.wj.ui.base.viewhoder.CustomVhoder

/**
 * type picks one layout for every row: 0 inflates message_item_layout, any other value
 * messagetz_item_layout.
 */
class MessageAdapter() : FootAdapter() {
    var type =0
    var list= ArrayList<PushLisData>()
    /**
     * The ids looked up here must match the layout creatdVH inflated for the current type.
     * Changing type after holders exist looks up ids their views lack.
     */
    override fun bindVH(holder: RecyclerView.ViewHolder, position: Int) {
        val data=list[position]
        if (type==0){
            // Both branches set visibility because holders are recycled. Otherwise a view hidden
            // for an earlier item would stay hidden.
            if (data.isRead){
                holder.itemView.findViewById<ImageView>(R.id.imageView).visibility=View.GONE
            }else{
                holder.itemView.findViewById<ImageView>(R.id.imageView).visibility=View.VISIBLE
            }
            holder.itemView.findViewById<TextView>(R.id.title).text=data.title
            holder.itemView.findViewById<TextView>(R.id.content).text=data.subTitle
            holder.itemView.findViewById<TextView>(R.id.time).text=data.pushDateText
            // 有没有图片
            if (data.thumbnail!=null){
                holder.itemView.findViewById<ImageView>(R.id.image).visibility=View.VISIBLE
                glide!!.load(data.thumbnail).into(holder.itemView.findViewById<ImageView>(R.id.image))
            }else{
                holder.itemView.findViewById<ImageView>(R.id.image).visibility=View.GONE
            }
        }else{
            // Same rules as the type 0 branch, using the _tz ids.
            if (data.isRead){
                holder.itemView.findViewById<ImageView>(R.id.imageView_tz).visibility=View.GONE
            }else{
                holder.itemView.findViewById<ImageView>(R.id.imageView_tz).visibility=View.VISIBLE
            }
            holder.itemView.findViewById<TextView>(R.id.title_tz).text=data.title
            holder.itemView.findViewById<TextView>(R.id.content_tz).text=data.subTitle
            holder.itemView.findViewById<TextView>(R.id.time_tz).text=data.pushDateText
            // 有没有图片
            if (data.thumbnail!=null){
                holder.itemView.findViewById<ImageView>(R.id.image_tz).visibility=View.VISIBLE
                glide!!.load(data.thumbnail).into(holder.itemView.findViewById<ImageView>(R.id.image_tz))
            }else{
                holder.itemView.findViewById<ImageView>(R.id.image_tz).visibility=View.GONE
            }
        }
    }

    override fun creatdVH(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (type==0){
            return CustomVhoder(inflater!!.inflate(R.layout.message_item_layout, parent, false))
        }else{
            return CustomVhoder(inflater!!.inflate(R.layout.messagetz_item_layout, parent, false))
        }
    }

    override fun getItemCount(): Int {
        // Copy list.size into count before delegating, so the base class reports the current list.
        count=list.size
        return super.getItemCount()
    }
}
