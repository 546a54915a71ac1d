/*
 * Shows up to five link rows for an attraction, each with an icon and the link's name, and opens
 * the tapped link in WebActivity with the adapter's id appended as a query parameter. Icons are
 * tied to position, not to the H5Url, so the list order decides which icon each link gets.
 */
package com.melnoto.palmtourism.cz.ui.adapter.attartions

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.melnoto.palmtourism.cz.R
import com.melnoto.palmtourism.cz.data.mode.H5Url
import com.melnoto.palmtourism.cz.ui.activity.comm.WebActivity
import com.wj.ktutils.startActivity
import com.wj.ui.base.BaseAdapter
import com.wj.ui.base.viewhoder.CustomVhoder
import kotlinx.android.synthetic.main.attractiondetaillink_item_layout.view.*

class AttractionDetailLinkAdapter(var list: ArrayList<H5Url>) : BaseAdapter() {
    // This value is read when a row is clicked, not when it is bound, so the owner may set it
    // after the adapter is attached.
    var id = ""
    // Caps the count at five. With seven links, only indices 0 to 4 are shown, which matches the
    // five icon branches below.
    override fun getItemCount() = if (list.size > 5) 5 else list.size
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        val mode = list[position]
        when (position) {
            0 -> {
                glide!!.load(R.drawable.jqjj).into(holder.itemView.icon)
            }
            1 -> {
                glide!!.load(R.drawable.jqhd).into(holder.itemView.icon)
            }
            2 -> {
                glide!!.load(R.drawable.jqqj).into(holder.itemView.icon)
            }
            3 -> {
                glide!!.load(R.drawable.ywgl).into(holder.itemView.icon)
            }
            4 -> {
                glide!!.load(R.drawable.tssp).into(holder.itemView.icon)
            }
        }
        holder.itemView.textview.text = mode.name
        holder.itemView.setOnClickListener {
            context!!.startActivity<WebActivity>("url" to (mode.url + "?id=" + id))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        super.onCreateViewHolder(parent, viewType)
        return CustomVhoder(
            inflater!!.inflate(
                R.layout.attractiondetaillink_item_layout,
                parent,
                false
            )
        )
    }
}
