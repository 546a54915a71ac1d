/*
 * Binds a mixed list of leisure rows, where each LeisureTypeMode's type picks both the view type
 * and the layout, and its mode holds that row's payload: banner images, filter options, one
 * leisure item, or nothing for the footer. getItemViewType returns the enum ordinal,
 * onCreateViewHolder maps it back through LeisureTypes.values() to inflate a layout, and
 * onBindViewHolder casts mode to the payload that type expects. The filter strings and the sort
 * and type option lists are shared state that the CHOOSE row reads and fills, and isFinsh sets
 * whether the footer looks loading or finished.
 */
package com.melnoto.palmtourism.cz.ui.adapter

import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.obbevio.util.AbStrUtil
import com.obbevio.util.Tools
import com.obbevio.view.weight.RecyclerSpace
import com.bumptech.glide.request.RequestOptions
import com.melnoto.palmtourism.cz.R
import com.melnoto.palmtourism.cz.data.mode.FilterMode
import com.melnoto.palmtourism.cz.data.mode.ImgAdMode
import com.melnoto.palmtourism.cz.data.mode.LeisureItem
import com.melnoto.palmtourism.cz.data.mode.type.LeisureTypeMode
import com.melnoto.palmtourism.cz.ui.activity.leisure.LeiSureDetailActivity
import com.melnoto.palmtourism.cz.ui.viewcontrol.ViewControl
import com.wj.ktutils.AnkoInternals
import com.wj.ui.base.BaseAdapter
import com.wj.ui.base.viewhoder.CustomVhoder

import kotlinx.android.synthetic.main.commlib_footview_layout.view.*
import kotlinx.android.synthetic.main.hometop_item_layout.view.*
import kotlinx.android.synthetic.main.include_filter_layout.view.*
import kotlinx.android.synthetic.main.nearfood_item_layout.view.*

class LeiSureAdapter : BaseAdapter {

    // Each entry needs a non-null type, and its mode must match the cast used for that type in
    // onBindViewHolder, or binding throws.
    var list: ArrayList<LeisureTypeMode> = ArrayList()
    private var recySpace: RecyclerSpace? = null
    var hotelSort: ArrayList<FilterMode>? = null
    var hotelTyps: ArrayList<FilterMode>? = null
    var areaFilter: String = ""
    // Stays empty until the lambda passed to ViewControl.filterTypeSign writes it; once it is
    // non-empty, later binds of the CHOOSE row skip that setup.
    var typeFilter: String = ""
    // Filled the same way by the lambda given to ViewControl.filterAuto, which guards the sort
    // filter setup from running again.
    var autoFilter: String = ""

    // Setting it rebinds every row, so the footer switches between its loading and finished views.
    var isFinsh: Boolean = false
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    // Ordinals serve as view type ids, so reordering these constants changes which layout each id
    // inflates.
    enum class LeisureTypes {
        BANNER, CHOOSE, LEISURE, LOADMORE
    }

    constructor() : super()

    constructor(list: java.util.ArrayList<LeisureTypeMode>) : super() {
        this.list = list
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        val it = list.get(position)
        if (it.type == LeisureTypes.BANNER) {
            val banner = it.mode as ArrayList<ImgAdMode>
            val bheight = holder.itemView.banner.layoutParams
            // Integer math on the first value from getScreenWH: for 1080 it gives 1080 / 5 * 2 =
            // 432.
            bheight.height = Tools.getScreenWH(context!!)[0] / 5 * 2
            // The banner's own layout params object is given to the row view, so the whole row
            // takes the same height.
            holder.itemView.layoutParams = bheight
            ViewControl.setBanner(banner, holder.itemView.banner, null, glide!!)
        } else if (it.type == LeisureTypes.CHOOSE) {
            // Sets the default label only when the text is blank, so a label already shown
            // survives rebinding.
            if (AbStrUtil.isEmpty(holder.itemView.hotal_sort2.text.toString())) holder.itemView.hotal_sort2.text = "分类"
            val filter: java.util.ArrayList<FilterMode> = it.mode as ArrayList<FilterMode>
            if (AbStrUtil.isEmpty(autoFilter) && hotelSort != null) ViewControl.filterAuto(context!!, { str -> autoFilter = str }, hotelSort, inflater!!, holder, onItemClickListener)
            if (AbStrUtil.isEmpty(typeFilter) && hotelTyps != null) ViewControl.filterTypeSign(context!!, { str -> typeFilter = str }, hotelTyps!!, inflater!!, holder, onItemClickListener)
        } else if (it.type == LeisureTypes.LEISURE) {
            val item = it.mode as LeisureItem
            // dontAnimate stops the fade-in, so a recycled row does not animate its image on every
            // bind.
            glide!!.load(item.thumbnail).apply(RequestOptions().dontAnimate()).into(holder.itemView.hotal_icon)
            holder.itemView.hotal_name.text = item.name
            holder.itemView.areaaddress.text = item.subTitle
            holder.itemView.jl.text = item.distanceText
            holder.itemView.comment.text = item.commentCount.toString()
            holder.itemView.priced.text = item.avgTicketPriceText
            // Set again on each bind so the click opens the detail screen for the item now shown
            // in this row, passing its objectId as the id extra.
            holder.itemView.setOnClickListener {
                AnkoInternals.internalStartActivity(context!!, LeiSureDetailActivity::class.java, arrayOf("id" to item.objectId))
            }
        } else if (it.type == LeisureTypes.LOADMORE) {
            // Repeats the footer setup from onCreateViewHolder so a recycled footer shows the
            // current isFinsh state.
            holder.itemView.foot_loading.visibility = if (isFinsh) View.GONE else View.VISIBLE
            holder.itemView.foot_finish.visibility = if (isFinsh) View.VISIBLE else View.GONE
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        super.onCreateViewHolder(parent, viewType)
        var holder: RecyclerView.ViewHolder
        // Any ordinal that is not BANNER, CHOOSE or LOADMORE, that is LEISURE, falls through to
        // the item layout in the last branch.
        if (LeisureTypes.values()[viewType] == LeisureTypes.BANNER) {
            holder = CustomVhoder(inflater!!.inflate(R.layout.hometop_item_layout, parent, false))
        } else if (LeisureTypes.values()[viewType] == LeisureTypes.CHOOSE) {
            holder = CustomVhoder(inflater!!.inflate(R.layout.include_filter_layout, parent, false))
        } else if (LeisureTypes.values()[viewType] == LeisureTypes.LOADMORE) {
            val view = inflater!!.inflate(R.layout.commlib_footview_layout, parent, false)
            if (isFinsh) {
                view.foot_loading.visibility = View.GONE
                view.foot_finish.visibility = View.VISIBLE
            } else {
                view.foot_loading.visibility = View.VISIBLE
                view.foot_finish.visibility = View.GONE
            }

            holder = CustomVhoder(view)
        } else holder = CustomVhoder(inflater!!.inflate(R.layout.nearfood_item_layout, parent, false))
        return holder
    }

    override fun getItemViewType(position: Int): Int {
        val it = list[position]
        // The !! throws if an entry has no type.
        return it.type!!.ordinal
    }

    override fun getItemCount(): Int {
        return list.size
    }
}
