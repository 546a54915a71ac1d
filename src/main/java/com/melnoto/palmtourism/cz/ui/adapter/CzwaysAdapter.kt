/*
 * Shows classic routes as rows of thumbnail, name and summary; tapping a row opens the route
 * detail screen.
 */
package com.melnoto.palmtourism.cz.ui.adapter

import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.melnoto.palmtourism.cz.R
import com.melnoto.palmtourism.cz.data.mode.ClassicsRoute
import com.melnoto.palmtourism.cz.ui.activity.tourism.RouteDetailActivity
import com.wj.ktutils.startActivity
import com.wj.ui.base.BaseAdapter
import com.wj.ui.base.viewhoder.CustomVhoder
import kotlinx.android.synthetic.main.czways_item_layout.view.*

import java.util.ArrayList

class CzwaysAdapter : BaseAdapter {
    var list:ArrayList<ClassicsRoute> = arrayListOf()

    constructor():super(){
    }
    /**
     * Keeps the caller's list reference, so later changes to that list show after a notify call.
     */
    constructor(list: ArrayList<ClassicsRoute>):this(){
        this.list = list
    }

    /**
     * The row count follows list directly, with no extra rows.
     */
    override fun getItemCount(): Int {
        return list.size
    }
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        val mode = list[position]
        glide!!.load(mode.thumbnail).into(holder.itemView.findViewById<ImageView>(R.id.image))
        holder.itemView.title.text =  mode.name
        holder.itemView.desc.text = mode.summary
        // The detail screen receives fromObjectId under "id".
        holder.itemView.setOnClickListener {
            context!!.startActivity<RouteDetailActivity>("id" to mode.fromObjectId)
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        super.onCreateViewHolder(parent, viewType)
        return CustomVhoder(inflater!!.inflate(R.layout.czways_item_layout,parent,false))
    }
}
