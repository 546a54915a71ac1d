/*
 * Shows NewItem entries as image-only rows, and a tap opens WebActivity on the entry's target with
 * an empty title. The list can be passed in the constructor or replaced through the public
 * property, and the row count follows its size directly.
 */
package com.melnoto.palmtourism.cz.ui.adapter.attartions

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.melnoto.palmtourism.cz.R
import com.melnoto.palmtourism.cz.data.mode.NewItem
import com.melnoto.palmtourism.cz.ui.activity.comm.WebActivity
import com.wj.ktutils.AnkoInternals
import com.wj.ui.base.BaseAdapter
import com.wj.ui.base.viewhoder.CustomVhoder

class KylvtemAdapter() : BaseAdapter() {
    var list = ArrayList<NewItem>()

    constructor(list: ArrayList<NewItem>) : this() {
        this.list = list
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        super.onCreateViewHolder(parent, viewType)
        var v = inflater!!.inflate(R.layout.kylvitem_item_layout, parent, false)
        return CustomVhoder(v)
    }

    override fun getItemCount() = list.size

    override fun onBindViewHolder(vh: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(vh, position)
        // A new click listener capturing this item is set on every bind, so a tap on a recycled
        // row opens the target of the item most recently bound to it.
        var mode = list.get(position)
        glide!!.load(mode.thumbnail).into(vh.itemView.findViewById<ImageView>(R.id.kylv_img))
        vh.itemView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                AnkoInternals.internalStartActivity(context!!, WebActivity::class.java, arrayOf("url" to mode.target, "title" to ""))
            }
        })
    }


}
