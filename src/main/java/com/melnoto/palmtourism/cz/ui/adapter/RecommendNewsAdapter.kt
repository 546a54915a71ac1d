/*
 * Lists recommended news items on top of FootAdapter, which sizes itself from the count field set
 * in getItemCount. Each row shows a thumbnail, title and release time, and hides the image
 * container when the thumbnail is empty. A tap records clickPosition, raises the item's
 * accessCount locally and opens a scenic spot screen, a route screen or a web page, depending on
 * fromObjectType. A single event bus subscription to EventCodes.JQPLCG then adds one to
 * commentCount on the last tapped row.
 */
package com.melnoto.palmtourism.cz.ui.adapter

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

class RecommendNewsAdapter : FootAdapter {
    /**
     * Guards the event bus subscription so that it is registered once per adapter instance, on the
     * first bind, and not again for each row.
     */
    private var isBind: Boolean = false
    var list: ArrayList<NewItem> = ArrayList()
    var clickPosition = -1

    constructor() : super()
    constructor(list: ArrayList<NewItem>) : this() {
        this.list = list
    }

    override fun bindVH(holder: RecyclerView.ViewHolder, position: Int) {

        val mode = list[position]
        glide!!.load(mode.thumbnail).into(holder.itemView.findViewById<ImageView>(R.id.icon))
        holder.itemView.findViewById<TextView>(R.id.title).text = mode.name
        holder.itemView.findViewById<TextView>(R.id.time).text = mode.showReleaseTime


        // Visibility is set in both branches because holders are recycled, and a reused row that
        // was hidden earlier would otherwise stay hidden.
        if (AbStrUtil.isEmpty(mode.thumbnail.toString())) {
            holder.itemView.findViewById<RCRelativeLayout>(R.id.view).visibility = View.GONE
        } else {
            holder.itemView.findViewById<RCRelativeLayout>(R.id.view).visibility = View.VISIBLE


        }

        // Subscribe only once to comment-success events
        if (!isBind) {
            isBind = true
            WjEventBus.getInit().subscribe(EventCodes.JQPLCG, Int::class.java,
            (object : EventLister<Any> {
                override fun postResult(o1: Any?) {
                    // clickPosition stays -1 until a row is tapped, so events before any tap are
                    // ignored. After row 3 is tapped, one event turns its commentCount from 5 into
                    // 6 and redraws only that row.
                    if (clickPosition != -1) {

                            list[clickPosition].commentCount = list[clickPosition].commentCount + 1
                            notifyItemChanged(clickPosition)

                    }
                }

            }))

        }


        holder.itemView.setOnClickListener {
            // Remembers which row opened the destination screen, so that a later comment event
            // updates that row.
            clickPosition = position
            // The access count is raised locally and redrawn before the new screen opens, so the
            // list shows the extra view without reloading.
            list[position].accessCount = list[position].accessCount + 1
            notifyItemChanged(position)
            // "scenic_spot" and "route" open native detail screens with fromObjectId as the id.
            // Any other value opens WebActivity with mode.url and an empty title.
            if (mode.fromObjectType == "scenic_spot") {
                AnkoInternals.internalStartActivity(
                    context!!, AttractionsDetailActivity::class.java,
                    arrayOf("id" to mode.fromObjectId)
                )
            } else if (mode.fromObjectType == "route") {
                AnkoInternals.internalStartActivity(
                    context!!, RouteDetailActivity::class.java,
                    arrayOf("id" to mode.fromObjectId)
                )
            } else {
                AnkoInternals.internalStartActivity(
                    context!!, WebActivity::class.java,
                    arrayOf("url" to mode.url, "title" to "")
                )
            }

        }

    }

    override fun creatdVH(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        return CustomVhoder(
            inflater!!.inflate(
                R.layout.touristnews_item_layout,
                parent,
                false
            )
        )
    }


    override fun getItemCount(): Int {
        // The base getItemCount works from count, so count is synced to list.size before
        // delegating, and the result is whatever FootAdapter derives from it.
        count = list.size
        return super.getItemCount()
    }
}
