/*
 * Shows a list of topic banners, loading each SubSpecialTopic icon into the row's image with
 * Glide. Tapping a row opens WebActivity, passing the topic's link as the "url" extra. When there
 * are fewer than three topics, each row's height is fixed at 160dp.
 */
package com.melnoto.palmtourism.cz.ui.adapter.moretype

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.obbevio.util.AbViewUtil
import com.melnoto.palmtourism.cz.R
import com.melnoto.palmtourism.cz.data.mode.SubSpecialTopic
import com.melnoto.palmtourism.cz.ui.activity.comm.WebActivity
import com.wj.ktutils.AnkoInternals
import com.wj.ui.base.BaseAdapter
import com.wj.ui.base.viewhoder.CustomVhoder

class MoreTypeBannerAdapter : BaseAdapter {

    constructor() : super()

    constructor(list: ArrayList<SubSpecialTopic>) : this() {
        this.list.addAll(list)
    }

    private val list = ArrayList<SubSpecialTopic>()

    override fun getItemCount(): Int = list.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        val mode = list[position]
        glide!!.load(mode.icon).into(holder.itemView.findViewById<ImageView>(R.id.image))

        // With two topics, both rows are forced to 160dp; with three or more, the height from the
        // inflated layout is left as it is.
        if (itemCount < 3) {
            holder.itemView.layoutParams.height = AbViewUtil.dp2px(context, 160f)
        }
        // The listener captures the mode of this bind, and rebinding replaces it, so a recycled
        // row opens the link of the topic it now shows.
        holder.itemView.setOnClickListener {
            AnkoInternals.internalStartActivity(context!!, WebActivity::class.java, arrayOf("url" to mode.link))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        super.onCreateViewHolder(parent, viewType)
        val itemView = inflater!!.inflate(R.layout.moretypebanner_item_layout, parent, false)
        return CustomVhoder(itemView)
    }
}
