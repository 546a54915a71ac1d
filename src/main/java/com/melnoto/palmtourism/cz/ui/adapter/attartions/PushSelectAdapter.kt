/*
 * Shows push types as selectable tags, where only the row at index choose is marked selected. A
 * tap stores the row position in choose and reports it to the inherited onItemClickListener if one
 * is set. It then redraws every row so the previous selection is cleared.
 */
package com.melnoto.palmtourism.cz.ui.adapter.attartions

import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.melnoto.palmtourism.cz.R
import com.melnoto.palmtourism.cz.data.mode.PlayerPushType
import com.melnoto.palmtourism.cz.ui.widget.TagSelect
import com.wj.ui.base.BaseAdapter
import com.wj.ui.base.viewhoder.CustomVhoder

class PushSelectAdapter() : BaseAdapter() {
    var playerPushTypes = ArrayList<PlayerPushType>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        super.onCreateViewHolder(parent, viewType)
        var v = inflater!!.inflate(R.layout.pushselect_item_layout, parent, false)
        return CustomVhoder(v)
    }

    override fun getItemCount() = playerPushTypes.size

    override fun onBindViewHolder(vh: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(vh, position)
        var mode = playerPushTypes.get(position)
        vh.itemView.findViewById<TagSelect>(R.id.pushtag).setText(mode.name)
        // The selected state is recomputed from choose on each bind, so recycled rows never keep a
        // stale highlight.
        vh.itemView.findViewById<TagSelect>(R.id.pushtag).setSelected(choose == position)
        vh.itemView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                choose = position
                onItemClickListener?.click(v, position)
                notifyDataSetChanged()
            }
        })
    }

    /**
     * Starts at 0, so the first push type is selected before any tap.
     */
    var choose = 0

    constructor(
        playerPushTypes: ArrayList<PlayerPushType>
    ) : this() {
        this.playerPushTypes = playerPushTypes
    }

}
