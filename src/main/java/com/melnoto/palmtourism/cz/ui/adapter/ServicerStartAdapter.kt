/*
 * Shows a list of rated service items in one of two modes, chosen by `type` before binding. When
 * `type` is not 1, each item is read as a `TemplateConfig`: the rating bar is read-only and is
 * refilled with one icon per `modelConfig` entry, loaded through `glide`. When `type` is 1, each
 * item is read as a `DetailTemplate` and gets an editable bar showing its `score`. Each user
 * change writes the new score back into the item, sets `isChang` and redraws the list, so the
 * label is read again from `modelConfig`. Every element of `list` must match the class that `type`
 * selects, or the cast in `onBindViewHolder` throws.
 */
package com.melnoto.palmtourism.cz.ui.adapter

import android.annotation.SuppressLint
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.obbevio.util.AbViewUtil
import com.melnoto.palmtourism.cz.R
import com.melnoto.palmtourism.cz.data.mode.TemplateConfig
import com.melnoto.palmtourism.data.mode.DetailTemplate
import com.willy.ratingbar.BaseRatingBar
import com.willy.ratingbar.ScaleRatingBar
import com.wj.ui.base.BaseAdapter
import com.wj.ui.base.viewhoder.CustomVhoder

class ServicerStartAdapter<T>() : BaseAdapter() {
    /**
     * Set to true by any rating change. Nothing in this adapter resets it.
     */
    var isChang=false
    /**
     * Only the value 1 selects the editable `DetailTemplate` mode. Every other value selects the
     * icon mode.
     */
    var type=0
    var list: ArrayList<T> = ArrayList()
    var id =""
    constructor(list: ArrayList<T>) : this() {
        this.list = list

    }

    override fun getItemCount() =list.size

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        // Only mode 1 accepts touches. The other mode uses the bar purely for display.
        holder.itemView.findViewById<ScaleRatingBar>(R.id.simpleRatingBar).setIsIndicator(type!=1)
        if (type!=1){
            val real=list[position]as TemplateConfig
            holder.itemView.findViewById<TextView>(R.id.title).setText(real.title+":")
            // With zero stars, and with the children cleared below, the bar holds only this item's
            // icons.
            holder.itemView.findViewById<ScaleRatingBar>(R.id.simpleRatingBar).numStars =0
            holder.itemView.findViewById<TextView>(R.id.desc).visibility=View.VISIBLE
            holder.itemView.findViewById<TextView>(R.id.title).also {
                it.layoutParams.width=AbViewUtil.dp2px(context!!,80f)
                it.textSize=15f
            }
            holder.itemView.findViewById<TextView>(R.id.desc).text=real.showName
            // Rows are recycled, so without this clear a rebound row would keep the icons of
            // earlier items and add more.
            holder.itemView.findViewById<ScaleRatingBar>(R.id.simpleRatingBar).removeAllViews()

            for (model in real.modelConfig) {
                val size = AbViewUtil.dp2px(context!!, 20f)
                val imageView = ImageView(context)
                val params=LinearLayout.LayoutParams(size,size)
                // Each icon is a 20dp square with a 7dp left margin and a 20dp right margin.
                params.rightMargin=AbViewUtil.dp2px(imageView.context!!,20f)
                params.leftMargin=AbViewUtil.dp2px(imageView.context!!,7f)
                imageView.layoutParams=params
                holder.itemView.findViewById<ScaleRatingBar>(R.id.simpleRatingBar).addView(imageView)
                glide!!.load(model.iconUrl).into(imageView)
            }

        }else{
            val mode=list[position]as DetailTemplate
            holder.itemView.findViewById<ScaleRatingBar>(R.id.simpleRatingBar).setIsIndicator(type!=1)
            holder.itemView.findViewById<TextView>(R.id.title).setText(mode.title+":")
            holder.itemView.findViewById<TextView>(R.id.title).layoutParams.width=AbViewUtil.dp2px(context!!,80f)
            // Detaches the listener from an earlier bind of this recycled view before setting the
            // rating. That old listener holds another item's `mode`, so it could write into the
            // wrong score.
            holder.itemView.findViewById<ScaleRatingBar>(R.id.simpleRatingBar).setOnRatingChangeListener(null)
            holder.itemView.findViewById<ScaleRatingBar>(R.id.simpleRatingBar).setRating(mode.score.toFloat())

            // The score is 1-based and is clamped at 0 for the index: score 3 reads
            // `modelConfig[2]`, and score 0 or 1 reads `modelConfig[0]`.
            holder.itemView.findViewById<TextView>(R.id.desc).text=mode.modelConfig[if (mode.score>0) mode.score-1 else 0].showName

            holder.itemView.findViewById<ScaleRatingBar>(R.id.simpleRatingBar).also {
                it.setStarPadding(AbViewUtil.dp2px(context!!,8f))
                it.setStarWidth(AbViewUtil.dp2px(context!!,22f))
                it.setStarHeight(AbViewUtil.dp2px(context!!,22f))
            }

            holder.itemView.findViewById<TextView>(R.id.title).also {
                it.textSize=15f
            }
            holder.itemView.findViewById<TextView>(R.id.desc).visibility=View.VISIBLE
            // A new listener is attached on every bind, capturing this row's `mode` and `holder`.
            holder.itemView.findViewById<ScaleRatingBar>(R.id.simpleRatingBar).setOnRatingChangeListener(object: BaseRatingBar.OnRatingChangeListener{
                override fun onRatingChange(ratingBar: BaseRatingBar, rating: Float, fromUser: Boolean) {
                        isChang=true
                        holder.itemView.findViewById<TextView>(R.id.desc).text=mode.modelConfig[if (mode.score>0) mode.score-1 else 0].showName
                        mode.score=rating.toInt()
                        // Rebinds every row, so the label for the stored score is refreshed
                        // through the lookup above.
                        notifyDataSetChanged()
                }
            })
        }
    }
        /**
         * Both modes inflate the same row layout. Only the bind step tells them apart.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            super.onCreateViewHolder(parent, viewType)
            val view=inflater!!.inflate(R.layout.servicestart_item_layout,parent,false)
            return CustomVhoder(view)
    }
}
