/*
 * Shows up to three news rows, each with a title, source, release time and thumbnail, and a tap
 * opens the article url in WebActivity with an empty title. Items past the third stay in the list
 * but are never bound.
 */
package com.melnoto.palmtourism.cz.ui.adapter.attartions

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.melnoto.palmtourism.cz.R
import com.melnoto.palmtourism.cz.data.mode.NewItem
import com.melnoto.palmtourism.cz.ui.activity.comm.WebActivity
import com.wj.ktutils.AnkoInternals
import com.wj.ui.base.BaseAdapter
import com.wj.ui.base.viewhoder.CustomVhoder

/**
 * 景点新闻
 */
class NewsAdapter(var list: ArrayList<NewItem>) : BaseAdapter() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        super.onCreateViewHolder(parent, viewType)
        val v = inflater!!.inflate(R.layout.news_item_layout, parent, false)
        return CustomVhoder(v)
    }

    /**
     * Caps the row count at three: a list of 2 gives 2 rows, a list of 3 gives 3, and a list of 10
     * still gives 3. Since position stays below this count, binding never reads past the third
     * item.
     */
    override fun getItemCount(): Int {
        if (list.size < 4) {
            return list.size
        } else {
            return 3
        }
    }

    override fun onBindViewHolder(vh: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(vh, position)
        val mode = list.get(position)
        vh.itemView.findViewById<TextView>(R.id.title).setText(mode.title)
        vh.itemView.findViewById<TextView>(R.id.text).setText(mode.source)
        vh.itemView.findViewById<TextView>(R.id.time).setText(mode.showReleaseTime)
        glide!!.load(mode.thumbnail).into(vh.itemView.findViewById<ImageView>(R.id.image))
        vh.itemView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                AnkoInternals.internalStartActivity(context!!, WebActivity::class.java, arrayOf("url" to mode.url, "title" to ""))
            }

        })
    }

}
