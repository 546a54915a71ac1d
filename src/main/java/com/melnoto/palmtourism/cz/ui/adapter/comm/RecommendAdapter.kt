/*
 * Binds each attraction entry to a row showing its name and a Glide-loaded icon, and passes row
 * taps to the optional onItemClickListener.
 */
package com.melnoto.palmtourism.cz.ui.adapter.comm

import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.melnoto.palmtourism.cz.R
import com.melnoto.palmtourism.cz.data.mode.AttartionsMode
import com.wj.ui.base.BaseAdapter
import com.wj.ui.base.viewhoder.CustomVhoder
import kotlinx.android.synthetic.main.recommed_type.view.*

class RecommendAdapter(var list: ArrayList<AttartionsMode>) : BaseAdapter() {
    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        var mode = list[position]
        holder.itemView.recommend_type_name.setText(mode.name)
        glide!!.load(mode.img).into(holder.itemView.recommend_type_icon)
        holder.itemView.setOnClickListener(object :View.OnClickListener{
            override fun onClick(view: View) {
                // Taps are ignored when no listener is set; the position passed is the one
                // captured when this row was bound.
                if (onItemClickListener !=null)
                    onItemClickListener!!.click(view,position)
            }
        })
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The superclass result is dropped; the holder returned here wraps the recommed_type
        // layout.
        super.onCreateViewHolder(parent, viewType)
        return CustomVhoder(inflater!!.inflate(R.layout.recommed_type,parent,false))
    }

}
