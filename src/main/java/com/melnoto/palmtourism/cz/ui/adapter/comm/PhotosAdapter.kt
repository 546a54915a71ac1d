/*
 * Shows a list of image entries as staggered-grid cells, each sized to its stored height and
 * loaded with Glide, and opens a photo viewer when a cell is tapped. getItemCount copies the list
 * size into count before asking the superclass. onBindViewHolder lets the superclass bind first,
 * then makes the item at the last position span every column.
 */
package com.melnoto.palmtourism.cz.ui.adapter.comm

import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import com.bumptech.glide.request.RequestOptions
import com.melnoto.palmtourism.cz.R
import com.melnoto.palmtourism.cz.data.mode.ImgAdMode
import com.melnoto.palmtourism.cz.ui.adapter.food.FootAdapter
import com.melnoto.palmtourism.cz.ui.viewcontrol.ViewControl
import com.wj.ui.base.viewhoder.CustomVhoder
import kotlinx.android.synthetic.main.photos_item_layout.view.*

class PhotosAdapter(val list: ArrayList<ImgAdMode>) : FootAdapter() {

    override fun bindVH(holder: RecyclerView.ViewHolder, position: Int) {
        val rec = holder.itemView.image

        // Each cell takes the height stored in its model before the image arrives; assigning
        // layoutParams back to itself makes the view request a new layout with that height.
        rec.layoutParams.height = list[position].height
        rec.layoutParams = rec.layoutParams
        // dontAnimate turns off Glide's transition, so recycled cells swap images at once.
        glide!!.load(list[position].url).apply(RequestOptions().dontAnimate())
            .into(holder.itemView.image)
        holder.itemView.setOnClickListener(object :View.OnClickListener{
            override fun onClick(view: View) {
                // Block repeated taps for a short moment
                holder.itemView.isEnabled = false
                holder.itemView.postDelayed(object :Runnable{
                    override fun run() {
                        holder.itemView.isEnabled = true
                    }
                },500)
                // The viewer gets the whole list plus the position captured when this cell was
                // bound.
                ViewControl.photoViewr(context!!,list,position)
            }
        })
    }

    override fun creatdVH(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return CustomVhoder(inflater!!.inflate(R.layout.photos_item_layout,parent,false))
    }
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        if (position == itemCount -1){
           val layoutParams = holder.itemView.layoutParams
            if (layoutParams is StaggeredGridLayoutManager.LayoutParams){
                layoutParams.isFullSpan = true
            }
        }
    }

    override fun getItemCount(): Int {
        count = list.size
        return super.getItemCount()
    }
}
