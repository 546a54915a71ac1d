/*
 * Binds a list of Audio items into rows showing a thumbnail, name, access count and duration, and
 * creates one stream player per row position, kept in playMap. Each player's callbacks update that
 * row's progress bar and elapsed time only while the view still shows that position and that
 * position is the playing item. playItem tracks the single active row. Play-state changes set
 * playItem and refresh the whole list, so other rows' play buttons are deselected when they
 * rebind. A STOP event on the shared event bus stops either every player or every player except
 * the active one.
 */
package com.melnoto.palmtourism.cz.ui.adapter.voices

import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.melnoto.palmtourism.cz.R
import com.melnoto.palmtourism.cz.data.mode.Audio
import com.melnoto.palmtourism.cz.data.statices.EventCodes
import com.melnoto.palmtourism.cz.http.HttpManager
import com.melnoto.palmtourism.cz.ui.viewcontrol.ViewControl
import com.melnoto.palmtourism.cz.util.PalmtourismUtils
import com.piterwilson.audio.MP3RadioStreamPlayer
import com.wj.eventbus.EventLister
import com.wj.eventbus.WjEventBus
import com.wj.ktutils.runOnUiThread
import com.wj.ui.base.BaseAdapter
import com.wj.ui.base.viewhoder.CustomVhoder

class VoiceListAdapter(var list: ArrayList<Audio>, var objectid: String) : BaseAdapter() {
    init {
        // The subscription is registered once per adapter, at construction, and the payload is
        // cast to Int.
        WjEventBus.getInit()
            .subscribe(EventCodes.STOP, Int::class.java, object : EventLister<Any> {
                override fun postResult(o: Any?) {
                    // 0 keeps the current item playing, anything else stops all players
                    if (o as Int == 0) {
                        stopPlay(playItem)
                    } else {
                        stopPlay(-1)
                    }
                    // Rebinding after stopping lets rows that are not playItem reset their play
                    // button.
                    notifyDataSetChanged()
                }
            })
        // The ids are the positions themselves, which matches playMap being keyed by position.
        setHasStableIds(true)
    }

    val playMap = HashMap<Int, MP3RadioStreamPlayer>()

    var playItem = -1
    override fun getItemCount(): Int = list.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        val audio = list.get(position)
        glide!!.load(audio.thumbUrl).into(holder.itemView.findViewById<ImageView>(R.id.voice_img))
        holder.itemView.findViewById<TextView>(R.id.voice_name).text = audio.name
        holder.itemView.findViewById<TextView>(R.id.count).text = audio.accessCountText
        // The tag records which position this reused view currently shows. Player callbacks
        // compare it with the position they captured, so a view recycled for another row is not
        // updated.
        holder.itemView.tag = position
        holder.itemView.findViewById<TextView>(R.id.end_time).text =
            PalmtourismUtils.toTime(audio.duration.toLong() * 1000)
        // A player is created only on the first bind of a position and is kept afterwards; its
        // callbacks capture this first holder.
        if (!playMap.containsKey(position)) {
            val player = ViewControl.voicePlay(
                holder.itemView.findViewById(R.id.voice_play),
                audio.voiceUrl,
                {
                    if (holder.itemView.tag == position && playItem == position) {
                        holder.itemView.findViewById<ProgressBar>(R.id.progress).max = it
                    }
                },
                {
                    // A progress value of -1 is ignored.
                    if (it != -1)
                        if (holder.itemView.tag == position && playItem == position) {
                            val progressBar =
                                holder.itemView.findViewById<ProgressBar>(R.id.progress)
                            progressBar.progress = it!!
                            holder.itemView.findViewById<TextView>(R.id.start_time).text =
                                PalmtourismUtils.toTime(it.toLong())
                        }
                },
                {
                    // A true value means playback started: this row becomes playItem and a play
                    // count is sent for this audio under objectid.
                    if (it) {
                        playItem = position

                        context!!.runOnUiThread { HttpManager.audiocount(objectid, audio.audioObjectId) }
                    } else {
                        playItem = -1
                    }

                    // A full refresh makes every row rebind, so rows other than playItem get their
                    // play button deselected.
                    notifyDataSetChanged()
                }
            )
            playMap[position] = player
        }
        if (playItem != position)
            holder.itemView.findViewById<ImageView>(R.id.voice_play).isSelected = false
    }

    /**
     * Walks every key in playMap; -1 matches
     * none, so every player is stopped and released.
     */
    fun stopPlay(position: Int) {
        playMap.size.let {
            for (i in playMap.keys) {
                if (i != position) {
                    playMap[i]!!.stop()
                    playMap[i]!!.release()
                }
            }
        }
    }

    override fun getItemId(position: Int): Long = position.toLong()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        super.onCreateViewHolder(parent, viewType)
        val view = inflater!!.inflate(R.layout.voicelist_item_layout, parent, false)
        return CustomVhoder(view)
    }
}
