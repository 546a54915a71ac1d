/*
 * Handles a video item's play button, using the start icon's selected state to track playing
 * versus paused. Each tap flips that state, then starts, resumes or pauses playback through
 * SampleCoverVideo and GSYVideoManager.
 */
package com.melnoto.palmtourism.cz.ui.adapter.attartions

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.melnoto.palmtourism.cz.R
import com.melnoto.palmtourism.cz.ui.widget.video.SampleCoverVideo
import com.shuyu.gsyvideoplayer.GSYVideoManager

internal class VideoStartClickListener(private val holder: RecyclerView.ViewHolder) : View.OnClickListener {
    override fun onClick(view: View?) {
        // The state is flipped first, so the check below reads the new value.
        holder.itemView.findViewById<ImageView>(R.id.start).isSelected = !holder.itemView.findViewById<ImageView>(R.id.start).isSelected
        if (holder.itemView.findViewById<ImageView>(R.id.start).isSelected) {
            // Starts playback from the beginning, or resumes a paused video
            if (holder.itemView.findViewById<SampleCoverVideo>(R.id.view_content).progressTime == 0) {
                holder.itemView.findViewById<SampleCoverVideo>(R.id.view_content).startPlayLogic()
            } else {
                GSYVideoManager.onResume()
            }
        } else {
            // A deselected icon means this tap was a pause, done through the global
            // GSYVideoManager rather than the view itself.
            GSYVideoManager.onPause()
        }
    }
}
