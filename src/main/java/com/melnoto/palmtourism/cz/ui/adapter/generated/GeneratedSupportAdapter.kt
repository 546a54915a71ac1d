/*
 * Binds each SupportItem to a row that loads icon_url into the icon view and shows value as text.
 * These rows have no click handling.
 */
package com.melnoto.palmtourism.cz.ui.adapter.generated

import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.melnoto.palmtourism.cz.R
import com.melnoto.palmtourism.cz.data.mode.SupportItem
import com.wj.ui.base.BaseAdapter
import com.wj.ui.base.viewhoder.CustomVhoder

/**
 * 特色服务: icon and text of each service.
 */
class GeneratedSupportAdapter(var list: ArrayList<SupportItem>) : BaseAdapter() {

    override fun getItemCount() = list.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        val mode = list[position]
        // glide and inflater come from BaseAdapter and are forced non-null with !!, so binding
        // throws if the base class has not set them.
        glide!!.load(mode.icon_url).into(holder.itemView.findViewById<ImageView>(R.id.icon))
        holder.itemView.findViewById<TextView>(R.id.textview).text = mode.value
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        super.onCreateViewHolder(parent, viewType)
        return CustomVhoder(inflater!!.inflate(R.layout.support_item_layout, parent, false))
    }
}
