/*
 * Shows cultural venue entries as cards with joined area names, the address, a phone action and,
 * for type 10 items, museum exhibit details. The type field sets how many rows appear: 0 shows
 * only the first entry and any other value shows the whole list. Row taps go to the click listener
 * from BaseAdapter with the position captured at bind time.
 */
package com.melnoto.palmtourism.cz.ui.adapter.culturalinnovationlist

import android.annotation.SuppressLint
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.obbevio.util.AbStrUtil
import com.obbevio.util.ToastUtil
import com.melnoto.palmtourism.cz.R
import com.melnoto.palmtourism.cz.data.mode.CulturalInnovationItem
import com.melnoto.palmtourism.cz.ui.viewcontrol.ViewControl
import com.wj.ui.base.BaseAdapter
import com.wj.ui.base.viewhoder.CustomVhoder

class CulturalInnovationlistAdapter() : BaseAdapter() {
    /**
     * Nullable. A null list yields zero rows.
     */
    var list: ArrayList<CulturalInnovationItem>? = null
    var type = 0

    constructor(list: ArrayList<CulturalInnovationItem>?) : this() {
        this.list = list
    }

    override fun getItemCount(): Int {
        // For example, a list of 5 gives 1 row when type is 0 and 5 rows when type is 3, while
        // null gives 0. An empty list with type 0 still reports 1 row.
        return if ((list != null) && (type != 0)) list!!.size else if (list != null) 1 else 0
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        // Guards the empty list that getItemCount can still report as one row, leaving that row
        // unbound.
        if (list == null || list!!.isEmpty()) return
        val item: CulturalInnovationItem = list!!.get(position)
        if (!item.areas.isEmpty()) {
            var area = ""
            val count = item.areas.size
            // Joins area names with three spaces and no leading separator, so [A, B, C] becomes A
            // B   C.
            for (i in 0 until count) {
                area += if (i == 0) item.areas[i] else "   " + item.areas[i]
            }
            holder.itemView.findViewById<TextView>(R.id.address_area).text = area
        } else holder.itemView.findViewById<TextView>(R.id.address_area).text = ""

        holder.itemView.findViewById<TextView>(R.id.address).text = item.address
        // A non-empty phone string lets ViewControl.playPhone set up the icon. Otherwise the icon
        // just shows a toast tip.
        if (!AbStrUtil.isEmpty(item.phone.toString()))
            ViewControl.playPhone(
                getContext()!!,
                holder.itemView.findViewById<ImageView>(R.id.phonenum),
                item.phone
            )
        else holder.itemView.findViewById<ImageView>(R.id.phonenum)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(p0: View?) {
                    ToastUtil.showTip(getContext()!!, "电话号码为空")
                }

            })
        // Both branches set visibility and the name text because views are recycled. A type 10 row
        // followed by another type would otherwise keep the museum lines.
        if (item.type != 10) {
            holder.itemView.findViewById<TextView>(R.id.chenglie).visibility = View.GONE
            holder.itemView.findViewById<TextView>(R.id.store).visibility = View.GONE
            holder.itemView.findViewById<TextView>(R.id.name).text = item.name
        } else {
            holder.itemView.findViewById<TextView>(R.id.chenglie).visibility = View.VISIBLE
            holder.itemView.findViewById<TextView>(R.id.store).visibility = View.VISIBLE
            // Type 10 names get the museum nature info in parentheses, for example Name(info).
            holder.itemView.findViewById<TextView>(R.id.name).text =
                item.name + "(" + item.museumInfo.natureInfo + ")"
            holder.itemView.findViewById<TextView>(R.id.chenglie).text =
                "基本成列: " + item.museumInfo.baseInfo
            holder.itemView.findViewById<TextView>(R.id.store).text =
                "主要藏品: " + item.museumInfo.mainInfo
        }

        holder.itemView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                if (getOnItemClickListener() != null)
                    // position is the value from bind time, not holder.adapterPosition, so the
                    // listener receives the index the row had when it was bound.
                    getOnItemClickListener()!!.click(p0!!, position)
            }

        })

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        super.onCreateViewHolder(parent, viewType)
        // Every row uses one layout, whatever viewType is.
        return CustomVhoder(
            getInflater()!!.inflate(R.layout.culturalinnovationlist_item_layout, parent, false)
        )
    }
}
