/*
 * Shows a scrolling hotel list made of a banner, a sort and filter bar, hotel cards and a closing
 * footer row. Each entry in list carries a HotelTypes value whose ordinal is used as the view
 * type, so getItemViewType and onCreateViewHolder must agree on the enum order. The footer is one
 * extra position after the list, and its look follows isFinsh. The filter bar reads and writes
 * autoFilter and typeFilter, and it relies on hotelSort and hotelTypes being set before it is
 * bound.
 */
package com.melnoto.palmtourism.cz.ui.adapter.hotel

import android.annotation.SuppressLint
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager

import com.obbevio.util.AbStrUtil
import com.obbevio.util.Tools
import com.obbevio.view.weight.RecyclerSpace
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.melnoto.module.banner.Banner
import com.melnoto.palmtourism.cz.R
import com.melnoto.palmtourism.cz.data.mode.FilterMode
import com.melnoto.palmtourism.cz.data.mode.HotelDataItem
import com.melnoto.palmtourism.cz.data.mode.ImgAdMode
import com.melnoto.palmtourism.cz.data.mode.type.HotelTypeMode
import com.melnoto.palmtourism.cz.ui.activity.hotel.HotelDetailActivity
import com.melnoto.palmtourism.cz.ui.viewcontrol.ViewControl
import com.melnoto.palmtourism.cz.ui.widget.PageIndicator
import com.wj.ktutils.AnkoInternals
import com.wj.ui.base.BaseAdapter
import com.wj.ui.base.viewhoder.CustomVhoder

/**
 * 酒店列表，排序适配器
 */
class HotelistAdapter() : BaseAdapter() {
    /**
     * When set to 1, the CHOOSE row is bound as gone with zero height, so it takes no space.
     */
    var type = 0//为1时隐藏筛选栏
    /**
     * Any entry whose type is null throws in getItemViewType.
     */
    var list = arrayListOf<HotelTypeMode>()
    /**
     * Sort options: defaultChoose indexes into this list, and autoFilter holds the key of one of
     * its entries.
     */
    var hotelSort: java.util.ArrayList<FilterMode>? = null
    var hotelTypes: java.util.ArrayList<FilterMode>? = null
    /**
     * 是否关闭加载更多
     */
    var isFinsh = false
        set(value) {
            // Rebinding every row is what refreshes the footer, because the footer's visibility is
            // only set at create and bind time.
            field = value
            notifyDataSetChanged()
        }

    /**
     * 那个字段筛选
     */
    var areaFilter = ""
    var typeFilter = ""
    var autoFilter = ""
    private var recySpace: RecyclerSpace? = null
    /**
     * Keeps the caller's list itself, so later changes to that list show up here after a notify
     * call.
     */
    constructor(list: ArrayList<HotelTypeMode>):this(){
        this.list = list
    }
    override fun getItemViewType(position: Int): Int {
        // Every position past the list is the footer. getItemCount adds exactly one such position,
        // and only when the list is non-empty.
        return (if (position < list.size) list[position].type!! else HotelTypes.LOADMORE).ordinal
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        super.onCreateViewHolder(parent, viewType)
        var holder: RecyclerView.ViewHolder
        // Turns the ordinal from getItemViewType back into the enum, so any reordering of
        // HotelTypes changes which layout is inflated. The HOTEL type falls into the else branch.
        when (HotelTypes.values()[viewType]) {
            HotelTypes.BANNER -> {
                val v = inflater!!.inflate(R.layout.hometop_item_layout, parent, false)
                holder = CustomVhoder(v)
            }
            HotelTypes.CHOOSE -> {
                val v = inflater!!.inflate(R.layout.include_filter_layout, parent, false)
                holder = CustomVhoder(v)
            }
            HotelTypes.LOADMORE -> {
                val v = inflater!!.inflate(R.layout.commlib_footview_layout, parent, false)
                // Sets the first state for a new footer. onBindViewHolder sets it again on every
                // bind.
                if (isFinsh) {
                    v.findViewById<LinearLayout>(R.id.foot_loading).visibility = View.GONE
                    v.findViewById<LinearLayout>(R.id.foot_finish).visibility = View.VISIBLE
                } else {
                    v.findViewById<LinearLayout>(R.id.foot_loading).visibility = View.VISIBLE
                    v.findViewById<LinearLayout>(R.id.foot_finish).visibility = View.GONE
                }

                holder = CustomVhoder(v)
            }
            else -> {
                val v = inflater!!.inflate(R.layout.nearhotel_item_layout, parent, false)
                holder = CustomVhoder(v)
            }

        }
        return holder
    }

    /**
     * Index into hotelSort, where -1 means none. Setting it copies that entry's key into
     * autoFilter only if hotelSort is already set, and an index outside hotelSort throws.
     */
    var defaultChoose = -1
        set(value) {
            field = value
            if (hotelSort != null && field != -1) {
                autoFilter = hotelSort!![field].key
            }
        }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        // The last adapter position is the footer, so for a 10-item list the footer is position 10
        // (itemCount 11).
        if (position >= itemCount - 1) {
            if (isFinsh) {
                holder.itemView.findViewById<LinearLayout>(R.id.foot_loading).visibility = View.GONE
                holder.itemView.findViewById<LinearLayout>(R.id.foot_finish).visibility = View.VISIBLE
            } else {
                holder.itemView.findViewById<LinearLayout>(R.id.foot_loading).visibility = View.VISIBLE
                holder.itemView.findViewById<LinearLayout>(R.id.foot_finish).visibility = View.GONE
            }
            return
        } else {
            val itemData = list[position]
            when (itemData.type) {
                HotelTypes.BANNER -> {
                    val banner = itemData.mode as ArrayList<ImgAdMode>
                    val layoutParams = holder.itemView.findViewById<Banner>(R.id.banner).layoutParams
                    // Integer math, so a first value of 1080 gives 1080 / 5 * 2 = 432 pixels.
                    layoutParams.height = Tools.getScreenWH(context!!)[0] / 5 * 2
                    holder.itemView.layoutParams = layoutParams
                    ViewControl.setBanner(banner, holder.itemView.findViewById<Banner>(R.id.banner), null, glide!!)
                    holder.itemView.findViewById<PageIndicator>(R.id.indicator).type = 1
                    // Binds the indicator to the ViewPager found inside the banner view, so the
                    // dots follow the banner's pages.
                    holder.itemView.findViewById<PageIndicator>(R.id.indicator).setViewPager(holder.itemView.findViewById<Banner>(R.id.banner).findViewById(R.id.bannerViewPager) as ViewPager)
                    return
                }
                HotelTypes.CHOOSE -> {
                    if (type == 1) {
                        holder.itemView.visibility = View.GONE
                        holder.itemView.layoutParams.height = 0
                    }
                    // Puts in the default type label only while the label is blank, so a label
                    // already on a reused view is kept.
                    if (AbStrUtil.isEmpty(holder.itemView.findViewById<TextView>(R.id.hotal_sort2).text.toString())) {
                        holder.itemView.findViewById<TextView>(R.id.hotal_sort2).text = context!!.resources.getString(R.string.hoteltype)

                    }
                    holder.itemView.findViewById<TextView>(R.id.hotal_sort).isSelected = false
                    holder.itemView.findViewById<ImageView>(R.id.hotal_sort_img).isSelected = false
                    // The sort menu is built again while no sort key has been picked or a default
                    // index is set. The callback stores the picked key in autoFilter.
                    if ((AbStrUtil.isEmpty(autoFilter) || defaultChoose != -1) && hotelSort != null) {
                        ViewControl.filterAuto(context!!, {
                            autoFilter = it
                        }, hotelSort, inflater!!, holder, onItemClickListener, defaultChoose)
                        if (defaultChoose != -1) {
                            holder.itemView.findViewById<TextView>(R.id.hotal_sort).text = hotelSort!![defaultChoose].name

                        }
                    }
                    // Looks up the label by key. If no sort option matches, the label is cleared
                    // to an empty string.
                    if (!AbStrUtil.isEmpty(autoFilter)) {
                        holder.itemView.findViewById<TextView>(R.id.hotal_sort).text = hotelSort?.firstOrNull { it.key == autoFilter }?.name ?: ""
                    }
                    // Once typeFilter holds a picked value, later binds skip building the type
                    // menu.
                    if (AbStrUtil.isEmpty(typeFilter) && hotelTypes != null) {
                        ViewControl.filterTypeSign1(context!!, false, {
                            typeFilter = it
                        }, hotelTypes!!, inflater!!, holder, onItemClickListener)

                    }
                    return
                }

                HotelTypes.HOTEL -> {
                    val item = itemData.mode as HotelDataItem
                    // Centre-crops the image and then rounds its corners by 10 pixels. The
                    // div_space colour shows while the image loads.
                    glide!!.load(item.thumbnail).apply(RequestOptions().dontAnimate().placeholder(R.color.div_space).transforms(CenterCrop(), RoundedCorners(10))).into(holder.itemView.findViewById<ImageView>(R.id.hotal_icon))

                    holder.itemView.findViewById<TextView>(R.id.hotal_name).setText(item.name)
                    holder.itemView.findViewById<TextView>(R.id.comment).setText("  ${item.commentCount}")
                    holder.itemView.findViewById<TextView>(R.id.priced).setText(item.minTicketPrice)
                    // The whole price block is hidden when there is no minimum price, rather than
                    // showing an empty price.
                    holder.itemView.findViewById<LinearLayout>(R.id.price_view).visibility = if (item.minTicketPrice.isNullOrEmpty()) View.GONE else View.VISIBLE
                    holder.itemView.findViewById<TextView>(R.id.areaaddress).setText("距我${item.distanceText}")

                    try {
                        holder.itemView.findViewById<TextView>(R.id.tags).setText(item.types?.joinToString(" ") { it.name })
                        // Tags are shown only when the hotel has types, joined by single spaces.
                        holder.itemView.findViewById<TextView>(R.id.tags).visibility = if (!item.types.isNullOrEmpty()) View.VISIBLE else View.GONE
                    } catch (e: Exception) {
                    }
                    holder.itemView.setOnClickListener {
                        // Opens the detail screen with the hotel's objectId passed as "id" and its
                        // provider passed as "company".
                        AnkoInternals.internalStartActivity(context!!, HotelDetailActivity::class.java, arrayOf("id" to item.objectId, "company" to item.provider))
                    }
                }
                else -> {
                }
            }
        }
    }

    override fun getItemCount(): Int {
        // An empty list shows nothing at all, not even the footer.
        return if (list.size > 0) list.size + 1 else 0
    }

    /**
     * The order of these values sets the view-type numbers: BANNER 0, CHOOSE 1, HOTEL 2, LOADMORE
     * 3.
     */
    enum class HotelTypes {
        BANNER,
        CHOOSE,
        HOTEL,
        LOADMORE
    }

}
