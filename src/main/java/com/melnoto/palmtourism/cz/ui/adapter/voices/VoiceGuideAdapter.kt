/*
 * Feeds a RecyclerView with banner rows and audio-guide rows, choosing each row's layout from the
 * enum ordinal of its item's type. onBindViewHolder fills each row and creates one
 * MP3RadioStreamPlayer per list position the first time that position is bound with audio.
 * Players, play buttons and nested adapters for extra audios are kept in maps keyed by row
 * position, and playItem records which row's player reported prepared. Player callbacks and STOP
 * events on WjEventBus change playItem or stop players, and notifyDataSetChanged makes every row
 * repaint its play state from playItem.
 */
package com.melnoto.palmtourism.cz.ui.adapter.voices

import android.annotation.SuppressLint
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.obbevio.util.AbStrUtil
import com.obbevio.util.AbViewUtil
import com.obbevio.util.Tools
import com.melnoto.module.banner.Banner
import com.melnoto.palmtourism.cz.R
import com.melnoto.palmtourism.cz.data.mode.Audio
import com.melnoto.palmtourism.cz.data.mode.AudioListMode
import com.melnoto.palmtourism.cz.data.mode.ImgAdMode
import com.melnoto.palmtourism.cz.data.mode.type.VoiceGuideTypeMode
import com.melnoto.palmtourism.cz.data.statices.EventCodes
import com.melnoto.palmtourism.cz.ui.viewcontrol.ViewControl
import com.melnoto.palmtourism.cz.ui.widget.PageIndicator
import com.dinuscxj.progressbar.CircleProgressBar
import com.piterwilson.audio.MP3RadioStreamPlayer
import com.wj.eventbus.EventLister
import com.wj.eventbus.WjEventBus
import com.wj.ui.base.BaseAdapter
import com.wj.ui.base.viewhoder.CustomVhoder

/**
 * Row state is kept in maps keyed by adapter position, so positions must stay stable while players
 * exist; inserting or removing rows would change which player a position refers to.
 */
class VoiceGuideAdapter() : BaseAdapter() {
    /**
     * Ordinals serve as view types, so the order of these constants decides which layout each type
     * gets.
     */
    enum class HomeTypes {
        BANNER, LIST,
    }

    /**
     * Must be set before the adapter is used; getItemCount, getItemViewType and onBindViewHolder
     * all dereference it with !!.
     */
    var list: ArrayList<VoiceGuideTypeMode>? = null
    /**
     * Nested adapter per row position, holding that row's audios after the first; only rows with
     * more than one audio get an entry.
     */
    val playMapAll =  HashMap<Int, VoiceItemAdapter>()
    /**
     * One player per row position, added on the first bind of that position and not replaced on
     * later binds.
     */
    val playMap = HashMap<Int, MP3RadioStreamPlayer>()
    /**
     * Play button view per position, which stopPlay uses to clear the selected state.
     */
    private val playView = HashMap<Int, View>()
    /**
     * Position of the row whose player last reported prepared, or -1 when none; the end of every
     * LIST bind compares against it.
     */
    private var playItem = -1
    /**
     * Limits the STOP subscription to one per adapter instance, even though every LIST bind
     * reaches the subscribe code.
     */
    private var stopSubscribed = false

    constructor(list: ArrayList<VoiceGuideTypeMode>) : this() {
        this.list = list
    }

    override fun getItemCount(): Int {
        return list!!.size
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        val voiceGuideTypeMode = list!![position]
        when (voiceGuideTypeMode.type) {
            HomeTypes.BANNER -> {
                val homeBanners = voiceGuideTypeMode.mode as ArrayList<ImgAdMode>
                val layoutParams = holder.itemView.findViewById<Banner>(R.id.banner).layoutParams
                // Integer arithmetic: a first value of 1080 from getScreenWH gives 1080 / 5 * 2 =
                // 432 pixels.
                layoutParams.height = Tools.getScreenWH(context!!)[0] / 5 * 2
                holder.itemView.layoutParams = layoutParams
                ViewControl.setBanner(
                    homeBanners,
                    holder.itemView.findViewById(R.id.banner),
                    null,
                    glide!!
                )
                holder.itemView.findViewById<PageIndicator>(R.id.indicator).type = 1
                holder.itemView.findViewById<PageIndicator>(R.id.indicator)
                    .setViewPager(holder.itemView.findViewById<Banner>(R.id.banner).findViewById(R.id.bannerViewPager))
            }
            HomeTypes.LIST -> {
                val historyMode = voiceGuideTypeMode.mode as AudioListMode

                holder.itemView.findViewById<TextView>(R.id.name).text = historyMode.name
                holder.itemView.findViewById<TextView>(R.id.jl).text =
                    "  " + historyMode.distanceText
                holder.itemView.findViewById<TextView>(R.id.city).text =
                    historyMode.subAreas

                holder.itemView.findViewById<TextView>(R.id.count).text =
                    "(" + (historyMode.audioTourist.audio[0].accessCount) + "次播放)"

                if (!AbStrUtil.isEmpty(historyMode.levelText.toString())) {
                    holder.itemView.findViewById<TextView>(R.id.level).text =
                        historyMode.levelText.toString() + "景区"
                    holder.itemView.findViewById<TextView>(R.id.level).visibility = View.VISIBLE
                } else {
                    holder.itemView.findViewById<TextView>(R.id.level).visibility = View.GONE
                }

                glide!!.load(historyMode.audioTourist.cover.url)
                    .into(holder.itemView.findViewById(R.id.icon))


                val layoutParams = holder.itemView.layoutParams as RecyclerView.LayoutParams

                // Only the last row gets a 10dp bottom margin; the else branch resets it because a
                // recycled view keeps the margin of the row it showed before.
                if (position == (itemCount -1)){
                    layoutParams.bottomMargin = AbViewUtil.dp2px(context, 10f)
                }else{
                    layoutParams.bottomMargin = 0
                }


                if (!stopSubscribed){
                    stopSubscribed = true
                    WjEventBus.getInit().subscribe(EventCodes.STOP, Int::class.java,object : EventLister<Any>{
                        override fun postResult(object1: Any?) {
                            // A payload of 0 stops every player except the current one; any other
                            // value passes -1, which matches no position key, so all active
                            // players stop.
                            if (object1 as Int == 0){
                                stopPlay(playItem)
                            }else{
                                stopPlay(-1)
                            }
                        }
                    })
                }


                // The second-to-last row gets a white background and every other LIST row gets
                // orange2, set on each bind so recycled views are repainted.
                if (position == (itemCount -2)){
                    holder.itemView.setBackgroundResource(R.color.white)
                }else{
                    holder.itemView.setBackgroundResource(R.color.orange2)
                }

                holder.itemView.findViewById<RecyclerView>(R.id.recy_list).setItemViewCacheSize(20)
                //音频
                //判断不存在才添加
                if (historyMode.audioTourist.audio.isNullOrEmpty().not() && playMap.containsKey(position).not()) {
                    if (historyMode.audioTourist.audio.size > 1) {
                        val newData = ArrayList<Audio>()

                        newData.addAll(historyMode.audioTourist.audio)

                        // The first audio plays from the row's own button, so only the remaining
                        // audios go to the horizontal list; for example, 3 audios leave 2 nested
                        // items.
                        newData.removeAt(0)

                        val mAdapter = VoiceItemAdapter(newData, objectid = historyMode.objectId?:"")
                        mAdapter.type = 1
                        mAdapter.listPosition = position
                        mAdapter.onItemClickListener = onItemClickListener
                        holder.itemView.findViewById<RecyclerView>(R.id.recy_list).adapter = mAdapter
                        holder.itemView.findViewById<RecyclerView>(R.id.recy_list).layoutManager = LinearLayoutManager(context,LinearLayoutManager.HORIZONTAL,false)

                        // Keeps the first nested adapter registered for a position, which is the
                        // one the prepare callback later stops.
                        if (playMapAll.containsKey(position).not()){
                            playMapAll.put(position,mAdapter)
                        }

                        holder.itemView.findViewById<TextView>(R.id.view).visibility =
                            View.VISIBLE
                        holder.itemView.findViewById<RecyclerView>(R.id.recy_list).visibility =
                            View.VISIBLE
                    } else {
                        holder.itemView.findViewById<TextView>(R.id.view).visibility =
                            View.GONE
                        holder.itemView.findViewById<RecyclerView>(R.id.recy_list).visibility =
                            View.GONE
                    }
                    // The image appears only with five or more audios, that is, four or more in
                    // the nested list.
                    if (historyMode.audioTourist.audio.size > 4) {
                        holder.itemView.findViewById<ImageView>(R.id.image1).visibility =
                            View.VISIBLE
                    } else {
                        holder.itemView.findViewById<ImageView>(R.id.image1).visibility =
                            View.GONE
                    }
                    // The callbacks receive the duration, which sets the progress maximum, and the
                    // prepared state; the second callback does nothing.
                    val p = ViewControl.voicePlay(
                        holder.itemView.findViewById(R.id.voices_play_img),
                        historyMode.audioTourist.audio[0].voiceUrl,
                        { duration ->
                            holder.itemView.findViewById<CircleProgressBar>(R.id.rll).max = duration
                        },
                        {
                        },
                        { prepare ->
                            if (prepare) {
                                // On prepare this row becomes current and each nested adapter gets
                                // stopPlay(-1); on unprepare playItem is cleared.
                                playItem = position

                                holder.itemView.findViewById<CircleProgressBar>(R.id.rll).visibility =
                                    View.VISIBLE
                                for (adapter in playMapAll.values) {
                                    adapter.stopPlay(-1)
                                }
                            } else {
                                holder.itemView.findViewById<CircleProgressBar>(R.id.rll).visibility =
                                    View.GONE
                                playItem = -1
                            }
                            // Rebinding all rows lets the playItem check at the end of each bind
                            // repaint every row, not only this one.
                            notifyDataSetChanged()
                        }
                    )
                    playMap[position] = p
                    // Stores the view bound at creation time; stopPlay later deselects this stored
                    // view.
                    playView[position] =
                        holder.itemView.findViewById<ImageView>(R.id.voice_play)
                }
                // Runs on every bind, so recycled rows always take their progress visibility and
                // selected state from playItem.
                if (playItem != position) {
                    holder.itemView.findViewById<CircleProgressBar>(R.id.rll).visibility =
                        View.GONE
                    holder.itemView.findViewById<ImageView>(R.id.voice_play).isSelected = false
                } else {
                    holder.itemView.findViewById<CircleProgressBar>(R.id.rll).visibility =
                        View.VISIBLE
                    holder.itemView.findViewById<ImageView>(R.id.voice_play).isSelected = true
                }


            }
            else -> {}
        }
    }

    /**
     * Stops and releases every player except the one at the given position, and only players in
     * the Playing or Retrieving state; pass -1 to stop all of them.
     */
    fun stopPlay(position: Int) {
        for (i in playMap.keys) {
            // Players with a null state or any other state are left untouched.
            if (i != position && playMap[i]!!.state != null && (playMap[i]!!.state == MP3RadioStreamPlayer.State.Playing ||playMap[i]!!.state == MP3RadioStreamPlayer.State.Retrieving) ) {
                playMap[i]!!.stop()
                playMap[i]!!.release()
                playView[i]!!.isSelected = false
            }
        }
    }


    /**
     * Stops and releases every player that has a non-null state, whatever that state is; the maps
     * keep their entries afterward.
     */
    fun destoryPlay(){
        for (i in playMap.keys) {
            if (playMap[i]!!.state != null ) {
                playMap[i]!!.stop()
                playMap[i]!!.release()
            }
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        super.onCreateViewHolder(parent, viewType)
        val view: View
        // viewType is the ordinal returned by getItemViewType, so it indexes HomeTypes directly.
        if (HomeTypes.values()[viewType] == HomeTypes.BANNER) {
            view = inflater!!.inflate(R.layout.voiceguidetop_item_layout, parent, false)
            return CustomVhoder(view)
        }
        if (HomeTypes.values()[viewType] == HomeTypes.LIST) {
            view = inflater!!.inflate(R.layout.voiceguide_item_layout, parent, false)
            return CustomVhoder(view)
        }
        view = inflater!!.inflate(R.layout.hometop_item_layout, parent, false)
        return CustomVhoder(view)
    }

    override fun getItemViewType(position: Int): Int {
        // Throws if an item's type is null, because the ordinal is read through !!.
        return list!![position].type!!.ordinal
    }
}
