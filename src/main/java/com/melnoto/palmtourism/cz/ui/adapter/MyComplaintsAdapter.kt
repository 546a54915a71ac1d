/*
 * Shows complaint and suggestion records as rows and plays a row's recorded audio through one
 * shared MP3RadioStreamPlayer. bindVH picks each row's icon, texts and whether the audio section
 * shows from typeCode. Tapping a row's play area stops any current stream and marks that row as
 * playIndex. After a 500 ms delay it starts the new stream with an animated indicator. A timer
 * task, running only once startTimer has been called, polls the player every second and clears
 * playIndex on the UI thread when playback ends, so every row falls back to the static icon.
 */
package com.melnoto.palmtourism.cz.ui.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.melnoto.palmtourism.cz.R
import com.melnoto.palmtourism.cz.app.MyApplication
import com.melnoto.palmtourism.cz.data.mode.SuggestionMode
import com.melnoto.palmtourism.cz.ui.activity.qa.InputComplaintActivity
import com.melnoto.palmtourism.cz.ui.adapter.food.FootAdapter
import com.piterwilson.audio.MP3RadioStreamPlayer
import com.piterwilson.audio.MP3RadioStreamPlayer.State
import com.wj.ktutils.AnkoInternals
import com.wj.ktutils.runOnUiThread
import com.wj.ui.base.viewhoder.CustomVhoder

import java.util.ArrayList
import java.util.Timer
import java.util.TimerTask

class MyComplaintsAdapter : FootAdapter() {

    var list = ArrayList<SuggestionMode>()
    //播放音频
    val player = MP3RadioStreamPlayer()
    /**
     * Position of the row whose indicator may animate; -1 means no row, so bindVH gives every row
     * the static icon.
     */
    var playIndex: Int = -1
    /**
     * Lets the timer task reset the rows once per playback: a tap's delayed start sets it true and
     * the reset sets it false.
     */
    var isPlay = true
    val timer = Timer()
    fun startTimer() {

        // First check after one second, then every second; because the same timerTask object is
        // reused, a second call makes java.util.Timer throw IllegalStateException.
        timer.schedule(timerTask, 1000, 1000)
    }

    // Resets the play indicator once playback has ended
    val timerTask = object : TimerTask() {
        override fun run() {
            // Runs on the Timer thread; only the state check happens here, while the list and
            // adapter changes are posted to the UI thread. Retrieving counts as active, so a
            // stream still buffering is not reset.
            if (isPlay && player.state != null && player.state !== State.Playing && player.state !== State.Retrieving) {
                context!!.runOnUiThread {
                    playIndex = -1
                    this@MyComplaintsAdapter.notifyDataSetChanged()
                    isPlay = false
                }

            }
        }
    }

    override fun bindVH(holder: RecyclerView.ViewHolder, position: Int) {
        val mode = list[position]
        // "onlineComplaint" rows open a detail screen on tap. "suggest" rows show the suggestion
        // text. Any other code is treated as a voice complaint and shows the audio section with
        // its duration.
        when (mode.typeCode) {
            "onlineComplaint" -> {
                holder.itemView.findViewById<ImageView>(R.id.imgView).setImageResource(R.drawable.zxts)
                holder.itemView.findViewById<TextView>(R.id.tsbh).text = "投诉编号: ${mode.sysNo}"
                holder.itemView.findViewById<TextView>(R.id.tssj).text = "投诉时间: ${mode.createDateText}"
                holder.itemView.findViewById<LinearLayout>(R.id.voices_list).visibility = View.GONE
                holder.itemView.setOnClickListener {
                    AnkoInternals.internalStartActivity(context!!, InputComplaintActivity::class.java,
                            arrayOf("title" to "投诉详情", "id" to mode.objectId))
                }
            }
            "suggest" -> {
                holder.itemView.findViewById<ImageView>(R.id.imgView).setImageResource(R.drawable.yjyjy_)
                holder.itemView.findViewById<TextView>(R.id.tsbh).text = mode.suggestContent
                holder.itemView.findViewById<TextView>(R.id.tssj).text = "提交时间: ${mode.createDateText}"
                holder.itemView.findViewById<LinearLayout>(R.id.voices_list).visibility = View.GONE
            }
            else -> {
                holder.itemView.findViewById<ImageView>(R.id.imgView).setImageResource(R.drawable.yyts_)
                holder.itemView.findViewById<TextView>(R.id.tsbh).text = "投诉编号: ${mode.sysNo}"
                holder.itemView.findViewById<TextView>(R.id.tssj).text = "投诉时间: ${mode.createDateText}"
                holder.itemView.findViewById<TextView>(R.id.time).text = "${mode.audioTime}"
                holder.itemView.findViewById<LinearLayout>(R.id.voices_list).visibility = View.VISIBLE
            }
        }

        holder.itemView.findViewById<TextView>(R.id.title).text = mode.type

        // The listener is attached on every row, including those whose audio section is hidden.
        holder.itemView.findViewById<RelativeLayout>(R.id.voices_play).setOnClickListener {
            holder.itemView.findViewById<RelativeLayout>(R.id.voices_play).isEnabled = false
            // Disables the button for 500 ms so repeated taps do not start overlapping streams.
            holder.itemView.findViewById<RelativeLayout>(R.id.voices_play).postDelayed({ holder.itemView.findViewById<RelativeLayout>(R.id.voices_play).isEnabled = true }, 500)
            // Stops and releases the shared player before it is given a new URL.
            if (player.state == State.Playing || player.state == State.Retrieving) {
                player.stop()
                player.release()
            }
            // Runs 500 ms later, after the release above, while playIndex and the redraw below
            // take effect at once.
            holder.itemView.postDelayed({
                //播放音频
                player.setLoop(false)
                glide!!.asGif().load(R.drawable.playingv).into(holder.itemView.findViewById<ImageView>(R.id.voices_play_img))
                isPlay = true
                // The stream URL is the record's audioUrl with "?action=stream" appended.
                player.setUrlString(MyApplication.context!!.get(), false, mode.audioUrl.toString() + "?action=stream")
                player.play()
            }, 500)
            playIndex = position
            this@MyComplaintsAdapter.notifyDataSetChanged()
        }

        // Row views are recycled, so every row other than playIndex has its GIF replaced by the
        // static icon on each bind.
        if (position != playIndex) {
            holder.itemView.findViewById<ImageView>(R.id.voices_play_img).setImageResource(R.drawable.aurora_sendvoice_send_3)
        }
    }

    override fun getItemCount(): Int {
        // Passes the list size to the base class through count before asking it for the total,
        // which the base class may enlarge for a footer.
        count = list.size
        return super.getItemCount()
    }

    override fun creatdVH(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return CustomVhoder(inflater!!.inflate(R.layout.mycomplaints_layout, parent, false))
    }
}
