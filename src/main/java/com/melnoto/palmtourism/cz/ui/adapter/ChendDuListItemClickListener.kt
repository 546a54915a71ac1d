/*
 * Handles clicks inside one row of ChendDuListAdapter that switches between three tabs, each
 * filled from a fixed slot of the shared mode array: index 0 holds the scenic spots, index 1 the
 * audio guides and index 2 the live and video data. A tab click rebuilds the row's views, marks
 * that tab as selected and clears the other two. A click on zhjq_img0 reads those selected flags
 * to decide which page to open. The listener needs the adapter for its context, Glide instance,
 * spacing decoration and live/video callbacks.
 */
package com.melnoto.palmtourism.cz.ui.adapter

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.melnoto.palmtourism.cz.R
import com.melnoto.palmtourism.cz.data.mode.AudioListMode
import com.melnoto.palmtourism.cz.data.mode.LiveModel
import com.melnoto.palmtourism.cz.data.mode.ScenicTourData
import com.melnoto.palmtourism.cz.ui.activity.ScenicTourActivity
import com.melnoto.palmtourism.cz.ui.activity.VoicesGuideActivity
import com.melnoto.palmtourism.cz.ui.activity.video.LiveVideoActivity
import com.melnoto.palmtourism.cz.ui.adapter.attartions.ScenicPointListAdapter
import com.melnoto.palmtourism.cz.ui.widget.CustomLinearLayoutManager
import com.wj.ktutils.startActivity

import kotlin.jvm.internal.Ref

/**
 * Switches an item of [ChendDuListAdapter] between the scenic spot, voice guide and live video tabs,
 * and opens the page of the selected tab from the "more" button.
 */
class ChendDuListItemClickListener(
    private val adapter: ChendDuListAdapter,
    private val mode: Array<Any?>,
    private val listAdapter: Ref.ObjectRef<ScenicPointListAdapter?>,
    private val holder: RecyclerView.ViewHolder,
) : View.OnClickListener{

    /**
     * The view id picks the branch. Each tab branch sets all three selected flags, so after any
     * tab click exactly one tab is selected and the zhjq_img0 branch can rely on that.
     */
    override fun onClick(v: View?) {
        when (v!!.id) {
            // Opens the page of whichever tab is currently selected. If no tab is selected yet,
            // nothing is started. Only the voice tab branch makes this image visible; the other
            // two tabs hide it.
            R.id.zhjq_img0 -> {
                if (holder.itemView.findViewById<TextView>(R.id.jqdl).isSelected) {
                    adapter.mContext!!.startActivity<ScenicTourActivity>()
                } else if (holder.itemView.findViewById<TextView>(R.id.yydy).isSelected) {
                    adapter.mContext!!.startActivity<VoicesGuideActivity>()
                } else if (holder.itemView.findViewById<TextView>(R.id.spzb).isSelected) {
                    adapter.mContext!!.startActivity<LiveVideoActivity>()
                }
            }
            R.id.jqdl -> {
                // When the list has more than two entries, only the first two are shown, copied
                // into a new ArrayList. For example, 5 spots give a 2-item list. With 2 or fewer,
                // min is the same list object as mode[0], not a copy.
                val max = mode[0] as ArrayList<ScenicTourData>
                var min = max
                if (max.size > 2) {
                    min = ArrayList(max.subList(0, 2))
                }
                // The new adapter is stored in the shared Ref so that code holding the same Ref
                // sees the adapter now attached to the row.
                listAdapter.element = ScenicPointListAdapter(min!!)
                // The spacing decoration is added only once. Without this check, every tap on this
                // tab would stack another decoration and widen the gaps.
                if (holder.itemView.findViewById<RecyclerView>(R.id.zhjq_list).itemDecorationCount < 1) {
                    holder.itemView.findViewById<RecyclerView>(R.id.zhjq_list).addItemDecoration(adapter.recySpace)
                }
                holder.itemView.findViewById<RecyclerView>(R.id.zhjq_list).adapter = listAdapter.element
                // A new layout manager is set on each switch because the voice tab replaces it
                // with a horizontal one on the same RecyclerView.
                holder.itemView.findViewById<RecyclerView>(R.id.zhjq_list).layoutManager =
                    CustomLinearLayoutManager(adapter.mContext)
                holder.itemView.findViewById<TextView>(R.id.jqdl).isSelected = true
                holder.itemView.findViewById<TextView>(R.id.yydy).isSelected = false
                holder.itemView.findViewById<TextView>(R.id.spzb).isSelected = false
                // The tab's visibility, label and arrow are all reset here because the same views
                // are shared with the other two tabs and keep whatever state the last tab left.
                holder.itemView.findViewById<LinearLayout>(R.id.video_list).visibility = View.GONE
                holder.itemView.findViewById<RecyclerView>(R.id.zhjq_list).visibility = View.VISIBLE
                holder.itemView.findViewById<ImageView>(R.id.zhjq_img0).visibility = View.GONE
                holder.itemView.findViewById<TextView>(R.id.zhjq_tv).text = "查看更多"
                holder.itemView.findViewById<ImageView>(R.id.zhjq_img1).setImageResource(R.drawable.green_back)
                // The arrow is turned 180 degrees. The voice tab sets rotation back to 0 for its
                // own image, so both tabs must set it explicitly.
                holder.itemView.findViewById<ImageView>(R.id.zhjq_img1).rotation = 180f
            }
            R.id.yydy -> {
                // Uses mode[1] as the audio list and shows it as a horizontal strip in the shared
                // RecyclerView.
                val audioAdapter = HomeVoiceAdapter(mode[1] as ArrayList<AudioListMode>)
                holder.itemView.findViewById<RecyclerView>(R.id.zhjq_list).adapter = audioAdapter
                holder.itemView.findViewById<RecyclerView>(R.id.zhjq_list).layoutManager =
                    CustomLinearLayoutManager(adapter.mContext, RecyclerView.HORIZONTAL, false)
                holder.itemView.findViewById<TextView>(R.id.jqdl).isSelected = false
                holder.itemView.findViewById<TextView>(R.id.yydy).isSelected = true
                holder.itemView.findViewById<TextView>(R.id.spzb).isSelected = false
                holder.itemView.findViewById<LinearLayout>(R.id.video_list).visibility = View.GONE
                holder.itemView.findViewById<RecyclerView>(R.id.zhjq_list).visibility = View.VISIBLE
                // The voice tab is the only one that shows zhjq_img0 and swaps both side images
                // for the guide banner art.
                holder.itemView.findViewById<ImageView>(R.id.zhjq_img0).visibility = View.VISIBLE
                holder.itemView.findViewById<ImageView>(R.id.zhjq_img0).setImageResource(R.drawable.img_home_guidebottoml)
                holder.itemView.findViewById<ImageView>(R.id.zhjq_img1).setImageResource(R.drawable.img_home_guidebottomr)
                holder.itemView.findViewById<TextView>(R.id.zhjq_tv).text = "智能导游 专业语音讲解"
                holder.itemView.findViewById<ImageView>(R.id.zhjq_img1).rotation = 0F
            }
            R.id.spzb -> {
                // Fills the live slot from the first live entry and the two video slots from the
                // first two videos.
                val model = mode[2] as LiveModel
                if (model.liveList.isNotEmpty()) {
                    try {
                        // Glide applies CenterCrop first and then RoundedCorners, so the 20-pixel
                        // rounding lands on the cropped image.
                        adapter.glide!!.load(model.liveList[0].cover)
                            .apply(
                                RequestOptions().transforms(
                                    CenterCrop(),
                                    RoundedCorners(20)
                                )
                            )
                            .into(holder.itemView.findViewById<ImageView>(R.id.icon_video0))
                        holder.itemView.findViewById<TextView>(R.id.name_video0).text =
                            model.liveList[0].name
                        // Shows the play count of the first live entry followed by the view-count
                        // suffix.
                        holder.itemView.findViewById<TextView>(R.id.count).text =
                            model.liveList[0].playCount.toString() + "次观看"
                    } catch (e: Exception) {
                    }
                    holder.itemView.findViewById<FrameLayout>(R.id.live_frame).visibility = View.VISIBLE
                    // The click handler reads liveList[0] from the captured model when tapped and
                    // hands it to the adapter's live callback.
                    holder.itemView.findViewById<FrameLayout>(R.id.live_frame).setOnClickListener {
                        adapter.live(model.liveList[0])
                    }
                } else {
                    // INVISIBLE rather than GONE keeps the live frame's space in the layout when
                    // there is no live entry.
                    holder.itemView.findViewById<FrameLayout>(R.id.live_frame).visibility = View.INVISIBLE
                }
                // Each video slot is filled independently. If videosList has fewer entries, the
                // IndexOutOfBounds is caught; slot 0 then keeps its previous image, text and
                // listener, while slot 1 is cleared; for example, with one video, slot 1 is empty.
                try {
                    adapter.glide!!
                        .load(model.videosList[0].thumbnail)
                        .apply(
                            RequestOptions().transforms(
                                CenterCrop(),
                                RoundedCorners(20)
                            )
                        )
                        .into(holder.itemView.findViewById<ImageView>(R.id.icon_video1))
                    holder.itemView.findViewById<TextView>(R.id.name_video1).text =
                        model.videosList[0].name
                    holder.itemView.findViewById<FrameLayout>(R.id.video_play0).setOnClickListener {
                        // Passes the whole video list with index 0 so the adapter's video callback
                        // receives the position in context.
                        adapter.video(model.videosList, 0)
                    }
                } catch (e: Exception) {
                }
                try {
                    adapter.glide!!.load(model.videosList[1].thumbnail)
                        .apply(
                            RequestOptions().transforms(
                                CenterCrop(),
                                RoundedCorners(20)
                            )
                        )
                        .into(holder.itemView.findViewById<ImageView>(R.id.icon_video2))
                    holder.itemView.findViewById<TextView>(R.id.name_video2).text =
                        model.videosList[1].name
                    holder.itemView.findViewById<FrameLayout>(R.id.video_play1).setOnClickListener {
                        adapter.video(model.videosList, 1)
                    }
                } catch (e: Exception) {
                    // Clears the second slot's image, name and click handler so it shows nothing
                    // and stops responding when there is no second video.
                    holder.itemView.findViewById<ImageView>(R.id.icon_video2).setImageDrawable(null)
                    holder.itemView.findViewById<TextView>(R.id.name_video2).text = ""
                    holder.itemView.findViewById<FrameLayout>(R.id.video_play1).setOnClickListener(null)
                }
                // Marks the video tab as selected, shows the video block and hides the shared list
                // and the left image.
                holder.itemView.findViewById<TextView>(R.id.jqdl).isSelected = false
                holder.itemView.findViewById<TextView>(R.id.yydy).isSelected = false
                holder.itemView.findViewById<TextView>(R.id.spzb).isSelected = true
                holder.itemView.findViewById<LinearLayout>(R.id.video_list).visibility = View.VISIBLE
                holder.itemView.findViewById<RecyclerView>(R.id.zhjq_list).visibility = View.GONE
                holder.itemView.findViewById<ImageView>(R.id.zhjq_img0).visibility = View.GONE
                holder.itemView.findViewById<TextView>(R.id.zhjq_tv).text = "查看更多"
                // Uses the same "more" label and rotated arrow as the scenic tab.
                holder.itemView.findViewById<ImageView>(R.id.zhjq_img1).setImageResource(R.drawable.green_back)
                holder.itemView.findViewById<ImageView>(R.id.zhjq_img1).rotation = 180f
            }
        }
    }
}
