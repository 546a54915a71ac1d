/*
 * Shows search results, each with a name and an icon, on top of FootAdapter. A tap first reports
 * the search through HttpManager.uploadsearch and then routes by the target string. Audio guide
 * and live video targets open their screens with the value of the first extData entry. Guide lists
 * open a web page built by PalmtourismUtils.getLink, and every other target goes to
 * ViewControl.jumpTo with the objectId.
 */
package com.melnoto.palmtourism.cz.ui.adapter

import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.melnoto.palmtourism.cz.R
import com.melnoto.palmtourism.cz.data.mode.ExtData
import com.melnoto.palmtourism.cz.data.mode.SearchMode
import com.melnoto.palmtourism.cz.http.HttpManager
import com.melnoto.palmtourism.cz.ui.activity.VoicesGuideActivity
import com.melnoto.palmtourism.cz.ui.activity.comm.WebActivity
import com.melnoto.palmtourism.cz.ui.activity.video.LiveVideoActivity
import com.melnoto.palmtourism.cz.ui.adapter.food.FootAdapter
import com.melnoto.palmtourism.cz.ui.viewcontrol.ViewControl
import com.melnoto.palmtourism.cz.util.PalmtourismUtils
import com.wj.ktutils.AnkoInternals
import com.wj.ui.base.viewhoder.CustomVhoder

class SearchAdapter : FootAdapter() {
    /**
     * The list is replaced by direct assignment, with no notify call here, so the caller must
     * refresh the adapter afterwards.
     */
    var list: ArrayList<SearchMode> = ArrayList()
    override fun creatdVH(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return CustomVhoder(
            inflater!!.inflate(
                R.layout.search_item_layout,
                parent,
                false
            )
        )
    }

    override fun bindVH(holder: RecyclerView.ViewHolder, position: Int) {
        val mode = list[position]
        holder.itemView.findViewById<TextView>(R.id.text).text = mode.name
        glide!!.load(mode.icon).into(holder.itemView.findViewById<ImageView>(R.id.image))
        holder.itemView.setOnClickListener {
            // The report is sent before navigation for every target, including those handled by
            // ViewControl, and objectId is passed in both id arguments.
            HttpManager.uploadsearch(mode.target, "搜索", mode.objectId, mode.objectId)
            when (mode.target) {
                "target.scenic.audio.detail" -> {
                    // This reads extData[0], so the target needs at least one extData entry; an
                    // empty list throws IndexOutOfBoundsException on tap.
                    AnkoInternals.internalStartActivity(
                        context!!, VoicesGuideActivity::class.java,
                        arrayOf("id" to mode.extData[0].value)
                    )
                }
                "target.scenic.guide.list" -> {
                    AnkoInternals.internalStartActivity(
                        context!!, WebActivity::class.java,
                        arrayOf("url" to PalmtourismUtils.getLink(mode.extData))
                    )
                }
                "target.live.detail" -> {
                    // Like the audio guide case, this needs a non-empty extData and takes the id
                    // from its first entry.
                    AnkoInternals.internalStartActivity(
                        context!!, LiveVideoActivity::class.java,
                        arrayOf("id" to mode.extData[0].value)
                    )
                }
                else -> {
                    // Any target string not matched above, including unknown ones, is handed to
                    // ViewControl.jumpTo together with the objectId.
                    ViewControl.jumpTo(context!!, mode.target, mode.objectId)
                }
            }
        }


    }


    override fun getItemCount(): Int {
        // count must be synced from list before delegating, because FootAdapter computes its size
        // from count.
        count = list.size
        return super.getItemCount()
    }
}
