/*
 * Renders a tourism home screen in a RecyclerView from a list of TourismTypeMode entries, where
 * each entry's type picks a row: a banner header with a marquee and icon grid, a horizontal strip
 * of route types, or a single route row. One extra footer row after the data shows either a
 * loading view or a finished view. getItemViewType turns each entry's type into its enum ordinal,
 * onCreateViewHolder inflates the layout for that ordinal, and onBindViewHolder fills the views
 * in. Tapping a type in the strip stores its objectId in typeFilter and then passes the click to
 * onItemClickListener. Setting isFinish redraws every row so the footer updates.
 */
package com.melnoto.palmtourism.cz.ui.adapter.tourism

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.obbevio.util.Tools
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.melnoto.module.banner.Banner
import com.melnoto.palmtourism.cz.R
import com.melnoto.palmtourism.cz.data.mode.ImgAdMode
import com.melnoto.palmtourism.cz.data.mode.tourism.RouteType
import com.melnoto.palmtourism.cz.data.mode.tourism.TourismRoute
import com.melnoto.palmtourism.cz.data.mode.tourism.TourismTypeMode
import com.melnoto.palmtourism.cz.ui.activity.tourism.RouteDetailActivity
import com.melnoto.palmtourism.cz.ui.viewcontrol.ViewControl
import com.melnoto.palmtourism.cz.ui.widget.CustomGrideManager
import com.melnoto.palmtourism.cz.ui.widget.CustomLinearLayoutManager
import com.melnoto.palmtourism.cz.ui.widget.PageIndicator
import com.sunfusheng.marqueeview.MarqueeView
import com.wj.ktutils.AnkoInternals
import com.wj.ui.base.BaseAdapter
import com.wj.ui.base.viewhoder.CustomVhoder
import com.wj.ui.interfaces.RecyerViewItemListener

class TourismListAdapter : BaseAdapter {
    constructor() : super() {}
    /**
     * Entries are shown in order; each entry's type must be non-null because getItemViewType uses
     * !!, and its mode payload must match that type because onBindViewHolder casts it.
     */
    var list = ArrayList<TourismTypeMode>()

    /**
     *加载更多
     */
    var isFinish = false
        set(value) {
            field = value
            // Rebinds every row, so the footer switches between its loading and finished views
            // without the caller notifying the adapter.
            notifyDataSetChanged()
        }

    constructor(list: ArrayList<TourismTypeMode>) : super() {
        // Keeps a reference to the caller's list, so later changes the caller makes to that list
        // show up after the next notify.
        this.list = list
    }

    /**
     * Route types for the TYPE strip; while this is null or empty, the strip gets no adapter.
     */
    var routeTyps: ArrayList<RouteType>? = null

    // index of the selected route type
    var choose = 0

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        // The footer sits at the last position: with 3 entries itemCount is 4, so position 3 is
        // the footer and shows the finished view once isFinish is true.
        if (position >= itemCount - 1) {
            if (isFinish || position == 0) {
                holder.itemView.findViewById<LinearLayout>(R.id.foot_loading).visibility = View.GONE
                holder.itemView.findViewById<LinearLayout>(R.id.foot_finish).visibility = View.VISIBLE
            } else {
                holder.itemView.findViewById<LinearLayout>(R.id.foot_loading).visibility = View.VISIBLE
                holder.itemView.findViewById<LinearLayout>(R.id.foot_finish).visibility = View.GONE
            }
        } else {
            val mode = list[position]
            when (mode.type) {
                TourismTypes.BANNER -> {//banner+四个图标+跑马灯
                    // Once vip_type has an adapter, this holder has already been set up, so
                    // rebinding returns early and the banner, marquee and grid are not rebuilt.
                    if (holder.itemView.findViewById<RecyclerView>(R.id.vip_type).adapter != null) return
                    val banners: ArrayList<ImgAdMode> = mode.mode as ArrayList<ImgAdMode>
                    val context = context!!
                    // Integer division runs before the multiply, so a first value of 1080 from
                    // Tools.getScreenWH gives 1080 / 5 * 2 = 432.
                    holder.itemView.findViewById<Banner>(R.id.banner).layoutParams.height = Tools.getScreenWH(context)[0] / 5 * 2
                    ViewControl.setBanner(banners, holder.itemView.findViewById<Banner>(R.id.banner), null, glide!!)
                    holder.itemView.findViewById<Banner>(R.id.banner).setBannerStyle(0)
                    holder.itemView.findViewById<PageIndicator>(R.id.indicator).type = 1
                    holder.itemView.findViewById<PageIndicator>(R.id.indicator).setViewPager(holder.itemView.findViewById<Banner>(R.id.banner).findViewById(R.id.bannerViewPager)!!)

                    // The marquee is started only while it has no notices, so a later rebind does
                    // not restart it.
                    if (holder.itemView.findViewById<MarqueeView>(R.id.businessnotice).notices.isEmpty()) {
                        val info = ArrayList<String>()
                        info.add("成都到九寨沟三日游")
                        info.add("理县天空之眼2日自由行")
                        holder.itemView.findViewById<MarqueeView>(R.id.businessnotice).startWithList(info)
                    }
                    val vipTypeAdapter: VipTypeAdapter = VipTypeAdapter()
                    holder.itemView.findViewById<RecyclerView>(R.id.vip_type).adapter = vipTypeAdapter
                    holder.itemView.findViewById<RecyclerView>(R.id.vip_type).layoutManager = CustomGrideManager(context = context, spanCount = 4).setScrollEnabled(false)
                }
                TourismTypes.TYPE -> {//线路类型
                    routeTyps?.let {
                        if (it.size > 0) {
                            val routeTypeAdapter: RouteTypeAdapter = RouteTypeAdapter(it)
                            // The new strip adapter starts with the index stored in choose as its
                            // selected item.
                            routeTypeAdapter.choosed = choose
                            holder.itemView.findViewById<RecyclerView>(R.id.tourism_typelist).adapter = routeTypeAdapter
                            val context = context!!
                            holder.itemView.findViewById<RecyclerView>(R.id.tourism_typelist).layoutManager = CustomLinearLayoutManager(context = context, orientation = RecyclerView.HORIZONTAL, reverseLayout = false).setScrollEnabled(false)
                            routeTypeAdapter.setOnItemClickListener(object : RecyerViewItemListener {
                                override fun click(view: View, position: Int) {
                                    // Here position is an index into routeTyps, not the outer
                                    // list; typeFilter is updated before the outer listener runs,
                                    // so that listener can read the new filter.
                                    typeFilter = routeTyps!![position].objectId
                                    if (onItemClickListener != null) {
                                        onItemClickListener!!.click(view, position)
                                    }
                                    // Scrolls the strip so the tapped type stays in view.
                                    holder.itemView.findViewById<RecyclerView>(R.id.tourism_typelist).scrollToPosition(position)
                                }
                            })
                        }
                    }
                }
                TourismTypes.LIST -> {//线路列表
                    val data: TourismRoute = mode.mode as TourismRoute
                    // The thumbnail is center-cropped first and then given rounded corners with a
                    // radius of 10 pixels.
                    glide!!.load(data.thumbnail).apply(RequestOptions().transforms(CenterCrop(), RoundedCorners(10))).into(holder.itemView.findViewById<ImageView>(R.id.icon))
                    holder.itemView.findViewById<TextView>(R.id.route_name).text = data.name
                    holder.itemView.findViewById<TextView>(R.id.tourism_tag).text = data.type.value
                    holder.itemView.setOnClickListener(object : View.OnClickListener {
                        override fun onClick(v: View) {
                            // Opens the route detail screen and passes the route's objectId under
                            // the key "id".
                            AnkoInternals.internalStartActivity(context!!, RouteDetailActivity::class.java, arrayOf("id" to data.objectId))
                        }
                    })
                    //背景色
                    try {
                        // Builds a left-to-right gradient from the first two colors in colorList;
                        // if there are fewer than two entries or a color string fails to parse,
                        // the catch below swallows the error and the tag keeps its layout colors.
                        var drawable = GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, intArrayOf(Color.parseColor(data.colorList[0]), Color.parseColor(data.colorList[1])))
                        drawable.cornerRadius = 5.0F
                        holder.itemView.findViewById<TextView>(R.id.tourism_tag).setTextColor(context!!.resources.getColor(android.R.color.white))
                        holder.itemView.findViewById<TextView>(R.id.tourism_tag).background = drawable
                    } catch (error: Exception) {
                    }
                }
                else -> {}
            }
        }
    }

    /**
     * objectId of the last route type tapped in the strip; it stays empty until the first tap.
     */
    var typeFilter = ""


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        super.onCreateViewHolder(parent, viewType)
        // viewType is an ordinal produced by getItemViewType, so values()[viewType] gets the enum
        // back; LIST, and any other type not tested here, falls through to the route row layout.
        return if (TourismTypes.values()[viewType] == TourismTypes.BANNER) {
            CustomVhoder(inflater!!.inflate(R.layout.tourism_top_item, parent, false))
        } else if (TourismTypes.values()[viewType] == TourismTypes.LOADMORE) {
            val view = inflater!!.inflate(R.layout.commlib_footview_layout, parent, false)
            // The footer's first state follows isFinish; onBindViewHolder sets it again on every
            // bind.
            if (isFinish) {
                view.findViewById<LinearLayout>(R.id.foot_loading).visibility = View.GONE
                view.findViewById<LinearLayout>(R.id.foot_finish).visibility = View.VISIBLE
            } else {
                view.findViewById<LinearLayout>(R.id.foot_loading).visibility = View.VISIBLE
                view.findViewById<LinearLayout>(R.id.foot_finish).visibility = View.GONE
            }
            CustomVhoder(view)
        } else if (TourismTypes.values()[viewType] == TourismTypes.TYPE) {
            CustomVhoder(inflater!!.inflate(R.layout.tourism_header_layout, parent, false))
        } else {
            CustomVhoder(inflater!!.inflate(R.layout.tourism_item_layout, parent, false))
        }
    }

    /**
     * Ordinals serve as view-type ids in both getItemViewType and onCreateViewHolder, so both
     * depend on this order.
     */
    enum class TourismTypes {
        BANNER, TYPE, LIST, LOADMORE
    }

    /**
     * Any position past the end of the list is the footer.
     */
    override fun getItemViewType(position: Int): Int {
        return when {
            position < list.size -> {
                list[position].type!!.ordinal
            }
            else -> TourismTypes.LOADMORE.ordinal
        }
    }

    /**
     * Adds one slot for the footer; an empty list shows no rows at all, not even the footer, while
     * 5 entries give 6.
     */
    override fun getItemCount(): Int {
        return if (list.size > 0) {
            list.size + 1
        } else {
            0
        }
    }
}
