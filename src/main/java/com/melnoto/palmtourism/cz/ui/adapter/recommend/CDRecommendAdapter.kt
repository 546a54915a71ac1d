/*
 * Binds a mixed recommendation feed into a RecyclerView, where each CDRecommendTypeMode entry
 * carries a RecommendTypes value and a mode payload whose class depends on that value.
 * getItemViewType turns the type into its enum ordinal, and onCreateViewHolder maps that ordinal
 * back to inflate one layout per section. onBindViewHolder casts the payload and fills the row, in
 * most sections by building a nested horizontal adapter. Taps in every section pass through the
 * shared isClick flag, which blocks further taps for 500 ms, and then start a route or attraction
 * detail screen with an "id" extra. The isFinsh flag drives the load-more footer.
 */
package com.melnoto.palmtourism.cz.ui.adapter.recommend

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager

import com.obbevio.util.Tools
import com.obbevio.view.weight.RecyclerSpace
import com.bumptech.glide.request.RequestOptions
import com.melnoto.module.banner.Banner
import com.melnoto.palmtourism.cz.R
import com.melnoto.palmtourism.cz.data.mode.FamilyTrip
import com.melnoto.palmtourism.cz.data.mode.ImgAdMode
import com.melnoto.palmtourism.cz.data.mode.InSeasonRoute
import com.melnoto.palmtourism.cz.data.mode.InSeasonScenic
import com.melnoto.palmtourism.cz.data.mode.NewItem
import com.melnoto.palmtourism.cz.data.mode.RecommendMode
import com.melnoto.palmtourism.cz.data.mode.WeekendCountryTravel
import com.melnoto.palmtourism.cz.data.mode.type.CDRecommendTypeMode
import com.melnoto.palmtourism.cz.ui.activity.attractions.AttractionsDetailActivity
import com.melnoto.palmtourism.cz.ui.activity.tourism.RouteDetailActivity
import com.melnoto.palmtourism.cz.ui.viewcontrol.ViewControl
import com.melnoto.palmtourism.cz.ui.widget.CustomLinearLayoutManager
import com.melnoto.palmtourism.cz.ui.widget.PageIndicator
import com.wj.ktutils.AnkoInternals
import com.wj.ui.base.BaseAdapter
import com.wj.ui.base.viewhoder.CustomVhoder
import com.wj.ui.interfaces.RecyerViewItemListener

import java.util.ArrayList

class CDRecommendAdapter() : BaseAdapter() {

    /**
     * Binding, item count and view type all read this list directly, so callers who change its
     * contents must notify the adapter before rows reflect it.
     */
    var list = ArrayList<CDRecommendTypeMode>()
    var activityListist = ArrayList<NewItem>()
    var areaFilter = ""
    var typeFilter = ""
    var autoFilter = ""

    /**
     * Stores the caller's list reference without copying it, so later edits to that list are seen
     * by the adapter once it is notified.
     */
    constructor(list: ArrayList<CDRecommendTypeMode>) : this() {
        this.list = list
    }

    /**
     * Debounce flag shared by every row and every nested list in this adapter: once any item is
     * tapped, taps anywhere are ignored until the 500 ms reset posted on the tapped row's view
     * runs.
     */
    var isClick = false

    /**
     * Changing this redraws every row. The footer's loading/finished state is applied when
     * the LOADMORE view is inflated in onCreateViewHolder and again each time it is bound.
     */
    var isFinsh = false
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        // position indexes list directly, and the row's type decides which class mode is cast to
        // below, so a payload that doesn't match its type fails the cast.
        val t = list[position]
        when (t.type) {
            RecommendTypes.BANNER -> {//初始化Banner
                val bannerList = t.mode as ArrayList<ImgAdMode>
                holder.itemView.let {
                    val lp = it.findViewById<Banner>(R.id.banner).layoutParams
                    // Integer division by 5 happens before multiplying by 2; for a first value of
                    // 1080 from getScreenWH this gives 216 * 2 = 432 px.
                    lp.height = Tools.getScreenWH(context!!)[0] / 5 * 2
                    it.layoutParams = lp
                    ViewControl.setBanner(bannerList, it.findViewById<Banner>(R.id.banner), null, glide!!)
                    it.findViewById<Banner>(R.id.banner).setBannerStyle(0)
                    it.findViewById<PageIndicator>(R.id.indicator).type = 1
                    // The indicator is attached to the ViewPager found inside the Banner under
                    // R.id.bannerViewPager, so it tracks the banner's pages.
                    it.findViewById<PageIndicator>(R.id.indicator).setViewPager(it.findViewById<Banner>(R.id.banner).findViewById<ViewPager>(R.id.bannerViewPager))
                }
            }
            RecommendTypes.SEASONAL -> {// 时令推荐
                val models = t.mode as RecommendMode
                val itemView = holder.itemView
                // 初始化路线
                val adapter = SeasonRouteAdapter(models.inSeasonRoute as ArrayList<InSeasonRoute>)
                // Rows are recycled and rebound, so the spacing decoration is added only when none
                // exists yet; adding it on every bind would stack the gaps.
                if (itemView.findViewById<RecyclerView>(R.id.seasonRouteRecycler).itemDecorationCount < 1) {
                    itemView.findViewById<RecyclerView>(R.id.seasonRouteRecycler).addItemDecoration(RecyclerSpace(10))
                }
                itemView.findViewById<RecyclerView>(R.id.seasonRouteRecycler).adapter = adapter
                // The layout manager is also replaced on every bind, horizontal and not reversed.
                itemView.findViewById<RecyclerView>(R.id.seasonRouteRecycler).layoutManager = CustomLinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
                // 初始化景点
                val adapter2 = SeasonScenicAdapter(models.inSeasonScenic as ArrayList<InSeasonScenic>)
                if (itemView.findViewById<RecyclerView>(R.id.seasonScenicRecycler).itemDecorationCount < 1) {
                    itemView.findViewById<RecyclerView>(R.id.seasonScenicRecycler).addItemDecoration(RecyclerSpace(10))
                }
                itemView.findViewById<RecyclerView>(R.id.seasonScenicRecycler).adapter = adapter2
                itemView.findViewById<RecyclerView>(R.id.seasonScenicRecycler).layoutManager = CustomLinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
                adapter.setOnItemClickListener(object : RecyerViewItemListener {
                    override fun click(view: View, position: Int) {
                        if (isClick) {
                            return
                        }
                        isClick = true
                        // The reset is posted on this row's view, so it runs on the main thread
                        // about 500 ms later and reopens taps for the whole adapter.
                        holder.itemView.postDelayed(object : Runnable {
                            override fun run() {
                                isClick = false
                            }
                        }, 500)
                        // position comes from the nested route adapter and indexes
                        // models.inSeasonRoute, the same list that adapter was built from.
                        AnkoInternals.internalStartActivity(context!!, RouteDetailActivity::class.java, arrayOf("id" to models.inSeasonRoute[position].fromObjectId))
                    }
                })
                adapter2.setOnItemClickListener(object : RecyerViewItemListener {
                    override fun click(view: View, position: Int) {
                        if (isClick) {
                            return
                        }
                        isClick = true
                        holder.itemView.postDelayed(object : Runnable {
                            override fun run() {
                                isClick = false
                            }
                        }, 500)
                        // Scenic taps always open the attraction detail screen, using the entry's
                        // fromObjectId as the id.
                        AnkoInternals.internalStartActivity(context!!, AttractionsDetailActivity::class.java, arrayOf("id" to models.inSeasonScenic[position].fromObjectId))
                    }
                })
            }
            RecommendTypes.WEEKEND -> {// 周末推荐
                holder.itemView.findViewById<TextView>(R.id.subTitle).text = context!!.getString(R.string.where_going_weekend)
                val weekendCountryModes = t.mode as ArrayList<WeekendCountryTravel>
                // The first weekend entry is the featured image, loaded with Glide animations
                // turned off; only the entries after it go into travelRecycler.
                glide!!.load(weekendCountryModes[0].thumbnail).apply(RequestOptions().dontAnimate()).into(holder.itemView.findViewById<ImageView>(R.id.ivImg1))
                holder.itemView.findViewById<TextView>(R.id.name).text = weekendCountryModes[0].name
                holder.itemView.findViewById<ImageView>(R.id.ivImg1).setOnClickListener(object : View.OnClickListener {
                    override fun onClick(view: View) {
                        if (isClick) {
                            return
                        }
                        isClick = true
                        holder.itemView.postDelayed(object : Runnable {
                            override fun run() {
                                isClick = false
                            }
                        }, 500)
                        // 跳转路线
                        if (weekendCountryModes[0].fromObjectType == "route") {
                            // Only a fromObjectType equal to "route" opens the route screen; any
                            // other value, null included, opens the attraction screen.
                            AnkoInternals.internalStartActivity(context!!, RouteDetailActivity::class.java, arrayOf("id" to weekendCountryModes[0].fromObjectId))
                        } else { // 跳转景点
                            AnkoInternals.internalStartActivity(context!!, AttractionsDetailActivity::class.java, arrayOf("id" to weekendCountryModes[0].fromObjectId))
                        }
                    }
                })
                // With a single entry, nothing is set on travelRecycler during this bind.
                if (weekendCountryModes.size > 1) {
                    val list = ArrayList<WeekendCountryTravel>()
                    // Copies entries 1 to size-1; for example, 4 entries give a 3-item nested
                    // list, and nested position 0 maps back to weekendCountryModes[1].
                    list.addAll(weekendCountryModes.subList(1, weekendCountryModes.size))
                    val weekenddapter = WeekendAndCountryAdapter(list)
                    if (holder.itemView.findViewById<RecyclerView>(R.id.travelRecycler).itemDecorationCount < 1) {
                        holder.itemView.findViewById<RecyclerView>(R.id.travelRecycler).addItemDecoration(RecyclerSpace(10))
                    }
                    holder.itemView.findViewById<RecyclerView>(R.id.travelRecycler).adapter = weekenddapter
                    holder.itemView.findViewById<RecyclerView>(R.id.travelRecycler).layoutManager = CustomLinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
                    weekenddapter.setOnItemClickListener(object : RecyerViewItemListener {
                        override fun click(view: View, position: Int) {
                            if (isClick) {
                                return
                            }
                            isClick = true
                            holder.itemView.postDelayed(object : Runnable {
                                override fun run() {
                                    isClick = false
                                }
                            }, 500)

                            // the first entry is shown separately, so the list position is shifted by one
                            if (weekendCountryModes[position + 1].fromObjectType == "route") {
                                AnkoInternals.internalStartActivity(context!!, RouteDetailActivity::class.java, arrayOf("id" to weekendCountryModes[position + 1].fromObjectId))
                            } else {
                                AnkoInternals.internalStartActivity(context!!, AttractionsDetailActivity::class.java, arrayOf("id" to weekendCountryModes[position + 1].fromObjectId))
                            }
                        }

                    })
                }
            }
            RecommendTypes.COUNTRYSIDE -> {//乡村推荐
                // Countryside rows carry a single WeekendCountryTravel rather than a list, and the
                // whole row view is the tap target.
                val weekendCountryModes = t.mode as WeekendCountryTravel
                holder.itemView.findViewById<TextView>(R.id.title).text = weekendCountryModes.name
                val request = glide!!.load(weekendCountryModes.thumbnail)
                request.into(holder.itemView.findViewById<ImageView>(R.id.imgView))
                holder.itemView.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(view: View) {
                        if (isClick) {
                            return
                        }
                        isClick = true
                        holder.itemView.postDelayed(object : Runnable {
                            override fun run() {
                                isClick = false
                            }
                        }, 500)
                        // Unlike the weekend and list sections, fromObjectType is not checked
                        // here, so this row always opens the route detail screen.
                        AnkoInternals.internalStartActivity(context!!, RouteDetailActivity::class.java, arrayOf("id" to weekendCountryModes.fromObjectId))
                    }
                })
            }
            RecommendTypes.LIST -> {
                // LIST rows hold the FamilyTrip list that is shown in recy_list.
                val familyTrips = t.mode as ArrayList<FamilyTrip>
                val familyAdapter = FamilyTravelAdapter(familyTrips)
                if (holder.itemView.findViewById<RecyclerView>(R.id.recy_list).itemDecorationCount < 1) {
                    holder.itemView.findViewById<RecyclerView>(R.id.recy_list).addItemDecoration(RecyclerSpace(10))
                }
                holder.itemView.findViewById<RecyclerView>(R.id.recy_list).adapter = familyAdapter
                // setScrollEnabled(false) is chained onto the new manager, and its result is
                // installed as the layout manager.
                holder.itemView.findViewById<RecyclerView>(R.id.recy_list).layoutManager = CustomLinearLayoutManager(context).setScrollEnabled(false)
                familyAdapter.setOnItemClickListener(object : RecyerViewItemListener {
                    override fun click(view: View, position: Int) {
                        if (isClick) {
                            return
                        }
                        isClick = true
                        holder.itemView.postDelayed(object : Runnable {
                            override fun run() {
                                isClick = false
                            }
                        }, 500)
                        // Uses the same route-versus-attraction rule as the weekend rows, indexing
                        // familyTrips with the nested adapter's position.
                        if (familyTrips[position].fromObjectType == "route") {
                            AnkoInternals.internalStartActivity(context!!, RouteDetailActivity::class.java, arrayOf("id" to familyTrips[position].fromObjectId))
                        } else {
                            AnkoInternals.internalStartActivity(context!!, AttractionsDetailActivity::class.java, arrayOf("id" to familyTrips[position].fromObjectId))
                        }
                    }
                })
            }
            RecommendTypes.LOADMORE -> {
                holder.itemView.findViewById<LinearLayout>(R.id.foot_loading).visibility = if (isFinsh) View.GONE else View.VISIBLE
                holder.itemView.findViewById<LinearLayout>(R.id.foot_finish).visibility = if (isFinsh) View.VISIBLE else View.GONE
            }
            else -> {
            }
        }
    }

    /**
     * viewType is the ordinal produced by getItemViewType and is turned back into the enum with
     * values(); an index outside the enum throws ArrayIndexOutOfBoundsException.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        super.onCreateViewHolder(parent, viewType)
        val holder: RecyclerView.ViewHolder
        when (RecommendTypes.values()[viewType]) {
            RecommendTypes.BANNER -> {
                holder = CustomVhoder(inflater!!.inflate(R.layout.hometop_item_layout, parent, false))
            }
            RecommendTypes.SEASONAL -> {
                holder = CustomVhoder(inflater!!.inflate(R.layout.recommend_seasonal_tourism_layout, parent, false))
            }
            RecommendTypes.WEEKEND -> {
                holder = CustomVhoder(inflater!!.inflate(R.layout.recommend_weekend_tourism_layout, parent, false))
            }
            RecommendTypes.COUNTRYSIDE -> {
                holder = CustomVhoder(inflater!!.inflate(R.layout.recommend_country_tourism_layout, parent, false))
            }
            // Footer visibility is set from `isFinsh` at inflate time and on bind. loading and finish are
            // shown exclusively, never both at once.
            RecommendTypes.LOADMORE -> {
                val view = inflater!!.inflate(R.layout.commlib_footview_layout, parent, false)
                if (isFinsh) {
                    view.findViewById<LinearLayout>(R.id.foot_loading).visibility = View.GONE
                    view.findViewById<LinearLayout>(R.id.foot_finish).visibility = View.VISIBLE
                } else {
                    view.findViewById<LinearLayout>(R.id.foot_loading).visibility = View.VISIBLE
                    view.findViewById<LinearLayout>(R.id.foot_finish).visibility = View.GONE
                }
                holder = CustomVhoder(view)
            }
            else -> {
                // LIST has no branch of its own and lands here, so it gets the family layout that
                // contains recy_list.
                holder = CustomVhoder(inflater!!.inflate(R.layout.recommend_family_tourism_layout, parent, false))
            }
        }
        return holder
    }

    /**
     * A null type throws here through !!, before any view is created for that row.
     */
    override fun getItemViewType(position: Int): Int = list[position].type!!.ordinal

    override fun getItemCount(): Int = list.size

    enum class RecommendTypes {
        /**
         * Constant order fixes the ordinals used as view types, from BANNER = 0 to LOADMORE = 5;
         * getItemViewType and onCreateViewHolder both rely on it.
         */
        BANNER, SEASONAL, WEEKEND, COUNTRYSIDE, LIST, LOADMORE
    }
}
