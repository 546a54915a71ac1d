/*
 * Binds a nullable list of attraction items into rows that show a thumbnail, a name, an optional
 * level tag and the first area. Tapping a row opens the detail screen with the item's objectId.
 * Rows are built through the creatdVH and bindVH hooks of FootAdapter. getItemCount stores the
 * list size in the inherited count before deferring to the parent's count. The list must be set
 * before the adapter is laid out, because both binding and counting dereference it with !!.
 */
package com.melnoto.palmtourism.cz.ui.adapter.attartions

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.obbevio.util.AbStrUtil
import com.obbevio.view.weight.RecyclerSpace
import com.melnoto.palmtourism.cz.R
import com.melnoto.palmtourism.cz.data.mode.type.Item
import com.melnoto.palmtourism.cz.ui.activity.attractions.AttractionsDetailActivity
import com.melnoto.palmtourism.cz.ui.adapter.food.FootAdapter
import com.wj.ktutils.AnkoInternals
import com.wj.ui.base.viewhoder.CustomVhoder

/**
 * 景点列表适配器
 */
class AttractionsListAdapter() : FootAdapter() {
    var list: ArrayList<Item>? = null
    private var recySpace: RecyclerSpace? = null

    constructor(list: ArrayList<Item>?) : this() {
        this.list = list

    }

    override fun bindVH(vh: RecyclerView.ViewHolder, position: Int) {
        var item = list!!.get(position)
        glide!!.load(item.thumbnail).into(vh.itemView.findViewById<ImageView>(R.id.icon))
        vh.itemView.findViewById<TextView>(R.id.attractions_name).setText(item.name)
        //标签
        if (!AbStrUtil.isEmpty("${item.levelText}")) {
            // The tag is set to VISIBLE or GONE on every bind, so a recycled row never keeps an
            // earlier item's tag.
            vh.itemView.findViewById<TextView>(R.id.tv_tag).visibility = View.VISIBLE
            vh.itemView.findViewById<TextView>(R.id.tv_tag).setText(item.levelText)
        } else {
            vh.itemView.findViewById<TextView>(R.id.tv_tag).visibility = View.GONE
        }
        // Only the first entry of areas is shown, and an item with an empty areas list throws
        // here.
        vh.itemView.findViewById<TextView>(R.id.address_area).setText(item.areas.get(0))
        vh.itemView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                AnkoInternals.internalStartActivity(context!!, AttractionsDetailActivity::class.java, arrayOf("id" to item.objectId))
            }
        })
    }

    override fun creatdVH(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        var v = inflater!!.inflate(R.layout.attractionslist_item_layout, parent, false)
        return CustomVhoder(v)
    }

    override fun getItemCount(): Int {
        count = list!!.size
        return super.getItemCount()
    }
}
