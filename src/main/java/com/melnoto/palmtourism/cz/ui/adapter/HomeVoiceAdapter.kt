/*
 * Binds a list of audio-guide entries into RecyclerView rows, showing each entry's name and cover
 * image and opening a voice list screen when the row is tapped. For rows that have audio, the
 * first voice URL gets a player built through ViewControl.voicePlay. That player is cached by
 * position in playMap, and its play button is cached under the same key in playView. The shared
 * playItem marks the playing row; the play-state callback updates it and stops the
 * VoiceItemAdapters in playMapAll. The callback then redraws the list so that only that row shows
 * the progress ring and the selected button. A STOP event, subscribed once, stops players, and
 * destoryPlay stops and releases every cached player.
 */
package com.melnoto.palmtourism.cz.ui.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.obbevio.util.GsonUtil
import com.melnoto.palmtourism.cz.R
import com.melnoto.palmtourism.cz.data.mode.AudioListMode
import com.melnoto.palmtourism.cz.data.statices.EventCodes
import com.melnoto.palmtourism.cz.ui.activity.VoicesListActivity
import com.melnoto.palmtourism.cz.ui.adapter.voices.VoiceItemAdapter
import com.melnoto.palmtourism.cz.ui.viewcontrol.ViewControl
import com.dinuscxj.progressbar.CircleProgressBar
import com.piterwilson.audio.MP3RadioStreamPlayer
import com.wj.eventbus.EventLister
import com.wj.eventbus.WjEventBus
import com.wj.ktutils.AnkoInternals
import com.wj.ui.base.BaseAdapter
import com.wj.ui.base.viewhoder.CustomVhoder

class HomeVoiceAdapter()  : BaseAdapter() {
    /**
     * Nullable because of the no-arg constructor, but getItemCount and onBindViewHolder
     * dereference it with !!, so it must be set before the adapter is bound.
     */
    var list: ArrayList<AudioListMode>? = null
    constructor( list: ArrayList<AudioListMode>) : this() {
        this.list=list
    }
    /**
     * 点击其他播放的时候停止播放
     */
    val playMapAll = HashMap<Int, VoiceItemAdapter>()
    /**
     * 按列表位置保存的播放器
     */
    val playMap = HashMap<Int, MP3RadioStreamPlayer>()
    /**
     * 停止播放的时候需要用的 view 名字在playmap key上面一样
     */
    private val playView = HashMap<Int, View>()
    /**
     * 停止播放需要用到
     */
    private var playItem = -1
    /**
     * The subscription is made inside onBindViewHolder, so this flag keeps later binds from adding
     * another listener each time.
     */
    private var stopSubscribed = false
    override fun getItemCount(): Int {
        return list!!.size
    }

    enum class HomeTypes {
        BANNER, LIST
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        val item = list!!.get(position)
        //首页导游
        val textView1 = holder.itemView.findViewById<TextView>(R.id.name)
        textView1.text = item.name
        //头像
        var  builder = glide!!.load(item.audioTourist.cover.url)
        builder.into(holder.itemView.findViewById<ImageView>(R.id.icon))
        //订阅停止播放事件
        if (!stopSubscribed) WjEventBus.getInit().subscribe(EventCodes.STOP, Int::class.java,
                object : EventLister<Any> {
                    override fun postResult(postResult: Any?) {
                        // A payload of 0 stops every player except the one at playItem; any other
                        // payload passes -1, which matches no position, so every playing player
                        // stops. For example, payload 0 with playItem 3 leaves position 3 running.
                        if (postResult as Int ==0) stopPlay(playItem)
                        else stopPlay(-1)
                    }
                })
        stopSubscribed = true
        if (item.audioTourist.audio != null && !item.audioTourist.audio.isEmpty()) {
            // A player is built once per position; later binds of that position, including those
            // caused by notifyDataSetChanged, reuse the cached player and do not register its
            // callbacks again.
            if (!playMap.containsKey(position)) {
                val play = holder.itemView.findViewById<LinearLayout>(R.id.voices_play_img)
                playMap[position] = ViewControl.voicePlay(play, item.audioTourist.audio[0].voiceUrl, {//首次开始加持进度条
                    // The first callback sizes the progress ring's max from the value the player
                    // reports.
                    holder.itemView.findViewById<CircleProgressBar>(R.id.rll).max = it//最大
                }, {//播放进度回调
                }, {//是否播放
                    if (it) {
                        playItem = position
                        holder.itemView.findViewById<CircleProgressBar>(R.id.rll).visibility = View.VISIBLE
                        //停止其他的播放
                        for (stop in playMapAll.values) {
                            stop.stopPlay(-1)
                        }
                    } else {
                        holder.itemView.findViewById<CircleProgressBar>(R.id.rll).visibility = View.GONE
                        playItem = -1
                    }
                    // Redraws every row so that the playItem check below moves the ring and the
                    // selected button to the new playing position.
                    notifyDataSetChanged()
                })
                //view
                val view = holder.itemView.findViewById<ImageView>(R.id.voice_play)
                playView[position] = view
            }
        }
        //是否加载播放
        if (playItem != position) {
            holder.itemView.findViewById<CircleProgressBar>(R.id.rll).visibility = View.GONE
            //播放按钮的状态
            holder.itemView.findViewById<ImageView>(R.id.voice_play).isSelected = false
        } else {
            holder.itemView.findViewById<CircleProgressBar>(R.id.rll).visibility = View.VISIBLE
            //播放按钮的状态
            holder.itemView.findViewById<ImageView>(R.id.voice_play).isSelected = true
        }

        //打开语音列表
        holder.itemView.setOnClickListener {
            // Passes the audio list as a Gson JSON string under "data" and the entry's objectId
            // under "id".
            AnkoInternals.internalStartActivity(context!!, VoicesListActivity::class.java, arrayOf("data" to
                    GsonUtil.gson2String(item.audioTourist.audio), "id" to item.objectId))
        }

    }

    /**
     * 停止除 position 以外正在播放的语音
     */
    fun stopPlay(position: Int) {
        for (play in playMap.keys) {
            // Skips the exempted position and players with no state; only players in Playing or
            // Retrieving are stopped, released and have their button unselected.
            if (play != position && (playMap[play]!!.state != null)) {
                if (playMap[play]!!.state == MP3RadioStreamPlayer.State.Playing ||
                        playMap[play]!!.state == MP3RadioStreamPlayer.State.Retrieving) {
                    playMap[play]!!.stop()
                    playMap[play]!!.release()
                    playView[play]!!.isSelected = false
                }
            }
        }
    }

    /**
     * 停止并释放所有播放器
     */
    fun destoryPlay() {
        // Stops and releases every player with a non-null state, whether or not it is playing; the
        // map entries themselves are kept.
        for (play in playMap.keys) {
            if (playMap[play]!!.state != null) {
                playMap[play]!!.stop()
                playMap[play]!!.release()
            }
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        super.onCreateViewHolder(parent, viewType)
        // Inflates with the parent so that layout params resolve, without attaching the view, as
        // RecyclerView requires.
        val view = inflater!!.inflate(R.layout.homevoiceguide_item_layout, parent, false)
        return CustomVhoder(view)
    }
}
