/*
 * Shows ImgAdMode images in a RecyclerView, loading each one through glide as a center-cropped
 * image sized 400 by 400. The integer type, set through the chainable setType, picks extra
 * decoration during bind: a caption, a more label on the last row, an image-count overlay, or a
 * fixed image height. Taps are passed to onItemClickListener with the row position.
 */
package com.melnoto.palmtourism.cz.ui.adapter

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

import android.view.View
import android.view.ViewGroup

class ImgsAdapter( val list: ArrayList<ImgAdMode>) : BaseAdapter() {
    /**
     *1 展示一个 more
     * 2 展示共N张
     * 4 高度为屏宽/5.5
     * 3 展示文字
     */
    var type = 0

    /**
     * Returns this for chaining and redraws, because type is only read during bind.
     */
    fun setType(type: Int):ImgsAdapter{
    this.type=type
   notifyDataSetChanged()
        return  this
    }
    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        holder.itemView.findViewById<ImageView>(R.id.icon).visibility = View.VISIBLE
        if (position < list.size) {
            val item = list.get(position)
            if (!AbStrUtil.isEmpty(item.url.toString())) {
                // Disables the fade animation, crops to center and requests a 400 by 400 pixel
                // target.
                var  builder = glide!!.load(item.url).apply(RequestOptions().dontAnimate().centerCrop().override(400, 400))
                builder.into(holder.itemView.findViewById<ImageView>(R.id.icon))
            }
            if (type == 3) {
                holder.itemView.findViewById<TextView>(R.id.name).text = item.name
                holder.itemView.findViewById<TextView>(R.id.name).visibility = View.VISIBLE
            } else {
                holder.itemView.findViewById<TextView>(R.id.name).visibility = View.GONE
            }
        }
        // On the last row, type 1 shows the more label unchanged. Type 2 with more than one image
        // shows the overlay and a count, so 6 images read 共6张. Type 2 with a single image adds
        // nothing.
        if (position == itemCount - 1) {
            if (type == 1) {
                holder.itemView.findViewById<TextView>(R.id.more).visibility = View.VISIBLE
            } else if (type == 2 && list.size > 1) {
                holder.itemView.findViewById<FrameLayout>(R.id.more_back).visibility = View.VISIBLE
                holder.itemView.findViewById<TextView>(R.id.more).text = "共" + "${list.size}张"
                holder.itemView.findViewById<TextView>(R.id.more).visibility = View.VISIBLE
            }
        } else {
            // Rows other than the last hide both views again, since recycled holders may still
            // show them.
            holder.itemView.findViewById<TextView>(R.id.more).visibility = View.GONE
            holder.itemView.findViewById<FrameLayout>(R.id.more_back).visibility = View.GONE
        }
        // Types 2 and 4 make the icon match the parent's width and set its height to the first
        // value from Tools.getScreenWH divided by 5.5. For example, 1080 gives 196.36, which toInt
        // truncates to 196.
        if (type == 4 || type == 2) {
            holder.itemView.findViewById<ImageView>(R.id.icon).layoutParams = FrameLayout.LayoutParams(-1,
                    (Tools.getScreenWH(context!!)[0] / 5.5).toInt())
        }
        holder.itemView.setOnClickListener {
            // The listener is optional; the position captured at bind time is passed along.
            onItemClickListener?.click(it, position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        super.onCreateViewHolder(parent, viewType)

        val view = inflater!!.inflate(R.layout.imageview, parent, false)
        val vHolder = CustomVhoder(view)
        return vHolder
    }
}
