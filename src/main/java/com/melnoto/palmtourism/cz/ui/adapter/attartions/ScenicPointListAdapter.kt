/*
 * Binds ScenicTourData entries into rows of scenicpointlist_item_layout and shows at most the
 * first four. The glide, context and inflater objects come from BaseAdapter and are dereferenced
 * with !!, so they must be set by the time these methods run. onCreateViewHolder inflates a row.
 * onBindViewHolder fills that row from list and adds a tap handler that opens WebActivity on the
 * entry's link.
 */
package com.melnoto.palmtourism.cz.ui.adapter.attartions

import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.melnoto.palmtourism.cz.R
import com.melnoto.palmtourism.cz.data.mode.ScenicTourData
import com.melnoto.palmtourism.cz.ui.activity.comm.WebActivity
import com.makeramen.roundedimageview.RoundedImageView
import com.wj.ktutils.AnkoInternals
import com.wj.ui.base.BaseAdapter
import com.wj.ui.base.viewhoder.CustomVhoder

import kotlinx.android.synthetic.main.scenicpointlist_item_layout.view.*

import java.util.ArrayList

class ScenicPointListAdapter() : BaseAdapter() {
    /**
     * The secondary constructor replaces this with the caller's list, so the adapter keeps that
     * same reference rather than its own copy.
     */
    var list: ArrayList<ScenicTourData> = ArrayList()
    constructor(list: ArrayList<ScenicTourData>) : this() {
        this.list = list
    }

    override fun getItemCount(): Int {

        // Caps the row count at four: a list of 7 gives 4 rows, a list of 3 gives 3, and an empty
        // list gives none.
        return if (list.size>4) 4 else list.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        // The index stays in range because getItemCount never reports more rows than list.size.
        val data = list[position]
        glide!!.load(data.thumbnail)
            .apply(RequestOptions().transform(RoundedCorners(10)))
            .into(holder.itemView.findViewById<RoundedImageView>(R.id.image))
        holder.itemView.name.text = data.name
        holder.itemView.level.text = data.categorys
        holder.itemView.tag1.text = data.guideCountText
        holder.itemView.address.text = data.areaCodePathText
        holder.itemView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Block repeated taps for half a second
                holder.itemView.isEnabled = false
                // Re-enables the row after 500 ms. The activity launch below is not delayed; a
                // disabled view simply ignores further taps during that window.
                holder.itemView.postDelayed(object : Runnable {
                    override fun run() {
                        holder.itemView.isEnabled = true
                    }

                }, 500)
                AnkoInternals.internalStartActivity(context!!, WebActivity::class.java, arrayOf("url" to data.link, "title" to data.name))
            }
        })
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        super.onCreateViewHolder(parent, viewType)
        val view = inflater!!.inflate(R.layout.scenicpointlist_item_layout, parent, false)
        return CustomVhoder(view)
    }
}
