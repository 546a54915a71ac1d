/*
 * Feeds a RecyclerView with a mixed attractions list of banner rows, horizontal strips of scenic
 * spots and single attraction rows, followed by one footer row. Each entry in list sets its layout
 * through its type, via getItemViewType and onCreateViewHolder, and onBindViewHolder casts its
 * mode to the matching data. The footer sits just after the last entry and shows a loading or a
 * finished view depending on isFinsh, whose setter rebinds every row. Filter values such as
 * autoFilter are held here for callers, and defaultChoose fills autoFilter from hotelSort.
 */
package com.melnoto.palmtourism.cz.ui.adapter.attartions

import android.view.ViewGroup
import android.view.View

import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager

import com.obbevio.util.Tools
import com.obbevio.view.weight.RecyclerSpace
import com.melnoto.palmtourism.cz.R
import com.melnoto.palmtourism.cz.data.mode.FilterMode
import com.melnoto.palmtourism.cz.data.mode.ImgAdMode
import com.melnoto.palmtourism.cz.data.mode.ScenicSpot
import com.melnoto.palmtourism.cz.data.mode.type.AttartionsPushTypeMode
import com.melnoto.palmtourism.cz.data.mode.type.Item
import com.melnoto.palmtourism.cz.ui.activity.attractions.AttractionsDetailActivity
import com.melnoto.palmtourism.cz.ui.adapter.food.FoodListAdapter
import com.melnoto.palmtourism.cz.ui.viewcontrol.ViewControl
import com.melnoto.palmtourism.cz.ui.widget.CustomLinearLayoutManager
import com.wj.ktutils.AnkoInternals
import com.wj.ui.base.BaseAdapter
import com.wj.ui.base.viewhoder.CustomVhoder

import kotlinx.android.synthetic.main.attractions_pushrq_layout.view.*
import kotlinx.android.synthetic.main.attractions_top_layout.view.*
import kotlinx.android.synthetic.main.attractionslist_item_layout.view.*
import kotlinx.android.synthetic.main.commlib_footview_layout.view.*

class AttractionPushAdapter() : BaseAdapter() {
    /**
     * 筛选分列表
     */
    var hotelTyps: ArrayList<FilterMode>? = null

    /**
     * 排序
     */
    var hotelSort: ArrayList<FilterMode>? = null

    /**
     * 默认选择
     */
    var defaultChoose: Int = -1
        set(value) {
            field = value
            // hotelSort is read only when defaultChoose is assigned, so hotelSort must be set
            // first; for example, defaultChoose = 2 sets autoFilter to hotelSort[2].key, while -1
            // leaves autoFilter unchanged.
            hotelSort?.let { list ->
                if (defaultChoose != -1) {
                    autoFilter = list[defaultChoose].key
                }
            }
        }
    var choose: Int = 0
    var isFinsh: Boolean = false
        set(value) {
            field = value
            // Rebinding all rows is what lets the footer switch between its loading and finished
            // views.
            notifyDataSetChanged()
        }


    var areaFilter: String = ""
    var typeFilter: String = ""
    /**
     * 自动筛选值
     */
    var autoFilter: String = ""


    // The primary constructor runs first, so the default empty list is created and then replaced
    // with the given list.
    constructor(list: ArrayList<AttartionsPushTypeMode>) : this() {
        this.list = list
    }

    var list: ArrayList<AttartionsPushTypeMode> = ArrayList()

    private var recySpace: RecyclerSpace? = null

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        // The footer is the last position because itemCount is list.size + 1; with 3 entries,
        // position 3 is the footer and positions 0 to 2 index into list.
        if (position >= itemCount - 1) {
            if (isFinsh) {
                holder.itemView.foot_loading.visibility = View.GONE
                holder.itemView.foot_finish.visibility = View.VISIBLE
            } else {
                holder.itemView.foot_loading.visibility = View.VISIBLE
                holder.itemView.foot_finish.visibility = View.GONE
            }
            return
        }
        val data = list[position]
        when (data.type) {
            HomeTypes.LIST -> {
                // The cast relies on each LIST entry carrying an Item as its mode, and any other
                // mode throws ClassCastException.
                val bean = data.mode as Item
                glide!!.load(bean.thumbnail).into(holder.itemView.icon)
                holder.itemView.attractions_name.text = bean.name
                holder.itemView.tv_tag.text = bean.levelText
                // Opens the detail screen with the attraction's objectId passed under the key
                // "id".
                holder.itemView.setOnClickListener {
                    AnkoInternals.internalStartActivity(context!!, AttractionsDetailActivity::class.java, arrayOf("id" to bean.objectId))
                }

            }
            HomeTypes.LIST_TYPE -> {
                val list = data.mode as ArrayList<ScenicSpot>
                // A new inner adapter is built on every bind, so a recycled row always shows the
                // current entry's spots.
                val adapter = AttractionPushRqAdapter().apply {
                    this.list = list
                }
                holder.itemView.attraction_push.adapter = adapter
                holder.itemView.attraction_push.layoutManager = CustomLinearLayoutManager(context, CustomLinearLayoutManager.HORIZONTAL, false).setScrollEnabled(false)
            }
            HomeTypes.BANNER -> {
                val mode = data.mode as ArrayList<ImgAdMode>
                val bannerParams = holder.itemView.banner.layoutParams
                // banner height is two fifths of the screen width
                bannerParams.height = Tools.getScreenWH(context!!)[0] / 5 * 2
                // The row takes the banner's own layout params, so the whole row gets the computed
                // height; on a 1080-pixel-wide screen that is 1080 / 5 * 2 = 432, and 1081 also
                // gives 432 because the division truncates before multiplying.
                holder.itemView.layoutParams = bannerParams
                ViewControl.setBanner(mode, holder.itemView.banner, null, glide!!)
                holder.itemView.banner.setBannerStyle(0)
                holder.itemView.indicator.type = 1
                holder.itemView.indicator.setViewPager(holder.itemView.banner.findViewById<ViewPager>(R.id.bannerViewPager))
            }
            else -> {
            }
        }
    }

    // viewType is an ordinal: values naming BANNER, LIST_TYPE or LIST in HomeTypes pick those
    // layouts, other values are checked against FoodListAdapter.FoodTypes.LOADMORE for the footer,
    // and anything else gets hometop_item_layout.
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        super.onCreateViewHolder(parent, viewType)
        return when {
            HomeTypes.values()[viewType] == HomeTypes.BANNER -> {
                CustomVhoder(inflater!!.inflate(R.layout.attractions_top_layout, parent, false))
            }
            HomeTypes.values()[viewType] == HomeTypes.LIST_TYPE -> {
                CustomVhoder(inflater!!.inflate(R.layout.attractions_pushrq_layout, parent, false))
            }
            HomeTypes.values()[viewType] == HomeTypes.LIST -> {
                CustomVhoder(inflater!!.inflate(R.layout.attractionslist_item_layout, parent, false))
            }
            FoodListAdapter.FoodTypes.values()[viewType] == FoodListAdapter.FoodTypes.LOADMORE -> {
                inflater!!.inflate(R.layout.commlib_footview_layout, parent, false).also {
                    // The footer state is set here as well as in onBindViewHolder, so a new footer
                    // starts in the correct state.
                    if (isFinsh) {
                        it.foot_loading.visibility = View.GONE
                        it.foot_finish.visibility = View.VISIBLE
                    } else {
                        it.foot_loading.visibility = View.VISIBLE
                        it.foot_finish.visibility = View.GONE
                    }
                }.let {
                    CustomVhoder(it)
                }
            }
            else -> {
                CustomVhoder(inflater!!.inflate(R.layout.hometop_item_layout, parent, false))
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        // Entries report their HomeTypes ordinal, and the extra footer position reports the
        // ordinal of FoodListAdapter.FoodTypes.LOADMORE; an entry with a null type throws through
        // !!.
        return if (position < list.size) list[position].type!!.ordinal else FoodListAdapter.FoodTypes.LOADMORE.ordinal
    }

    override fun getItemCount(): Int {
        // An empty list yields zero rows, so no footer appears until data arrives; otherwise one
        // extra row is added for the footer.
        return if (list.size > 0) list.size + 1 else 0
    }

    // The ordinals of these constants are the view type numbers returned by getItemViewType and
    // read back in onCreateViewHolder.
    enum class HomeTypes {
        BANNER, LIST_TYPE, LIST, LOADMORE
    }

}
