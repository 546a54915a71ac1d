/*
 * Feeds a RecyclerView with a mixed list of leisure entries. Each LeisureTypeMode carries a type
 * that picks the row layout and a mode payload, which is cast to a banner ad list, a filter list
 * or a single LeisureItem. getItemViewType maps each position to a LeisureTypes ordinal,
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder fills it. One extra footer
 * row follows the list whenever the list is non-empty, and its loading or finished state follows
 * isFinsh. The filter row keeps the chosen sort and type keys in autoFilter and typeFilter through
 * callbacks handed to ViewControl.
 */
package com.melnoto.palmtourism.cz.ui.adapter.leisure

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
import com.bumptech.glide.request.RequestOptions
import com.melnoto.module.banner.Banner
import com.melnoto.palmtourism.cz.R
import com.melnoto.palmtourism.cz.data.mode.FilterMode
import com.melnoto.palmtourism.cz.data.mode.ImgAdMode
import com.melnoto.palmtourism.cz.data.mode.LeisureItem
import com.melnoto.palmtourism.cz.data.mode.type.LeisureTypeMode
import com.melnoto.palmtourism.cz.ui.activity.leisure.LeiSureDetailActivity
import com.melnoto.palmtourism.cz.ui.viewcontrol.ViewControl
import com.melnoto.palmtourism.cz.ui.widget.PageIndicator
import com.wj.ktutils.AnkoInternals
import com.wj.ui.base.BaseAdapter
import com.wj.ui.base.viewhoder.CustomVhoder

class LeiSureAdapter : BaseAdapter {

    /**
     * Rows in display order; the position just past its end belongs to the footer.
     */
    var list = ArrayList<LeisureTypeMode>()


    constructor() : super()

    constructor(list: ArrayList<LeisureTypeMode>) : this() {
        this.list = list
    }

    var areaFilter = ""
    /**
     * Key of the chosen type filter, written by the filterTypeSign callback; while it is non-empty
     * the type panel is not rebuilt on rebind.
     */
    var typeFilter = ""
    /**
     * Key of the chosen sort option, set from defaultChoose or the filterAuto callback and looked
     * up in hotelSort to label the sort view.
     */
    var autoFilter = ""
    var isFinsh: Boolean = false
     get() = field
        set(value) {
            field = value
            // Rebinding every row is what lets the footer switch between its loading and finished
            // views.
            notifyDataSetChanged()
        }

    var hotelSort: ArrayList<FilterMode>? = null
    var hotelTyps: ArrayList<FilterMode>? = null

    /**
     * Index into hotelSort, with -1 meaning none. It updates autoFilter only if hotelSort is
     * already set when it is assigned, so hotelSort must be set first, and any value other than -1
     * must be a valid index.
     */
    var defaultChoose = -1
        set(value) {
            field = value
            if (hotelSort != null&&field!=-1)
                autoFilter = hotelSort!![field].key
        }

    private var recySpace: RecyclerSpace? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The holder from the base class is replaced in every branch below.
        var holder: RecyclerView.ViewHolder = super.onCreateViewHolder(parent, viewType)
        // viewType is the ordinal produced by getItemViewType, so values()[viewType] recovers the
        // enum constant.
        if (LeisureTypes.values()[viewType] == LeisureTypes.BANNER) {
            val view = inflater!!.inflate(R.layout.hometop_item_layout, parent, false)
            holder = CustomVhoder(view)
        } else if (LeisureTypes.values()[viewType] == LeisureTypes.CHOOSE) {
            val view = inflater!!.inflate(R.layout.include_filter_layout, parent, false)
            holder = CustomVhoder(view)
        } else if (LeisureTypes.values()[viewType] == LeisureTypes.LOADMORE) {
            val view = inflater!!.inflate(R.layout.commlib_footview_layout, parent, false)
            // Footer state is set here and again on each bind, since isFinsh can change after the
            // view is created.
            if (isFinsh) {
                view.findViewById<LinearLayout>(R.id.foot_loading).visibility = View.GONE
                view.findViewById<LinearLayout>(R.id.foot_finish).visibility = View.VISIBLE
            } else {
                view.findViewById<LinearLayout>(R.id.foot_loading).visibility = View.VISIBLE
                view.findViewById<LinearLayout>(R.id.foot_finish).visibility = View.GONE
            }
            return CustomVhoder(view)
        } else {
            val view = inflater!!.inflate(R.layout.nearfood_item_layout, parent, false)
            holder = CustomVhoder(view)
        }
        return holder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        // The footer occupies index list.size, so the last position is always the footer. For
        // example, 10 entries give itemCount 11 and the footer at position 10.
        if (position >= itemCount - 1) {
            if (isFinsh) {
                holder.itemView.findViewById<LinearLayout>(R.id.foot_loading).visibility = View.GONE
                holder.itemView.findViewById<LinearLayout>(R.id.foot_finish).visibility = View.VISIBLE
            } else {
                holder.itemView.findViewById<LinearLayout>(R.id.foot_loading).visibility = View.VISIBLE
                holder.itemView.findViewById<LinearLayout>(R.id.foot_finish).visibility = View.GONE
            }
            return
        }
        val type = list[position].type
        val data = list[position].mode
        when (type) {
            LeisureTypes.BANNER -> {
                //首页banner布局
                val layoutParams = holder.itemView.findViewById<Banner>(R.id.banner).layoutParams
                // Height is two fifths of the first value from Tools.getScreenWH, using integer
                // division. For example, 1080 / 5 = 216, and 216 * 2 = 432.
                layoutParams.height = Tools.getScreenWH(context!!)[0] / 5 * 2
                holder.itemView.layoutParams = layoutParams
                ViewControl.setBanner(data as ArrayList<ImgAdMode>, holder.itemView.findViewById<Banner>(R.id.banner), null, glide!!)
                holder.itemView.findViewById<PageIndicator>(R.id.indicator).type = 1
                holder.itemView.findViewById<PageIndicator>(R.id.indicator).setViewPager(holder.itemView.findViewById<Banner>(R.id.banner).findViewById(R.id.bannerViewPager) as ViewPager)
            }
            LeisureTypes.CHOOSE -> {
                //筛选项
                if (AbStrUtil.isEmpty(holder.itemView.findViewById<TextView>(R.id.hotal_sort2).text.toString()))
                    holder.itemView.findViewById<TextView>(R.id.hotal_sort2).text = "分类"
                val filterList = data as ArrayList<FilterMode>
                //筛选项
                if ((AbStrUtil.isEmpty(autoFilter)||defaultChoose!=-1)&&hotelSort!=null) {
                    ViewControl.filterAuto(context!!, { value ->
                        autoFilter = value
                    }, hotelSort, inflater!!, holder, onItemClickListener,defaultChoose)
                    if(defaultChoose!=-1)
                        holder.itemView.findViewById<TextView>(R.id.hotal_sort).text = hotelSort!![defaultChoose].name
                }
                // Shows the name whose key equals autoFilter, or an empty label if none matches.
                // This reads hotelSort with !!, so hotelSort must be set whenever autoFilter is
                // non-empty.
                if (!AbStrUtil.isEmpty(autoFilter)) {
                    var text = ""
                    for (item in hotelSort!!) {
                        if (item.key == autoFilter) {
                            text = item.name
                            break
                        }
                    }
                    holder.itemView.findViewById<TextView>(R.id.hotal_sort).text = text
                }
                // The type panel is built only until a type key has been chosen.
                if ( AbStrUtil.isEmpty(typeFilter)&&hotelTyps != null) {
                    ViewControl.filterTypeSign(context!!, {
                        typeFilter = it
                    }, hotelTyps!!, inflater!!, holder, onItemClickListener)
                }
            }
            LeisureTypes.LEISURE -> {
                val hotalMode = data as LeisureItem
                // Animation is disabled when loading the thumbnail.
                glide!!.load(hotalMode.thumbnail).apply(RequestOptions().dontAnimate())
                        .into(holder.itemView.findViewById<ImageView>(R.id.hotal_icon))
                holder.itemView.findViewById<TextView>(R.id.hotal_name).text = hotalMode.name
                holder.itemView.findViewById<TextView>(R.id.areaaddress).text = hotalMode.subTitle
                holder.itemView.findViewById<TextView>(R.id.jl).text = " ${hotalMode.distanceText}"
                holder.itemView.findViewById<TextView>(R.id.comment).text = " ${hotalMode.commentCount}"
                holder.itemView.findViewById<TextView>(R.id.priced).text = hotalMode.avgTicketPriceText
                // Opens the detail screen, passing the entry's objectId under the extra "id".
                holder.itemView.setOnClickListener {
                AnkoInternals.internalStartActivity(context!!, LeiSureDetailActivity::class.java, arrayOf("id" to hotalMode.objectId))
                }

            }
            else -> {}
        }
    }


    override fun getItemViewType(position: Int): Int {
        // Positions at or beyond list.size map to LOADMORE; the !! asserts that the entry's type
        // is non-null.
        return (if (position < list.size) list[position].type else LeisureTypes.LOADMORE)!!.ordinal
    }

    /**
     * An empty list shows nothing, not even the footer.
     */
    override fun getItemCount(): Int = if (list.size > 0) list.size + 1 else 0

    enum class LeisureTypes {
        BANNER,
        CHOOSE,
        LEISURE,
        LOADMORE
    }

}
