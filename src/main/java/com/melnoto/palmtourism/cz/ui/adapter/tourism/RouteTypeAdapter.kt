/*
 * Shows route type names as a single-choice list and keeps the chosen index in choosed. A tap
 * updates choosed and rebinds every row so that only the chosen row is marked selected. It then
 * forwards the click to the registered item listener, if there is one.
 */
package com.melnoto.palmtourism.cz.ui.adapter.tourism

import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.melnoto.palmtourism.cz.R
import com.melnoto.palmtourism.cz.data.mode.tourism.RouteType
import com.wj.ui.base.BaseAdapter
import com.wj.ui.base.viewhoder.CustomVhoder

class RouteTypeAdapter(var list: ArrayList<RouteType>) : BaseAdapter() {
    /**
     * Index of the selected type. The default of 0 means the first entry shows as selected before
     * any tap.
     */
    var choosed = 0
    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)

        val type = list[position]

        holder.itemView.apply {
            findViewById<TextView>(R.id.route_type_text).text = type.name

            setOnClickListener {
                choosed = position
                // Rebinding the whole range clears the old row's selected state. For example,
                // choosing 2 after 0 redraws rows 0 and 2 along with the rest.
                notifyItemRangeChanged(0, getItemCount())
                if (getOnItemClickListener() != null) {
                    getOnItemClickListener()!!.click(it, position)
                }
            }

            // The selected flag is set again on each bind, so a recycled row never keeps a stale
            // highlight.
            findViewById<TextView>(R.id.route_type_text).isSelected = choosed == position
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        super.onCreateViewHolder(parent, viewType)
        val view = getInflater()!!.inflate(R.layout.route_type, parent, false)
        return CustomVhoder(view)
    }
}
