/*
 * Shows ClassicsRoute entries as mytcitem_item_layout rows, one per list element, each with a
 * cropped, rounded thumbnail. onBindViewHolder also gives each row's mark_go area a listener that
 * opens WebActivity with that route's link.
 */
package com.melnoto.palmtourism.cz.ui.adapter.attartions

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.melnoto.palmtourism.cz.R
import com.melnoto.palmtourism.cz.data.mode.ClassicsRoute
import com.melnoto.palmtourism.cz.ui.activity.comm.WebActivity
import com.wj.ktutils.AnkoInternals
import com.wj.ui.base.BaseAdapter
import com.wj.ui.base.viewhoder.CustomVhoder

import java.util.ArrayList

class SpecialtyAdapter() : BaseAdapter() {
    /**
     * The secondary constructor sets this list, and getItemCount reads its size on every call, so
     * each element gets exactly one row.
     */
    var list: ArrayList<ClassicsRoute> = ArrayList()

    constructor(list: ArrayList<ClassicsRoute>) : this() {
        this.list = list
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        val mode = list[position]
        // CenterCrop runs before RoundedCorners(10), so the corners are rounded on the
        // already-cropped bitmap. Swapping the two would round the source first and then crop
        // those rounded corners away.
        glide!!.load(mode.thumbnail)
            .apply(
                RequestOptions().transforms(
                    CenterCrop(),
                    RoundedCorners(10)
                )
            )
            .into(holder.itemView.findViewById<ImageView>(R.id.mytc_img))
        // Only the mark_go layout reacts to taps, not the whole row. The listener is replaced on
        // every bind, so it always captures the route now bound to this position.
        holder.itemView.findViewById<LinearLayout>(R.id.mark_go).setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                AnkoInternals.internalStartActivity(context!!, WebActivity::class.java, arrayOf("url" to mode.link, "title" to ""))
            }
        })
     }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        super.onCreateViewHolder(parent, viewType)
        val view = inflater!!.inflate(R.layout.mytcitem_item_layout, parent, false)
        return CustomVhoder(view)
    }

    override fun getItemCount(): Int {
       return list.size
    }
}
