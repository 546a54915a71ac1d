/*
 * Shows a vertical list of sections, one per MoreTypeMode, each with a colored header and a nested
 * four-column grid built by MoreTypeListAdapter from the section's items. The sections are copied
 * into the adapter's own list when it is built, and every bind reads its section from that list by
 * position. The first section hides its header views and has no top padding. Only the last section
 * shows the image, sized from the screen.
 */
package com.melnoto.palmtourism.cz.ui.adapter.moretype

import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.obbevio.util.AbViewUtil
import com.obbevio.util.Tools
import com.obbevio.view.weight.RecyclerSpace
import com.melnoto.palmtourism.cz.R
import com.melnoto.palmtourism.cz.data.mode.MoreTypeItemMode
import com.melnoto.palmtourism.cz.data.mode.MoreTypeMode
import com.melnoto.palmtourism.cz.ui.widget.CustomGrideManager
import com.wj.ui.base.BaseAdapter
import com.wj.ui.base.viewhoder.CustomVhoder

class MoreTypeAdapter : BaseAdapter {

    constructor() : super()

    /**
     * Delegating to this() runs the initializer of list before addAll, so the copy lands in a
     * ready list even though the field is declared below.
     */
    constructor(list: ArrayList<MoreTypeMode>) : this() {
        this.list.addAll(list)
    }

    private val list = ArrayList<MoreTypeMode>()

    override fun getItemCount(): Int = list.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        // Recycled holders keep their old visibility, so both branches set all four header views
        // explicitly.
        if (position == 0) {
            holder.itemView.findViewById<View>(R.id.view).visibility = View.GONE
            holder.itemView.findViewById<View>(R.id.view1).visibility = View.GONE
            holder.itemView.findViewById<TextView>(R.id.title).visibility = View.GONE
            holder.itemView.findViewById<View>(R.id.view2).visibility = View.GONE
        } else {
            holder.itemView.findViewById<View>(R.id.view).visibility = View.VISIBLE
            holder.itemView.findViewById<View>(R.id.view1).visibility = View.VISIBLE
            holder.itemView.findViewById<TextView>(R.id.title).visibility = View.VISIBLE
            holder.itemView.findViewById<View>(R.id.view2).visibility = View.VISIBLE
        }

        val mode = list[position]

        // Color.parseColor throws IllegalArgumentException if colour is not a parseable color
        // string, so the bind fails on such data.
        holder.itemView.findViewById<View>(R.id.view).setBackgroundColor(Color.parseColor(mode.colour))
        holder.itemView.findViewById<View>(R.id.view1).setBackgroundColor(Color.parseColor(mode.colour))
        holder.itemView.findViewById<TextView>(R.id.title).setTextColor(Color.parseColor(mode.colour))
        holder.itemView.findViewById<TextView>(R.id.title).text = mode.name

        // A new grid adapter is attached on every bind, so the nested grid always shows the items
        // of the section now bound.
        holder.itemView.findViewById<RecyclerView>(R.id.recy_list).adapter =
            MoreTypeListAdapter(mode.list as ArrayList<MoreTypeItemMode>)
        // Holders are reused across binds, so without this check each rebind would stack another
        // spacing decoration on the same nested list.
        if (holder.itemView.findViewById<RecyclerView>(R.id.recy_list).itemDecorationCount < 1) {
            holder.itemView.findViewById<RecyclerView>(R.id.recy_list).addItemDecoration(RecyclerSpace(20))
        }
        holder.itemView.findViewById<RecyclerView>(R.id.recy_list).layoutManager = CustomGrideManager(context, 4)

        // The params object is changed in place; the height set below takes effect through the
        // image's existing layout params.
        val freeParams = (holder.itemView.findViewById<ImageView>(R.id.image).layoutParams) as ConstraintLayout.LayoutParams

        // Only the last item shows the image, filling the screen height minus 200dp
        if (position == itemCount - 1) {
            freeParams.height = (Tools.getScreenWH(context)[1] - AbViewUtil.dip2px(context, 200f)).toInt()
            holder.itemView.findViewById<ImageView>(R.id.image).visibility = View.VISIBLE
        } else {
            // Height and visibility are reset here so a holder that once showed the last section
            // does not keep the tall image when reused.
            freeParams.height = 0
            holder.itemView.findViewById<ImageView>(R.id.image).visibility = View.GONE
        }

        if (position == 0) {
            holder.itemView.setPadding(0, 0, 0, 0)
        } else {
            // Every section after the first gets 23dp of top padding, while the first gets none.
            holder.itemView.setPadding(0, AbViewUtil.dp2px(context, 23f), 0, 0)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        super.onCreateViewHolder(parent, viewType)
        // inflater is force-unwrapped, so inflation throws if the base class has not set it.
        val itemView = inflater!!.inflate(R.layout.moretype_item_layout, parent, false)
        return CustomVhoder(itemView)
    }
}
