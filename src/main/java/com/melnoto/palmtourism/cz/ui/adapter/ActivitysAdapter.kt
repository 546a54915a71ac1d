/*
 * Binds a list of NewItem entries into cards built from activitysitem_item_layout on top of
 * FootAdapter, which supplies glide, inflater, context and the count field. getItemCount passes
 * the list size into count before handing off to the base, and bindVH and creatdVH are the hooks
 * through which rows are filled and created. Tapping a card opens WebActivity on the item's detail
 * link with an empty title.
 */
package com.melnoto.palmtourism.cz.ui.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.melnoto.palmtourism.cz.R
import com.melnoto.palmtourism.cz.data.mode.NewItem
import com.melnoto.palmtourism.cz.ui.activity.comm.WebActivity
import com.melnoto.palmtourism.cz.ui.adapter.food.FootAdapter
import com.wj.ktutils.startActivity
import com.wj.ui.base.viewhoder.CustomVhoder

class ActivitysAdapter : FootAdapter {
    constructor() : super()
    constructor(list: ArrayList<NewItem>) : this(){
        this.list = list
    }

    var list :ArrayList<NewItem> = ArrayList()

    /**
     * count is reassigned from the list on every call, before super.getItemCount() runs, so the
     * base reads the current size and not a stale one after the list is replaced or grows.
     */
    override fun getItemCount(): Int {
        count = list.size
        return super.getItemCount()
    }

    override fun bindVH(holder: RecyclerView.ViewHolder, position: Int) {
        val mode = list[position]
        // glide and context are non-null asserted, so the base must have set them before any row
        // is bound or this throws.
        glide!!.load(mode.thumbnail).into(holder.itemView.findViewById<ImageView>(R.id.image))
        holder.itemView.findViewById<TextView>(R.id.title).text = mode.title
        holder.itemView.findViewById<TextView>(R.id.time).text = mode.createDateText
        holder.itemView.findViewById<TextView>(R.id.address).text = mode.subTitle
        holder.itemView.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                context!!.startActivity<WebActivity>(
                    "url" to mode.detail,
                    "title" to ""
                )
            }
        })
    }

    override fun creatdVH(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        return CustomVhoder(inflater!!.inflate(R.layout.activitysitem_item_layout,parent,false))
    }

}
