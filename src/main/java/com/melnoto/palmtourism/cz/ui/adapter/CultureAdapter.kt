/*
 * Binds culture rows (thumbnail, title, address, distance) and opens a detail screen on tap. The
 * tapped row's index is kept in clickPosition. An event-bus subscription, made on the first bind,
 * adds one comment to that row and rebinds it. That rebind of the tapped row then counts one
 * access and clears the index.
 */
package com.melnoto.palmtourism.cz.ui.adapter

import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.melnoto.palmtourism.cz.R
import com.melnoto.palmtourism.cz.data.mode.NewItem
import com.melnoto.palmtourism.cz.data.statices.EventCodes
import com.melnoto.palmtourism.cz.ui.activity.culture.CultureDetailActivity
import com.melnoto.palmtourism.cz.ui.adapter.food.FootAdapter
import com.wj.eventbus.EventLister
import com.wj.eventbus.WjEventBus
import com.wj.ktutils.startActivity
import com.wj.ui.base.viewhoder.CustomVhoder
import kotlinx.android.synthetic.main.culture_item_layout.view.*

import java.util.ArrayList

class CultureAdapter : FootAdapter {
    var list:ArrayList<NewItem> = arrayListOf()

    constructor():super(){
    }
    constructor(list: ArrayList<NewItem>):this(){
        this.list = list
    }

    override fun bindVH(holder: RecyclerView.ViewHolder, position: Int) {
        val mode = list[position]
        glide!!.load(mode.thumbnail)
                .apply(RequestOptions()
                        .transforms(CenterCrop(), RoundedCorners(10)))
                .into(holder.itemView.findViewById<ImageView>(R.id.icon))

        holder.itemView.title.text = mode.title
        holder.itemView.address.text = mode.address
        holder.itemView.distance.text = mode.distanceText
        // Example: tapping row 3 sets clickPosition to 3. When row 3 is next bound, its
        // accessCount rises by one and clickPosition goes back to -1, so a later rebind does not
        // count again.
        if (clickPosition==position){
            clickPosition = -1
            mode.accessCount = mode.accessCount+1
        }
        // isBind makes the subscription happen once per adapter instance, not once per bind.
        if (!isBind){
            isBind = true
            WjEventBus.getInit().subscribe(EventCodes.JQPLCG, Int::class.java, object :EventLister<Int>{
                override fun postResult(entity: Int) {
                    // -1 means no tapped row is pending. Otherwise notifyItemChanged rebinds that
                    // row, which also goes through the accessCount branch above.
                    if (clickPosition!=-1){
                        list[clickPosition].commentCount = list[clickPosition].commentCount+1
                        notifyItemChanged(clickPosition)
                    }
                }
            })
        }
        // The listener captures position at bind time, so a tap records the index the row had when
        // it was last bound.
        holder.itemView.setOnClickListener {
            clickPosition = position
            context!!.startActivity<CultureDetailActivity>("id" to mode.objectId)
        }
    }

    override fun creatdVH(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val v = inflater!!.inflate(R.layout.culture_item_layout,parent,false)
        return CustomVhoder(v)
    }

    override fun getItemCount(): Int {
        // Passes the list size to the base class through count before its getItemCount runs, so
        // changes to list show up on the next call.
        count = list.size
        return super.getItemCount()
    }

    /**
     * Index of the last tapped row, or -1 when none is pending.
     */
    var clickPosition = -1
    private var isBind = false
}
