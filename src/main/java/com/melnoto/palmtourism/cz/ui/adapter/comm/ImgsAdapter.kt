/*
 * Shows ImgAdMode images loaded with Glide, where type picks the variant. With 2, the rows are
 * capped at three and the last one overlays a total count. With 3, the name is shown under each
 * image. With 1, the more view appears on the last row. With 2 and 4, the image height is fixed
 * from the screen size. Setting type through setType_2 rebinds the list; assigning the type field
 * directly does not.
 */
package com.melnoto.palmtourism.cz.ui.adapter.comm

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.obbevio.util.AbStrUtil
import com.obbevio.util.Tools
import com.bumptech.glide.request.RequestOptions
import com.melnoto.palmtourism.cz.R
import com.melnoto.palmtourism.cz.data.mode.ImgAdMode
import com.wj.ui.base.BaseAdapter
import com.wj.ui.base.viewhoder.CustomVhoder

/**
 * 图片一览 适配器
 */
class ImgsAdapter constructor(list: ArrayList<ImgAdMode>) : BaseAdapter() {
    val list: ArrayList<ImgAdMode> = list

    /**
     * 设置显示类型
     * 1 显示全部
     * 2 显示最多三个
     * 3 显示名称+全部
     * 4 铺满屏
     */
    fun setType_2(type: Int): ImgsAdapter {
        this.type = type
        // Without this, rows already bound keep the look of the previous type.
        notifyDataSetChanged()
        return this
    }

    /**
     * 当前类型
     */
    var type: Int = 0
    override fun getItemCount(): Int {
        // Example: 7 images with type 2 give 3 rows; with any other type, all 7 rows are shown.
        return if (type == 2 && list.size > 3) 3 else list.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        holder.itemView.findViewById<ImageView>(R.id.icon).visibility = View.VISIBLE
        if (position < list.size) {
            val img = list.get(position)
            if (!AbStrUtil.isEmpty(img.url.toString())) {
                // The image is decoded at 400 by 400 and center-cropped, with no fade animation.
                glide!!.load(img.url).apply(
                    RequestOptions().dontAnimate()
                        .centerCrop()
                        .override(400, 400)
                ).into(holder.itemView.findViewById<ImageView>(R.id.icon))
            } else {
                // Clearing stops a recycled view from still showing the image of the row it held
                // before.
                glide!!.clear(holder.itemView.findViewById<ImageView>(R.id.icon))
            }
            if (type == 3){
                holder.itemView.findViewById<TextView>(R.id.name).text = img.name
                holder.itemView.findViewById<TextView>(R.id.name).visibility = View.VISIBLE
            }else{
                holder.itemView.findViewById<TextView>(R.id.name).visibility = View.GONE
            }
        }
        // Only the last row gets the more views. With type 2 and 7 images that is position 2,
        // whose label carries the full count 7, not 3.
        if (position == itemCount - 1) {
            if (type == 1)
                holder.itemView.findViewById<TextView>(R.id.more).visibility = View.VISIBLE
            else if (type == 2 && list.size > 1) {
                holder.itemView.findViewById<FrameLayout>(R.id.more_back).visibility = View.VISIBLE
                holder.itemView.findViewById<TextView>(R.id.more).text = "共" + list.size + "张"
                holder.itemView.findViewById<TextView>(R.id.more).visibility = View.VISIBLE
            }
        } else {
            // Rows other than the last hide both views, so a recycled row that was once last loses
            // them.
            holder.itemView.findViewById<TextView>(R.id.more).visibility = View.GONE
            holder.itemView.findViewById<FrameLayout>(R.id.more_back).visibility = View.GONE
        }
        if (type == 4 || type == 2)
            run {
                // The height is the first value from Tools.getScreenWH divided by 5.5 and cut to
                // an integer, so 1080 gives 196; the width fills the parent.
                holder.itemView.findViewById<ImageView>(R.id.icon).layoutParams =
                    FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        (Tools.getScreenWH(context!!)[0] / 5.5).toInt()
                    )
            }

        holder.itemView.setOnClickListener {
            onItemClickListener?.click(it, position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        super.onCreateViewHolder(parent, viewType)
        return CustomVhoder(inflater!!.inflate(R.layout.imageview, parent, false))
    }
}
