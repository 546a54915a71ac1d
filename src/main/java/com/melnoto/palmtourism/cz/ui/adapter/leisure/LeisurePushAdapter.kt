/*
 * RecyclerView adapter that binds LeisureItem entries into hotel_item_layout rows and opens
 * LeiSureDetailActivity when a row is tapped. The type value, set through the chainable setType,
 * decides whether line1 is shown. While the list is empty, five rows are created but left unbound.
 * glide, inflater and context are used with !!, so they must be non-null by the time rows are
 * created and bound.
 */
package com.melnoto.palmtourism.cz.ui.adapter.leisure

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
    var list = ArrayList<LeisureItem>()
    var type = 0

    constructor()

    constructor(list: ArrayList<LeisureItem>) {
        this.list = list
    }

    // Returns this so the call can be chained after construction, e.g.
    // LeisurePushAdapter(list).setType(1).
    fun setType(typeInt: Int): LeisurePushAdapter {
        type = typeInt
        return this
    }

    // Shows placeholder rows while the list is still empty
    override fun getItemCount(): Int {
        return if (list.size > 0) list.size else 5
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        // Placeholder positions (0 to 4 when the list is empty) skip binding and keep the freshly
        // inflated layout.
        if (position >= list.size) return

        val item = list[position]
        // Type 0 hides line1, type 1 shows it, and any other value shows it and also hides priced.
        when(type) {
            0 -> {
                holder.itemView.line1.visibility = View.GONE
            }
            1 -> {
                holder.itemView.line1.visibility = View.VISIBLE
            }
            else -> {
                holder.itemView.line1.visibility = View.VISIBLE
                holder.itemView.priced.visibility = View.GONE
            }
        }

        glide!!.load(item.thumbnail).into(holder.itemView.image)
        holder.itemView.name.text = item.name
        // Runs after the type switch, so priced ends hidden whatever the type.
        holder.itemView.priced.visibility = View.GONE
        holder.itemView.distance.text = item.distanceText

        holder.itemView.setOnClickListener {
            // Block repeated taps for a short moment
            holder.itemView.run {
                isEnabled = false
                // Re-enables the row after 500 ms; until then the disabled view ignores further
                // clicks.
                postDelayed({isEnabled = true}, 500)
            }

            // Passes fromObjectId as the "id" extra, falling back to objectId when it is null.
            AnkoInternals.internalStartActivity(
                context!!,
                LeiSureDetailActivity::class.java,
                arrayOf("id" to (item.fromObjectId ?: item.objectId))
            )
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        super.onCreateViewHolder(parent, viewType)
        return CustomVhoder(inflater!!.inflate(R.layout.hotel_item_layout, parent, false))
    }

}
