/*
 * Binds RecyclerView rows for LiveVideoTypeMode items, picking the cover, label and play icon by
 * each item's type: 0 is a live Video with an animated playing GIF, 1 a recorded Video and 2 a
 * 720° Vr panorama. onCreateViewHolder inflates the row layout into a CustomVhoder, and
 * onBindViewHolder fills it; the Glide manager, inflater and item click listener come from
 * BaseAdapter.
 */
package com.melnoto.palmtourism.cz.ui.adapter.livevideo

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.melnoto.palmtourism.cz.R
import com.melnoto.palmtourism.cz.data.mode.Video
import com.melnoto.palmtourism.cz.data.mode.Vr
import com.melnoto.palmtourism.cz.data.mode.type.LiveVideoTypeMode
import com.wj.ui.base.BaseAdapter
import com.wj.ui.base.viewhoder.CustomVhoder

import java.util.ArrayList

class VideoPlayerAdapter(var list: ArrayList<LiveVideoTypeMode>, var objectid: String) :
    BaseAdapter() {
    var type = 0
    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        var m =list[position]

        // Rows are recycled, so the GIF is hidden on every bind and shown again only for type 0;
        // otherwise a reused live row would keep its animation.
        holder.itemView.findViewById<ImageView>(R.id.gif).visibility = View.GONE
        // Any other type leaves the cover, label and icon from whatever item last used this row.
        when (m.type) {
            0 -> {
                // The cast assumes types 0 and 1 carry a Video and type 2 a Vr; a mismatched mode
                // throws ClassCastException.
                val t = m.mode as Video
                getGlide()!!.load(t.cover)
                    .into(holder.itemView.findViewById(R.id.voice_img))
                holder.itemView.findViewById<TextView>(R.id.text1).text = "直播"
                holder.itemView.findViewById<ImageView>(R.id.voice_play)
                    .setImageResource(R.drawable.gray_back)
                getGlide()!!.asGif().load(R.drawable.playing_gif)
                    .into(holder.itemView.findViewById(R.id.gif))
                holder.itemView.findViewById<ImageView>(R.id.gif).visibility = View.VISIBLE
            }
            1 -> {
                val t = m.mode as Video
                getGlide()!!.load(t.coverUrl)
                    .into(holder.itemView.findViewById(R.id.voice_img))
                holder.itemView.findViewById<TextView>(R.id.text1).text = "视频"
                holder.itemView.findViewById<ImageView>(R.id.voice_play)
                    .setImageResource(R.drawable.selector_playstop)
            }
            2 -> {
                val t = m.mode as Vr
                getGlide()!!.load(t.thumbnail)
                    .into(holder.itemView.findViewById(R.id.voice_img))
                holder.itemView.findViewById<TextView>(R.id.text1).text = "720°全景"
                holder.itemView.findViewById<ImageView>(R.id.voice_play)
                    .setImageResource(R.drawable.selector_playstop2)
            }
        }



        // The listener is replaced on each bind so it reports the row's current position.
        holder.itemView.setOnClickListener {
            if (onItemClickListener != null)
                onItemClickListener!!.click(it, position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        super.onCreateViewHolder(parent, viewType)
        val v = getInflater()!!.inflate(R.layout.videoplaylist_item_layout, null)
        return CustomVhoder(v)
    }
}
