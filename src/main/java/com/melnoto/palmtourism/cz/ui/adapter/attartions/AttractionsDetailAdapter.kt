/*
 * Renders a scenic-spot detail page as a RecyclerView with one row per section. Each
 * AttractionsDetailTypeMode in list carries a section enum and a payload. getItemViewType turns
 * the enum's ordinal into the view type, onCreateViewHolder maps that int back through
 * AttractionsType.values() to inflate the layout, and onBindViewHolder casts the payload to the
 * type that section expects and fills the row. Several sections read list[0] as the
 * AttractionsDetailMode, so the banner entry must sit first. Most nested-list sections, and the
 * voice section, fill a holder only once and return early on later binds.
 */
package com.melnoto.palmtourism.cz.ui.adapter.attartions

import android.annotation.SuppressLint
import android.graphics.Typeface
import android.text.Html
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.TextAppearanceSpan
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.obbevio.okhttp.OhHttpParams
import com.obbevio.util.AbStrUtil
import com.obbevio.util.AbViewUtil
import com.obbevio.util.GsonUtil
import com.obbevio.util.Tools
import com.obbevio.view.weight.RecyclerSpace
import com.melnoto.module.banner.Banner
import com.melnoto.module.banner.listener.OnBannerListener
import com.melnoto.palmtourism.cz.R
import com.melnoto.palmtourism.cz.data.mode.AttartionsMode
import com.melnoto.palmtourism.cz.data.mode.AttractionsDetailMode
import com.melnoto.palmtourism.cz.data.mode.Audio
import com.melnoto.palmtourism.cz.data.mode.CommentMode
import com.melnoto.palmtourism.cz.data.mode.FoodItem
import com.melnoto.palmtourism.cz.data.mode.HotelDataItem
import com.melnoto.palmtourism.cz.data.mode.ImgAdMode
import com.melnoto.palmtourism.cz.data.mode.ServiceMode
import com.melnoto.palmtourism.cz.data.mode.TicketPrice
import com.melnoto.palmtourism.cz.data.mode.TrafficMode
import com.melnoto.palmtourism.cz.data.mode.Video
import com.melnoto.palmtourism.cz.data.mode.type.AttractionsDetailTypeMode
import com.melnoto.palmtourism.cz.data.statices.Statices
import com.melnoto.palmtourism.cz.ui.activity.VoicesListActivity
import com.melnoto.palmtourism.cz.ui.activity.attractions.AttractionsActivity
import com.melnoto.palmtourism.cz.ui.activity.comm.CommentListActivity
import com.melnoto.palmtourism.cz.ui.activity.comm.InputCommentActivity
import com.melnoto.palmtourism.cz.ui.activity.comm.MapActivity
import com.melnoto.palmtourism.cz.ui.activity.comm.PhotosActivity
import com.melnoto.palmtourism.cz.ui.activity.comm.WebActivity
import com.melnoto.palmtourism.cz.ui.activity.food.FoodListActivity
import com.melnoto.palmtourism.cz.ui.activity.hotel.HotelListActivity
import com.melnoto.palmtourism.cz.ui.activity.loginreg.LoginActivity
import com.melnoto.palmtourism.cz.ui.adapter.comm.CommentAdapter
import com.melnoto.palmtourism.cz.ui.adapter.comm.ImgsAdapter
import com.melnoto.palmtourism.cz.ui.adapter.hotel.SupportItemsAdapter
import com.melnoto.palmtourism.cz.ui.adapter.near.NearAttractionsAdapter
import com.melnoto.palmtourism.cz.ui.adapter.near.NearFoodAdapter
import com.melnoto.palmtourism.cz.ui.adapter.near.NearHotelAdapter
import com.melnoto.palmtourism.cz.ui.viewcontrol.ViewControl
import com.melnoto.palmtourism.cz.ui.widget.CustomGrideManager
import com.melnoto.palmtourism.cz.ui.widget.CustomLinearLayoutManager
import com.melnoto.palmtourism.cz.ui.widget.VoicesViewPager
import com.melnoto.palmtourism.cz.ui.widget.YdBtn
import com.melnoto.palmtourism.cz.ui.widget.video.SampleCoverVideo
import com.shuyu.gsyvideoplayer.utils.GSYVideoHelper
import com.shuyu.gsyvideoplayer.utils.OrientationUtils
import com.sunfusheng.marqueeview.MarqueeView
import com.wj.ktutils.AnkoInternals
import com.wj.ui.base.BaseAdapter
import com.wj.ui.base.viewhoder.CustomVhoder
import com.wj.ui.interfaces.RecyerViewItemListener

import kotlin.jvm.internal.Ref

/**
 *经典的rcyviw adapter 的写发
 *
 */
class AttractionsDetailAdapter() : BaseAdapter() {
    /**
     * Section entries in display order. getItemCount, getItemViewType and onBindViewHolder
     * dereference it with !!, so it must be non-null before the RecyclerView first queries the
     * adapter.
     */
    var list: ArrayList<AttractionsDetailTypeMode>? = null
    /**
     * The LIVEVIDEO bind reads this helper's player before touching the row, so the host must
     * assign it before a live-video entry can be bound.
     */
    var smallVideoHelper: GSYVideoHelper? = null
    var gsySmallVideoHelperBuilder: GSYVideoHelper.GSYVideoHelperBuilder? = null
    /**
     * Spacing decoration with a value of 5, created on the first PHOTOS bind and then shared by
     * both photo grids so they space their items the same way.
     */
    private var recySpace: RecyclerSpace? = null
    private var orientationUtils: OrientationUtils? = null
    private var isFullVideo = false
    /**
     * Host callback that a collapse of the ticket list fires with the ticket row's bind position,
     * so the host can scroll back to that row.
     */
    var scrollTo: RecyerViewItemListener? = null
    /**
     * Assigning any value redraws every row through notifyDataSetChanged. Sections that return
     * early once filled keep their existing content on that redraw.
     */
    var stop: Boolean = false
        set(value) {
            field = value
            notifyDataSetChanged()
        }
    /**
     * Passed to ViewControl.bindPlayStarts together with id when the SERVICER row binds. Both stay
     * empty strings unless the host sets them.
     */
    var className = ""
    var id = ""

    /**
     * Convenience constructor that stores the section list. The no-arg primary constructor leaves
     * list null until it is assigned.
     */
    constructor(list: ArrayList<AttractionsDetailTypeMode>?) : this() {
        this.list = list
    }

    override fun getItemCount(): Int {
        // One row per section entry. There is no header or footer offset, so adapter positions
        // equal list indexes.
        return list!!.size
    }

    /**
     * Dispatches on the entry's section type, casts d.mode to that section's payload class and
     * wires the row's views. A cast mismatch between the type and the payload throws
     * ClassCastException. An entry whose type is null leaves the row exactly as it was inflated.
     */
    @SuppressLint("MissingPermission", "SetTextI18n")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        val d = list!![position]
        if (d.type != null) {
            when (d.type) {
                // Header section. Its payload is the whole AttractionsDetailMode, which other
                // sections also read back through list[0].
                AttractionsType.BANNER -> {
                    //region 头部banner 处理
                    val data = d.mode as AttractionsDetailMode//是实体
                    val rl = holder.itemView.findViewById<RelativeLayout>(R.id.view)
                    val params = rl.layoutParams
                    // Sets the header height to half the first value returned by
                    // Tools.getScreenWH. If that value is 1080, the header is 540 px tall.
                    params.height = Tools.getScreenWH(context!!)[0] / 2
                    holder.itemView.findViewById<RelativeLayout>(R.id.view).layoutParams = params
                    //景区名称
                    holder.itemView.findViewById<TextView>(R.id.attractions_name).text = data.name
                    // Shows the level text only when the level value is non-empty and contains
                    // neither "非" nor "小景点". In every other case the desc view is hidden.
                    if (data.level.value != null && !AbStrUtil.isEmpty("${data.level.value}") && !data.level.value!!.contains("非") && !data.level.value!!.contains("小景点")) {
                        holder.itemView.findViewById<TextView>(R.id.desc).text = data.levelText
                    } else {
                        holder.itemView.findViewById<TextView>(R.id.desc).visibility = View.GONE
                    }
                    if (data.weatherModel != null) {
                        // This weather text is later replaced with the temperature in the second
                        // weatherModel check below. Only the weather icon loaded here survives, so
                        // the view ends up showing something like "25℃".
                        holder.itemView.findViewById<TextView>(R.id.attractions_wd).text = data.weatherModel.weather
                        getGlide()!!.load(data.weatherModel.weather_pic).into(holder.itemView.findViewById<ImageView>(R.id.img0))
                    }
                    //公告
                    if (holder.itemView.findViewById<MarqueeView>(R.id.businessnotice).notices.isEmpty()) {
                        // Runs only while the marquee has no notices, so a rebind does not restart
                        // the scroll. Tapping notice pos opens WebActivity on that notice's url
                        // with "?id=" and its objectId appended.
                        val list = ArrayList<String>()
                        data.businessNotice.forEach {
                            list.add(it.title)
                        }
                        holder.itemView.findViewById<MarqueeView>(R.id.businessnotice).startWithList(list)
                        holder.itemView.findViewById<MarqueeView>(R.id.businessnotice).setOnItemClickListener(object : MarqueeView.OnItemClickListener {
                            override fun onItemClick(pos: Int, textView: TextView) {
                                val dd = data.businessNotice[pos]
                                AnkoInternals.internalStartActivity(context!!, WebActivity::class.java, arrayOf("url" to "${dd.url}?id=${dd.objectId}"))
                            }
                        })
                    }
                    //支持服务
                    if (data.supportItem != null) {
                        // The horizontal support-item strip has scrolling disabled, so every item
                        // is laid out in one fixed row inside the header.
                        holder.itemView.findViewById<RecyclerView>(R.id.attraction_supportitem).layoutManager = CustomLinearLayoutManager(context!!, RecyclerView.HORIZONTAL, false).setScrollEnabled(false)
                        holder.itemView.findViewById<RecyclerView>(R.id.attraction_supportitem).adapter = SupportItemsAdapter(data.supportItem)
                    }
                    //设置详细地址
                    holder.itemView.findViewById<TextView>(R.id.address).text = data.address
                    //距离
                    holder.itemView.findViewById<TextView>(R.id.distance).text = "${data.areaCodePathText}  |  ${data.distanceText}"
                    // The distance line above joins the area path and the distance text with a
                    // spaced bar, e.g. "A / B  |  3km". The opening hours are shown verbatim.
                    holder.itemView.findViewById<TextView>(R.id.openinghour).text = data.openingHours

                    // Renders the summary as HTML. For small spots, the branch below replaces this
                    // text with the plain digest.
                    holder.itemView.findViewById<TextView>(R.id.attraction_desc_tv).text = Html.fromHtml(data.summaryText)
                    //设置天气
                    if (data.weatherModel != null) {
                        holder.itemView.findViewById<TextView>(R.id.attractions_wd).text = "${data.weatherModel.temperature}℃"
                    }
                    //小景点类型
                    if (data.level.key == "scenic.small") {
                        holder.itemView.findViewById<ImageView>(R.id.payphone).visibility = View.GONE
                        holder.itemView.findViewById<RecyclerView>(R.id.attraction_supportitem).visibility = View.GONE
                        holder.itemView.findViewById<LinearLayout>(R.id.tongz).visibility = View.GONE
                        holder.itemView.findViewById<View>(R.id.view1).visibility = View.GONE
                        holder.itemView.findViewById<View>(R.id.view2).visibility = View.GONE
                        holder.itemView.findViewById<RecyclerView>(R.id.attraction_typelist).visibility = View.GONE
                        holder.itemView.findViewById<LinearLayout>(R.id.tongz).visibility = View.GONE
                        holder.itemView.findViewById<TextView>(R.id.banner_tv).visibility = View.VISIBLE
                        holder.itemView.findViewById<LinearLayout>(R.id.attraction_desc).visibility = View.VISIBLE
                        holder.itemView.findViewById<TextView>(R.id.attraction_desc_tv).text = data.digest
                        // Removes the line limit so the full text shows, then hides the expand
                        // arrow. The listener set on the same view after both branches replaces
                        // this one.
                        holder.itemView.findViewById<ImageView>(R.id.attraction_desc_more).setOnClickListener(View.OnClickListener {
                            holder.itemView.findViewById<TextView>(R.id.attraction_desc_tv).maxLines = Int.MAX_VALUE
                            it.visibility = View.GONE
                        })
                        //photos
                        val photos = data.photos
                        // The small-spot banner cycles through all of the spot's photos. Its click
                        // listener is set but empty.
                        ViewControl.setBanner(photos, holder.itemView.findViewById(R.id.icon), holder.itemView.findViewById(R.id.banner_tv), getGlide()!!)
                        holder.itemView.findViewById<Banner>(R.id.icon).setOnBannerListener(OnBannerListener { })
                    } else {
                        // Large-spot layout. It shows the phone button, builds a five-column grid
                        // of link entries tagged with the spot's objectId, and gives the banner a
                        // single slide made from the thumbnail.
                        holder.itemView.findViewById<ImageView>(R.id.payphone).visibility = View.VISIBLE
                        //大景点类型，列表
                        val data1 = data.h5UrlList
                        val adapter1 = AttractionDetailLinkAdapter(data1)
                        adapter1.id = data.objectId
                        holder.itemView.findViewById<RecyclerView>(R.id.attraction_typelist).adapter = adapter1
                        holder.itemView.findViewById<RecyclerView>(R.id.attraction_typelist).layoutManager = CustomGrideManager(context!!, 5).setScrollEnabled(false)
                        //banner
                        val bannerList = ArrayList<ImgAdMode>()
                        // A placeholder ImgAdMode whose constructor fields are blank. Only
                        // thumbnail is filled, because setBanner is given just this one image.
                        val mode = ImgAdMode("", "", 0, "")
                        mode.thumbnail = data.thumbnail
                        bannerList.add(mode)
                        ViewControl.setBanner(bannerList, holder.itemView.findViewById(R.id.icon), holder.itemView.findViewById(R.id.banner_tv), getGlide()!!)
                        holder.itemView.findViewById<Banner>(R.id.icon).setOnBannerListener(OnBannerListener { })
                    }
                    //电话
                    if (data.scenicPhone != null && !AbStrUtil.isEmpty("${data.scenicPhone}")) {
                        // ViewControl.playPhone wires the phone button to the scenic phone number.
                        // When no number is present, the else branch hides the button, overriding
                        // the VISIBLE set for large spots.
                        ViewControl.playPhone(context!!, holder.itemView.findViewById(R.id.payphone), data.scenicPhone)
                    } else {
                        holder.itemView.findViewById<ImageView>(R.id.payphone).visibility = View.GONE
                    }
                    //地图
                    holder.itemView.findViewById<RelativeLayout>(R.id.dhdw).setOnClickListener(object : View.OnClickListener {
                        // Opens MapActivity with "latitude,longitude" as a single string, e.g.
                        // "30.1,120.2", along with the spot's name and address.
                        override fun onClick(v: View) {
                            AnkoInternals.internalStartActivity(context!!, MapActivity::class.java, arrayOf("data" to "${data.latitude},${data.longitude}", "name" to data.name, "address" to data.address))
                        }
                    })
                    // Runs after both branches, so the link grid built for large spots also ends
                    // up hidden.
                    holder.itemView.findViewById<RecyclerView>(R.id.attraction_typelist).visibility = View.GONE

                    // Replaces any earlier expand listener. For every spot, a tap reloads the HTML
                    // summary, lifts the line limit and hides the arrow, so small spots switch
                    // from the digest to the summary when expanded.
                    holder.itemView.findViewById<ImageView>(R.id.attraction_desc_more).setOnClickListener(View.OnClickListener {
                        holder.itemView.findViewById<TextView>(R.id.attraction_desc_tv).text = Html.fromHtml(data.summaryText)
                        holder.itemView.findViewById<TextView>(R.id.attraction_desc_tv).maxLines = Int.MAX_VALUE
                        it.visibility = View.GONE
                    })

                    // The booking button receives the spot's name and objectid as request
                    // parameters through YdBtn.setData.
                    val params1 = OhHttpParams()
                    params1.put("name", data.name)
                    params1.put("objectid", data.objectId)
                    holder.itemView.findViewById<YdBtn>(R.id.ydbtn).setData(params1)

                    //endregion
                }

                //图片
                AttractionsType.PHOTOS -> {
                    //已绑定过则不再处理
                    if (holder.itemView.findViewById<RecyclerView>(R.id.photos_list).adapter != null) return
                    // The PHOTOS payload is the full photo list. The early return above skips
                    // every rebind once photos_list has an adapter, so the grids are built only
                    // once per holder.
                    val data = d.mode as ArrayList<ImgAdMode>
                    if (recySpace == null) {
                        recySpace = RecyclerSpace(5)
                    }
                    // Adds the shared spacing only when the list has no decoration yet, so
                    // repeated binds cannot stack the gaps.
                    if (holder.itemView.findViewById<RecyclerView>(R.id.photos_list).itemDecorationCount < 1)
                        holder.itemView.findViewById<RecyclerView>(R.id.photos_list).addItemDecoration(recySpace!!)

                    // The first grid shows at most three photos. With 10 photos, indexes 0–2 fill
                    // the three-column grid and indexes 3–6 go to the second grid below.
                    val showList: ArrayList<ImgAdMode> = if (data.size > 3) {
                        ArrayList(data.subList(0, 3))
                    } else {
                        data
                    }

                    val adapter = ImgsAdapter(showList)
                    holder.itemView.findViewById<RecyclerView>(R.id.photos_list).adapter = adapter
                    val manager = CustomGrideManager(context!!, 3).setScrollEnabled(false)
                    holder.itemView.findViewById<RecyclerView>(R.id.photos_list).layoutManager = manager
                    holder.itemView.findViewById<RecyclerView>(R.id.photos_list).isSelected = false
                    val isShow = Ref.BooleanRef()
                    isShow.element = false
                    adapter.setOnItemClickListener(object : RecyerViewItemListener {
                        override fun click(view: View, position: Int) {
                            // The viewer gets the full photo list, not showList, so position lines
                            // up with the full list and the user can swipe beyond the three
                            // thumbnails.
                            ViewControl.photoViewr(context!!, data, position)
                        }
                    })

                    //设置第二组
                    if (data.size >= 7) {
                        // The second group is built only when there are at least seven photos, and
                        // it takes exactly indexes 3–6. With four to six photos, only the first
                        // three appear in the grids.
                        val data1: ArrayList<ImgAdMode> = ArrayList(data.subList(3, 7))
                        val adapter1 = ImgsAdapter(data1)
                        if (holder.itemView.findViewById<RecyclerView>(R.id.photos_list1).itemDecorationCount < 1)
                            holder.itemView.findViewById<RecyclerView>(R.id.photos_list1).addItemDecoration(recySpace!!)
                        holder.itemView.findViewById<RecyclerView>(R.id.photos_list1).adapter = adapter1
                        val manager1 = CustomGrideManager(context!!, 4).setScrollEnabled(false)
                        holder.itemView.findViewById<RecyclerView>(R.id.photos_list1).layoutManager = manager1
                        adapter1.setOnItemClickListener(object : RecyerViewItemListener {
                            // Shifts the tapped position by 3, because item 0 of this grid is
                            // photo index 3 of the full list. Tapping its second cell opens photo
                            // 4.
                            override fun click(view: View, position: Int) {
                                // 第二组从第4张开始
                                ViewControl.photoViewr(context!!, data, position + 3)
                            }
                        })
                    }
                    // The objectId comes from the header entry at list[0], not from this section.
                    // The photos button then opens PhotosActivity for the whole spot.
                    val model = list!![0].mode as AttractionsDetailMode
                    val objectId = model.objectId
                    holder.itemView.findViewById<ImageView>(R.id.photos).setOnClickListener(object : View.OnClickListener {
                        override fun onClick(v: View) {
                            AnkoInternals.internalStartActivity(context!!, PhotosActivity::class.java, arrayOf("id" to objectId))
                        }
                    })
                }

                //人流
                AttractionsType.RENLIU -> {
                    // Shows the best and maximum visitor counts as numbers followed by "人".
                    val data = d.mode as TrafficMode
                    holder.itemView.findViewById<TextView>(R.id.zjrll_tv).text = "${data.betterPersonNum}人"
                    holder.itemView.findViewById<TextView>(R.id.zjrll_tv1).text = "${data.maxPersonNum}人"
                    //最佳承载量
                    val textSize = AbViewUtil.dip2px(context, 20F)
                    // The span covers only index 1 of the label, the second character, and sets
                    // its size to 20dp converted to pixels by AbViewUtil.dip2px. The
                    // maximum-capacity label gets the same treatment.
                    val text = "最佳承载量"
                    val style = SpannableStringBuilder(text)
                    style.setSpan(TextAppearanceSpan(null, Typeface.NORMAL, textSize.toInt(), null, null), 1, 2, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
                    holder.itemView.findViewById<TextView>(R.id.zjrll).text = style
                    //最大载量
                    val text1 = "最大承载量"
                    val style1 = SpannableStringBuilder(text1)
                    style1.setSpan(TextAppearanceSpan(null, Typeface.NORMAL, textSize.toInt(), null, null), 1, 2, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
                    holder.itemView.findViewById<TextView>(R.id.zdrll).text = style1
                }

                //直播
                AttractionsType.LIVEVIDEO -> {
                    // When the helper's player reports a playPosition greater than 0, the row is
                    // left untouched, so a rebind does not reset the player.
                    if (smallVideoHelper!!.gsyVideoPlayer.playPosition > 0)
                        return
                    holder.itemView.findViewById<FrameLayout>(R.id.framelayout).visibility = View.GONE
                    val data = d.mode as Video
                    val imageView = ImageView(context)
                    imageView.scaleType = ImageView.ScaleType.CENTER_CROP
                    imageView.layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
                    // Loads the stream's cover into the player with black as the placeholder
                    // color, then sets its title text and hides the player's built-in title.
                    holder.itemView.findViewById<SampleCoverVideo>(R.id.view_content).loadCoverImage(data.coverUrl, R.color.black)
                    getGlide()!!.load(data.coverUrl).into(imageView)
                    holder.itemView.findViewById<TextView>(R.id.textview).text = data.name
                    holder.itemView.findViewById<SampleCoverVideo>(R.id.view_content).setHideShow()
                    holder.itemView.findViewById<SampleCoverVideo>(R.id.view_content).setShowTitle(false)
                    // Points the player at the stream URL with caching on and an empty title.
                    // Nothing plays until the start button is tapped.
                    holder.itemView.findViewById<SampleCoverVideo>(R.id.view_content).setUp(data.url, true, "")
                    // Forces the player's own start control, from the wjabase library layout, to
                    // be visible after setup.
                    holder.itemView.findViewById<SampleCoverVideo>(R.id.view_content).findViewById<View>(com.wjabase.R.id.start).visibility = View.VISIBLE
                    holder.itemView.findViewById<ImageView>(R.id.start).setOnClickListener(View.OnClickListener {
                        // The row's own start button is the trigger for playback, via
                        // startPlayLogic. The onStartPlay callback is set to do nothing.
                        holder.itemView.findViewById<SampleCoverVideo>(R.id.view_content).startPlayLogic()
                    })
                    holder.itemView.findViewById<SampleCoverVideo>(R.id.view_content).onStartPlay = { }
                }
                //语音
                AttractionsType.VOICE -> {
                    // The pager's objectid acts as an unbound marker. Only while it equals "-1" is
                    // the row filled; after that it holds the spot's objectId and later binds
                    // return early.
                    if (holder.itemView.findViewById<VoicesViewPager>(R.id.voices_list).objectid != "-1") return
                    val model = list!![0].mode as AttractionsDetailMode
                    // The list is capped at its first three clips. Five clips become three, while
                    // the indicator below still passes every clip.
                    var data = d.mode as ArrayList<Audio>
                    if (data.size > 3) {
                        data = ArrayList(data.subList(0, 3))
                    }
                    // Large spots with a payload get the paged player, with data passed to
                    // VoicesViewPager.setData along with null and 3. Small spots instead get a
                    // single play button for the first clip and its access-count text.
                    if (d.mode != null && model.level.key != "scenic.small") {
                        holder.itemView.findViewById<VoicesViewPager>(R.id.voices_list).objectid = model.objectId
                        holder.itemView.findViewById<VoicesViewPager>(R.id.voices_list).setData(data, null, 3)
                        holder.itemView.findViewById<LinearLayout>(R.id.smalltype_voice).visibility = View.GONE
                        holder.itemView.findViewById<LinearLayout>(R.id.bigtype_voice).visibility = View.VISIBLE
                    } else {
                        holder.itemView.findViewById<LinearLayout>(R.id.smalltype_voice).visibility = View.VISIBLE
                        holder.itemView.findViewById<LinearLayout>(R.id.bigtype_voice).visibility = View.GONE
                        if (data.size > 0) {
                            holder.itemView.findViewById<TextView>(R.id.smalltype_tv).text = data[0].accessCountText
                            ViewControl.voicePlay(holder.itemView.findViewById(R.id.smalltype_play), data[0].voiceUrl, { }, null, null)
                        }
                    }
                    holder.itemView.findViewById<ImageView>(R.id.voice_indicator).setOnClickListener(object : View.OnClickListener {
                        override fun onClick(v: View) {
                            // Opens the full voice list with every audio entry from the header
                            // model serialized to JSON by GsonUtil, not the truncated three.
                            AnkoInternals.internalStartActivity(context!!, VoicesListActivity::class.java, arrayOf("data" to GsonUtil.gson2String(model.audioTourist.audio), "id" to model.objectId))
                        }
                    })
                }
                //游览指南
                AttractionsType.GUIDE -> {
                    // The guide payload is a string list used by index: 0 is the click target, 1
                    // is the preview image, 2 is the page title. Binding needs at least two
                    // entries, and a web-page click needs three.
                    val data = d.mode as ArrayList<String>
                    getGlide()!!.load(data[1]).into(holder.itemView.findViewById<ImageView>(R.id.guide_img))
                    holder.itemView.setOnClickListener(object : View.OnClickListener {
                        override fun onClick(v: View) {
                            // A target ending in ".jpg" or ".png" opens in the photo viewer as a
                            // one-image list. Any other target opens in WebActivity with data[2]
                            // as the title.
                            if (data[0].endsWith(".jpg") || data[0].endsWith(".png")) {
                                val list = ArrayList<ImgAdMode>()
                                val d = ImgAdMode("", "", 0, "")
                                d.thumbnail = data[0]
                                list.add(d)
                                ViewControl.photoViewr(context!!, list)
                            } else {
                                AnkoInternals.internalStartActivity(context!!, WebActivity::class.java, arrayOf("url" to data[0], "title" to data[2]))
                            }
                        }
                    })
                }
                //门票价格
                AttractionsType.TICKETPRICE -> {
                    if (holder.itemView.findViewById<RecyclerView>(R.id.ticked_list).adapter != null) return
                    // Built once per holder, which is why the early return above checks the
                    // adapter. adapter.count limits how many prices are shown and starts at
                    // min(size, 3).
                    val data = d.mode as ArrayList<TicketPrice>
                    val adapter = TickedAdapter(data)
                    if (data.size > 3) {
                        adapter.count = 3
                    } else {
                        adapter.count = data.size
                    }
                    holder.itemView.findViewById<RecyclerView>(R.id.ticked_list).adapter = adapter
                    holder.itemView.findViewById<RecyclerView>(R.id.ticked_list).layoutManager = CustomLinearLayoutManager(context).setScrollEnabled(false)
                    // tick_more_ is the collapse control, and its visibility records the expanded
                    // state. While collapsed, "more" appears only when there are over three
                    // prices. With 5 prices, 3 rows show and "more" is visible.
                    if (holder.itemView.findViewById<LinearLayout>(R.id.tick_more_).visibility == View.GONE) {
                        if (data.size > 3) {
                            holder.itemView.findViewById<LinearLayout>(R.id.tick_more).visibility = View.VISIBLE
                        } else {
                            holder.itemView.findViewById<LinearLayout>(R.id.tick_more).visibility = View.GONE
                        }

                    } else {
                        holder.itemView.findViewById<LinearLayout>(R.id.tick_more).visibility = View.GONE
                    }

                    // Expanding shows every price and swaps "more" for the collapse control. With
                    // 5 prices, the list grows from 3 to 5 rows.
                    holder.itemView.findViewById<LinearLayout>(R.id.tick_more).setOnClickListener(View.OnClickListener {
                        holder.itemView.findViewById<LinearLayout>(R.id.tick_more).visibility = View.GONE
                        holder.itemView.findViewById<LinearLayout>(R.id.tick_more_).visibility = View.VISIBLE
                        adapter.count = data.size
                        adapter.notifyDataSetChanged()
                    })
                    holder.itemView.findViewById<LinearLayout>(R.id.tick_more_).setOnClickListener(object : View.OnClickListener {
                        override fun onClick(v: View) {
                            holder.itemView.findViewById<LinearLayout>(R.id.tick_more_).visibility = View.GONE
                            holder.itemView.findViewById<LinearLayout>(R.id.tick_more).visibility = View.VISIBLE

                            // Collapsing returns to min(size, 3) rows and then notifies scrollTo.
                            // The list shrinks above the viewport, so the host may need to scroll
                            // back.
                            adapter.count = if (data.size > 3) 3 else data.size
                            adapter.notifyDataSetChanged()
                            if (scrollTo != null) {
                                // Passes a new throwaway View and the position captured at bind
                                // time, which is the ticket row's index in list.
                                scrollTo!!.click(View(context), position)
                            }
                        }
                    })
                }
                //评论
                AttractionsType.COMMENT -> {
                    // The comment payload carries the list, the total count and the items. The
                    // spot's id, name and className come from the header model at list[0].
                    val data = d.mode as CommentMode
                    val model = list!![0].mode as AttractionsDetailMode
                    val adapter = CommentAdapter()
                    adapter.list = data.commentList.items
                    holder.itemView.findViewById<RecyclerView>(R.id.comment_list).adapter = adapter
                    holder.itemView.findViewById<RecyclerView>(R.id.comment_list).layoutManager = CustomLinearLayoutManager(context).setScrollEnabled(false)
                    // Shows three comments unless commentList.count is below 3, in which case it
                    // shows all items. A count of 2 gives 2 rows, and a count of 10 gives 3.
                    if (data.commentList.count < 3) adapter.count = adapter.list.size else adapter.count = 3
                    // With at least one item, "more" is shown and the empty-state text hidden.
                    // With none, the empty-state text shows instead.
                    if (data.commentList.items.size > 0) {
                        holder.itemView.findViewById<TextView>(R.id.comment_more).visibility = View.VISIBLE
                        holder.itemView.findViewById<TextView>(R.id.nodata).visibility = View.GONE
                    } else {
                        holder.itemView.findViewById<TextView>(R.id.comment_more).visibility = View.GONE
                        holder.itemView.findViewById<TextView>(R.id.nodata).visibility = View.VISIBLE
                    }
                    holder.itemView.findViewById<TextView>(R.id.comment_more).setOnClickListener(object : View.OnClickListener {
                        override fun onClick(v: View) {
                            // Passes the whole CommentMode as JSON so the list screen can start
                            // from the data already loaded.
                            AnkoInternals.internalStartActivity(context!!, CommentListActivity::class.java, arrayOf("data" to GsonUtil.gson2String(data), "id" to model.objectId, "name" to model.name, "className" to model.className))
                        }
                    })

                    // Displays the total comment count in parentheses, e.g. "(12)".
                    holder.itemView.findViewById<TextView>(R.id.count).text = "(${data.commentCount})"

                    //评论
                    holder.itemView.findViewById<TextView>(R.id.input_comment).setOnClickListener(object : View.OnClickListener {
                        override fun onClick(v: View) {
                            // A null Statices.userInfoMode means nobody is logged in, so the tap
                            // goes to LoginActivity. Otherwise it opens the comment editor for
                            // this spot.
                            if (Statices.userInfoMode == null) {
                                AnkoInternals.internalStartActivity(context!!, LoginActivity::class.java, arrayOf())
                            } else {
                                AnkoInternals.internalStartActivity(context!!, InputCommentActivity::class.java, arrayOf("id" to model.objectId, "name" to model.name, "className" to model.className))
                            }
                        }
                    })

                }
                //星型
                AttractionsType.SERVICER -> {
                    val mode = d.mode as ServiceMode
                    // The whole star-rating row is filled by ViewControl.bindPlayStarts, using the
                    // holder, the adapter's className and id, and the ServiceMode.
                    ViewControl.bindPlayStarts(context!!, holder, className, id, mode)
                }

                //相关景点
                AttractionsType.NEARATTRACTIONS -> {
                    if (holder.itemView.findViewById<RecyclerView>(R.id.nearattractions_list).adapter != null) return
                    val data = d.mode as ArrayList<AttartionsMode>
                    // Nearby spots scroll horizontally, with scrolling disabled and spacing of 5
                    // added once. The "more" button opens AttractionsActivity with type 1.
                    holder.itemView.findViewById<RecyclerView>(R.id.nearattractions_list).adapter = NearAttractionsAdapter(data)
                    if (holder.itemView.findViewById<RecyclerView>(R.id.nearattractions_list).itemDecorationCount < 1)
                        holder.itemView.findViewById<RecyclerView>(R.id.nearattractions_list).addItemDecoration(RecyclerSpace(5))
                    holder.itemView.findViewById<RecyclerView>(R.id.nearattractions_list).layoutManager = CustomLinearLayoutManager(context, RecyclerView.HORIZONTAL, false).setScrollEnabled(false)
                    holder.itemView.findViewById<ImageView>(R.id.more).setOnClickListener(object : View.OnClickListener {
                        override fun onClick(v: View) {
                            AnkoInternals.internalStartActivity(context!!, AttractionsActivity::class.java, arrayOf("type" to 1))
                        }
                    })
                }

                //酒店
                AttractionsType.NEARHOTEL -> {
                    if (holder.itemView.findViewById<RecyclerView>(R.id.nearhotel_list).adapter != null) return
                    val data = d.mode as ArrayList<HotelDataItem>
                    // Same one-time setup as the nearby spots, but laid out vertically. The "more"
                    // button opens HotelListActivity with type 1.
                    holder.itemView.findViewById<RecyclerView>(R.id.nearhotel_list).adapter = NearHotelAdapter(data)
                    if (holder.itemView.findViewById<RecyclerView>(R.id.nearhotel_list).itemDecorationCount < 1)
                        holder.itemView.findViewById<RecyclerView>(R.id.nearhotel_list).addItemDecoration(RecyclerSpace(5))
                    holder.itemView.findViewById<RecyclerView>(R.id.nearhotel_list).layoutManager = CustomLinearLayoutManager(context).setScrollEnabled(false)
                    holder.itemView.findViewById<ImageView>(R.id.hotel_more).setOnClickListener(object : View.OnClickListener {
                        override fun onClick(v: View) {
                            AnkoInternals.internalStartActivity(context!!, HotelListActivity::class.java, arrayOf("type" to 1))
                        }
                    })
                }

                AttractionsType.NEARFOOD -> {
                    if (holder.itemView.findViewById<RecyclerView>(R.id.nearfood_list).adapter != null) return
                    val data = d.mode as ArrayList<FoodItem>
                    // Nearby food uses the same vertical, one-time setup as hotels. Its "more"
                    // button opens FoodListActivity with type 1.
                    holder.itemView.findViewById<RecyclerView>(R.id.nearfood_list).adapter = NearFoodAdapter(data)
                    if (holder.itemView.findViewById<RecyclerView>(R.id.nearfood_list).itemDecorationCount < 1)
                        holder.itemView.findViewById<RecyclerView>(R.id.nearfood_list).addItemDecoration(RecyclerSpace(5))
                    holder.itemView.findViewById<RecyclerView>(R.id.nearfood_list).layoutManager = CustomLinearLayoutManager(context).setScrollEnabled(false)
                    holder.itemView.findViewById<ImageView>(R.id.food_more).setOnClickListener(object : View.OnClickListener {
                        override fun onClick(v: View) {
                            AnkoInternals.internalStartActivity(context!!, FoodListActivity::class.java, arrayOf("type" to 1))
                        }
                    })
                }
                else -> {}
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        // The view type is the enum ordinal. onCreateViewHolder reverses it with
        // AttractionsType.values()[viewType], so the two stay in step whenever the enum is
        // reordered.
        return list!![position].type!!.ordinal
    }

    /**
     * Inflates one layout per section into a CustomVhoder. The when covers every AttractionsType
     * constant, so holder is always assigned, and a new constant without a branch here fails to
     * compile.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        super.onCreateViewHolder(parent, viewType)
        val holder: RecyclerView.ViewHolder
        // Converts the ordinal from getItemViewType back to the section type.
        when (AttractionsType.values()[viewType]) {
            AttractionsType.BANNER -> {
                holder = CustomVhoder(inflater!!.inflate(R.layout.attractionsdetail_top, parent, false))
            }

            //图片
            AttractionsType.PHOTOS -> {
                holder = CustomVhoder(inflater!!.inflate(R.layout.attractionsdetail_photos, parent, false))
            }
            //人流
            AttractionsType.RENLIU -> {
                holder = CustomVhoder(inflater!!.inflate(R.layout.attractionsdetail_renliu, parent, false))
            }
            //直播
            AttractionsType.LIVEVIDEO -> {
                holder = CustomVhoder(inflater!!.inflate(R.layout.attractionsdetail_livevideo, parent, false))
            }
            //语音
            AttractionsType.VOICE -> {
                holder = CustomVhoder(inflater!!.inflate(R.layout.attractionsdetail_voice, parent, false))
            }
            //向导
            AttractionsType.GUIDE -> {
                holder = CustomVhoder(inflater!!.inflate(R.layout.attractionsdetail_guide, parent, false))
            }
            //票价
            AttractionsType.TICKETPRICE -> {
                holder = CustomVhoder(inflater!!.inflate(R.layout.attractionsdetail_ticket, parent, false))
            }
            //评论
            AttractionsType.COMMENT -> {
                holder = CustomVhoder(inflater!!.inflate(R.layout.attractionsdetail_comment, parent, false))
            }
            //相关景点
            AttractionsType.NEARATTRACTIONS -> {
                holder = CustomVhoder(inflater!!.inflate(R.layout.attractionsdetail_nearattractins, parent, false))
            }
            //附近酒店
            AttractionsType.NEARHOTEL -> {
                holder = CustomVhoder(inflater!!.inflate(R.layout.attractionsdetail_nearhotel, parent, false))
            }
            //美食
            AttractionsType.NEARFOOD -> {
                holder = CustomVhoder(inflater!!.inflate(R.layout.attractionsdetail_nearfood, parent, false))
            }
            //星
            AttractionsType.SERVICER -> {
                // The star-rating row reuses a shared comment-service layout, which
                // ViewControl.bindPlayStarts fills in onBindViewHolder.
                holder = CustomVhoder(inflater!!.inflate(R.layout.commentservice_item_layout, parent, false))
            }
        }
        return holder
    }

    /**
     * The declaration order defines the view-type ints through ordinal. A new section also needs a
     * case in onBindViewHolder, otherwise its row is inflated but left unfilled by the else
     * branch.
     */
    enum class AttractionsType {
        //头部banner
        BANNER,
        //图片
        PHOTOS,
        //人流
        RENLIU,
        //直播视频
        LIVEVIDEO,
        //语音导览
        VOICE,
        //游览指南
        GUIDE,
        //门票价格
        TICKETPRICE,
        //评论
        COMMENT,
        //景点服务
        SERVICER,
        //相关景点
        NEARATTRACTIONS,
        //美食
        NEARFOOD,
        //酒店列表
        NEARHOTEL
    }

    companion object {
        /**
         * Holds Class.toString() of this adapter, which carries a "class " prefix before the fully
         * qualified name.
         */
        val TAG = AttractionsDetailAdapter::class.java.toString()
    }
}
