/*
 * RecyclerView adapter that shows each JqllpItem as a card 73% of the screen wide, with thumbnail,
 * name, state, percentage, live visitor count, capacity and weather. onCreateViewHolder inflates
 * the item layout and onBindViewHolder fills it, tinting texts, both progress rings and two
 * backgrounds with the item's color string. Because getItemCount reads the public list directly,
 * callers that replace or change list must notify the adapter. Tapping a card opens
 * AttractionsDetailActivity with the item's objectId under "id".
 */
package com.melnoto.palmtourism.cz.ui.adapter

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.obbevio.util.Tools
import com.melnoto.palmtourism.cz.R
import com.melnoto.palmtourism.cz.data.mode.JqllpItem
import com.melnoto.palmtourism.cz.ui.activity.attractions.AttractionsDetailActivity
import com.dinuscxj.progressbar.CircleProgressBar
import com.makeramen.roundedimageview.RoundedImageView
import com.wj.ktutils.AnkoInternals
import com.wj.ui.base.BaseAdapter
import com.wj.ui.base.viewhoder.CustomVhoder
import kotlin.math.roundToInt

class JqklAdapter(var list: ArrayList<JqllpItem> = arrayListOf()): BaseAdapter() {
    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        val data = list[position]
        // Width is 73% of the screen's first dimension, truncated: a 1080 px wide screen gives
        // 1080 * 0.73 = 788.4, so 788 px; height wraps content.
        holder.itemView.layoutParams = ViewGroup.LayoutParams((Tools.getScreenWH(getContext())[0] * 0.73).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
        getGlide()!!.load(data.thumbnail).into(holder.itemView.findViewById<RoundedImageView>(R.id.image));
        holder.itemView.findViewById<TextView>(R.id.tv_scenic_title).setText(data.name)
        holder.itemView.findViewById<TextView>(R.id.type_all).setText(data.state)
        holder.itemView.findViewById<TextView>(R.id.type_book).setText(data.countPre.toString()+"%")
        // Color.parseColor throws IllegalArgumentException if data.color can't be parsed, so one
        // bad color string fails the whole bind.
        holder.itemView.findViewById<TextView>(R.id.type_book).setTextColor(Color.parseColor(data.color))

        holder.itemView.findViewById<TextView>(R.id.tv_color_temperature).setTextColor(Color.parseColor(data.color))
        holder.itemView.findViewById<TextView>(R.id.tv_color_wind).setTextColor(Color.parseColor(data.color))
        holder.itemView.findViewById<TextView>(R.id.tv_color_weather).setTextColor(Color.parseColor(data.color))
        holder.itemView.findViewById<TextView>(R.id.tv_scenic_title).setTextColor(Color.parseColor(data.color))
        holder.itemView.findViewById<TextView>(R.id.tv_now_user).setTextColor(Color.parseColor(data.color))
        // The ring takes countPre rounded to an Int, so 42.5 becomes 43, while the label above
        // shows the unrounded "42.5%".
        holder.itemView.findViewById<CircleProgressBar>(R.id.progress_in).progress=data.countPre.roundToInt()
        holder.itemView.findViewById<CircleProgressBar>(R.id.progress_out).progress=data.countPre.roundToInt()
        holder.itemView.findViewById<CircleProgressBar>(R.id.progress_in).setProgressStartColor(Color.parseColor(data.color))
        holder.itemView.findViewById<CircleProgressBar>(R.id.progress_out).setProgressStartColor(Color.parseColor(data.color))
        // A fresh drawable is built on each bind so dots in recycled rows never share a fill
        // color.
        val drawableDot = GradientDrawable()
        drawableDot.setColor(Color.parseColor(data.color))//填充颜色
        drawableDot.setCornerRadius(20f)//设置圆角
        // mutate so the color change does not leak into other items sharing the same drawable state
        val statusBg = getContext()!!.getResources().getDrawable(R.drawable.bg_scenic_max_person).mutate() as LayerDrawable
        // Layer index 1 of bg_scenic_max_person must be a GradientDrawable, or this cast throws
        // ClassCastException.
        val iconItem = statusBg.getDrawable(1) as GradientDrawable
        iconItem.setColor(Color.parseColor(data.color))//状态背景色
        holder.itemView.findViewById<TextView>(R.id.tv_scenic_max_person).setBackground(statusBg)
        holder.itemView.findViewById<TextView>(R.id.tv_dot).setBackground(drawableDot)
        holder.itemView.findViewById<TextView>(R.id.tv_now_user).setText("实时客流量"+data.count+"人")
        holder.itemView.findViewById<TextView>(R.id.tv_scenic_max_person).setText("最大承载量"+data.maxPersonNum+"人")
        holder.itemView.findViewById<TextView>(R.id.tv_weather).setText(data.weather.weather)
        holder.itemView.findViewById<TextView>(R.id.tv_wind).setText(data.weather.wind_direction_power)
        holder.itemView.findViewById<TextView>(R.id.tv_temperature).setText(data.weather.day_temperatureStr)
        // The listener is set again on each bind, so it opens the item now bound to this recycled
        // view.
        holder.itemView.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                // Disabling the view for 500 ms makes a quick double tap start the detail screen
                // only once.
                holder.itemView.setEnabled(false);
                holder.itemView.postDelayed(object :Runnable{
                    override fun run() {
                        holder.itemView.setEnabled(true);
                    }

                },500)
                // getContext() must be non-null here, or the !! throws when the card is tapped.
                AnkoInternals.internalStartActivity(getContext()!!, AttractionsDetailActivity::class.java, arrayOf("id" to data.objectId))
            }

        })


    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Uses getInflater() from BaseAdapter, which must be non-null, and inflates with
        // attachToRoot false so RecyclerView can attach the row.
        super.onCreateViewHolder(parent, viewType)
        return CustomVhoder(getInflater()!!.inflate(R.layout.jqkllist_item_layout, parent, false));
    }



}
