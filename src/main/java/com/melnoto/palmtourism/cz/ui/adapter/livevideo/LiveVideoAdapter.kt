/*
 * Renders a vertical list of live-video rows and banner rows, followed by one trailing footer row
 * that shows a loading or a finished state. Each entry in list carries a HomeTypes value and a
 * payload. getItemViewType turns that value into an ordinal, and onCreateViewHolder turns the
 * ordinal back into a layout. onBindViewHolder then casts the payload to match. Setting isFinsh
 * rebinds every row so the footer can switch from loading to finished.
 */
package com.melnoto.palmtourism.cz.ui.adapter.livevideo

import android.annotation.SuppressLint
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.obbevio.util.GsonUtil
import com.obbevio.util.Tools
import com.obbevio.view.weight.RecyclerSpace
import com.melnoto.module.banner.Banner
import com.melnoto.palmtourism.cz.R
import com.melnoto.palmtourism.cz.data.mode.ImgAdMode
import com.melnoto.palmtourism.cz.data.mode.VideoListItem
import com.melnoto.palmtourism.cz.data.mode.type.AccessType
import com.melnoto.palmtourism.cz.data.mode.type.LiveVideoTypeMode
import com.melnoto.palmtourism.cz.data.mode.type.VideoTypeMode
import com.melnoto.palmtourism.cz.ui.activity.comm.WebActivity
import com.melnoto.palmtourism.cz.ui.activity.video.LiveVideoDetailActivity
import com.melnoto.palmtourism.cz.ui.adapter.comm.TagsAdapter
import com.melnoto.palmtourism.cz.ui.viewcontrol.ViewControl
import com.melnoto.palmtourism.cz.ui.widget.CustomLinearLayoutManager
import com.melnoto.palmtourism.cz.ui.widget.PageIndicator
import com.wj.ktutils.AnkoInternals
import com.wj.ui.base.BaseAdapter
import com.wj.ui.base.viewhoder.CustomVhoder
import com.wj.ui.interfaces.RecyerViewItemListener

class LiveVideoAdapter : BaseAdapter {

    /**
     * Each entry's type must be non-null, because getItemViewType unwraps it with !!. A LIST
     * payload must be a VideoListItem and a BANNER payload must be an ArrayList of ImgAdMode.
     */
    var list: ArrayList<VideoTypeMode> = arrayListOf()
    var isFinsh: Boolean = false
        set(value) {
            field = value
            // A full refresh is needed because the footer's state is only applied at create and
            // bind time.
            notifyDataSetChanged()
        }

    constructor()

    /**
     * The given list is used directly rather than copied, so later changes to it show up here once
     * the adapter is notified.
     */
    constructor(list: ArrayList<VideoTypeMode>) : this() {
        this.list = list
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        // The footer is always the last row. With 4 entries, itemCount is 5, and position 4 takes
        // this branch without reading list.
        if (position >= itemCount - 1) {
            if (isFinsh) {
                holder.itemView.findViewById<LinearLayout>(R.id.foot_loading).visibility = View.GONE
                holder.itemView.findViewById<LinearLayout>(R.id.foot_finish).visibility = View.VISIBLE
            } else {
                holder.itemView.findViewById<LinearLayout>(R.id.foot_loading).visibility = View.VISIBLE
                holder.itemView.findViewById<LinearLayout>(R.id.foot_finish).visibility = View.GONE
            }
            // The footer is hidden when list holds one entry or fewer, so a screen with a single
            // row (for example just a banner) shows no loading line.
            if (list.size > 1) {
                holder.itemView.visibility = View.VISIBLE
            } else {
                holder.itemView.visibility = View.GONE
            }
            return
        }
        val mode = list[position]
        when (mode.type) {
            HomeTypes.LIST -> {
                val item = mode.mode as VideoListItem
                holder.itemView.findViewById<TextView>(R.id.name).text = item.name
                holder.itemView.findViewById<TextView>(R.id.desc).text = item.levelText
                holder.itemView.findViewById<TextView>(R.id.distance).text = "" + item.distanceText
                // Needs areas to hold at least three entries. Index 0 is skipped, and indexes 1
                // and 2 are joined with a space.
                holder.itemView.findViewById<TextView>(R.id.areaaddress).text = item.areas[1] + " " + item.areas[2]

                if (!(item.categorys.isNullOrEmpty())) {
                    val data = arrayListOf<AccessType>()
                    item.categorys!!.mapTo(data) { AccessType(it, "#fe3d3c") }
                    val tagadapter = TagsAdapter(data)
                    tagadapter.type = 4
                    // Rows are recycled, so the spacing decoration is added only the first time.
                    // Without this check, spacing would build up with every rebind.
                    if (holder.itemView.findViewById<RecyclerView>(R.id.tags).itemDecorationCount < 1) {
                        holder.itemView.findViewById<RecyclerView>(R.id.tags).addItemDecoration(RecyclerSpace(5))
                    }
                    holder.itemView.findViewById<RecyclerView>(R.id.tags).adapter = tagadapter
                    holder.itemView.findViewById<RecyclerView>(R.id.tags).layoutManager = CustomLinearLayoutManager(context).setScrollEnabled(false)
                } else {
                    holder.itemView.findViewById<RecyclerView>(R.id.tags).adapter = null
                }


                // Media items are gathered in a fixed order: cameras as type 0, then videos as
                // type 1, then at most one vr entry as type 2. The click handler below uses these
                // type codes to pick a screen.
                val mods = arrayListOf<LiveVideoTypeMode>()
                item.cameras?.let {
                    if (!it.isNullOrEmpty()) {
                        it.mapTo(mods) {
                            val m = LiveVideoTypeMode()
                            m.type = 0
                            m.mode = it
                            return@mapTo m
                        }

                    }
                }
                item.videos?.let {
                    if (!it.isNullOrEmpty()) {
                        it.mapTo(mods) {
                            val m = LiveVideoTypeMode()
                            m.type = 1
                            m.mode = it
                            return@mapTo m
                        }
                    }
                }
                item.vr?.let {
                    val m = LiveVideoTypeMode()
                    m.type = 2
                    m.mode = it
                    mods.add(m)
                }

                val playerAdapter = VideoPlayerAdapter(mods, item.objectId ?: "")
                // Caps the value at 3. For example, 2 cameras plus 3 videos plus a vr gives 6
                // items, and type becomes 3. With only 1 camera, type becomes 1.
                val count = if (mods.size < 3) mods.size else 3
                try {
                    holder.itemView.findViewById<RecyclerView>(R.id.recy_list).adapter = playerAdapter
                    playerAdapter.type = count
                    holder.itemView.findViewById<RecyclerView>(R.id.recy_list).layoutManager = CustomLinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)

                    playerAdapter.setOnItemClickListener(object : RecyerViewItemListener {
                        override fun click(view: View, position: Int) {
                            // Type 2 is the vr entry, which opens in a web page using its url.
                            // Cameras and videos open the detail screen instead.
                            if (playerAdapter.list[position].type == 2) {
                                AnkoInternals.internalStartActivity(context!!, WebActivity::class.java, arrayOf("url" to item.vr!!.url))
                            } else {
                                // The tapped item's payload is serialized to a JSON string with
                                // GsonUtil. It is passed along with its type code, the row's
                                // objectId and name.
                                AnkoInternals.internalStartActivity(context!!, LiveVideoDetailActivity::class.java, arrayOf("data" to GsonUtil.gson2String(playerAdapter.list[position].mode), "datatype" to playerAdapter.list[position].type, "id" to item.objectId, "name" to item.name))
                            }
                        }
                    })
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            HomeTypes.BANNER -> {
                val data = mode.mode as ArrayList<ImgAdMode>
                val layoutParams = holder.itemView.findViewById<Banner>(R.id.banner).layoutParams
                // The banner height is 0.6 times the first value returned by Tools.getScreenWH.
                // For example, 1080 gives 648.
                layoutParams.height = (Tools.getScreenWH(context!!)[0] * 0.6).toInt()
                // The row is given the banner's own layout params object, so the row and the
                // banner share the same height.
                holder.itemView.layoutParams = layoutParams
                ViewControl.setBanner(data, holder.itemView.findViewById<Banner>(R.id.banner), null, glide!!)
                holder.itemView.findViewById<PageIndicator>(R.id.indicator).type = 1
                // The indicator follows the ViewPager found inside the Banner under
                // bannerViewPager, so it tracks page changes.
                holder.itemView.findViewById<PageIndicator>(R.id.indicator).setViewPager(holder.itemView.findViewById<Banner>(R.id.banner).findViewById<ViewPager>(R.id.bannerViewPager))
            }
            else -> {
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        super.onCreateViewHolder(parent, viewType)
        val item: View
        // viewType is an ordinal produced by getItemViewType, so this lookup reverses it. Any
        // value other than BANNER or LOADMORE gets the list-row layout.
        when (HomeTypes.values()[viewType]) {
            HomeTypes.BANNER -> {
                item = inflater!!.inflate(R.layout.livetoptop_item_layout, parent, false)
            }

            // The footer's initial state is set here as well as in onBindViewHolder, so a newly
            // created footer is correct before it is bound.
            HomeTypes.LOADMORE -> {
                item = inflater!!.inflate(R.layout.commlib_footview_layout, parent, false)
                if (isFinsh) {
                    item.findViewById<LinearLayout>(R.id.foot_loading).visibility = View.GONE
                    item.findViewById<LinearLayout>(R.id.foot_finish).visibility = View.VISIBLE
                } else {
                    item.findViewById<LinearLayout>(R.id.foot_loading).visibility = View.VISIBLE
                    item.findViewById<LinearLayout>(R.id.foot_finish).visibility = View.GONE
                }
            }

            else -> {
                item = inflater!!.inflate(R.layout.livevideo_item_layout, parent, false)
            }
        }
        return CustomVhoder(item)
    }

    override fun getItemViewType(position: Int): Int {
        // Positions past the data map to LOADMORE, whose ordinal is 2. That is exactly the footer
        // position, list.size.
        return (if (position < list.size) list[position].type!! else HomeTypes.LOADMORE).ordinal
    }

    override fun getItemCount(): Int {
        // An empty list shows no rows at all, not even the footer. Otherwise one extra row is
        // added for the footer.
        return if (list.size > 0) (list.size + 1) else 0
    }

    /**
     * The order of these constants matters, because their ordinals are used as view types and are
     * decoded with values().
     */
    enum class HomeTypes {
        BANNER, LIST, LOADMORE
    }
}
