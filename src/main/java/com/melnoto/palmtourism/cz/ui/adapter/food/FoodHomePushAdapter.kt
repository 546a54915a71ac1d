/*
 * Shows food items in a recycler list using the hotel item layout. Each row gets its item's
 * thumbnail, name, price text and distance, and tapping a row opens the food detail screen. The
 * type value, set through setType before binding, decides which parts of the row are shown. The
 * list is read by both the item count and the binder.
 */
package com.melnoto.palmtourism.cz.ui.adapter.food

import android.annotation.SuppressLint
import android.text.Html
import android.view.Gravity
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.melnoto.palmtourism.cz.R
import com.melnoto.palmtourism.cz.data.mode.FoodItem
import com.melnoto.palmtourism.cz.ui.activity.food.FoodDetailActivity
import com.wj.ktutils.AnkoInternals
import com.wj.ui.base.BaseAdapter
import com.wj.ui.base.viewhoder.CustomVhoder

import kotlinx.android.synthetic.main.hotel_item_layout.view.*


class FoodHomePushAdapter : BaseAdapter {

    var list = ArrayList<FoodItem>()
    var type = 0

    // Returns the adapter itself so this call can be chained right after construction.
    fun setType(typeInt: Int):FoodHomePushAdapter{
        type = typeInt
        return this
    }

    constructor()

    constructor(list: ArrayList<FoodItem>) : this() {
        this.list = list
    }

    override fun getItemCount(): Int {
        // An empty list still yields five rows, but the binder returns before touching them, so
        // they keep whatever the inflated layout holds.
        return if (list.size > 0) list.size else 5
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        if (position >= list.size) return
        val item = list[position]
        // Type 0 hides line1, type 1 left-aligns the name and shows line1, and any other value
        // shows line1 and hides the price.
        when(type){
             0-> holder.itemView.line1.visibility = View.GONE
             1->{ holder.itemView.name.gravity = Gravity.LEFT
                 holder.itemView.line1.visibility = View.VISIBLE
             }
            else-> {
                holder.itemView.line1.visibility = View.VISIBLE
                holder.itemView.priced.visibility = View.GONE
            }
        }
        glide!!.load(item.thumbnail)
                .into(holder.itemView.image)
        holder.itemView.name.text = item.name
        holder.itemView.priced.setText(Html.fromHtml("<font color='#FC702B'>￥${item.avgTicketPrice}</font> 起"))
        holder.itemView.distance.setText(item.distanceText)
        holder.itemView.setOnClickListener {
            // block repeated taps for a short moment
            holder.itemView.isEnabled = false
            holder.itemView.postDelayed(object : Runnable{
                override fun run() {
                    holder.itemView.isEnabled = true
                }
            },500)
            // The detail screen gets an "id" extra holding fromObjectId, or objectId when
            // fromObjectId is null.
            AnkoInternals.internalStartActivity(context!!, FoodDetailActivity::class.java, arrayOf("id" to (item.fromObjectId ?: item.objectId)))
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        super.onCreateViewHolder(parent, viewType)
        return CustomVhoder(inflater!!.inflate(R.layout.hotel_item_layout, parent, false))
    }
}
