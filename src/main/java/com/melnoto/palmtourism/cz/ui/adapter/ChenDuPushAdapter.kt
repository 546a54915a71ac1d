/*
 * Shows up to four PlayerRecommend entries as a thumbnail and name from chenduth_item_layout, and
 * sends each tap to a screen chosen by the entry's fromObjectType. Scenic spots and routes open
 * their detail activities with the entry's fromObjectId passed as "id", and any other type opens
 * its url in WebActivity. Each tap briefly disables the tapped item so that repeated taps are
 * ignored.
 */
package com.melnoto.palmtourism.cz.ui.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.melnoto.palmtourism.cz.R
import com.melnoto.palmtourism.cz.data.mode.PlayerRecommend
import com.melnoto.palmtourism.cz.ui.activity.attractions.AttractionsDetailActivity
import com.melnoto.palmtourism.cz.ui.activity.comm.WebActivity
import com.melnoto.palmtourism.cz.ui.activity.tourism.RouteDetailActivity
import com.wj.ktutils.startActivity
import com.wj.ui.base.BaseAdapter
import com.wj.ui.base.viewhoder.CustomVhoder

class ChenDuPushAdapter : BaseAdapter {
    constructor() : super()
    constructor(list: ArrayList<PlayerRecommend>) : this() {
        this.list = list
    }

    var list :ArrayList<PlayerRecommend> = ArrayList()

    /**
     * Caps the rows at four: a list of 6 shows 4, a list of 3 shows 3, and an empty list shows
     * none.
     */
    override fun getItemCount(): Int {
        if (list.size < 4){
            return list.size
        }else{
            return 4
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        val mode = list[position]
        glide!!.load(mode.thumbnail).into(holder.itemView.findViewById<ImageView>(R.id.image))
        holder.itemView.findViewById<TextView>(R.id.name).text = mode.name
        holder.itemView.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                // The item is disabled at once and re-enabled 500 ms later through postDelayed, so
                // a second quick tap inside that window is ignored rather than starting the
                // activity twice.
                holder.itemView.isEnabled = false
                holder.itemView.postDelayed( object : Runnable{
                    override fun run() {
                        holder.itemView.isEnabled = true
                    }
                },500)
                // Matching uses exact strings: only "scenic_spot" and "route" lead to native
                // detail screens, and any other value, including one differing only in case, falls
                // through to the web view.
                if (mode.fromObjectType.equals("scenic_spot")){
                context!!.startActivity<AttractionsDetailActivity>(
                    "id" to mode!!.fromObjectId
                )
                }else if (mode.fromObjectType.equals("route")){
                    context!!.startActivity<RouteDetailActivity>(
                        "id" to mode!!.fromObjectId
                    )
                }else{
                    context!!.startActivity<WebActivity>(
                        "url" to mode!!.url,
                        "title" to ""
                    )
                }
            }
        })
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        super.onCreateViewHolder(parent, viewType)
        return CustomVhoder(inflater!!.inflate(R.layout.chenduth_item_layout,parent,false))
    }

}
