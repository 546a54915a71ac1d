/*
 * Binds ClassicsRoute items into tiles that show an image and a name, loading thumbnails through
 * Glide. Tapping a tile opens the item's link in WebActivity with a fixed title. The last position
 * acts as a "more" tile: its name view is stretched and its text is replaced by a fixed label. Its
 * click still opens that last item's own link.
 */
package com.melnoto.palmtourism.cz.ui.adapter

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.melnoto.palmtourism.cz.R
import com.melnoto.palmtourism.cz.data.mode.ClassicsRoute
import com.melnoto.palmtourism.cz.ui.activity.comm.WebActivity
import com.wj.ktutils.startActivity
import com.wj.ui.base.BaseAdapter
import com.wj.ui.base.viewhoder.CustomVhoder
import kotlinx.android.synthetic.main.xfooddesc_layout.view.*

class XFoodAdapter() : BaseAdapter() {
    var list = ArrayList<ClassicsRoute>()

    constructor(list: ArrayList<ClassicsRoute>) : this() {
        this.list = list
    }

    override fun getItemCount() = list.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        val mode = list[position]
        glide!!.load(mode.thumbnail).into(holder.itemView.image)
        holder.itemView.name.text = mode.name
        // Both branches set the layout params because row views are recycled. A holder that last
        // showed the final tile (-1 x -1, match_parent both ways) must be reset to match_parent x
        // wrap_content (-2) when it is reused for another row.
        if (itemCount - 1 == position) {
            val  lay = holder.itemView.name.layoutParams
            lay.width = -1
            lay.height = -1
            holder.itemView.name.layoutParams = lay
            holder.itemView.name.text = "查看更多>>"
        } else {
            val  lays = holder.itemView.name.layoutParams
            lays.width = -1
            lays.height = -2
            holder.itemView.name.layoutParams = lays
        }
        holder.itemView.setOnClickListener {
            context!!.startActivity<WebActivity>("url" to mode.link, "title" to "名优特产","isFinsh" to true)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        super.onCreateViewHolder(parent, viewType)
        return CustomVhoder(inflater!!.inflate(R.layout.xfooddesc_layout, parent, false))
    }

}
