/*
 * Binds a list of image URL strings to a RecyclerView, where an empty string marks the add-image
 * slot and gets its own layout. Image rows are loaded through Glide and carry a delete button that
 * edits imgs in place. Tapping an image opens a photo viewer built from the entries before the
 * last one. Tapping the slot goes to the item click listener from BaseAdapter.
 */
package com.melnoto.palmtourism.cz.ui.adapter.comm

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.melnoto.palmtourism.cz.R
import com.melnoto.palmtourism.cz.data.mode.ImgAdMode
import com.melnoto.palmtourism.cz.ui.viewcontrol.ViewControl
import com.wj.ui.base.BaseAdapter
import com.wj.ui.base.viewhoder.CustomVhoder

class UpLoadAdapter() : BaseAdapter() {

    /**
     * Backing list, replaced wholesale by the secondary constructor. Non-empty entries are image
     * URLs and an empty entry is the add-image slot. Deletions remove entries from this list
     * directly.
     */
    var imgs: ArrayList<String> = ArrayList()

    /**
     * Only 0 turns on image loading and the delete button in onBindViewHolder. Any other value
     * leaves image rows without a picture or delete handling.
     */
    var type: Int = 0

    /**
     * At -1 image taps do nothing. Otherwise the viewer opens only while max exceeds imgs.size -
     * 1; for example, max 9 with 5 entries gives 9 > 4, so it opens.
     */
    var max = -1
    public constructor(imgs: ArrayList<String>):this(){
        this.imgs = imgs
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        super.onCreateViewHolder(parent, viewType)
        // View type -1 comes from getItemViewType for an empty entry and selects the add-image
        // layout. Every other type selects the image layout.
        return if (viewType != -1) CustomVhoder(
            getInflater()!!.inflate(R.layout.imageview_layout, parent, false)
        )
        else CustomVhoder(getInflater()!!.inflate(R.layout.default_addimg_layout, parent, false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        if (type == 0) {
            if (imgs[position].isNotEmpty()) getGlide()!!.load(imgs[position])
                .into(holder.itemView.findViewById<ImageView>(R.id.imgView))
            // The null check lets a layout without a delete icon skip the listener.
            if (holder.itemView.findViewById<ImageView>(R.id.img_delete) != null)
                holder.itemView.findViewById<ImageView>(R.id.img_delete).setOnClickListener(object : View.OnClickListener {
                    override fun onClick(view: View?) {
                        // Reads the live adapter position rather than the bound position, because
                        // earlier deletions shift rows. NO_POSITION means the row is already
                        // leaving, so the tap is ignored.
                        val pos = holder.adapterPosition
                        if (pos == RecyclerView.NO_POSITION) return
                        imgs.removeAt(pos)
                        notifyItemRemoved(pos)
                    }

                })
        }
        // With more than nine entries the last row is hidden. For example, nine images plus the
        // slot make ten entries, so the slot disappears.
        if (imgs.size > 9 && position == imgs.size - 1) holder.itemView.visibility = View.GONE
        else holder.itemView.visibility = View.VISIBLE

        holder.itemView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                val pos = holder.adapterPosition
                if (pos == RecyclerView.NO_POSITION) return
                if (imgs[pos].isNotEmpty()) {
                    if(max!=-1&&max>imgs.size-1){
                        val imginfos = ArrayList<ImgAdMode>()
                        // the last entry is the add-image slot
                        for (i in 0 until imgs.size - 1) {
                            val imgInfo = ImgAdMode("", "", 0, "")
                            imgInfo.thumbnail = imgs[i]
                            imginfos.add(imgInfo)
                        }
                        // pos indexes imginfos directly, which matches because the list keeps
                        // every entry except the last one.
                        ViewControl.photoViewr(getContext()!!, imginfos, pos)
                    }
                } else if (getOnItemClickListener() != null) getOnItemClickListener()!!.click(
                    p0!!,
                    pos
                )
            }
        })
    }

    override fun getItemViewType(position: Int): Int {
        return if (imgs[position].isNotEmpty()) {
            0
        } else -1
    }

    override fun getItemCount(): Int {
        return imgs.size
    }

}
