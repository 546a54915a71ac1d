/*
 * Binds cards for classic routes, sized from the screen width, with a tag shown only on the first
 * card and a tap that opens the route's link in a web screen.
 */
package com.melnoto.palmtourism.cz.ui.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.obbevio.util.AbViewUtil
import com.obbevio.util.Tools
import com.melnoto.palmtourism.cz.R
import com.melnoto.palmtourism.cz.data.mode.ClassicsRoute
import com.melnoto.palmtourism.cz.ui.activity.comm.WebActivity
import com.melnoto.palmtourism.cz.ui.widget.ImgText
import com.wj.ktutils.startActivity
import com.wj.ui.base.BaseAdapter
import com.wj.ui.base.viewhoder.CustomVhoder
import kotlinx.android.synthetic.main.transformerviewpager_itrm_layout.view.*

import java.util.ArrayList

class CzXFoodAdapter : BaseAdapter {
    var list:ArrayList<ClassicsRoute> = arrayListOf()

    constructor():super(){
    }
    constructor(list: ArrayList<ClassicsRoute>):this(){
        this.list = list
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        val mode = list[position]
        // Width is the screen width divided by 2.8 and truncated, so a 1080-pixel screen gives
        // 385. Height is that width minus dp2px(40), so the card is shorter than it is wide. The
        // layout params are replaced on every bind.
        val scrennWidth = Tools.getScreenWH(context)[0].toDouble()
        val wh = (scrennWidth/2.8).toInt()
        holder.itemView.layoutParams = ViewGroup.LayoutParams(wh,wh-AbViewUtil.dp2px(context,40.0f))
        glide!!.load(mode.thumbnail).into(holder.itemView.transformerview.img!!)
        holder.itemView.transformerview.type = ImgText.TYPE.TOP
        holder.itemView.transformerview.text!!.text = mode.name
        // Only position 0 shows the fixed label on the shape_orage_tag background, with alpha
        // forced to 1.
        if (position==0){
            holder.itemView.transformerview.frameLayout!!.visibility = View.VISIBLE
            // The label view is looked up inside transformerview by an id from the com.wj.ktutils
            // resources.
            val textView = holder.itemView.transformerview.findViewById<TextView>(com.wj.ktutils.R.id.textview)
            textView.text = "热门商品"
            holder.itemView.transformerview.frameLayout!!.setBackgroundResource(R.drawable.shape_orage_tag)
            holder.itemView.transformerview.frameLayout!!.alpha = 1.0f
        }else{
            // Holders are recycled, so every other position hides the frame again; otherwise a
            // view reused from position 0 would keep its tag.
            holder.itemView.transformerview.frameLayout!!.visibility = View.GONE
        }
        // The route's link is passed under the "url" extra.
        holder.itemView.setOnClickListener {
            context!!.startActivity<WebActivity>("url" to mode.link)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        super.onCreateViewHolder(parent, viewType)
        return CustomVhoder(inflater!!.inflate(R.layout.transformerviewpager_itrm_layout,parent,false))
    }

}
