/*
 * Shows one attraction's detail page as a RecyclerView whose rows are AttractionsDetailTypeMode
 * entries, each pairing an AttractionsType with an untyped payload in `mode`. getItemViewType
 * reports each row's type ordinal, onCreateViewHolder turns that ordinal back into the type and
 * inflates its layout, and onBindViewHolder casts the payload to that type's model and fills the
 * views. The VOICE and COMMENT rows read `list[0]` as the AttractionsDetailMode, so the BANNER row
 * must sit at position 0. Several rows skip rebinding once their views hold state, so the video,
 * voice pager and expanded ticket list survive the full refresh that the `stop` setter triggers.
 */
package com.melnoto.palmtourism.cz.ui.adapter.attartions

import android.annotation.SuppressLint
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.TextAppearanceSpan
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.obbevio.util.AbStrUtil
import com.obbevio.util.AbViewUtil
import com.obbevio.util.GsonUtil
import com.obbevio.view.weight.LoadWeb
import com.obbevio.view.weight.RecyclerSpace
import com.melnoto.palmtourism.cz.R
import com.melnoto.palmtourism.cz.data.mode.AttartionsMode
import com.melnoto.palmtourism.cz.data.mode.AttractionsDetailMode
import com.melnoto.palmtourism.cz.data.mode.Audio
import com.melnoto.palmtourism.cz.data.mode.CommentMode
import com.melnoto.palmtourism.cz.data.mode.FoodItem
import com.melnoto.palmtourism.cz.data.mode.HotelDataItem
import com.melnoto.palmtourism.cz.data.mode.ServiceMode
import com.melnoto.palmtourism.cz.data.mode.TicketPrice
import com.melnoto.palmtourism.cz.data.mode.TrafficMode
import com.melnoto.palmtourism.cz.data.mode.Video
import com.melnoto.palmtourism.cz.data.mode.type.AttractionsDetailTypeMode
import com.melnoto.palmtourism.cz.data.statices.EventCodes
import com.melnoto.palmtourism.cz.data.statices.Statices
import com.melnoto.palmtourism.cz.ui.activity.VoicesListActivity
import com.melnoto.palmtourism.cz.ui.activity.attractions.AttractionsActivity
import com.melnoto.palmtourism.cz.ui.activity.comm.CommentListActivity
import com.melnoto.palmtourism.cz.ui.activity.comm.InputCommentActivity
import com.melnoto.palmtourism.cz.ui.activity.comm.MapActivity
import com.melnoto.palmtourism.cz.ui.activity.comm.WebActivity
import com.melnoto.palmtourism.cz.ui.activity.food.FoodListActivity
import com.melnoto.palmtourism.cz.ui.activity.hotel.HotelListActivity
import com.melnoto.palmtourism.cz.ui.activity.loginreg.LoginActivity
import com.melnoto.palmtourism.cz.ui.adapter.attartions.AttractionsDetailAdapter.AttractionsType
import com.melnoto.palmtourism.cz.ui.adapter.comm.CommentAdapter
import com.melnoto.palmtourism.cz.ui.adapter.generated.GeneratedImgsAdapter
import com.melnoto.palmtourism.cz.ui.adapter.near.NearAttractionsAdapter
import com.melnoto.palmtourism.cz.ui.adapter.near.NearFoodAdapter
import com.melnoto.palmtourism.cz.ui.adapter.near.NearHotelAdapter
import com.melnoto.palmtourism.cz.ui.viewcontrol.ViewControl
import com.melnoto.palmtourism.cz.ui.widget.CustomLinearLayoutManager
import com.melnoto.palmtourism.cz.ui.widget.VoicesViewPager
import com.melnoto.palmtourism.cz.ui.widget.video.SampleCoverVideo
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.shuyu.gsyvideoplayer.utils.GSYVideoHelper
import com.wj.eventbus.WjEventBus
import com.wj.ktutils.startActivity
import com.wj.ui.base.BaseAdapter
import com.wj.ui.base.viewhoder.CustomVhoder
import com.wj.ui.interfaces.RecyerViewItemListener

/**
 * Single multi-type adapter for the detail page. The no-argument constructor leaves `list` null,
 * so the host must assign it before the RecyclerView asks for counts or types.
 */
class AttractionsNewDetailAdapter() : BaseAdapter() {

    /**
     * Rows in display order. getItemCount, getItemViewType and onBindViewHolder all dereference
     * this with `!!`.
     */
    var list: ArrayList<AttractionsDetailTypeMode>? = null

    private var recySpace: RecyclerSpace? = null
    /**
     * Read only by the LIVEVIDEO row, where it is dereferenced with `!!`, so the host must set it
     * before that row binds.
     */
    var smallVideoHelper: GSYVideoHelper? = null
    var gsySmallVideoHelperBuilder: GSYVideoHelper.GSYVideoHelperBuilder? = null

    /**
     * `className` and `id` are handed unchanged to ViewControl.bindPlayStarts when the SERVICER
     * row binds.
     */
    var className = ""
    var id = ""
    /**
     * Called when the ticket list collapses, with the ticket row's adapter position, so the host
     * can scroll back to that row.
     */
    var scrollTo: RecyerViewItemListener? = null

    /**
     * Any assignment calls notifyDataSetChanged and rebinds every visible row. The early-return
     * guards in onBindViewHolder keep rows that are already set up from being reset.
     */
    var stop = false
        set(value) {
            field = value;notifyDataSetChanged()
        }

    constructor(list: ArrayList<AttractionsDetailTypeMode>?) : this() {
        this.list = list
    }

    override fun getItemCount(): Int {
        // Throws if `list` was never set.
        return list!!.size
    }

    /**
     * Suppresses the lint MissingPermission check for the whole bind method.
     */
    @SuppressLint("MissingPermission")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The base bind runs first, before `context` and `glide` are dereferenced with `!!` below.
        super.onBindViewHolder(holder, position)
        val mode = list!![position]
        when (mode.type) {
            AttractionsType.BANNER -> {
                // itemView.isSelected works as a one-time "already bound" flag. The first bind
                // sets it, and later binds of the same view return at once, so the description URL
                // is not reloaded and the listeners are not attached again.
                if (holder.itemView.isSelected) {
                    return
                }
                holder.itemView.isSelected = true
                val detail = mode.mode as AttractionsDetailMode
                holder.itemView.findViewById<TextView>(R.id.attractions_name).text = detail.name
                holder.itemView.findViewById<TextView>(R.id.address).text = detail.areaCodePathText
                holder.itemView.findViewById<TextView>(R.id.yysj).text = detail.openingHourText
                holder.itemView.findViewById<TextView>(R.id.generated_address).text = detail.address
                holder.itemView.findViewById<TextView>(R.id.generated_jl).text = detail.distanceText
                holder.itemView.findViewById<LoadWeb>(R.id.desc)
                        .setUrl(detail.newTravelUrl)
                // Weather shows only when weatherModel exists and its interpolated temperature
                // text is non-empty. Otherwise both the text and the icon are hidden.
                if (detail.weatherModel != null && !AbStrUtil.isEmpty("${detail.weatherModel.temperature}")) {
                    holder.itemView.findViewById<TextView>(R.id.attractions_wd).text = "${detail.weatherModel.temperature}℃"
                    glide!!.load(detail.weatherModel.weather_pic)
                            .into(holder.itemView.findViewById<ImageView>(R.id.img0))
                } else {
                    holder.itemView.findViewById<TextView>(R.id.attractions_wd).visibility = View.GONE
                    holder.itemView.findViewById<ImageView>(R.id.img0).visibility = View.GONE
                }
                // A non-empty phone number is bound through ViewControl.playPhone. When there is
                // none, the phone icon and its separator line are hidden.
                if (detail.scenicPhone != null && !AbStrUtil.isEmpty("${detail.scenicPhone}")) {
                    ViewControl.playPhone(context!!, holder.itemView.findViewById<ImageView>(R.id.phonenum), detail.scenicPhone)
                } else {
                    holder.itemView.findViewById<View>(R.id.line).visibility = View.GONE
                    holder.itemView.findViewById<ImageView>(R.id.phonenum).visibility = View.GONE
                }
                // Photos appear as a horizontal strip. The label is built from the watchphotos1
                // format and the photo count, so 7 photos format that string with 7.
                if(detail.photos!=null){

                    holder.itemView.findViewById<FrameLayout>(R.id.photos).visibility = View.VISIBLE
                    holder.itemView.findViewById<RecyclerView>(R.id.recy_list).adapter = GeneratedImgsAdapter(detail.photos)
                    holder.itemView.findViewById<RecyclerView>(R.id.recy_list).layoutManager = CustomLinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
                    // The itemDecorationCount check stops a second RecyclerSpace(20) from being
                    // added, which would double the gaps.
                    if (holder.itemView.findViewById<RecyclerView>(R.id.recy_list).itemDecorationCount < 1) {
                        holder.itemView.findViewById<RecyclerView>(R.id.recy_list).addItemDecoration(RecyclerSpace(20))
                    }
                    holder.itemView.findViewById<TextView>(R.id.photos_list).text=
                            String.format(context!!.resources.getString(R.string.watchphotos1),detail.photos.size)
                }else
                    holder.itemView.findViewById<FrameLayout>(R.id.photos).visibility = View.GONE
                // Guards against repeated taps within 500 ms
                var isClick=false
                holder.itemView.findViewById<TextView>(R.id.photos_list).setOnClickListener(object : View.OnClickListener{
                    override fun onClick(p0: View?) {
                        // `isClick` is a local captured by this listener. A tap at 0 ms opens the
                        // viewer, a tap at 300 ms is dropped, and a tap at 600 ms goes through
                        // after the posted reset has run.
                        if(isClick) return
                        isClick=true
                        holder.itemView.postDelayed({isClick=false},500)
                        // The null and size check guards against an empty photo list reaching the
                        // viewer.
                        if(detail.photos!=null&&detail.photos.size>0)
                            ViewControl.photoViewr(context!!,detail.photos)
                    }
                })


                holder.itemView.findViewById<LinearLayout>(R.id.mapView).setOnClickListener {
                    // The map screen gets the coordinates as a single "latitude,longitude" string
                    // under "data", plus the address and name.
                    context!!.startActivity<MapActivity>(
                            "data" to "${detail.latitude},${detail.longitude}",
                            "address" to detail.address,
                            "name" to detail.name)
                }
            }
            AttractionsType.RENLIU -> {
                val detail = mode.mode as TrafficMode
                // Both counts are shown with a fixed unit character appended.
                holder.itemView.findViewById<TextView>(R.id.zjrll_tv).text = "${detail.betterPersonNum}人"
                holder.itemView.findViewById<TextView>(R.id.zjrll_tv1).text = "${detail.maxPersonNum}人"
                // 20dp is converted to pixels for the label span below.
                val textSize = AbViewUtil.dip2px(context, 20f)
                val builder = SpannableStringBuilder("最佳承载量")
                // Span range 1 to 2 covers only the second character of the five-character label,
                // so that one character is drawn at the 20dp size. The same span is applied to the
                // second label.
                builder.setSpan(TextAppearanceSpan(null, Typeface.NORMAL, textSize.toInt(), null, null),
                        1, 2, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
                holder.itemView.findViewById<TextView>(R.id.zjrll).text = builder
                val builder1 = SpannableStringBuilder("最大承载量")
                builder1.setSpan(TextAppearanceSpan(null, Typeface.NORMAL, textSize.toInt(), null, null),
                        1, 2, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
                holder.itemView.findViewById<TextView>(R.id.zdrll).text = builder1
            }
            AttractionsType.LIVEVIDEO -> {
                // Skips the whole bind when the helper's player reports playPosition above 0. This
                // leaves the current player setup and its listeners alone during a refresh.
                if (smallVideoHelper!!.gsyVideoPlayer.playPosition > 0) {
                    return
                }
                holder.itemView.findViewById<FrameLayout>(R.id.framelayout).visibility = View.GONE
                val detail = mode.mode as Video
                val imageView = ImageView(context)
                imageView.scaleType = ImageView.ScaleType.CENTER_CROP
                imageView.layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                // The cover image is loaded into the player with black as the placeholder colour.
                // The player is then set up with the stream URL and an empty title, with its own
                // title hidden.
                holder.itemView.findViewById<SampleCoverVideo>(R.id.view_content)
                        .loadCoverImage(detail.coverUrl, R.color.black)
                glide!!.load(detail.coverUrl)
                        .into(imageView)
                holder.itemView.findViewById<TextView>(R.id.textview).text =
                        detail.name
                holder.itemView.findViewById<SampleCoverVideo>(R.id.view_content).setHideShow()
                holder.itemView.findViewById<SampleCoverVideo>(R.id.view_content).setShowTitle(false)
                holder.itemView.findViewById<SampleCoverVideo>(R.id.view_content).setUp(detail.url, true, "")
                // The player's start view is forced visible so the user has a button before any
                // playback.
                holder.itemView.findViewById<SampleCoverVideo>(R.id.view_content).findViewById<View>(R.id.start).visibility=View.VISIBLE
                holder.itemView.findViewById<ImageView>(R.id.start).setOnClickListener(object : View.OnClickListener {
                    override fun onClick(view: View?) {
                        // The start button toggles its selected state. Selected with progressTime
                        // 0 starts playback from the beginning. Selected with any other progress
                        // resumes the global GSYVideoManager, and unselected pauses it.
                        holder.itemView.findViewById<ImageView>(R.id.start).isSelected = !holder.itemView.findViewById<ImageView>(R.id.start).isSelected
                        if (holder.itemView.findViewById<ImageView>(R.id.start).isSelected) {
                            if (holder.itemView.findViewById<SampleCoverVideo>(R.id.view_content).progressTime == 0) {
                                holder.itemView.findViewById<SampleCoverVideo>(R.id.view_content).startPlayLogic()
                            } else {
                                GSYVideoManager.onResume();
                            }
                        } else {
                            GSYVideoManager.onPause();
                        }
                    }
                })
                // When playback starts, EventCodes.STOP is posted with -1 on WjEventBus, so
                // subscribers to that code learn that the video began.
                holder.itemView.findViewById<SampleCoverVideo>(R.id.view_content).onStartPlay = {
                    WjEventBus.getInit().post(EventCodes.STOP, -1)
                }
            }
            AttractionsType.VOICE -> {
                // The pager's objectid doubles as a bound flag. Once it holds anything other than
                // "-1", later binds return and keep the pager as it is.
                if (holder.itemView.findViewById<VoicesViewPager>(R.id.voices_list).objectid != "-1") {
                    return
                }
                // The page's detail model is taken from row 0, not from this row's payload.
                val detail = list!![0].mode as AttractionsDetailMode
                // A null payload becomes an empty list. More than three audios are cut to the
                // first three.
                var mList = (mode.mode as ArrayList<Audio>?) ?: ArrayList<Audio>()
                if (mList.size > 3) {
                    mList = mList.subList(0, 3).toList() as ArrayList<Audio>
                }
                // The multi-item pager is used when a payload exists and the level key is not
                // "scenic.small". Setting objectid here also arms the rebind guard above.
                if (mode.mode != null && detail.level.key != "scenic.small") {
                    holder.itemView.findViewById<VoicesViewPager>(R.id.voices_list).objectid = detail.objectId
                    holder.itemView.findViewById<VoicesViewPager>(R.id.voices_list)
                            .setData(mList, null, 3)
                    holder.itemView.findViewById<LinearLayout>(R.id.smalltype_voice).visibility = View.GONE
                    holder.itemView.findViewById<LinearLayout>(R.id.bigtype_voice).visibility = View.VISIBLE
                } else {
                    // Otherwise only the single small player is shown. It shows the first audio's
                    // access count and plays its voiceUrl, and it is left empty when the list is
                    // empty.
                    holder.itemView.findViewById<LinearLayout>(R.id.smalltype_voice).visibility = View.VISIBLE
                    holder.itemView.findViewById<LinearLayout>(R.id.bigtype_voice).visibility = View.GONE
                    if (mList.size > 0) {
                        holder.itemView.findViewById<TextView>(R.id.smalltype_tv).text = mList[0].accessCountText
                        ViewControl.voicePlay(holder.itemView.findViewById<ImageView>(R.id.smalltype_play),
                                mList[0].voiceUrl, {
                        }, null, null)
                    }
                }
                // The full list screen receives every audio in detail.audioTourist.audio,
                // serialized with Gson, and not the list trimmed to three.
                holder.itemView.findViewById<ImageView>(R.id.voice_indicator).setOnClickListener {
                    context!!.startActivity<VoicesListActivity>(
                            "data" to GsonUtil.gson2String(detail.audioTourist.audio),
                            "id" to detail.objectId
                    )

                }
            }
            AttractionsType.GUIDE -> {
                // The payload is read by index: index 0 is the URL opened in WebActivity and index
                // 1 is the image. The list needs at least two entries.
                val guides = mode.mode as ArrayList<String>
                glide!!.load(guides[1])
                        .into(holder.itemView.findViewById<ImageView>(R.id.guide_img))
                holder.itemView.setOnClickListener {
                    context!!.startActivity<WebActivity>("url" to guides[0])
                }
            }
            AttractionsType.TICKETPRICE -> {
                // An attached adapter means this row was already bound. Returning keeps the
                // current expanded or collapsed state.
                if (holder.itemView.findViewById<RecyclerView>(R.id.ticked_list).adapter != null) {
                    return
                }
                // This local `list` shadows the adapter's field inside this branch.
                val list = mode.mode as ArrayList<TicketPrice>
                val tickedAdapter = TickedAdapter(list)
                // At most three prices show at first. For example, 5 prices give count 3 and a
                // visible expand button, while 2 prices give count 2 and a hidden expand button.
                if (list.size > 3) {
                    tickedAdapter.count = 3
                } else {
                    tickedAdapter.count = list.size
                }
                holder.itemView.findViewById<RecyclerView>(R.id.ticked_list).adapter = tickedAdapter
                holder.itemView.findViewById<RecyclerView>(R.id.ticked_list).layoutManager = CustomLinearLayoutManager(context).setScrollEnabled(false)
                // A visible collapse button (`tick_more_`) means the list is already expanded, so
                // the expand button stays hidden whatever the size.
                if (holder.itemView.findViewById<LinearLayout>(R.id.tick_more_).visibility == View.GONE) {
                    if (list.size > 3)
                        holder.itemView.findViewById<LinearLayout>(R.id.tick_more).visibility = View.VISIBLE
                    else
                        holder.itemView.findViewById<LinearLayout>(R.id.tick_more).visibility = View.GONE
                } else {
                    holder.itemView.findViewById<LinearLayout>(R.id.tick_more).visibility = View.GONE
                }
                // Expanding swaps the buttons and shows every price.
                holder.itemView.findViewById<LinearLayout>(R.id.tick_more).setOnClickListener {
                    holder.itemView.findViewById<LinearLayout>(R.id.tick_more).visibility = View.GONE
                    holder.itemView.findViewById<LinearLayout>(R.id.tick_more_).visibility = View.VISIBLE
                    tickedAdapter.count = list.size
                    tickedAdapter.notifyDataSetChanged()

                }
                // Collapsing restores the three-row limit and reports this row's position through
                // `scrollTo`, passing a freshly created View because the callback expects one.
                holder.itemView.findViewById<LinearLayout>(R.id.tick_more_).setOnClickListener {
                    holder.itemView.findViewById<LinearLayout>(R.id.tick_more_).visibility = View.GONE
                    holder.itemView.findViewById<LinearLayout>(R.id.tick_more).visibility = View.VISIBLE
                    tickedAdapter.count = if (list.size > 3) 3 else list.size
                    tickedAdapter.notifyDataSetChanged()
                    scrollTo?.click(View(context), position)
                }
            }
            AttractionsType.COMMENT -> {
                // Unlike the neighbouring rows, the comment list gets a new CommentAdapter on
                // every bind.
                val listComment = mode.mode as CommentMode
                val detail = list!![0].mode as AttractionsDetailMode
                val adapter = CommentAdapter()
                adapter.list = listComment.commentList.items
                holder.itemView.findViewById<RecyclerView>(R.id.comment_list).adapter = adapter
                holder.itemView.findViewById<RecyclerView>(R.id.comment_list).layoutManager = CustomLinearLayoutManager(context).setScrollEnabled(false)
                // The server-side count decides the cap. Below 3, all loaded items are shown;
                // otherwise exactly 3 are shown. For example, a count of 10 shows 3 rows.
                if (listComment.commentList.count < 3) {
                    adapter.count = adapter.list.size
                } else {
                    adapter.count = 3
                }
                // With no loaded items, the "more" link is replaced by the no-data text.
                if (listComment.commentList.items.size > 0) {
                    holder.itemView.findViewById<TextView>(R.id.comment_more).visibility = View.VISIBLE
                    holder.itemView.findViewById<TextView>(R.id.nodata).visibility = View.GONE
                } else {
                    holder.itemView.findViewById<TextView>(R.id.comment_more).visibility = View.GONE
                    holder.itemView.findViewById<TextView>(R.id.nodata).visibility = View.VISIBLE
                }
                holder.itemView.findViewById<TextView>(R.id.comment_more).setOnClickListener {
                    // The full comment screen receives the whole CommentMode serialized with Gson,
                    // plus the detail's id, name and className.
                    context!!.startActivity<CommentListActivity>(
                            "data" to GsonUtil.gson2String(listComment),
                            "id" to detail.objectId,
                            "name" to detail.name,
                            "className" to detail.className
                    )
                }
                // The header shows commentCount in parentheses, separate from how many rows are
                // listed.
                holder.itemView.findViewById<TextView>(R.id.count).text = "(${listComment.commentCount})"
                holder.itemView.findViewById<TextView>(R.id.input_comment).setOnClickListener {
                    // Without a logged-in user in Statices.userInfoMode, the tap opens login and
                    // does not reach the comment input.
                    if (Statices.userInfoMode == null) {
                        context!!.startActivity<LoginActivity>()
                        return@setOnClickListener
                    }
                    context!!.startActivity<InputCommentActivity>(
                            "id" to detail.objectId,
                            "name" to detail.name,
                            "className" to detail.className)
                }
            }
            AttractionsType.NEARATTRACTIONS -> {
                // An attached adapter marks this row as bound, and the same guard is used by the
                // hotel and food rows below.
                if (holder.itemView.findViewById<RecyclerView>(R.id.nearattractions_list).adapter != null) {
                    return
                }
                // Nearby attractions use a horizontal layout manager with scrolling turned off.
                // The "more" icon opens AttractionsActivity with type 1.
                val nears = mode.mode as ArrayList<AttartionsMode>
                holder.itemView.findViewById<RecyclerView>(R.id.nearattractions_list).adapter = NearAttractionsAdapter(nears)
                // Adds RecyclerSpace(5) only once per inner list. The hotel and food rows repeat
                // this check.
                if (holder.itemView.findViewById<RecyclerView>(R.id.nearattractions_list).itemDecorationCount < 1) {
                    holder.itemView.findViewById<RecyclerView>(R.id.nearattractions_list).addItemDecoration(RecyclerSpace(5))
                }
                holder.itemView.findViewById<RecyclerView>(R.id.nearattractions_list).layoutManager = CustomLinearLayoutManager(context, RecyclerView.HORIZONTAL, false).setScrollEnabled(false)
                holder.itemView.findViewById<ImageView>(R.id.more).setOnClickListener {
                    context!!.startActivity<AttractionsActivity>("type" to 1)
                }
            }
            AttractionsType.NEARHOTEL -> {
                if (holder.itemView.findViewById<RecyclerView>(R.id.nearhotel_list).adapter != null) {
                    return
                }
                // Nearby hotels use a vertical, non-scrolling list. The "more" icon opens
                // HotelListActivity with type 1.
                val nears = mode.mode as ArrayList<HotelDataItem>
                holder.itemView.findViewById<RecyclerView>(R.id.nearhotel_list).adapter = NearHotelAdapter(nears)
                if (holder.itemView.findViewById<RecyclerView>(R.id.nearhotel_list).itemDecorationCount < 1) {
                    holder.itemView.findViewById<RecyclerView>(R.id.nearhotel_list).addItemDecoration(RecyclerSpace(5))
                }
                holder.itemView.findViewById<RecyclerView>(R.id.nearhotel_list).layoutManager = CustomLinearLayoutManager(context).setScrollEnabled(false)
                holder.itemView.findViewById<ImageView>(R.id.hotel_more).setOnClickListener {
                    context!!.startActivity<HotelListActivity>("type" to 1)
                }
            }
            AttractionsType.NEARFOOD -> {
                if (holder.itemView.findViewById<RecyclerView>(R.id.nearfood_list).adapter != null) {
                    return
                }
                // Nearby food uses a vertical, non-scrolling list. The "more" icon opens
                // FoodListActivity with type 1.
                val nears = mode.mode as ArrayList<FoodItem>
                holder.itemView.findViewById<RecyclerView>(R.id.nearfood_list).adapter = NearFoodAdapter(nears)
                if (holder.itemView.findViewById<RecyclerView>(R.id.nearfood_list).itemDecorationCount < 1) {
                    holder.itemView.findViewById<RecyclerView>(R.id.nearfood_list).addItemDecoration(RecyclerSpace(5))
                }
                holder.itemView.findViewById<RecyclerView>(R.id.nearfood_list).layoutManager = CustomLinearLayoutManager(context).setScrollEnabled(false)
                holder.itemView.findViewById<ImageView>(R.id.food_more).setOnClickListener {
                    context!!.startActivity<FoodListActivity>("type" to 1)
                }
            }
            AttractionsType.SERVICER -> {
                // All SERVICER binding is delegated to ViewControl.bindPlayStarts, which gets the
                // holder and the host-provided className and id.
                val serviceMode = mode.mode as ServiceMode
                ViewControl.bindPlayStarts(context!!, holder, className, id, serviceMode)
            }
            else -> {}
        }
    }

    /**
     * The base method runs first, before `inflater` is dereferenced with `!!`.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        super.onCreateViewHolder(parent, viewType)
        // viewType is the ordinal produced by getItemViewType and is mapped back through
        // AttractionsType.values(). Because this `when` has no else branch, every type, including
        // PHOTOS, needs a layout here even if the bind gives it nothing to do.
        return when (AttractionsType.values()[viewType]) {
            AttractionsType.RENLIU -> CustomVhoder(inflater!!.inflate(R.layout.attractionsdetail_renliu, parent, false))
            AttractionsType.GUIDE -> CustomVhoder(inflater!!.inflate(R.layout.attractionsdetail_guide, parent, false))
            AttractionsType.PHOTOS -> CustomVhoder(inflater!!.inflate(R.layout.attractionsdetail_photos, parent, false))
            AttractionsType.LIVEVIDEO -> CustomVhoder(inflater!!.inflate(R.layout.attractionsdetail_livevideo, parent, false))
            AttractionsType.NEARATTRACTIONS -> CustomVhoder(inflater!!.inflate(R.layout.attractionsdetail_nearattractins, parent, false))
            AttractionsType.NEARHOTEL -> CustomVhoder(inflater!!.inflate(R.layout.attractionsdetail_nearhotel, parent, false))
            AttractionsType.NEARFOOD -> CustomVhoder(inflater!!.inflate(R.layout.attractionsdetail_nearfood, parent, false))
            AttractionsType.VOICE -> CustomVhoder(inflater!!.inflate(R.layout.attractionsdetail_voice, parent, false))
            AttractionsType.SERVICER -> CustomVhoder(inflater!!.inflate(R.layout.commentservice_item_layout, parent, false))
            AttractionsType.COMMENT -> CustomVhoder(inflater!!.inflate(R.layout.attractionsdetail_comment, parent, false))
            AttractionsType.BANNER -> CustomVhoder(inflater!!.inflate(R.layout.attractionsnewdetail_top, parent, false))
            AttractionsType.TICKETPRICE -> CustomVhoder(inflater!!.inflate(R.layout.attractionsdetail_ticket, parent, false))
        }
    }

    override fun getItemViewType(position: Int): Int {
        // The enum ordinal is the view type, so each AttractionsType gets its own recycled view
        // pool. A row whose type is null throws here.
        return list!![position].type!!.ordinal
    }
}
