/*
 * Lists history entries under sticky headers and supports an edit mode with a checkbox on each
 * row. Rows with the same type value share one header, whose text comes from headerTitles at the
 * same position. Setting bj switches the display mode and rebinds every row. Selections made by
 * the checkboxes, or by the select-all and select-none modes, are collected in hasChoose.
 */
package com.melnoto.palmtourism.cz.ui.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.melnoto.palmtourism.cz.R
import com.melnoto.palmtourism.cz.data.mode.CommentItem
import com.melnoto.palmtourism.cz.data.mode.type.HistoryTypeMode
import com.melnoto.palmtourism.cz.ui.adapter.food.FootAdapter
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter
import com.wj.ui.base.viewhoder.CustomVhoder
import kotlinx.android.synthetic.main.history_item_layout.view.*

import java.util.ArrayList

class HistoryAdapter : FootAdapter(),StickyRecyclerHeadersAdapter<RecyclerView.ViewHolder> {

    /**
     * Needs an entry at every row position that can get a header, and each entry's mode must be a
     * CommentItem for the cast in onBindHeaderViewHolder.
     */
    var headerTitles:ArrayList<HistoryTypeMode> = arrayListOf()
    var list:ArrayList<HistoryTypeMode> = arrayListOf()//数据集合
    var hasChoose:ArrayList<HistoryTypeMode> = arrayListOf()//选中的数据集合
    /**
     * 0 hides the option view; 1, 2 and 3 are the modes handled in bindVH. The setter rebinds all
     * rows so a change shows at once.
     */
    var bj:Int = 0
        set(value) {
            field = value
            notifyDataSetChanged()
        }


    override fun getItemCount(): Int {
        count = list.size
        return super.getItemCount()
    }

    override fun onCreateHeaderViewHolder(parent: ViewGroup?): RecyclerView.ViewHolder {
        val v = inflater!!.inflate(R.layout.header_item_layout,parent,false)
        return CustomVhoder(v)
    }

    override fun onBindHeaderViewHolder(holder: RecyclerView.ViewHolder?, position: Int) {
        // The root of header_item_layout must be a TextView for this cast to succeed.
        val tv = holder!!.itemView as TextView
        // Header titles are indexed by the position given here: the day of that row's footprint.
        tv.text = (headerTitles[position].mode as CommentItem).createDate.take(10)
    }

    override fun getHeaderId(position: Int): Long {
        // Positions at or past list.size get -1 instead of reading outside list.
        if (position >= list.size) {
            return -1
        }
        return list[position].type.toLong()
    }

    override fun bindVH(holder: RecyclerView.ViewHolder, position: Int) {
        // Each row's mode must be a CommentItem, or this cast throws.
        holder.itemView.attractions_name.text = (list[position].mode as CommentItem).name
        val view = holder.itemView.findViewById<View>(R.id.openOption)
        // The listener is set before the mode switch below, so checking or unchecking the box in
        // modes 2 and 3 also runs it. The contains check keeps hasChoose free of duplicates. The
        // position used is the one captured at bind time.
        holder.itemView.choose_.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
            override fun onCheckedChanged(button: CompoundButton?, isChecked: Boolean) {
                if (isChecked){
                    if (!this@HistoryAdapter.hasChoose.contains(list[position])) this@HistoryAdapter.hasChoose.add(list[position])
                }else{
                    this@HistoryAdapter.hasChoose.remove(list[position])
                }
            }
        })
        // Example: setting bj to 2 rebinds every row, checking each box and adding its item once;
        // setting it to 3 unchecks each box and removes the item. Modes 2 and 3 leave the
        // openOption view's visibility as it was.
        if (bj!=0){
            when(bj){
                1 ->{//编辑模式
                    view.visibility = View.VISIBLE
                }
                2 ->{//全选
                    holder.itemView.findViewById<CheckBox>(R.id.choose_).isChecked = true
                    if (!hasChoose.contains(list[position])) hasChoose.add(list[position])
                }
                3 ->{//全不选
                    holder.itemView.findViewById<CheckBox>(R.id.choose_).isChecked = false
                    hasChoose.remove(list[position])
                }
            }
        }else{
            view.visibility = View.GONE
        }
    }

    override fun creatdVH(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val v = inflater!!.inflate(R.layout.history_item_layout,parent,false)
        return CustomVhoder(v)
    }
}
