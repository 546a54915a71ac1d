/*
 * Shows a list of Audio items in a RecyclerView in one of two layouts, chosen by type, and gives
 * each position its own MP3RadioStreamPlayer through ViewControl.voicePlay. Players and their play
 * buttons are kept in maps keyed by position. playItem records which position is playing; the
 * player callbacks set it, count the play over HTTP, pause GSY video and refresh the whole list.
 * The first bind subscribes to the EventCodes STOP event, which calls stopPlay, and destoryPlay
 * stops and releases the players when the owner calls it.
 */
package com.melnoto.palmtourism.cz.ui.adapter.voices

import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.obbevio.util.AbStrUtil
import com.obbevio.util.Tools
import com.bumptech.glide.request.RequestOptions
import com.melnoto.palmtourism.cz.R
import com.melnoto.palmtourism.cz.data.mode.Audio
import com.melnoto.palmtourism.cz.data.statices.EventCodes
import com.melnoto.palmtourism.cz.http.HttpManager
import com.melnoto.palmtourism.cz.ui.viewcontrol.ViewControl
import com.piterwilson.audio.MP3RadioStreamPlayer
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.wj.eventbus.EventLister
import com.wj.eventbus.WjEventBus
import com.wj.ui.base.BaseAdapter
import com.wj.ui.base.viewhoder.CustomVhoder

import kotlinx.android.synthetic.main.voicespager_item_layout.view.*

import kotlin.math.roundToInt

class VoiceItemAdapter(var list: ArrayList<Audio>, var objectid: String) : BaseAdapter() {
    /**
     * Play buttons keyed by position, filled together with playMap, so stopPlay can deselect the
     * button of each player it stops.
     */
    private val playView=HashMap<Int,View>()
    val playMap=HashMap<Int, MP3RadioStreamPlayer>()
    /**
     * -1 means no item is playing; only the play-state callback and the initial value set it.
     */
    var playItem=-1
    override fun getItemCount(): Int {
        if(type==1){
            return list.size
        }
        return list.size
    }
    var width=0
    var type=0
    var listPosition=0

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        if(width==0){
            // Item width for non-zero type: screen width divided by 3.9, rounded, so 1080 px gives
            // 277. Because width is 0 only until this runs, the STOP subscription below is made on
            // the first bind that finds width at 0.
            width=(Tools.getScreenWH(getContext())[0]/3.9).roundToInt()
            // 0 stops the item currently playing, any other value stops every item
            WjEventBus.getInit().subscribe(EventCodes.STOP,Int::class.java,object : EventLister<Any>{
                override fun postResult(result: Any?) {
                    if((result as Int)==0){
                        stopPlay(playItem)
                    }else stopPlay(-1)
                }

            })
        }
        val audio=list[position]
        // Type 0 shows contentview and voice_name1; any other type fixes the item width, hides
        // contentview and writes the name into voice_name.
        if(type==0){
            getGlide()!!.load(audio.thumbUrl).into(holder.itemView.voice_img)
            holder.itemView.contentview.visibility=View.VISIBLE
            holder.itemView.voice_rs.text="(${audio.accessCount}次播放)"
            holder.itemView.voice_name1.text=audio.name
            holder.itemView.voice_name.visibility=View.GONE
            holder.itemView.voice_name1.visibility=View.VISIBLE
            if(!AbStrUtil.isEmpty("${audio.thumbUrl}")){
                getGlide()!!.load(audio.thumbUrl).apply(RequestOptions().circleCrop()).into(
                    holder.itemView.image
                )
            }
        }else{
            // The params are replaced only when missing or of another width, so a holder that
            // already has the right width keeps its params.
            if(holder.itemView.layoutParams==null||holder.itemView.layoutParams.width!=width){
                val params=ViewGroup.LayoutParams(width,ViewGroup.LayoutParams.WRAP_CONTENT)
                holder.itemView.layoutParams=params
            }
            holder.itemView.contentview.visibility=View.GONE
            holder.itemView.voice_rs.text="(${audio.accessCount}次播放)"
            holder.itemView.voice_name.text=audio.name
            if(!AbStrUtil.isEmpty("${audio.thumbUrl}")){
                getGlide()!!.load(audio.thumbUrl).apply(RequestOptions().circleCrop()).into(
                    holder.itemView.image
                )
            }
        }
        // Each position gets one player, created on its first bind and kept afterwards. Its
        // callbacks update the views of the holder used at that first bind, while it still shows
        // this position.
        if(!playMap.containsKey(position)) {
            val player = ViewControl.voicePlay(holder.itemView.voice_play, audio.voiceUrl, {
                if (holder.layoutPosition == position) holder.itemView.rll.max = it
            }, { p1 ->
                if (holder.layoutPosition == position) {
                    // A progress value of -1 hides the progress bar; any other value becomes its
                    // progress.
                    if (p1 != null&&p1 == -1) {
                        holder.itemView.rll.visibility = View.GONE
                    }else holder.itemView.rll.progress = p1!!
                }
            }, { b ->
                if (b) {
                    // On start, the play is counted for objectid and this audio, the click
                    // listener gets listPosition rather than the item position, and GSY video is
                    // paused.
                    playItem = position
                    HttpManager.audiocount(objectid, audio.audioObjectId)
                    if (holder.layoutPosition == position) holder.itemView.rll.visibility = View.VISIBLE
                    onItemClickListener?.click(View(getContext()), listPosition)
                    GSYVideoManager.onPause()
                } else {
                    if (holder.layoutPosition == position) holder.itemView.rll.visibility = View.GONE
                    playItem = -1
                }
                // Rebinding every row lets the check at the end of onBindViewHolder hide the bar
                // and deselect the button of every row that is not playItem.
                notifyDataSetChanged()
            })
            playMap!![position] = player
            playView[position]=holder.itemView.voice_play
        }
        // Runs on every bind, so a recycled holder does not keep the bar or selected button of the
        // row it showed before.
        if(playItem!=position){
            holder.itemView.rll.visibility=View.GONE
            holder.itemView.voice_play.isSelected=false
        }else holder.itemView.rll.visibility=View.VISIBLE
    }

    /**
     * Visits keys 0 until the map's size and stops, releases and deselects each player in Playing
     * or Retrieving state except the one at position; -1 matches no key, so every such player
     * stops.
     */
    fun stopPlay(position:Int){
        for (i in 0 until playMap.size){
            if(i!=position&&(playMap[i]!!.state!=null&&(playMap[i]!!.state==MP3RadioStreamPlayer.State.Playing||playMap[i]!!.state==MP3RadioStreamPlayer.State.Retrieving))){
                playMap[i]!!.stop()
                playMap[i]!!.release()
                playView[i]!!.isSelected=false
            }
        }
    }

    /**
     * Stops and releases each player whose state is non-null, in any state, without touching the
     * play buttons.
     */
    fun destoryPlay(){
        for (i in 0 until playMap.size){
            if((playMap[i]!!.state!=null)){
                playMap[i]!!.stop()
                playMap[i]!!.release()
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        super.onCreateViewHolder(parent, viewType)
        // Inflated with no parent; for non-zero type the bind step then sets the item's layout
        // params.
        var v=getInflater()!!.inflate(R.layout.voicespager_item_layout,null)
        return CustomVhoder(v)
    }
}
