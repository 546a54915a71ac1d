/*
 * Renders a RecyclerView list of attraction entries followed by one load-more footer row. Each
 * entry's type picks its layout. getItemCount adds the footer slot, getItemViewType turns each
 * position into a type ordinal, onCreateViewHolder inflates the matching layout, and
 * onBindViewHolder fills it from the entry's mode payload. The isFinsh flag is read by both footer
 * creation and binding.
 */
package com.melnoto.palmtourism.cz.ui.adapter.attartions

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.melnoto.palmtourism.cz.R
import com.melnoto.palmtourism.cz.data.mode.JqllpItem
import com.melnoto.palmtourism.cz.data.mode.TourBatch
import com.melnoto.palmtourism.cz.data.mode.type.AttartionsTypeMode
import com.melnoto.palmtourism.cz.ui.activity.attractions.AttractionsDetailActivity
import com.melnoto.palmtourism.cz.ui.adapter.food.FoodListAdapter
import com.melnoto.palmtourism.cz.ui.widget.CustomLinearLayoutManager
import com.dinuscxj.progressbar.CircleProgressBar
import com.wj.ktutils.AnkoInternals
import com.wj.ui.base.BaseAdapter
import com.wj.ui.base.viewhoder.CustomVhoder

/**
 * The secondary constructor assigns the caller's list reference, so later changes to that list
 * appear after a notify call.
 */
class AttractionTrafficAdapter() : BaseAdapter() {
    /**
     * The setter calls notifyDataSetChanged, so the footer is rebound and switches between its
     * loading and finished panels.
     */
    var isFinsh :Boolean=false
        set(value) {
            field=value
            notifyDataSetChanged()
        }
    var list:ArrayList<AttartionsTypeMode> = arrayListOf()

    constructor(list: ArrayList<AttartionsTypeMode>):this(){
        this.list=list
    }


    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The footer check below returns early, so list is never indexed at position list.size.
        super.onBindViewHolder(holder, position)
        // the last position is the load-more footer
        if (position>=itemCount-1){
            if (isFinsh){
                holder.itemView.findViewById<LinearLayout>(R.id.foot_loading).visibility=View.GONE
                holder.itemView.findViewById<LinearLayout>(R.id.foot_finish).visibility=View.VISIBLE
            }else{
                holder.itemView.findViewById<LinearLayout>(R.id.foot_loading).visibility=View.VISIBLE
                holder.itemView.findViewById<LinearLayout>(R.id.foot_finish).visibility=View.GONE
            }
            // The footer shows only with at least two entries. With one entry, itemCount is 2,
            // position 1 is the footer, and it is hidden.
            if (list.size>1)holder.itemView.visibility=View.VISIBLE else holder.itemView.visibility=View.GONE
            return
        }

        var item = list[position]

        // Types other than BANNER and LIST are left unbound.
        when(item.type){
            AttractionTypeAdapter.HomeTypes.BANNER->{
                // BANNER rows carry a list of TourBatch. Every bind sets a fresh TrafficAdapter
                // and layout manager on the nested RecyclerView.
                var list=item.mode as ArrayList<TourBatch>
                holder.itemView.findViewById<RecyclerView>(R.id.list_item).adapter=TrafficAdapter(list)
                holder.itemView.findViewById<RecyclerView>(R.id.list_item).layoutManager=CustomLinearLayoutManager(context)
            }
            AttractionTypeAdapter.HomeTypes.LIST->{
                var item = this.list[position].mode as JqllpItem
                glide!!.load(item.thumbnail).apply(RequestOptions().transforms(CenterCrop(),RoundedCorners(25))).into(holder.itemView.findViewById<ImageView>(R.id.image))
                holder.itemView.findViewById<TextView>(R.id.level).text=item.Level
                (holder.itemView.findViewById<TextView>(R.id.level).background as GradientDrawable).setColor(Color.parseColor(item.color))
                // Color.parseColor tints the level badge and both ends of the progress ring with
                // item.color, so that value must be a color string the method accepts, or it
                // throws.
                holder.itemView.findViewById<CircleProgressBar>(R.id.progress).setProgressStartColor(Color.parseColor(item.color))
                holder.itemView.findViewById<CircleProgressBar>(R.id.progress).setProgressEndColor(Color.parseColor(item.color))
                // The ring's maximum is the capacity. For example, count 300 with maxPersonNum
                // 1200 fills a quarter of it.
                holder.itemView.findViewById<CircleProgressBar>(R.id.progress).max=item.maxPersonNum
                // Every bind starts a new 2000 ms animation from 0 up to count, writing each value
                // into this holder's progress bar.
                var progressAnima = ValueAnimator.ofInt(0,item.count)
                progressAnima.duration=2000
                progressAnima.addUpdateListener(object : ValueAnimator.AnimatorUpdateListener {
                    override fun onAnimationUpdate(animation:ValueAnimator){
                        var progress=animation.animatedValue as Int
                        holder.itemView.findViewById<CircleProgressBar>(R.id.progress).progress=progress
                    }
                })
                progressAnima.start()
                holder.itemView.findViewById<TextView>(R.id.title).text=item.name
                holder.itemView.findViewById<TextView>(R.id.type_all).text=item.state
                holder.itemView.findViewById<TextView>(R.id.type_book).text=item.countPre.toString()+"%"
                holder.itemView.findViewById<TextView>(R.id.type_bsss).text="实时客流"+item.count+"人"
                holder.itemView.findViewById<TextView>(R.id.count_all).text="最大承载"+item.maxPersonNum+"人"
                holder.itemView.findViewById<TextView>(R.id.wd).text=item.weather.day_temperatureStr
                holder.itemView.findViewById<TextView>(R.id.fl).text=item.weather.wind_direction + " "+item.weather.day_wind_power
                holder.itemView.findViewById<TextView>(R.id.tq).text=item.weather.weather
                // A tap opens AttractionsDetailActivity with the entry's objectId as the "id"
                // extra.
                holder.itemView.setOnClickListener {
                    AnkoInternals.internalStartActivity(context!!, AttractionsDetailActivity::class.java, arrayOf("id" to item.objectId))
                }
            }
            else -> {}
        }
    }

    /**
     * viewType is checked first against HomeTypes and then against FoodListAdapter.FoodTypes. The
     * footer layout is chosen only if the LOADMORE ordinal matches neither BANNER's nor LIST's.
     */
    override fun  onCreateViewHolder(parent:ViewGroup,viewType:Int):RecyclerView.ViewHolder{
        super.onCreateViewHolder(parent,viewType)
        var holder:RecyclerView.ViewHolder?=null
        if (AttractionTypeAdapter.HomeTypes.values()[viewType]==AttractionTypeAdapter.HomeTypes.BANNER){
            var views = inflater!!.inflate(R.layout.attractionstraffic_top_layout,parent,false)
            holder = CustomVhoder(views)
        }else if (AttractionTypeAdapter.HomeTypes.values()[viewType]==AttractionTypeAdapter.HomeTypes.LIST){
            var views = inflater!!.inflate(R.layout.attractionstraffic_list_layout,parent,false)
            holder = CustomVhoder(views)
        }else if (FoodListAdapter.FoodTypes.values()[viewType]==FoodListAdapter.FoodTypes.LOADMORE){
            var views = inflater!!.inflate(R.layout.commlib_footview_layout,parent,false)
            if (isFinsh){
                views.findViewById<LinearLayout>(R.id.foot_loading).visibility=View.GONE
                views.findViewById<LinearLayout>(R.id.foot_finish).visibility=View.VISIBLE
            }else{
                views.findViewById<LinearLayout>(R.id.foot_loading).visibility=View.VISIBLE
                views.findViewById<LinearLayout>(R.id.foot_finish).visibility=View.GONE
            }
            holder = CustomVhoder(views)
        }else{
            // Any other ordinal falls back to hometop_item_layout.
            var views = inflater!!.inflate(R.layout.hometop_item_layout,parent,false)
            holder = CustomVhoder(views)
        }

        return holder
    }

    /**
     * With three entries, positions 0 to 2 return their own type ordinals and position 3, the
     * footer, returns LOADMORE's ordinal.
     */
    override fun getItemViewType(position:Int):Int{
        var type=0
        if (position<list.size){
            type= list[position].type!!.ordinal
        }else{
            type= FoodListAdapter.FoodTypes.LOADMORE.ordinal
        }
        return type
    }


    /**
     * An empty list gives no rows at all, not even the footer.
     */
    override fun getItemCount(): Int {
        return if(list.size>0) list.size+1 else 0
    }


}
