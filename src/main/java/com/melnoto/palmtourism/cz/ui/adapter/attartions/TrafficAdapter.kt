/*
 * Renders X elements as traffic_item_layout rows, each with a name, a progress bar and "count /
 * max" labels. The bar's drawable switches from progress_norm to progress_waring once count
 * reaches half of maxPersonNum.
 */
package com.melnoto.palmtourism.cz.ui.adapter.attartions

import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.melnoto.palmtourism.cz.R
import com.melnoto.palmtourism.cz.data.mode.X
import com.wj.ui.base.BaseAdapter
import com.wj.ui.base.viewhoder.CustomVhoder

import java.util.ArrayList

class TrafficAdapter() : BaseAdapter() {
    /**
     * May be null. Both getItemCount and onBindViewHolder use !!, so a non-null list must be
     * passed before the RecyclerView queries the adapter, or a NullPointerException is thrown.
     */
    private var list: ArrayList<X>? = null

    constructor(list: ArrayList<X>?) : this() {
        this.list = list
    }

    override fun getItemCount(): Int {

        return list!!.size;
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)

        val tourBatch = list!![position];
        holder.itemView.findViewById<TextView>(R.id.title).setText(tourBatch.name)
        // max is set before progress, so the ProgressBar clamps progress against this row's
        // capacity and not a previous one.
        holder.itemView.findViewById<ProgressBar>(R.id.progress_horizontal).max =
            tourBatch.maxPersonNum
        holder.itemView.findViewById<ProgressBar>(R.id.progress_horizontal).progress =
            tourBatch.count

        holder.itemView.findViewById<TextView>(R.id.scale).setText("" + tourBatch.count + "人")
        holder.itemView.findViewById<TextView>(R.id.count)
            .setText(" / " + tourBatch.maxPersonNum.toString() + "人")
        // Uses integer division: with maxPersonNum 25 the threshold is 12, so count 11 gets
        // progress_norm and count 12 gets progress_waring. Both branches set a drawable because a
        // recycled row may still carry the other one.
        if (tourBatch.count < tourBatch.maxPersonNum / 2) {
            holder.itemView.findViewById<ProgressBar>(R.id.progress_horizontal)
                .setProgressDrawable(context!!.resources.getDrawable(R.drawable.progress_norm))
        }
        else{
            holder.itemView.findViewById<ProgressBar>(R.id.progress_horizontal)
                .setProgressDrawable(context!!.resources.getDrawable(R.drawable.progress_waring))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        super.onCreateViewHolder(parent, viewType)
        val view = inflater!!.inflate(R.layout.traffic_item_layout, parent, false)
        return CustomVhoder(view)
    }
}
