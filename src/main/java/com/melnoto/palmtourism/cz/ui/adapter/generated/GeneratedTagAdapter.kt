/*
 * Shows PriceSpace names as selectable tags whose selection rule depends on type: 0 keeps one
 * chosen position in choose, while any other value collects chosen objectIds in chooseList. A tap
 * flips the tag's selected state, updates the matching field and reports to onItemClickListener.
 * Binding then restores each tag's look from choose or chooseList, so callers read the current
 * selection from those fields.
 */
package com.melnoto.palmtourism.cz.ui.adapter.generated

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.melnoto.palmtourism.cz.R
import com.melnoto.palmtourism.cz.data.mode.PriceSpace
import com.wj.ui.base.BaseAdapter
import com.wj.ui.base.viewhoder.CustomVhoder

import kotlinx.android.synthetic.main.generated_tag_item_layout.view.*

class GeneratedTagAdapter() : BaseAdapter() {

    var type = 0
    var list = ArrayList<PriceSpace>()
    // -1 means nothing is chosen; in type 0 it is the only position bound as selected.
    var choose = -1

    var chooseList = ArrayList<String>()

    constructor(list: ArrayList<PriceSpace>) : this() {
        this.list = list
    }

    override fun getItemCount(): Int = list.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        holder.itemView.text.text = list[position].name
        holder.itemView.setOnClickListener {
            holder.itemView.text.isSelected = !holder.itemView.text.isSelected
            if (holder.itemView.text.isSelected){
                choose = position
                // In type 0 the full refresh rebinds every row so only position choose stays
                // selected; for example, tapping 3 after 1 clears 1.
                if (type == 0 || chooseList.contains(list[position].objectId)){
                    notifyDataSetChanged()
                }else{
                    chooseList.add(list[position].objectId)
                }
                onItemClickListener?.click(holder.itemView, position)
            }else{
                if (type == 0){
                    choose = -1
                    // Deselecting in single mode reports -1 to the listener instead of the
                    // position.
                    onItemClickListener?.click(holder.itemView, -1)
                }else{
                    chooseList.remove(list[position].objectId)
                    onItemClickListener?.click(holder.itemView, position)
                }
            }

        }
        if (type == 0){
            holder.itemView.text.isSelected = position == choose
        }else{
            // In multi mode a bound view is selected when its objectId is in chooseList.
            holder.itemView.text.isSelected = chooseList.contains(list[position].objectId)
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        super.onCreateViewHolder(parent, viewType)
        return CustomVhoder(inflater!!.inflate(R.layout.generated_tag_item_layout, parent, false))
    }

}
