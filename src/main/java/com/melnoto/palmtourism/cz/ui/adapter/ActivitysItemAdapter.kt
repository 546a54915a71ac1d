/*
 * Shows NewItem entries as cards from activitysitem_item_layout, with a RoundedImageView thumbnail
 * and the release time and source as the two lower lines, and opens the item's url in WebActivity
 * on tap. It extends BaseAdapter directly and overrides the RecyclerView hooks itself, calling the
 * base versions first in both so whatever the base does there runs before the row is inflated or
 * filled.
 */
package com.melnoto.palmtourism.cz.ui.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.melnoto.palmtourism.cz.R
import com.melnoto.palmtourism.cz.data.mode.NewItem
import com.melnoto.palmtourism.cz.ui.activity.comm.WebActivity
import com.makeramen.roundedimageview.RoundedImageView
import com.wj.ktutils.startActivity
import com.wj.ui.base.BaseAdapter
import com.wj.ui.base.viewhoder.CustomVhoder

class ActivitysItemAdapter : BaseAdapter {
    constructor() : super()
    /**
     * The passed list is kept by reference, not copied, so later changes to it show up once the
     * adapter is notified.
     */
    constructor(list: ArrayList<NewItem>) : this(){
        this.list = list
    }

    var list :ArrayList<NewItem> = ArrayList()

    /**
     * The row count is exactly the list size, with no extra rows added here.
     */
    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        val mode = list[position]
        glide!!.load(mode.thumbnail).into(holder.itemView.findViewById<RoundedImageView>(R.id.image))
        holder.itemView.findViewById<TextView>(R.id.title).text = mode.title
        holder.itemView.findViewById<TextView>(R.id.time).text = mode.showReleaseTime
        holder.itemView.findViewById<TextView>(R.id.address).text = mode.source
        // A new listener is set on every bind, replacing the one left from the holder's previous
        // position, so each tap acts on the item now shown.
        holder.itemView.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
               context!!.startActivity<WebActivity>(
                    "url" to mode.url,
                    "title" to ""
                )
            }
        })
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        super.onCreateViewHolder(parent, viewType)
        return CustomVhoder(inflater!!.inflate(R.layout.activitysitem_item_layout,parent,false))
    }

}
