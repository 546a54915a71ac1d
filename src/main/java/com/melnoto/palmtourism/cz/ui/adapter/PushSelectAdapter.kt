/*
 * Shows push types as tag views in a RecyclerView and tracks one selected row by its index in
 * choose, which starts at the first row. A tap stores the row's index, passes the click to the
 * base adapter's onItemClickListener, and redraws every row so that only the new choice is
 * highlighted.
 */
package com.melnoto.palmtourism.cz.ui.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.melnoto.palmtourism.cz.R
import com.melnoto.palmtourism.cz.data.mode.PlayerPushType
import com.melnoto.palmtourism.cz.ui.widget.TagSelect
import com.wj.ui.base.BaseAdapter
import com.wj.ui.base.viewhoder.CustomVhoder

class PushSelectAdapter : BaseAdapter {
    var playerPushTypes: ArrayList<PlayerPushType> = ArrayList()

    constructor() : super()
    constructor(playerPushTypes: ArrayList<PlayerPushType>) : this() {
        this.playerPushTypes = playerPushTypes
    }

    override fun getItemCount(): Int {

        return playerPushTypes.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        val mode = playerPushTypes[position]
        holder.itemView.findViewById<TagSelect>(R.id.pushtag).setText(mode.name)
        // The selection is matched by position, so replacing or reordering playerPushTypes keeps
        // the highlight on the same index, not on the same item.
        holder.itemView.findViewById<TagSelect>(R.id.pushtag).isSelected =
            choose == position
        holder.itemView.setOnClickListener {
            choose = position
            onItemClickListener?.click(it, position)
            // A full refresh is needed because the previously selected row must also lose its
            // highlight, and redrawing only this row would leave two rows marked.
            notifyDataSetChanged()
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        super.onCreateViewHolder(parent, viewType)
        return CustomVhoder(
            inflater!!.inflate(
                R.layout.pushselect_item_layout,
                parent,
                false
            )
        )
    }

    /**
     * Index of the selected row; the default 0 marks the first row as selected before any tap.
     */
    var choose = 0
}
