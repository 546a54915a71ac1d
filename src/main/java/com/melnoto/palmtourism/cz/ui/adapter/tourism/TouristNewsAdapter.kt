/*
 * Shows a list of news items with thumbnail, title, release time and source, and opens a detail
 * screen or a web page on tap. Each tap records the row position and raises its read count. A
 * one-time subscription to the JQPLCG event later raises the comment count of that recorded row.
 * The item count comes from the list size and is passed into the inherited count.
 */
package com.melnoto.palmtourism.cz.ui.adapter.tourism

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.obbevio.util.AbStrUtil
import com.melnoto.palmtourism.cz.R
import com.melnoto.palmtourism.cz.data.mode.NewItem
import com.melnoto.palmtourism.cz.data.statices.EventCodes
import com.melnoto.palmtourism.cz.ui.activity.attractions.AttractionsDetailActivity
import com.melnoto.palmtourism.cz.ui.activity.comm.WebActivity
import com.melnoto.palmtourism.cz.ui.activity.tourism.RouteDetailActivity
import com.melnoto.palmtourism.cz.ui.adapter.food.FootAdapter
import com.gcssloop.widget.RCRelativeLayout
import com.wj.eventbus.EventLister
import com.wj.eventbus.WjEventBus
import com.wj.ktutils.AnkoInternals
import com.wj.ui.base.viewhoder.CustomVhoder

class TouristNewsAdapter(var list: ArrayList<NewItem> = ArrayList()) : FootAdapter() {

    /**
     * Position of the most recently tapped row, or -1 before any tap; the JQPLCG handler does
     * nothing while it is -1.
     */
    var clickPosition = -1

    override fun bindVH(holder: RecyclerView.ViewHolder, position: Int) {
        val item = list[position]
        getGlide()!!.load(item.thumbnail).into(holder.itemView.findViewById<ImageView>(R.id.icon))
        holder.itemView.findViewById<TextView>(R.id.title).text = item.title
        holder.itemView.findViewById<TextView>(R.id.time).text = item.showReleaseTime
        holder.itemView.findViewById<TextView>(R.id.source).text = item.source
        // Hides the rounded image container when the thumbnail text is empty and shows it
        // otherwise, because a recycled row keeps the visibility its previous item set.
        if (AbStrUtil.isEmpty(item.thumbnail.toString())) {
            holder.itemView.findViewById<RCRelativeLayout>(R.id.view).visibility = View.GONE
        } else {
            holder.itemView.findViewById<RCRelativeLayout>(R.id.view).visibility = View.VISIBLE
        }

        // Subscribe only once: a successful comment bumps the comment count of the last clicked item
        if (!isBind) {
            isBind = true
            WjEventBus.getInit().subscribe(EventCodes.JQPLCG, Int::class.java, object : EventLister<Int?> {
                override fun postResult(o1: Int?) {
                    if (clickPosition != -1) {
                        // Changes the stored item, then redraws that row so the new count shows;
                        // the event payload itself is not read.
                        list[clickPosition].commentCount += 1
                        notifyItemChanged(clickPosition)
                    }
                }

            })
        }
        holder.itemView.setOnClickListener {
            // Remembers this row for the JQPLCG handler and raises its read count locally before
            // leaving the screen.
            clickPosition = position
            list[position].readCount += 1
            notifyItemChanged(position)
            // Chooses the screen by source type: scenic_spot opens the attraction detail and route
            // opens the route detail, both given fromObjectId as id; any other type opens the item
            // url in the web screen with an empty title.
            if (item.fromObjectType == "scenic_spot") {
                AnkoInternals.internalStartActivity(context!!, AttractionsDetailActivity::class.java,
                    arrayOf("id" to item.fromObjectId))
            } else if (item.fromObjectType == "route") {
                AnkoInternals.internalStartActivity(context!!, RouteDetailActivity::class.java,
                    arrayOf("id" to item.fromObjectId))
            } else {
                AnkoInternals.internalStartActivity(context!!, WebActivity::class.java,
                    arrayOf("url" to item.url, "title" to ""))
            }
        }

    }

    /**
     * Starts false for each adapter instance, so each adapter subscribes on its first bind only.
     */
    private var isBind: Boolean = false

    override fun creatdVH(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return CustomVhoder(inflater!!.inflate(R.layout.touristnews_item_layout, parent, false))
    }

    override fun getItemCount(): Int {
        // Passes the list size into the inherited count before the base class works out the total
        // it reports.
        count = list.size
        return super.getItemCount()
    }
}
