/*
 * Lists RoomData rows with thumbnail, name and bottomPrice, each with a booking button. The button
 * opens LoginActivity when Statices.userInfoMode is null. Otherwise it posts the row's RoomData on
 * WjEventBus under EventCodes.JDYD for a subscriber to handle. clearData and addData let the
 * caller replace the rows in place.
 */
package com.melnoto.palmtourism.cz.ui.adapter.hotel

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.melnoto.palmtourism.cz.R
import com.melnoto.palmtourism.cz.data.mode.RoomData
import com.melnoto.palmtourism.cz.data.statices.EventCodes
import com.melnoto.palmtourism.cz.data.statices.Statices
import com.melnoto.palmtourism.cz.ui.activity.loginreg.LoginActivity
import com.wj.eventbus.WjEventBus
import com.wj.ktutils.startActivity
import com.wj.ui.base.BaseAdapter
import com.wj.ui.base.viewhoder.CustomVhoder

import kotlinx.android.synthetic.main.bed_item_layout.view.*

class BedAdapter(var list: ArrayList<RoomData>) : BaseAdapter() {
    var typeName: String? = null

    override fun getItemCount(): Int = list.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        val mode = list[position]
        glide!!.load(mode.thumbnail).into(holder.itemView.icon)
        holder.itemView.bed_name.text = mode.name
        holder.itemView.bed_price.text = mode.bottomPrice.toString()
        holder.itemView.bed_yd.setOnClickListener {
            // No stored user info counts as not logged in, so the event is not posted.
            if (Statices.userInfoMode == null) {
                context!!.startActivity<LoginActivity>()
                return@setOnClickListener
            }
            WjEventBus.getInit().post(EventCodes.JDYD,mode)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        super.onCreateViewHolder(parent, viewType)
        return CustomVhoder(inflater!!.inflate(R.layout.bed_item_layout, parent, false))
    }

    // Empties the list without notifying; the notifyDataSetChanged in the next addData call
    // redraws with the new rows.
    fun clearData() {
        list.clear()
    }

    fun addData(roomData: ArrayList<RoomData>) {
        list.addAll(roomData)
        notifyDataSetChanged()
    }

}
