/*
 * Shows a fixed four-entry menu whose icon and label depend only on the row position, not on any
 * data list.
 */
package com.melnoto.palmtourism.cz.ui.adapter.tourism

import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.melnoto.palmtourism.cz.R
import com.wj.ui.base.BaseAdapter
import com.wj.ui.base.viewhoder.CustomVhoder

class VipTypeAdapter : BaseAdapter() {

    var id: String = ""

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        // Each of positions 0 to 3 maps to one drawable and one fixed label; since getItemCount
        // always returns 4, every row matches a branch.
        if (position == 0) {
            getGlide()!!.load(R.drawable.icon_collage_made).into(holder.itemView.findViewById<ImageView>(R.id.icon))
            holder.itemView.findViewById<TextView>(R.id.textview).text = "团队定制"
        } else if (position == 1) {
            getGlide()!!.load(R.drawable.icon_collage).into(holder.itemView.findViewById<ImageView>(R.id.icon))
            holder.itemView.findViewById<TextView>(R.id.textview).text = "散客拼团"
        } else if (position == 2) {
            getGlide()!!.load(R.drawable.icon_personal_made).into(holder.itemView.findViewById<ImageView>(R.id.icon))
            holder.itemView.findViewById<TextView>(R.id.textview).text = "个人定制"
        } else if (position == 3) {
            getGlide()!!.load(R.drawable.icon_guide).into(holder.itemView.findViewById<ImageView>(R.id.icon))
            holder.itemView.findViewById<TextView>(R.id.textview).text = "优选导游"
        }
        // Each row gets a click handler with an empty body, so a tap has no effect.
        holder.itemView.setOnClickListener {
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Calls the base method first, then ignores its result and inflates the link item layout
        // instead.
        super.onCreateViewHolder(parent, viewType)
        return CustomVhoder(inflater!!.inflate(R.layout.attractiondetaillink_item_layout, parent, false))
    }

    override fun getItemCount(): Int {
        // The count is fixed at 4 and does not depend on id or any other state.
        return 4
    }
}
