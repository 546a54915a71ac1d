/*
 * Binds the home page's sectioned list, where each ChenDuMode in list carries a ChenDuTypes
 * section type and a payload in its mode field. getItemViewType turns that type into its enum
 * ordinal, creatdVH turns the ordinal back into a layout, and bindVH casts the payload to the
 * class that section expects and fills the row. Several sections host a nested RecyclerView whose
 * adapter is built only once per holder. Taps either start an Activity through mContext, go
 * through ViewControl.jumpTo, or, for the shopping menu entry, navigate by ARouter path. Callers
 * must assign list, plus wd and attartionsList where needed, before the RecyclerView binds rows.
 */
package com.melnoto.palmtourism.cz.ui.adapter

import android.content.Context
import android.graphics.Typeface
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.GridLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.obbevio.util.AbStrUtil
import com.obbevio.util.Tools
import com.obbevio.view.weight.RecyclerSpace
import com.alibaba.android.arouter.launcher.ARouter
import com.amap.api.maps.AMap
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseViewHolder
import com.melnoto.module.actionmenu.ActionClickListener
import com.melnoto.module.actionmenu.ActionLoadDataListener
import com.melnoto.module.actionmenu.ActionMenuAdapter
import com.melnoto.module.actionmenu.ActionMenuView
import com.melnoto.module.actionmenu.ScreenUtil
import com.melnoto.module.banner.Banner
import com.melnoto.module.easyrecyclerview.EasyRecyclerLoadDataListener
import com.melnoto.module.easyrecyclerview.EasyRecyclerView
import com.melnoto.module.easyrecyclerview.OnChildItemClickListener
import com.melnoto.module.easyrecyclerview.OnItemClickListener
import com.melnoto.palmtourism.cz.R
import com.melnoto.palmtourism.cz.data.mode.AttartionsMode
import com.melnoto.palmtourism.cz.data.mode.AudioListMode
import com.melnoto.palmtourism.cz.data.mode.ChenDuMode
import com.melnoto.palmtourism.cz.data.mode.ClassicsRoute
import com.melnoto.palmtourism.cz.data.mode.HotelDataItem
import com.melnoto.palmtourism.cz.data.mode.ImgAdMode
import com.melnoto.palmtourism.cz.data.mode.IndexTravelGuideModel
import com.melnoto.palmtourism.cz.data.mode.JqllpItem
import com.melnoto.palmtourism.cz.data.mode.LiveModel
import com.melnoto.palmtourism.cz.data.mode.NewItem
import com.melnoto.palmtourism.cz.data.mode.PlayerRecommend
import com.melnoto.palmtourism.cz.data.mode.ScenicTourData
import com.melnoto.palmtourism.cz.data.mode.Videos
import com.melnoto.palmtourism.cz.data.mode.Weather
import com.melnoto.palmtourism.cz.data.mode.index.IndexNewPlayModel
import com.melnoto.palmtourism.cz.data.mode.index.RedPushCardModel
import com.melnoto.palmtourism.cz.data.mode.map.ScenicMapMode
import com.melnoto.palmtourism.cz.ui.activity.ActivitysActivity
import com.melnoto.palmtourism.cz.ui.activity.HomeHotelListActivity
import com.melnoto.palmtourism.cz.ui.activity.MoreTypeActivity
import com.melnoto.palmtourism.cz.ui.activity.RecommendActivity
import com.melnoto.palmtourism.cz.ui.activity.ScenicTourActivity
import com.melnoto.palmtourism.cz.ui.activity.VoicesGuideActivity
import com.melnoto.palmtourism.cz.ui.activity.attractions.AttractionsActivity
import com.melnoto.palmtourism.cz.ui.activity.attractions.AttractionsNewsActivity
import com.melnoto.palmtourism.cz.ui.activity.attractions.AttractionsTrafficActivity
import com.melnoto.palmtourism.cz.ui.activity.comm.WebActivity
import com.melnoto.palmtourism.cz.ui.activity.food.FoodListActivity
import com.melnoto.palmtourism.cz.ui.activity.generated.GeneratedListActivity
import com.melnoto.palmtourism.cz.ui.activity.hotel.HotelDetailActivity
import com.melnoto.palmtourism.cz.ui.activity.hotel.HotelListActivity
import com.melnoto.palmtourism.cz.ui.activity.leisure.LeisureActivity
import com.melnoto.palmtourism.cz.ui.adapter.attartions.AttartionsAdapter
import com.melnoto.palmtourism.cz.ui.adapter.attartions.KylvtemAdapter
import com.melnoto.palmtourism.cz.ui.adapter.attartions.ScenicPointListAdapter
import com.melnoto.palmtourism.cz.ui.adapter.attartions.SpecialtyAdapter
import com.melnoto.palmtourism.cz.ui.adapter.food.FootAdapter
import com.melnoto.palmtourism.cz.ui.viewcontrol.ViewControl
import com.melnoto.palmtourism.cz.ui.widget.CustomGrideManager
import com.melnoto.palmtourism.cz.ui.widget.CustomLinearLayoutManager
import com.melnoto.palmtourism.cz.ui.widget.PageIndicator
import com.melnoto.palmtourism.cz.ui.widget.culture.IndexCultureItemDecoration
import com.makeramen.roundedimageview.RoundedImageView
import com.sunfusheng.marqueeview.MarqueeView
import com.wj.ktutils.startActivity
import com.melnoto.palmtourism.cz.ui.activity.video.LiveVideoDetailActivity
import com.wj.ui.base.viewhoder.CustomVhoder

/**
 * 首页成都Adapter
 */
class ChendDuListAdapter(context: Context) : FootAdapter() {

    /**
     * Rows of the home feed, one per section. When it is null, getItemCount reports zero rows
     * instead of throwing.
     */
    var list: ArrayList<ChenDuMode>? = null

    /**
     * Weather shown over the BANNER row; while it is null, the temperature text and icon are
     * hidden.
     */
    var wd: Weather? = null

    var businessnotice: MarqueeView? = null

    var activityslistadapter: ActivitysItemAdapter? = null

    /**
     * A single RecyclerSpace(20) instance that PUSH, JQKL and ZHJQ all add to their own nested
     * lists, each guarded by an itemDecorationCount check.
     */
    var recySpace = RecyclerSpace(20)

    /**
     * Refreshes the inherited count from list before delegating to FootAdapter, so count is
     * current whenever getItemViewType compares positions against it.
     */
    override fun getItemCount(): Int {
        try {
            // A null list makes the !! throw; the catch turns that into zero rows.
            count = list!!.size
        } catch (e: Exception) {
            count = 0
        }
        // The value returned is FootAdapter's own count, which may include its footer row, not
        // just list.size.
        return super.getItemCount()
    }

    /**
     *首页类型
     */
    enum class ChenDuTypes {
        /**
         * Each constant's ordinal is the view type, produced in getItemViewType and decoded in
         * creatdVH. creatdVH uses an exhaustive when, so any new constant needs a layout branch
         * there before the code compiles.
         */
        BANNER, MENU, ATTRACTIONS, XFOOD, TRAVEL_GUIDE, MAP, CULTURE, ACTIVITYS, NEWPLAY, H5TYPE, PUSH, JQKL, ZHJQ, HOMESTAY, H5, REDPUNCHCARD, VIDOE, VOICE, ADS, KYLY, MUSTGO, LINES, SHOPPUSH, HOTELS, LOCALFOOD, LEISURE,TOURISMINFORMATION
    }

    /*景点列表数据*/
    var attartionsList: ArrayList<AttartionsMode> = ArrayList()
    /**
     * Log tag used by the catch blocks in the MENU, HOMESTAY and NEWPLAY branches.
     */
    val TAG = "成都adapter"

    /**
     * Assigned once in init from the constructor argument. It starts every Activity and sizes the
     * views that depend on screen width.
     */
    var mContext: Context

    /**
     * Dispatches on the row's section type and casts mode.mode to the payload class that section
     * expects; a payload of the wrong class throws ClassCastException. Sections that return early
     * when a nested list already has an adapter keep showing their first data when a holder is
     * rebound.
     */
    override fun bindVH(holder: RecyclerView.ViewHolder, position: Int) {
        // Only positions below count reach this method, because getItemViewType hands later
        // positions to FootAdapter's LOADMORE type.
        val mode = list!![position]
        when (mode.type) {
            // The whole BANNER binding sits in one try, so a failure at any step is only logged
            // and the rest of the row keeps its inflated state.
            ChenDuTypes.BANNER -> try {
                // Expects the payload to be a list of ImgAdMode slides.
                val banners: ArrayList<ImgAdMode> = mode.mode as ArrayList<ImgAdMode>
                holder!!.itemView.findViewById<Banner>(R.id.icon).apply {
                    ViewControl.setBanner(banners, this, null, getGlide()!!)
                }
                // Points the PageIndicator at the ViewPager inside the Banner, which is found by
                // its bannerViewPager id. The Banner must therefore be set up first.
                holder.itemView.findViewById<PageIndicator>(R.id.indicator).apply {
                    type = 1
                    setViewPager(holder.itemView.findViewById<Banner>(R.id.icon).findViewById(R.id.bannerViewPager))
                }
                // The check runs on the string form of temperature. Weather is shown only when wd
                // is set and AbStrUtil reports that string as non-empty; for example, a
                // temperature of 18 displays as "18℃".
                if (wd != null && !AbStrUtil.isEmpty("${wd!!.temperature}")) {
                    holder.itemView.findViewById<TextView>(R.id.attractions_wd).visibility = View.VISIBLE
                    holder.itemView.findViewById<ImageView>(R.id.img0).visibility = View.VISIBLE
                    holder.itemView.findViewById<TextView>(R.id.attractions_wd).text = "${wd!!.temperature}℃"
                    getGlide()!!.load(wd!!.weather_pic).into(holder.itemView.findViewById<ImageView>(R.id.img0))
                } else {
                    // GONE in both views collapses the weather area, so a row that first showed
                    // weather and is later rebound without it hides the area again.
                    holder.itemView.findViewById<TextView>(R.id.attractions_wd).visibility = View.GONE
                    holder.itemView.findViewById<ImageView>(R.id.img0).visibility = View.GONE
                }
            } catch (e: Exception) {
                // Log.d receives e.message, which can be null for some exceptions.
                Log.d("indexError", e.message)
            }
            // The menu grid is built from attartionsList, not from mode.mode, so the caller has to
            // fill attartionsList before this row binds.
            ChenDuTypes.MENU -> {
                try {
                    holder!!.itemView.findViewById<ActionMenuView>(R.id.top_actoin_menu).apply {
                        // The ActionLoadDataListener fills each cell with the item's img resource
                        // and name. The ActionClickListener forwards the tapped position to
                        // indexMenuClick.
                        val actionMenuAdapter = ActionMenuAdapter(this@ChendDuListAdapter.attartionsList as List<AttartionsMode>, mContext!!,
                                ActionLoadDataListener { mode, imageView, textview ->
                                    //重置宽度
                                    val layoutParams = (imageView.parent as LinearLayout).layoutParams
                                    // Each cell's parent LinearLayout is set to 17.2% of the
                                    // screen width; on a 1080 px wide screen that is (1080 ×
                                    // 0.172).toInt() = 185 px.
                                    layoutParams.width = (ScreenUtil.getScreenWidth(this@ChendDuListAdapter.context) * 0.172).toInt()
                                    (imageView.parent as LinearLayout).layoutParams = layoutParams
                                    imageView.setImageResource(mode.img)
                                    textview.text = mode.name
                                },
                                ActionClickListener { _, position -> indexMenuClick(position) }
                        )
                        // A new ActionMenuAdapter is assigned on every bind, so changes to
                        // attartionsList appear the next time this row binds.
                        adapter = actionMenuAdapter
                    }
                } catch (e: Exception) {
                    Log.d(TAG, e.message)
                }

            }
            // Payload is a list of HotelDataItem. The header's "more" button opens
            // HomeHotelListActivity.
            ChenDuTypes.HOMESTAY -> {
                try {
                    val homestays = mode.mode as ArrayList<HotelDataItem>
                    holder!!.itemView.findViewById<LinearLayout>(R.id.btn_more_homestay).setOnClickListener {
                        mContext!!.startActivity<HomeHotelListActivity>()
                    }
                    holder.itemView.findViewById<EasyRecyclerView>(R.id.recycler_index_homestays).apply {
                        // The anonymous LinearLayoutManager disables horizontal scrolling; items
                        // still stack vertically inside the outer feed.
                        setManager(object : LinearLayoutManager(mContext) {
                            override fun canScrollHorizontally() = false
                        }).init(R.layout.item_index_homestay, object : EasyRecyclerLoadDataListener<HotelDataItem> {
                            override fun loadData(mode: HotelDataItem?, position: Int, holder: BaseViewHolder) {
                                this@ChendDuListAdapter.getGlide()?.load(mode?.thumbnail)?.into(holder.getView<ImageView>(R.id.img_home_stay))
                                holder.setText(R.id.tv_homestay_name, mode!!.name)
                                holder.setText(R.id.tv_homestay_distance_address, "距我${mode.distanceText} · ${mode.address}")
                                // The price block is shown only for a non-empty minTicketPrice.
                                // Otherwise it turns INVISIBLE, which keeps its space so rows stay
                                // aligned.
                                if (mode.minTicketPrice != null && !mode.minTicketPrice.isNullOrEmpty()) {
                                    holder.getView<LinearLayout>(R.id.ln_homestay_price).apply {
                                        visibility = View.VISIBLE
                                        holder.setText(R.id.tv_homestay_price, if (mode.minTicketPrice.isNullOrEmpty()) "0" else mode.minTicketPrice)
                                    }
                                } else {
                                    holder.getView<LinearLayout>(R.id.ln_homestay_price).apply {
                                        visibility = View.INVISIBLE
                                    }
                                }
                            }
                        }, object : OnItemClickListener<HotelDataItem> {
                            override fun itemClickListener(item: HotelDataItem?, position: Int) {
                                // The detail screen receives the hotel's objectId as "id" and its
                                // provider as "company".
                                mContext!!.startActivity<HotelDetailActivity>("id" to item!!.objectId, "company" to item!!.provider)
                            }
                        }, OnChildItemClickListener<HotelDataItem> { _, _, _ -> }).setNewData(homestays)
                    }
                } catch (e: Exception) {
                    Log.d(TAG, e.message)
                }
            }
            // Payload is a list of IndexNewPlayModel. The cast runs outside the try, so a wrong
            // payload class is not caught here.
            ChenDuTypes.NEWPLAY -> {
                var model = mode.mode as ArrayList<IndexNewPlayModel>
                try {
                    // indexNewplayChange is called for indices 1 to 3 in turn, and each call
                    // overwrites the visibility set by the previous one. Only the last call
                    // counts: with 3 items, the last call passes i = 2, so grid cells 0–2 are
                    // shown and cell 3 is hidden. With a single item, no call is made and the grid
                    // keeps its previous state.
                    for ((index, child) in model!!.withIndex()) {
                        if (index > 0 && index <= 3) {
                            indexNewplayChange(holder!!.itemView, index, model)
                        }
                    }
                    // "More" opens RecommendActivity, the same screen the PUSH section's more link
                    // opens.
                    holder!!.itemView.findViewById<LinearLayout>(R.id.btn_newplay_more).setOnClickListener {
                        mContext!!.startActivity<RecommendActivity>()
                    }
                } catch (e: Exception) {
                    Log.d(TAG, e.message)
                }
            }
            // Returns early when this row's recy_list view already has an adapter. Otherwise it
            // builds an AttartionsAdapter for the attractions list and stops that list from
            // scrolling on its own.
            ChenDuTypes.ATTRACTIONS -> {
                var recy = holder!!.itemView.findViewById<RecyclerView>(R.id.recy_list)
                if (recy.adapter != null) {
                    return
                }
                var adapter = AttartionsAdapter(mode.mode as ArrayList<AttartionsMode>)
                holder.itemView.findViewById<RecyclerView>(R.id.attractions).adapter = adapter
                holder.itemView.findViewById<RecyclerView>(R.id.attractions).layoutManager = CustomLinearLayoutManager(mContext!!).setScrollEnabled(false)
            }
            // The nested news list is configured only on the first bind of a holder; later binds
            // return at the adapter check.
            ChenDuTypes.TOURISMINFORMATION -> {
                var recy = holder!!.itemView.findViewById<RecyclerView>(R.id.recy_list_new)
                if (recy.adapter != null) {
                    return
                }
                // Nested scrolling is disabled and touch focus is refused so the outer feed
                // handles scrolling. The requestFocus call then asks for focus under that setting.
                holder.itemView.findViewById<RecyclerView>(R.id.recy_list_new).setHasFixedSize(true)
                holder.itemView.findViewById<RecyclerView>(R.id.recy_list_new).setNestedScrollingEnabled(false)
                holder.itemView.findViewById<RecyclerView>(R.id.recy_list_new).isFocusableInTouchMode = false
                holder.itemView.findViewById<RecyclerView>(R.id.recy_list_new).requestFocus()
                var data = mode.mode as ArrayList<NewItem>
                // The new adapter is also stored in the public attartionsAdapter field, so callers
                // can reach the most recently built news adapter.
                attartionsAdapter = ActivitysItemAdapter(data)
                holder.itemView.findViewById<RecyclerView>(R.id.recy_list_new).adapter = attartionsAdapter
                holder.itemView.findViewById<RecyclerView>(R.id.recy_list_new).layoutManager = CustomLinearLayoutManager(mContext!!).setScrollEnabled(false)
            }
            // Payload is a list of PlayerRecommend, shown in a two-column grid.
            ChenDuTypes.PUSH -> {
                var recy = holder!!.itemView.findViewById<RecyclerView>(R.id.recy_list)
                if (recy.adapter != null) {
                    return
                }
                var adapter = ChenDuPushAdapter(mode.mode as ArrayList<PlayerRecommend>)
                // Adds the shared spacing only once, so binding the holder again does not stack
                // extra gaps.
                if (holder.itemView.findViewById<RecyclerView>(R.id.recy_list).itemDecorationCount < 1) {
                    holder.itemView.findViewById<RecyclerView>(R.id.recy_list).addItemDecoration(recySpace)
                }
                holder.itemView.findViewById<RecyclerView>(R.id.recy_list).adapter = adapter
                holder.itemView.findViewById<RecyclerView>(R.id.recy_list).layoutManager = CustomGrideManager(mContext!!, 2)
                holder.itemView.findViewById<TextView>(R.id.iv_recommend_more).setOnClickListener {
                    mContext!!.startActivity<RecommendActivity>()
                }
            }
            // A null payload leaves the list without an adapter, so the next bind tries again. The
            // list scrolls horizontally, and "more" opens AttractionsTrafficActivity.
            ChenDuTypes.JQKL -> {
                var recy = holder!!.itemView.findViewById<RecyclerView>(R.id.recy_list_jqkl)
                if (recy.adapter != null) {
                    return
                }
                if (mode.mode == null) {
                    return
                }
                var adapter = JqklAdapter(mode.mode as ArrayList<JqllpItem>)
                if (holder.itemView.findViewById<RecyclerView>(R.id.recy_list_jqkl).itemDecorationCount < 1) {
                    holder.itemView.findViewById<RecyclerView>(R.id.recy_list_jqkl).addItemDecoration(recySpace)
                }
                holder.itemView.findViewById<RecyclerView>(R.id.recy_list_jqkl).adapter = adapter
                holder.itemView.findViewById<RecyclerView>(R.id.recy_list_jqkl).layoutManager = CustomLinearLayoutManager(mContext!!, RecyclerView.HORIZONTAL, false)
                holder.itemView.findViewById<TextView>(R.id.iv_recommend_more).setOnClickListener {
                    mContext!!.startActivity<AttractionsTrafficActivity>()
                }
            }
            // Payload is a list of ClassicsRoute. The vertical list has its own scrolling disabled
            // so the feed scrolls it.
            ChenDuTypes.XFOOD -> {
                var recy = holder!!.itemView.findViewById<RecyclerView>(R.id.mytc_list)
                if (recy.adapter != null) {
                    return
                }
                if (mode.mode == null) {
                    return
                }
                holder.itemView.findViewById<RecyclerView>(R.id.mytc_list).adapter = SpecialtyAdapter(mode.mode as ArrayList<ClassicsRoute>)
                holder.itemView.findViewById<RecyclerView>(R.id.mytc_list).layoutManager = CustomLinearLayoutManager(mContext!!, RecyclerView.VERTICAL, false).setScrollEnabled(false)
            }
            // Shows only the first entry of videosList, as a center-cropped thumbnail with 20 px
            // rounded corners plus its name. An empty videosList makes the [0] access throw.
            ChenDuTypes.VIDOE -> {
                var model = mode.mode as LiveModel
                getGlide()!!.load(model.videosList[0].thumbnail).apply(RequestOptions().transforms(CenterCrop(), RoundedCorners(20))).into(holder!!.itemView.findViewById<ImageView>(R.id.icon0))
                holder.itemView.findViewById<TextView>(R.id.name0).text = model.videosList[0].name
            }
            // Payload is a list of AudioListMode shown as a horizontal strip.
            ChenDuTypes.VOICE -> {
                var recy = holder!!.itemView.findViewById<RecyclerView>(R.id.yydy_list)
                if (recy.adapter != null) {
                    return
                }
                var data = mode.mode as ArrayList<AudioListMode>
                // An empty list returns before any adapter is set, so a later bind with data can
                // still attach one.
                if (data.isNullOrEmpty()) return
                var adapter = HomeVoiceAdapter(data)
                holder.itemView.findViewById<RecyclerView>(R.id.yydy_list).adapter = adapter
                var mLinearLayoutManager = CustomLinearLayoutManager(mContext!!, RecyclerView.HORIZONTAL, false)
                holder.itemView.findViewById<RecyclerView>(R.id.yydy_list).layoutManager = mLinearLayoutManager
            }
            // Payload is a list of NewItem. The first three items fill three fixed slots,
            // rl_activity_1 to rl_activity_3.
            ChenDuTypes.ACTIVITYS -> {
                var mode = mode.mode as ArrayList<NewItem>
                // For 3 or more items, all three slots are shown and filled; any extra items are
                // ignored.
                if (mode.size >= 3) {
                    disPlayActivity1(holder!!, mode)
                    disPlayActivity2(holder, mode)
                    disPlayActivity3(holder, mode)
                    holder.itemView.findViewById<RelativeLayout>(R.id.rl_activity_1).visibility = View.VISIBLE
                    holder.itemView.findViewById<RelativeLayout>(R.id.rl_activity_2).visibility = View.VISIBLE
                    holder.itemView.findViewById<RelativeLayout>(R.id.rl_activity_3).visibility = View.VISIBLE
                } else if (mode.size == 2) {
                    // With two items the third slot turns INVISIBLE, which keeps the layout width.
                    // With one item, slots 2 and 3 are both INVISIBLE. With zero items, the
                    // visibility is left as it was.
                    holder!!.itemView.findViewById<RelativeLayout>(R.id.rl_activity_3).visibility = View.INVISIBLE
                    holder.itemView.findViewById<RelativeLayout>(R.id.rl_activity_1).visibility = View.VISIBLE
                    holder.itemView.findViewById<RelativeLayout>(R.id.rl_activity_2).visibility = View.VISIBLE
                    disPlayActivity1(holder, mode)
                    disPlayActivity2(holder, mode)
                } else if (mode.size == 1) {
                    holder!!.itemView.findViewById<RelativeLayout>(R.id.rl_activity_3).visibility = View.INVISIBLE
                    holder.itemView.findViewById<RelativeLayout>(R.id.rl_activity_1).visibility = View.VISIBLE
                    holder.itemView.findViewById<RelativeLayout>(R.id.rl_activity_2).visibility = View.INVISIBLE
                    disPlayActivity1(holder, mode)
                }
                // All three slot listeners are attached whatever the list size. Each one reads
                // mode[k].detail only when tapped and opens it in WebActivity with an empty title.
                holder!!.itemView.findViewById<RelativeLayout>(R.id.rl_activity_1).setOnClickListener {
                    mContext!!.startActivity<WebActivity>("url" to mode[0].detail, "title" to "")
                }
                holder.itemView.findViewById<RelativeLayout>(R.id.rl_activity_2).setOnClickListener {
                    mContext!!.startActivity<WebActivity>("url" to mode[1].detail, "title" to "")
                }
                holder.itemView.findViewById<RelativeLayout>(R.id.rl_activity_3).setOnClickListener {
                    mContext!!.startActivity<WebActivity>("url" to mode[2].detail, "title" to "")
                }
                // This listener starts ActivitysActivity through the inherited context rather than
                // mContext.
                holder.itemView.findViewById<LinearLayout>(R.id.btn_more_activities).setOnClickListener {
                    context!!.startActivity<ActivitysActivity>()
                }
            }
            // Payload is a RedPushCardModel. redcard fills the two-column card grid, and
            // localSpecialTopic fills the local-food block that shares the same layout.
            ChenDuTypes.REDPUNCHCARD -> {
                val data = mode.mode as RedPushCardModel
                holder!!.itemView.findViewById<RecyclerView>(R.id.kylv_list).adapter = KylvtemAdapter(data.redcard)
                holder.itemView.findViewById<RecyclerView>(R.id.kylv_list).layoutManager = CustomGrideManager(mContext!!, 2).setScrollEnabled(false)
                if (holder.itemView.findViewById<RecyclerView>(R.id.kylv_list).itemDecorationCount < 1) {
                    holder.itemView.findViewById<RecyclerView>(R.id.kylv_list).addItemDecoration(
                        RecyclerSpace(10)
                    )
                }
                // The local-food block's visibility is set here from its item count, but
                // indexCardChange overwrites it when a tab is tapped.
                changeLocalSpeicalData(data.localSpecialTopic, holder.itemView)
                // The two tab buttons switch between the card grid (tab 1) and the local-food
                // block (tab 2). The binding itself does not call indexCardChange, so the tab
                // state at first display comes from the layout.
                holder.itemView.findViewById<FrameLayout>(R.id.btn_index_card1).setOnClickListener {
                    indexCardChange(holder, 1)
                }
                holder.itemView.findViewById<FrameLayout>(R.id.btn_index_card2).setOnClickListener {
                    indexCardChange(holder, 2)
                }

            }
            // Same layout and card grid as REDPUNCHCARD, but the payload is a plain NewItem list
            // and the local-food block is not filled.
            ChenDuTypes.KYLY -> {
                val data = mode.mode as ArrayList<NewItem>
                holder!!.itemView.findViewById<RecyclerView>(R.id.kylv_list).adapter = KylvtemAdapter(data)
                holder.itemView.findViewById<RecyclerView>(R.id.kylv_list).layoutManager = CustomGrideManager(mContext!!, 2).setScrollEnabled(false)
                if (holder.itemView.findViewById<RecyclerView>(R.id.kylv_list).itemDecorationCount < 1) {
                    holder.itemView.findViewById<RecyclerView>(R.id.kylv_list).addItemDecoration(
                        RecyclerSpace(10)
                    )
                }
                holder.itemView.findViewById<FrameLayout>(R.id.btn_index_card1).setOnClickListener {
                    indexCardChange(holder, 1)
                }
                holder.itemView.findViewById<FrameLayout>(R.id.btn_index_card2).setOnClickListener {
                    indexCardChange(holder, 2)
                }
            }
            // Payload is an Array<Any> holding one ScenicTourData list per tab: index 0 for jqdl,
            // 1 for yydy and 2 for spzb.
            ChenDuTypes.ZHJQ -> {
                var recy = holder!!.itemView.findViewById<RecyclerView>(R.id.zhjq_list)
                if (recy.adapter != null) {
                    return
                }
                if (mode.mode == null) {
                    return
                }
                val tabData = mode.mode as Array<Any>
                // The first tab's list is shown at first bind, which matches jqdl being marked
                // selected below.
                var data = tabData[0] as ArrayList<ScenicTourData>
                // At most two entries are shown; for example, a list of 5 is cut to its first 2.
                if (data.size > 2) data = data.subList(0, 2).toList() as ArrayList<ScenicTourData>
                var adapter = ScenicPointListAdapter(data)
                if (holder.itemView.findViewById<RecyclerView>(R.id.zhjq_list).itemDecorationCount < 1) {
                    holder.itemView.findViewById<RecyclerView>(R.id.zhjq_list).addItemDecoration(
                        recySpace
                    )
                }
                holder.itemView.findViewById<RecyclerView>(R.id.zhjq_list).adapter = adapter
                holder.itemView.findViewById<RecyclerView>(R.id.zhjq_list).layoutManager = CustomLinearLayoutManager(mContext!!)
                // The three tab labels share one params object that sets each to 19% of screen
                // width; on a 1080 px screen that is 205 px.
                val params = LinearLayout.LayoutParams((ScreenUtil.getScreenWidth(mContext!!) * 0.19).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
                holder.itemView.findViewById<TextView>(R.id.jqdl).layoutParams = params
                holder.itemView.findViewById<TextView>(R.id.yydy).layoutParams = params
                holder.itemView.findViewById<TextView>(R.id.spzb).layoutParams = params
                // 切换标签并刷新列表，"更多"进入列表页
                val onClickListener = View.OnClickListener { view ->
                    val tabIds = intArrayOf(R.id.jqdl, R.id.yydy, R.id.spzb)
                    // go_more is not in tabIds, so tapping it gives index -1 and opens
                    // ScenicTourActivity instead of switching tabs.
                    val index = tabIds.indexOf(view.id)
                    if (index < 0) {
                        mContext.startActivity<ScenicTourActivity>()
                        return@OnClickListener
                    }
                    // Marks only the tapped tab as selected, so exactly one tab label shows the
                    // selected state.
                    for (tabId in tabIds) {
                        holder.itemView.findViewById<TextView>(tabId).isSelected = tabId == view.id
                    }
                    // The slot for the tapped tab is read with getOrNull and a safe cast. A
                    // missing or non-list slot leaves the current list unchanged; for example,
                    // tapping yydy with only one slot in tabData does nothing more.
                    var tabList = tabData.getOrNull(index) as? ArrayList<ScenicTourData> ?: return@OnClickListener
                    if (tabList.size > 2) tabList = tabList.subList(0, 2).toList() as ArrayList<ScenicTourData>
                    adapter = ScenicPointListAdapter(tabList)
                    holder.itemView.findViewById<RecyclerView>(R.id.zhjq_list).adapter = adapter
                }
                // jqdl is marked selected because the list was just filled from tabData[0].
                holder.itemView.findViewById<TextView>(R.id.jqdl).isSelected = true
                holder.itemView.findViewById<TextView>(R.id.jqdl).setOnClickListener(onClickListener)
                holder.itemView.findViewById<TextView>(R.id.yydy).setOnClickListener(onClickListener)
                holder.itemView.findViewById<TextView>(R.id.spzb).setOnClickListener(onClickListener)
                holder.itemView.findViewById<LinearLayout>(R.id.go_more).setOnClickListener(onClickListener)
            }
            // Payload is one ImgAdMode banner image with 10 px rounded corners.
            ChenDuTypes.ADS -> {
                var adsMode = mode.mode as ImgAdMode
                getGlide()!!.load(adsMode!!.thumbnail).apply(RequestOptions().transforms(CenterCrop(), RoundedCorners(10))).into(holder!!.itemView.findViewById<ImageView>(R.id.ads_img))
                holder.itemView.findViewById<ImageView>(R.id.ads_img).apply {
                    val params = layoutParams
                    // The image height is the first value from Tools.getScreenWH divided by 2.5;
                    // for example, 1080 gives 432 px.
                    params.height = (Tools.getScreenWH(mContext)[0] / 2.5).toInt()
                    layoutParams = params
                }
                holder.itemView.findViewById<ImageView>(R.id.ads_img).setOnClickListener {
                    // When linkType is 20, target is passed as both arguments to jumpTo. Otherwise
                    // the second argument is fromObjectId.
                    ViewControl.jumpTo(mContext!!, adsMode.target, if (adsMode.linkType == 20) adsMode.target else adsMode.fromObjectId)
                }
            }
            // Payload is a ScenicMapMode. The thumbnail opens mapMode.url in WebActivity under a
            // fixed title.
            ChenDuTypes.MAP -> {
                val mapMode = mode.mode as ScenicMapMode
                getGlide()!!.load(mapMode.thumbnail).into(holder!!.itemView.findViewById<ImageView>(R.id.img_global_map))
                holder.itemView.findViewById<LinearLayout>(R.id.btn_global_map).setOnClickListener {
                    mContext.startActivity<WebActivity>("url" to mapMode.url, "title" to "崇州旅游全域导览图")
                }
                holder.itemView.findViewById<ImageView>(R.id.ticket_book_imageView).apply {
                    //隐藏订票按钮
                    visibility = View.GONE
                }
                // Whatever the layout sets for the hidden ticket button's click handler is
                // replaced with one that does nothing.
                holder.itemView.findViewById<ImageView>(R.id.ticket_book_imageView).setOnClickListener { }
            }
            // The payload's travelGuide entries fill the three fixed image slots in order: entry i
            // goes to slot i. travelRoute fills the horizontal numbered route strip.
            ChenDuTypes.TRAVEL_GUIDE -> {
                val mode_travelGuide = mode.mode as IndexTravelGuideModel
                val img_travelguides = arrayOf<ImageView>(holder!!.itemView.findViewById(R.id.img_travelguide_01), holder.itemView.findViewById(R.id.img_travelguide_02), holder.itemView.findViewById(R.id.img_travelguide_03))
                // Each listener reads travelGuide[i] when tapped and opens its target, using its
                // description as the page title.
                for ((i, child) in mode_travelGuide!!.travelGuide.withIndex()) {
                    getGlide()!!.load(child.thumbnail).into(img_travelguides[i])
                    img_travelguides[i].setOnClickListener {
                        mContext.startActivity<WebActivity>("url" to mode_travelGuide.travelGuide[i].target, "title" to mode_travelGuide.travelGuide[i].description)
                    }
                }
                // 初始化旅游指南滚动
                holder!!.itemView.findViewById<EasyRecyclerView>(R.id.recycler_index_traveguide).apply {
                    init(R.layout.item_travelguide_route, object : EasyRecyclerLoadDataListener<IndexNewPlayModel> {
                        override fun loadData(mode: IndexNewPlayModel?, position: Int, holder: BaseViewHolder) {
                            // Route numbers count from 1, so position 0 shows ".1".
                            holder.setText(R.id.tv_route_number, ".${position + 1}")
                            getGlide()!!.load(mode!!.thumbnail).into(holder.getView<ImageView>(R.id.img_route_head))
                        }
                    }, object : OnItemClickListener<IndexNewPlayModel> {
                        override fun itemClickListener(mode: IndexNewPlayModel?, position: Int) {
                            mContext.startActivity<WebActivity>("url" to mode!!.target, "title" to mode.description)
                        }
                    }, OnChildItemClickListener<IndexNewPlayModel> { _, _, _ -> }).setNewData(mode_travelGuide.travelRoute)
                    // The layout manager is set after init, so the horizontal LinearLayoutManager
                    // replaces whatever manager init installed.
                    layoutManager = LinearLayoutManager(mContext, LinearLayout.HORIZONTAL, false)
                }
            }
            // Payload is a list of IndexNewPlayModel, shown as a two-column grid of culture cards
            // that open their target in WebActivity.
            ChenDuTypes.CULTURE -> {
                holder!!.itemView.findViewById<EasyRecyclerView>(R.id.recycler_index_culture).apply {
                    init(R.layout.item_index_culture_layoute, object : EasyRecyclerLoadDataListener<IndexNewPlayModel> {
                        override fun loadData(mode: IndexNewPlayModel?, position: Int, holder: BaseViewHolder) {
                            // Each card is sized from screen width: 45.6% wide and 24% tall, which
                            // is 492 × 259 px on a 1080 px screen.
                            holder.itemView.layoutParams = ViewGroup.LayoutParams((ScreenUtil.getScreenWidth(mContext) * 0.456).toInt(), (ScreenUtil.getScreenWidth(mContext) * 0.24).toInt())
                            holder.setText(R.id.tv_culture_name, mode!!.description)
                            holder.setText(R.id.tv_culture_intro, mode!!.fromDigest)
                            getGlide()!!.load(mode.thumbnail).into(holder.getView<ImageView>(R.id.img_culture_head))
                        }
                    }, object : OnItemClickListener<IndexNewPlayModel> {
                        override fun itemClickListener(mode: IndexNewPlayModel?, position: Int) {
                            mContext.startActivity<WebActivity>("url" to mode!!.target, "title" to mode.description)
                        }
                    }, OnChildItemClickListener<IndexNewPlayModel> { _, _, _ -> }).setNewData(mode.mode as ArrayList<IndexNewPlayModel>)
                    layoutManager = GridLayoutManager(mContext, 2)
                    // The decoration is added only when none exists, so binding again does not
                    // stack spacing.
                    if (itemDecorationCount < 1) addItemDecoration(IndexCultureItemDecoration(mContext!!))
                }
            }
            // Rows with no binding here (H5, MUSTGO, LINES, ...) show their layout as inflated.
            else -> {}
        }

    }


    /**
     * Fills up to five fixed local-food slots and sets the visibility of the block and its two
     * lines from the list size.
     */
    private fun changeLocalSpeicalData(localSpecialTopic: ArrayList<ClassicsRoute>, itemView: View) {
        val localfoodImgs = arrayOf<RoundedImageView>(itemView.findViewById(R.id.img_localfood_1), itemView.findViewById(R.id.img_localfood_2), itemView.findViewById(R.id.img_localfood_3), itemView.findViewById(R.id.img_localfood_4), itemView.findViewById(R.id.img_localfood_5))
        val localfoodBtns = arrayOf<RelativeLayout>(itemView.findViewById(R.id.btn_localfood_1), itemView.findViewById(R.id.btn_localfood_2), itemView.findViewById(R.id.btn_localfood_3), itemView.findViewById(R.id.btn_localfood_4), itemView.findViewById(R.id.btn_localfood_5))
        val localfoodNames = arrayOf<TextView>(itemView.findViewById(R.id.tv_localfood_1), itemView.findViewById(R.id.tv_localfood_2), itemView.findViewById(R.id.tv_localfood_3), itemView.findViewById(R.id.tv_localfood_4), itemView.findViewById(R.id.tv_localfood_5))
        // An empty list hides the whole local-food block. Up to 2 items show only the first line;
        // 3 or more show both lines.
        if (localSpecialTopic!!.size == 0) {
            itemView.findViewById<LinearLayout>(R.id.ln_localfood_total).apply {
                visibility = View.GONE
            }
        } else {
            if (localSpecialTopic!!.size <= 2) {
                itemView.findViewById<LinearLayout>(R.id.ln_localfood_line1).apply {
                    visibility = View.VISIBLE
                }
                itemView.findViewById<LinearLayout>(R.id.ln_localfood_line2).apply {
                    visibility = View.GONE
                }
            } else {
                itemView.findViewById<LinearLayout>(R.id.ln_localfood_line1).apply {
                    visibility = View.VISIBLE
                }
                itemView.findViewById<LinearLayout>(R.id.ln_localfood_line2).apply {
                    visibility = View.VISIBLE
                }
            }
        }

        // Item i goes to slot i: its thumbnail, its name, and a tap that calls ViewControl.jumpTo
        // with an empty first argument and the item's link.
        for ((index, item) in localSpecialTopic!!.withIndex()) {
            getGlide()?.load(item.thumbnail)?.into(localfoodImgs[index])
            localfoodNames[index].text = item.name
            localfoodBtns[index].setOnClickListener {
                ViewControl.jumpTo(mContext, "", item.link)
            }
        }
    }


    /**
     * Shows grid cells 0 to i and hides the rest. Cell j is filled from list[j], so list must hold
     * at least i + 1 items.
     */
    private fun indexNewplayChange(gridNewplay: View, i: Int, list: ArrayList<IndexNewPlayModel>) {
        val newplay_images = arrayOf<RoundedImageView>(gridNewplay.findViewById(R.id.newplay_img1), gridNewplay.findViewById(R.id.newplay_img2), gridNewplay.findViewById(R.id.newplay_img3), gridNewplay.findViewById(R.id.newplay_img4))
        val newplay_texts = arrayOf<TextView>(gridNewplay.findViewById(R.id.tv_title_newplay1), gridNewplay.findViewById(R.id.tv_title_newplay2), gridNewplay.findViewById(R.id.tv_title_newplay3), gridNewplay.findViewById(R.id.tv_title_newplay4))
        // The local count holds the last child index of grid_newplay, not the adapter's count; a
        // grid of 4 children gives 3.
        val count = gridNewplay.findViewById<GridLayout>(R.id.grid_newplay)!!.childCount - 1
        for (j in 0..count) {
            // Cells up to i are made visible and bound. For example, with i = 2 and 4 cells, cells
            // 0–2 are shown and cell 3 is set to GONE.
            if (j <= i) {
                gridNewplay.findViewById<GridLayout>(R.id.grid_newplay)!!.getChildAt(j).apply {
                    visibility = View.VISIBLE
                }
                getGlide()?.load(list[j]!!.thumbnail)?.into(newplay_images[j])
                newplay_texts[j].text = list[j]!!.description
                gridNewplay.findViewById<GridLayout>(R.id.grid_newplay)!!.getChildAt(j).apply {
                    setOnClickListener {
                        // Taps follow the same linkType 20 rule as the ADS row.
                        ViewControl.jumpTo(mContext!!, list[j]!!.target, if (list[j]!!.linkType == 20) list[j]!!.target else list[j]!!.fromObjectId)
                    }
                }
            } else {
                gridNewplay.findViewById<GridLayout>(R.id.grid_newplay)!!.getChildAt(j).apply {
                    visibility = View.GONE
                }
            }
        }
    }

    /**
     * Chooses the screen by the color field of the tapped attartionsList entry, not by its
     * position. Values 0–8, 10 and 11 each start a destination; any other value, including 9, does
     * nothing.
     */
    private fun indexMenuClick(position: Int) {
        when (attartionsList[position].color) {
            0 -> {
                mContext!!.startActivity<GeneratedListActivity>()
            }
            1 -> {
                mContext!!.startActivity<HotelListActivity>()
            }
            2 -> {
                mContext!!.startActivity<HomeHotelListActivity>()
            }
            3 -> {
                mContext!!.startActivity<AttractionsActivity>()
            }
            4 -> {
                mContext!!.startActivity<VoicesGuideActivity>()
            }
            5 -> {
                mContext!!.startActivity<AttractionsNewsActivity>()
            }
            6 -> {
                mContext!!.startActivity<ScenicTourActivity>()
            }
            7 -> {
                mContext!!.startActivity<LeisureActivity>()
            }
            8 -> {
                mContext!!.startActivity<FoodListActivity>()
            }
            10 -> {
                mContext!!.startActivity<MoreTypeActivity>()
            }
            11 -> {
                // Code 11 navigates by ARouter path instead of starting an Activity class.
                ARouter.getInstance().build("/shopping/shopping_list").navigation()
            }
        }
    }

    /**
     * Tab 1 shows the card grid, its underline and a bold first label. Any other type shows the
     * local-food block, the second underline and a bold second label instead.
     */
    private fun indexCardChange(holder: RecyclerView.ViewHolder, type: Int) {
        holder!!.itemView.findViewById<RecyclerView>(R.id.kylv_list).visibility = if (type == 1) View.VISIBLE else View.GONE
        holder!!.itemView.findViewById<LinearLayout>(R.id.ln_localfood_total).visibility = if (type == 1) View.GONE else View.VISIBLE
        holder!!.itemView.findViewById<TextView>(R.id.tab_line_card_1).visibility = if (type == 1) View.VISIBLE else View.GONE
        holder!!.itemView.findViewById<TextView>(R.id.tab_line_card_2).visibility = if (type == 1) View.GONE else View.VISIBLE
        holder!!.itemView.findViewById<TextView>(R.id.tv_index_card1).paint.typeface = if (type == 1) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
        holder!!.itemView.findViewById<TextView>(R.id.tv_index_card2).paint.typeface = if (type == 1) Typeface.DEFAULT else Typeface.DEFAULT_BOLD
        // The typeface is changed on the Paint directly, which does not redraw the view by itself,
        // so both labels are invalidated.
        holder!!.itemView.findViewById<TextView>(R.id.tv_index_card1).invalidate()
        holder!!.itemView.findViewById<TextView>(R.id.tv_index_card2).invalidate()
    }

    /**
     * Fills slot 3 from mode[2]. The subtitle tag is GONE when subTitle is empty, so a slot filled
     * earlier does not keep an old tag.
     */
    private fun disPlayActivity3(holder: RecyclerView.ViewHolder, mode: ArrayList<NewItem>) {
        holder!!.itemView.findViewById<TextView>(R.id.tv_goodactivitys_title3).text = mode[2].title
        holder.itemView.findViewById<TextView>(R.id.tv_goodactivitys_tag3).visibility = if (mode[2].subTitle.isEmpty()) View.GONE else View.VISIBLE
        holder.itemView.findViewById<TextView>(R.id.tv_goodactivitys_tag3).text = mode[2].subTitle
        getGlide()!!.load(mode[2].thumbnail).into(holder.itemView.findViewById<RoundedImageView>(R.id.img_good_activitys_3))
    }

    /**
     * Fills slot 2 from mode[1] following the same tag rule as slot 3.
     */
    private fun disPlayActivity2(holder: RecyclerView.ViewHolder, mode: ArrayList<NewItem>) {
        holder!!.itemView.findViewById<TextView>(R.id.tv_goodactivitys_title2).text = mode[1].title
        holder.itemView.findViewById<TextView>(R.id.tv_goodactivitys_tag2).visibility = if (mode[1].subTitle.isEmpty()) View.GONE else View.VISIBLE
        holder.itemView.findViewById<TextView>(R.id.tv_goodactivitys_tag2).text = mode[1].subTitle
        getGlide()!!.load(mode[1].thumbnail).into(holder.itemView.findViewById<RoundedImageView>(R.id.img_good_activitys_2))
    }

    /**
     * Fills slot 1 from mode[0] following the same tag rule as slot 3.
     */
    private fun disPlayActivity1(holder: RecyclerView.ViewHolder, mode: ArrayList<NewItem>) {
        holder!!.itemView.findViewById<TextView>(R.id.tv_goodactivitys_title1).text = mode[0].title
        holder.itemView.findViewById<TextView>(R.id.tv_goodactivitys_tag1).visibility = if (mode[0].subTitle.isEmpty()) View.GONE else View.VISIBLE
        holder.itemView.findViewById<TextView>(R.id.tv_goodactivitys_tag1).text = mode[0].subTitle
        getGlide()!!.load(mode[0].thumbnail).into(holder.itemView.findViewById<RoundedImageView>(R.id.img_good_activitys_1))
    }

    /**
     * Decodes viewType as a ChenDuTypes ordinal and inflates that section's layout. LOCALFOOD,
     * LEISURE and HOTELS share hotelpush_item_layout, and KYLY and REDPUNCHCARD share
     * kylv_item_layout.
     */
    override fun creatdVH(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // viewType must be a valid ordinal; a value outside the enum's range throws
        // ArrayIndexOutOfBoundsException.
        val holder: RecyclerView.ViewHolder = when (ChenDuTypes.values()[viewType]) {
            ChenDuTypes.BANNER -> CustomVhoder(getInflater()!!.inflate(R.layout.chendutop_item_layout, parent, false))
            ChenDuTypes.MENU -> CustomVhoder(getInflater()!!.inflate(R.layout.menutop_item_layout, parent, false))
            ChenDuTypes.MUSTGO -> CustomVhoder(getInflater()!!.inflate(R.layout.mustgo_item_layout, parent, false))
            ChenDuTypes.PUSH -> CustomVhoder(getInflater()!!.inflate(R.layout.chendupush_item_layout, parent, false))
            ChenDuTypes.JQKL -> CustomVhoder(getInflater()!!.inflate(R.layout.jqkl_item_layout, parent, false))
            ChenDuTypes.LINES -> CustomVhoder(getInflater()!!.inflate(R.layout.chenduways_item_layout, parent, false))
            ChenDuTypes.SHOPPUSH -> CustomVhoder(getInflater()!!.inflate(R.layout.chengdushoppush_item_layout, parent, false))
            ChenDuTypes.HOTELS -> CustomVhoder(getInflater()!!.inflate(R.layout.hotelpush_item_layout, parent, false))
            ChenDuTypes.LOCALFOOD -> CustomVhoder(getInflater()!!.inflate(R.layout.hotelpush_item_layout, parent, false))
            ChenDuTypes.LEISURE -> CustomVhoder(getInflater()!!.inflate(R.layout.hotelpush_item_layout, parent, false))
            ChenDuTypes.XFOOD -> CustomVhoder(getInflater()!!.inflate(R.layout.xfood_item_layout, parent, false))
            ChenDuTypes.VIDOE -> CustomVhoder(getInflater()!!.inflate(R.layout.video_item_layout, parent, false))
            ChenDuTypes.NEWPLAY -> CustomVhoder(getInflater()!!.inflate(R.layout.newplay_item_layout, parent, false))
            ChenDuTypes.H5 -> CustomVhoder(getInflater()!!.inflate(R.layout.h5_layout, parent, false))
            ChenDuTypes.H5TYPE -> CustomVhoder(getInflater()!!.inflate(R.layout.guidetype_item_layout, parent, false))
            ChenDuTypes.ACTIVITYS -> CustomVhoder(getInflater()!!.inflate(R.layout.chenduactivitys_item_layout, parent, false))
            ChenDuTypes.KYLY -> CustomVhoder(getInflater()!!.inflate(R.layout.kylv_item_layout, parent, false))
            ChenDuTypes.REDPUNCHCARD -> CustomVhoder(getInflater()!!.inflate(R.layout.kylv_item_layout, parent, false))
            ChenDuTypes.ZHJQ -> CustomVhoder(getInflater()!!.inflate(R.layout.zhjq_item_layout, parent, false))
            ChenDuTypes.ATTRACTIONS -> CustomVhoder(getInflater()!!.inflate(R.layout.homeattractions_item_layout, parent, false))
            ChenDuTypes.VOICE -> CustomVhoder(getInflater()!!.inflate(R.layout.homevoice_item_layout, parent, false))
            ChenDuTypes.ADS -> CustomVhoder(getInflater()!!.inflate(R.layout.ads_item_layout, parent, false))
            ChenDuTypes.MAP -> CustomVhoder(getInflater()!!.inflate(R.layout.map_item_layout, parent, false))
            ChenDuTypes.HOMESTAY -> CustomVhoder(getInflater()!!.inflate(R.layout.homestay_index_item, parent, false))
            ChenDuTypes.TRAVEL_GUIDE -> CustomVhoder(getInflater()!!.inflate(R.layout.travelguide_item_layout, parent, false))
            ChenDuTypes.CULTURE -> CustomVhoder(getInflater()!!.inflate(R.layout.culture_index_item_layout, parent, false))
            ChenDuTypes.TOURISMINFORMATION -> CustomVhoder(getInflater()!!.inflate(R.layout.attractionsnews_item_layout, parent, false))
        }
        return holder
    }


    /**
     * creatdVH decodes this ordinal with ChenDuTypes.values(), so both sides agree on the mapping
     * as long as they use the same enum.
     */
    override fun getItemViewType(position: Int): Int {
        // Rows below count report their section type's ordinal; any position past count gets
        // LOADMORE instead. type must be set on every ChenDuMode in list, or the !! throws here.
        return if (position < count) list!![position].type!!.ordinal else LOADMORE
    }

    /**
     * 保持RecyclerView对象
     */
    private var recyclerView: RecyclerView? = null

    /**
     * mContext comes from the constructor argument and is not changed anywhere else in this class.
     */
    init {
        mContext = context
    }

    /**
     * Stores the given RecyclerView, or null, in the private recyclerView field.
     */
    fun sestRecyclerView(recyList: RecyclerView?) {
        this.recyclerView = recyList
    }

    private fun addMarkerToMap(mapMode: ScenicMapMode, aMap: AMap) {
    }

    private var aMap: AMap? = null
    /**
     * Holds the adapter most recently built by the TOURISMINFORMATION row; it stays null until
     * that row binds.
     */
    var attartionsAdapter: ActivitysItemAdapter? = null

    /** 直播: opens the live entry (datatype 0, cameraId as objectId). */
    fun live(item: Videos) {
        // fromObjectId is passed as "id" and the name is passed for display; cameraId is sent as a
        // string.
        mContext.startActivity<LiveVideoDetailActivity>("datatype" to 0, "id" to item.fromObjectId, "objectId" to item.cameraId.toString(), "name" to item.name)
    }

    /** 视频: opens entry index of list (datatype 1). */
    fun video(list: List<Videos>, index: Int) {
        // index must be a valid position in list. videosObjectId is sent as "objectId" in place of
        // a camera id.
        mContext.startActivity<LiveVideoDetailActivity>("datatype" to 1, "id" to list[index].fromObjectId, "objectId" to list[index].videosObjectId, "name" to list[index].name)
    }
}
