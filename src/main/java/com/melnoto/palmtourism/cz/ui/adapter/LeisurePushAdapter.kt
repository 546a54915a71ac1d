/*
 * Shows leisure items in one row layout, and a tap on a row opens the detail screen for that item.
 * withType returns the adapter itself, so it can be chained after construction to choose which
 * optional views a row shows. While the list is empty, getItemCount reports five rows, and binding
 * returns early for them, so they keep their freshly inflated content.
 */
package com.melnoto.palmtourism.cz.ui.adapter

import android.annotation.SuppressLint
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.melnoto.palmtourism.cz.R
import com.melnoto.palmtourism.cz.data.mode.LeisureItem
import com.melnoto.palmtourism.cz.ui.activity.leisure.LeiSureDetailActivity
import com.wj.ktutils.AnkoInternals
import com.wj.ui.base.BaseAdapter
import com.wj.ui.base.viewhoder.CustomVhoder

import kotlinx.android.synthetic.main.hotel_item_layout.view.*

class LeisurePushAdapter : BaseAdapter {

    // Set by withType: 0 hides line1, 1 shows it, and any other value shows line1 and also hides
    // priced.
    var type = 0
    var list: ArrayList<LeisureItem> = ArrayList()

    constructor() : super()

    constructor(list: ArrayList<LeisureItem>) : super() {
        this.list = list
    }

    fun withType(typeInt: Int): LeisurePushAdapter {
        type = typeInt
        return this
    }

    // Shows five placeholder items while the list is still empty
    override fun getItemCount(): Int {
        return if (list.size > 0) list.size else 5
    }


    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        // Stops the five rows reported for an empty list from reading past the end of the list.
        if (position >= list.size) return
        val item = list[position]
        when (type) {
            0 -> holder.itemView.line1.visibility = View.GONE
            1 -> holder.itemView.line1.visibility = View.VISIBLE
            else -> {
                holder.itemView.line1.visibility = View.VISIBLE
                holder.itemView.priced.visibility = View.GONE
            }
        }
        glide!!.load(item.thumbnail).into(holder.itemView.image)
        holder.itemView.name.text = item.name
        // Runs after the when block, so priced ends up hidden for every type.
        holder.itemView.priced.visibility = View.GONE
        // The value's own toString is joined directly to "KM", with no space and no rounding.
        holder.itemView.distance.text = item.distance.toString() + "KM"
        holder.itemView.setOnClickListener {
            // Passes fromObjectId as the id extra when it is non-null, and falls back to objectId
            // otherwise.
            AnkoInternals.internalStartActivity(context!!, LeiSureDetailActivity::class.java, arrayOf("id" to (item.fromObjectId ?: item.objectId)))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        super.onCreateViewHolder(parent, viewType)
        return CustomVhoder(inflater!!.inflate(R.layout.hotel_item_layout, parent, false))
    }
}
