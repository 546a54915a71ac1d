/*
 * Shows a list of Video items as fixed-size cards in a RecyclerView and opens a screen when a card
 * is tapped. Each bind sizes the card from the screen width, loads an image with glide, and shows
 * or hides the duration. The isShowTime, videoType and type fields are read at bind and click
 * time, so they should be set before binding; they decide what each card shows and which activity
 * it opens.
 */
package com.melnoto.palmtourism.cz.ui.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.obbevio.util.AbStrUtil
import com.obbevio.util.AbViewUtil
import com.obbevio.util.GsonUtil
import com.obbevio.util.Tools
import com.melnoto.palmtourism.cz.R
import com.melnoto.palmtourism.cz.data.mode.Video
import com.melnoto.palmtourism.cz.ui.activity.comm.WebActivity
import com.melnoto.palmtourism.cz.ui.activity.video.LiveVideoDetailActivity
import com.melnoto.palmtourism.cz.ui.activity.video.VideoPlayActivity
import com.melnoto.palmtourism.cz.ui.viewcontrol.ViewControl
import com.wj.ktutils.AnkoInternals
import com.wj.ui.base.BaseAdapter
import com.wj.ui.base.viewhoder.CustomVhoder

import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date

class HomeVideosAdapter(var list:ArrayList<Video>) : BaseAdapter() {
    var isShowTime = false
    var type = 0



    override fun getItemCount(): Int {
        return list.size
    }
    /**
     * The videoType initializer on its declaration runs first, as part of the primary constructor,
     * and this body then overwrites that 0 with the given value.
     */
    constructor(list:ArrayList<Video>,videoType:Int):this(list){
        this.list  = list
        this.videoType  =videoType
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        super.onCreateViewHolder(parent, viewType)
        val itemView: View = inflater!!.inflate(R.layout.videoplay_item_layout, parent, false)
        return CustomVhoder(itemView)
    }
    var videoType =0
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        val      video            = list!!.get(position)
        val layoutParams = holder.itemView.layoutParams
        // Width is the screen width minus 80dp, and height is the screen width divided by 2.3. For
        // example, a 1080px-wide screen gives a height of 469 after toInt truncates 469.56.
        layoutParams.width  = Tools.getScreenWH(context)[0] - AbViewUtil.dp2px(context, 80f)
        layoutParams.height = (Tools.getScreenWH(context!!)[0] / 2.3).toInt()
        holder.itemView.layoutParams = layoutParams
        holder.itemView.findViewById<TextView>(R.id.video_name).text = video.name
        if (!AbStrUtil.isEmpty(video.thumbnail.toString())) {
            glide!!.load(video.thumbnail).into(holder.itemView.findViewById<ImageView>(R.id.videoView))
        } else {
            glide!!.load(video.coverUrl).into(holder.itemView.findViewById<ImageView>(R.id.videoView))
        }
        val format = SimpleDateFormat("mm:ss")
        if (isShowTime) {
            holder.itemView.findViewById<TextView>(R.id.video_time).visibility = View.VISIBLE
            // length must be a numeric string of seconds, or parseLong throws. For example, "125"
            // becomes 125000 ms, which the mm:ss pattern shows as 02:05.
            holder.itemView.findViewById<TextView>(R.id.video_time).text = format.format(Date(java.lang.Long.parseLong(video.length) * 1000))
        } else {
            holder.itemView.findViewById<TextView>(R.id.video_time).visibility = View.GONE
        }
        ViewControl.playTypeImg(videoType, holder.itemView.findViewById<ImageView>(R.id.voice_play))
        // Blocks repeated clicks within 500 ms
        var isClik = false
        // isClik is a local created on each bind and captured only by this listener, so the 500 ms
        // block applies to this card's current binding alone.
        holder.itemView.setOnClickListener {
            if (isClik) {
                return@setOnClickListener
            }
                isClik = true
                holder.itemView.postDelayed(Runnable {
                    isClik = false
                }, 500)

                // When isShowTime is set, the player opens directly. Otherwise, videoType 2 opens
                // the video's link in WebActivity, and any other value opens the detail screen.
                if (isShowTime){
                AnkoInternals.internalStartActivity(context!!, VideoPlayActivity::class.java, arrayOf("name" to video.name,
                        "img" to video.coverUrl,
                        "url" to video.url))
                }else{
                    if (videoType!=2){
                        // The id sent is fromObjectId when it is non-null and objectId otherwise.
                        // The whole item is sent as a Gson string, with the adapter's type passed
                        // as datatype.
                        AnkoInternals.internalStartActivity(context!!, LiveVideoDetailActivity::class.java, arrayOf("data" to GsonUtil.gson2String(list.get(position)), "id" to if (video.fromObjectId != null) video.fromObjectId else video.objectId, "name" to video.name, "type" to 1, "datatype" to type))
                    }else{
                        AnkoInternals.internalStartActivity(context!!, WebActivity::class.java, arrayOf("url" to list.get(position).link,"title" to video.name))
                    }
                }
            }
    }
}
