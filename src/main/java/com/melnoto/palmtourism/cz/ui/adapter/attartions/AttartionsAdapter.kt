/*
 * Renders AttartionsMode entries, each with a name and an icon taken from a drawable resource, and
 * sends each tap to an activity chosen by the entry's color value. The list is supplied at
 * construction and read directly by position. The adapter does not decide which entries exist or
 * in what order, so the color codes in the data fully decide where each tap goes.
 */
package com.melnoto.palmtourism.cz.ui.adapter.attartions

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.melnoto.palmtourism.cz.R
import com.melnoto.palmtourism.cz.data.mode.AttartionsMode
import com.melnoto.palmtourism.cz.ui.activity.HomeHotelListActivity
import com.melnoto.palmtourism.cz.ui.activity.MoreTypeActivity
import com.melnoto.palmtourism.cz.ui.activity.ScenicTourActivity
import com.melnoto.palmtourism.cz.ui.activity.VoicesGuideActivity
import com.melnoto.palmtourism.cz.ui.activity.attractions.AttractionsActivity
import com.melnoto.palmtourism.cz.ui.activity.attractions.AttractionsNewsActivity
import com.melnoto.palmtourism.cz.ui.activity.food.FoodListActivity
import com.melnoto.palmtourism.cz.ui.activity.generated.GeneratedListActivity
import com.melnoto.palmtourism.cz.ui.activity.hotel.HotelListActivity
import com.melnoto.palmtourism.cz.ui.activity.leisure.LeisureActivity
import com.wj.ktutils.startActivity
import com.wj.ui.base.BaseAdapter
import com.wj.ui.base.viewhoder.CustomVhoder
import kotlinx.android.synthetic.main.attartions_item_layout.view.*

class AttartionsAdapter(var list: List<AttartionsMode>) : BaseAdapter() {
    override fun getItemCount() = list.size
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        val mode = list[position]
        holder.itemView.attractions_name.text = mode.name
        // mode.img holds a drawable resource id rather than a URL, so it is set directly without a
        // Glide load.
        holder.itemView.attractions_icon.setImageResource(mode.img)
        holder.itemView.setOnClickListener {
            // Here color works as a destination code, not as a visual colour. Values 0 to 8 map to
            // fixed activities and 10 maps to MoreTypeActivity. Any other value, including 9,
            // matches no branch, so the tap does nothing. For example, an entry with color = 4
            // opens VoicesGuideActivity. No extras are passed, so each destination starts without
            // any data about the item.
            when (mode.color) {
                0 -> {
                    context!!.startActivity<GeneratedListActivity>()
                }
                1 -> {
                    context!!.startActivity<HotelListActivity>()
                }
                2 -> {
                    context!!.startActivity<HomeHotelListActivity>()
                }
                3 -> {
                    context!!.startActivity<AttractionsActivity>()
                }
                4 -> {
                    context!!.startActivity<VoicesGuideActivity>()
                }
                5 -> {
                    context!!.startActivity<AttractionsNewsActivity>()
                }
                6 -> {
                    context!!.startActivity<ScenicTourActivity>()
                }
                7 -> {
                    context!!.startActivity<LeisureActivity>()
                }
                8 -> {
                    context!!.startActivity<FoodListActivity>()
                }
                10 -> {
                    context!!.startActivity<MoreTypeActivity>()
                }
            }
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        super.onCreateViewHolder(parent, viewType)
        return CustomVhoder(
            inflater!!.inflate(
                R.layout.attartions_item_layout,
                parent,
                false
            )
        )
    }
}
