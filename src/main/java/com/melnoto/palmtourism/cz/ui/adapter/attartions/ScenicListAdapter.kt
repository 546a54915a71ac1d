/*
 * Shows a scrolling list that mixes a banner, a search row, scenic spot rows and a load-more
 * footer, all taken from one list of ScenicTypeMode entries. Each entry's type decides its row:
 * getItemViewType turns it into an enum ordinal, onCreateViewHolder maps that number back to a
 * layout, and onBindViewHolder casts the entry's mode to match. The isFinsh flag is shared by
 * footer creation and footer binding, so the footer shows loading or finished either way. Callers
 * must place a matching mode object in each entry before the rows are bound.
 */
package com.melnoto.palmtourism.cz.ui.adapter.attartions

import android.annotation.SuppressLint
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.viewpager.widget.ViewPager

import com.obbevio.util.Tools
import com.melnoto.module.banner.Banner
import com.melnoto.palmtourism.cz.R
import com.melnoto.palmtourism.cz.data.mode.ImgAdMode
import com.melnoto.palmtourism.cz.data.mode.ScenicTourData
import com.melnoto.palmtourism.cz.data.mode.type.ScenicTypeMode
import com.melnoto.palmtourism.cz.http.HttpManager
import com.melnoto.palmtourism.cz.ui.activity.comm.WebActivity
import com.melnoto.palmtourism.cz.ui.viewcontrol.ViewControl
import com.melnoto.palmtourism.cz.ui.widget.PageIndicator
import com.wj.ktutils.AnkoInternals
import com.wj.ui.base.BaseAdapter
import com.wj.ui.base.viewhoder.CustomVhoder

import java.util.ArrayList

class ScenicListAdapter() : BaseAdapter() {
    /**
     * The ordinal of each constant is its view-type number (BANNER 0, SEAR 1, LIST 2, LOADMORE 3),
     * because getItemViewType returns it and onCreateViewHolder indexes values() with it.
     */
    enum class HomeTypes {
        BANNER,
        SEAR,
        LIST,
        LOADMORE
    }

    /**
     * Each entry needs a non-null type, and its mode must be an ArrayList<ImgAdMode> for BANNER or
     * a ScenicTourData for LIST, or the casts below throw.
     */
    var list: ArrayList<ScenicTypeMode> = arrayListOf()
    /**
     * Setting it redraws all rows, and footer visibility is applied whenever a LOADMORE view is
     * created or bound.
     */
    var isFinsh = false
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    /**
     * Keeps a reference to the caller's list rather than a copy, so the caller's later edits show
     * once the adapter is notified.
     */
    constructor(list: ArrayList<ScenicTypeMode>) : this() {
        this.list = list
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: androidx.recyclerview.widget.RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        var item = this.list[position]
        when (item.type) {

            HomeTypes.BANNER -> {
                val data = item.mode as ArrayList<ImgAdMode>

                // The banner's own layout params become the row's params, with the height set to
                // two fifths of the first value from Tools.getScreenWH. Integer division applies,
                // so 1080 gives 1080 / 5 = 216, then 216 * 2 = 432.
                val linearParams = holder.itemView.findViewById<Banner>(R.id.banner).layoutParams
                linearParams.height = Tools.getScreenWH(context!!)[0] / 5 * 2
                holder.itemView.layoutParams = linearParams
                ViewControl.setBanner(data, holder.itemView.findViewById<Banner>(R.id.banner), null, glide!!)
                // The indicator is set to type 1 and then attached to the ViewPager inside the
                // banner. The cast throws if the bannerViewPager view is not a ViewPager.
                holder.itemView.findViewById<PageIndicator>(R.id.indicator).type = 1
                holder.itemView.findViewById<PageIndicator>(R.id.indicator).setViewPager(
                        holder.itemView.findViewById<Banner>(R.id.banner).findViewById<View>(R.id.bannerViewPager) as ViewPager)
            }

            HomeTypes.LIST -> {
                var mode = item.mode as ScenicTourData
                glide!!.load(mode.thumbnail).into(holder.itemView.findViewById<ImageView>(R.id.icon))
                holder.itemView.findViewById<TextView>(R.id.areaaddress).text = mode.areaCodePathText
                holder.itemView.findViewById<TextView>(R.id.attractions_name).text = mode.name
                holder.itemView.findViewById<TextView>(R.id.count).text = mode.guideCountText
                holder.itemView.findViewById<TextView>(R.id.distance).text = mode.distanceText

                // A click first reports objectId through HttpManager.jqdladd when it is non-null,
                // with an empty callback. It then opens WebActivity with "url" and "title" extras
                // right away, without waiting for that request.
                holder.itemView.setOnClickListener {
                    mode.objectId?.let { it1 ->
                        HttpManager.jqdladd(it1) {

                        }
                    }
                    AnkoInternals.internalStartActivity(context!!, WebActivity::class.java,
                            arrayOf<Pair<String, Any?>>("url" to mode.link, "title" to mode.name))
                }
            }

            // SEAR binds nothing, and LOADMORE shows the loading or finished footer from isFinsh.
            HomeTypes.SEAR -> {

            }
            HomeTypes.LOADMORE -> {
                holder.itemView.findViewById<LinearLayout>(R.id.foot_loading).visibility = if (isFinsh) View.GONE else View.VISIBLE
                holder.itemView.findViewById<LinearLayout>(R.id.foot_finish).visibility = if (isFinsh) View.VISIBLE else View.GONE
            }
            else -> {}
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): androidx.recyclerview.widget.RecyclerView.ViewHolder {
        super.onCreateViewHolder(parent, viewType)
        var recyHolder: androidx.recyclerview.widget.RecyclerView.ViewHolder
        // viewType comes from getItemViewType, and values()[viewType] throws for any number
        // outside 0..3.
        if (HomeTypes.values()[viewType] == HomeTypes.BANNER) {
            val view = inflater!!.inflate(R.layout.sceniclisttop_item_layout, parent, false)
            recyHolder = CustomVhoder(view)
        } else if (HomeTypes.values()[viewType] == HomeTypes.SEAR) {
            val view = inflater!!.inflate(R.layout.scenicsear_item_layout, parent, false)
            recyHolder = CustomVhoder(view)
        }  else if (HomeTypes.values()[viewType] == HomeTypes.LIST) {
            val view = inflater!!.inflate(R.layout.scenic_item_layout,parent,false)
            recyHolder = CustomVhoder(view)
        }
        else if (HomeTypes.values()[viewType] == HomeTypes.LOADMORE) {
            var view = inflater!!.inflate(R.layout.commlib_footview_layout, parent, false)
            // The footer's visibility is set here as well as in binding, so a new footer view
            // matches isFinsh even before it is bound.
            if (isFinsh) {
                view.findViewById<LinearLayout>(R.id.foot_loading).visibility = View.GONE
                view.findViewById<LinearLayout>(R.id.foot_finish).visibility = View.VISIBLE
            } else {
                view.findViewById<LinearLayout>(R.id.foot_loading).visibility = View.VISIBLE
                view.findViewById<LinearLayout>(R.id.foot_finish).visibility = View.GONE
            }
            recyHolder = CustomVhoder(view)
        } else {
            val view = inflater!!.inflate(R.layout.hometop_item_layout, parent, false)
            recyHolder = CustomVhoder(view)
        }
        return recyHolder
    }

    override fun getItemViewType(position: Int): Int {
        // This throws a NullPointerException for any entry whose type is null.
        return list[position].type!!.ordinal
    }

    /**
     * The banner, search and footer rows are ordinary list entries, so the caller adds them to
     * list itself.
     */
    override fun getItemCount(): Int {
        return list.size
    }
}
