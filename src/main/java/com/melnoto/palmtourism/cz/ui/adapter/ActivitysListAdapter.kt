/*
 * Lays out NewItem entries with activityslist_item_layout, drawing position 0 as a banner and
 * every later position as a list entry within the same inflated layout. onBindViewHolder switches
 * sub-views on or off by position and fills only the ones that are visible. Tapping any row opens
 * the item's detail link in WebActivity. The list, glide, inflater and context must all be ready
 * before binding.
 */
package com.melnoto.palmtourism.cz.ui.adapter

import android.text.Html
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.obbevio.util.AbStrUtil
import com.obbevio.util.Tools
import com.melnoto.palmtourism.cz.R
import com.melnoto.palmtourism.cz.data.mode.NewItem
import com.melnoto.palmtourism.cz.ui.activity.comm.WebActivity
import com.gcssloop.widget.RCRelativeLayout
import com.wj.ktutils.startActivity
import com.wj.ui.base.BaseAdapter
import com.wj.ui.base.viewhoder.CustomVhoder

class ActivitysListAdapter : BaseAdapter {
    constructor() : super()
    constructor(list: ArrayList<NewItem>) : this() {
        this.list = list
    }

    var list: ArrayList<NewItem> = ArrayList()

    override fun getItemCount(): Int {
        return list.size
    }

    /**
     * Holders are recycled between position 0 and the other positions, so both branches set the
     * visibility of line and divider explicitly; dropping either assignment would let a holder
     * keep the look of the other branch.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        val mode = list[position]
        // Example: with three items, position 0 shows the line block with a large image and title
        // and hides the divider, while positions 1 and 2 hide that block and show thumbnail,
        // digest, name, time and divider.
        if (position != 0) {
            holder.itemView.findViewById<RCRelativeLayout>(R.id.line).visibility = View.GONE
            glide!!.load(mode.thumbnail).into(holder.itemView.findViewById<ImageView>(R.id.activitys_img))
            // activitys_text shows the digest when it is non-empty; otherwise it is cleared.
            if (AbStrUtil.isEmpty(mode.digest.toString()) == false){
                // Html.fromHtml renders the digest as styled text instead of showing its markup.
                holder.itemView.findViewById<TextView>(R.id.activitys_text).text = Html.fromHtml(mode.digest)
            } else {
                holder.itemView.findViewById<TextView>(R.id.activitys_text).text = ""
            }
            holder.itemView.findViewById<TextView>(R.id.activitys_name).text = mode.title
            holder.itemView.findViewById<TextView>(R.id.activitys_time).text = mode.createDateText
            holder.itemView.findViewById<View>(R.id.divider).visibility = View.VISIBLE
        } else {
            holder.itemView.findViewById<RCRelativeLayout>(R.id.line).visibility = View.VISIBLE
            // The banner image fills the parent's width and its height is half the first value
            // from Tools.getScreenWH, so a first value of 1080 gives 540.
            holder.itemView.findViewById<ImageView>(R.id.image).layoutParams =
                RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Tools.getScreenWH(context)[0] / 2)
            glide!!.load(mode.thumbnail).into(holder.itemView.findViewById<ImageView>(R.id.image))
            holder.itemView.findViewById<TextView>(R.id.text).text = mode.title
            holder.itemView.findViewById<View>(R.id.divider).visibility = View.GONE
        }
        holder.itemView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                context!!.startActivity<WebActivity>(
                    "url" to mode.detail,
                    "title" to ""
                )

            }
        })
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        super.onCreateViewHolder(parent, viewType)
        return CustomVhoder(inflater!!.inflate(R.layout.activityslist_item_layout, parent, false))
    }

}
