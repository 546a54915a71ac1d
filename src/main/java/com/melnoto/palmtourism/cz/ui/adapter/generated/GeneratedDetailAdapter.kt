/*
 * Shows a detail page as a RecyclerView, in which each row is a GeneratedDetailTypeMode whose enum
 * type picks both its layout and how it is bound. The types are a header with photos and contact
 * actions, a food strip, a video grid, comment previews, a category bar, list entries and a
 * service block. getItemViewType turns a row's type into its ordinal, and creatdVH decodes that
 * ordinal back to the enum to inflate the matching layout. bindVH then casts the row's mode to the
 * model that type expects and fills the views. Several rows build nested adapters and start other
 * activities. The mutable fields choose, typeFilter, isNotData, className and id are shared state
 * that bindVH reads and that click handlers update.
 */
package com.melnoto.palmtourism.cz.ui.adapter.generated

import android.annotation.SuppressLint
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.obbevio.util.AbStrUtil
import com.obbevio.util.AbViewUtil
import com.obbevio.util.GsonUtil
import com.obbevio.view.weight.RecyclerSpace
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.melnoto.palmtourism.cz.R
import com.melnoto.palmtourism.cz.data.mode.CommentMode
import com.melnoto.palmtourism.cz.data.mode.GeneratedDetailMode
import com.melnoto.palmtourism.cz.data.mode.GeneratedItem
import com.melnoto.palmtourism.cz.data.mode.ImgAdMode
import com.melnoto.palmtourism.cz.data.mode.ServiceMode
import com.melnoto.palmtourism.cz.data.mode.SupportItem
import com.melnoto.palmtourism.cz.data.mode.Video
import com.melnoto.palmtourism.cz.data.mode.type.AccessType
import com.melnoto.palmtourism.cz.data.mode.type.GeneratedDetailTypeMode
import com.melnoto.palmtourism.cz.data.statices.Statices
import com.melnoto.palmtourism.cz.ui.activity.comm.CommentListActivity
import com.melnoto.palmtourism.cz.ui.activity.comm.InputCommentActivity
import com.melnoto.palmtourism.cz.ui.activity.comm.MapActivity
import com.melnoto.palmtourism.cz.ui.activity.generated.GeneratedDetailActivity
import com.melnoto.palmtourism.cz.ui.activity.generated.GeneratedFoodListActivity
import com.melnoto.palmtourism.cz.ui.activity.loginreg.LoginActivity
import com.melnoto.palmtourism.cz.ui.adapter.HomeVideosAdapter
import com.melnoto.palmtourism.cz.ui.adapter.comm.CommentAdapter
import com.melnoto.palmtourism.cz.ui.adapter.comm.TagsAdapter
import com.melnoto.palmtourism.cz.ui.adapter.food.FootAdapter
import com.melnoto.palmtourism.cz.ui.viewcontrol.ViewControl
import com.melnoto.palmtourism.cz.ui.widget.CustomGrideManager
import com.melnoto.palmtourism.cz.ui.widget.CustomLinearLayoutManager
import com.melnoto.palmtourism.cz.util.WechatUtil
import com.iarcuschin.simpleratingbar.SimpleRatingBar
import com.wj.ktutils.startActivity
import com.wj.ui.base.viewhoder.CustomVhoder
import com.wj.ui.interfaces.RecyerViewItemListener
import java.util.ArrayList

/**
 * Extends FootAdapter, which supplies count, context, inflater, glide and onItemClickListener and
 * calls bindVH and creatdVH.
 */
class GeneratedDetailAdapter() : FootAdapter() {
    /**
     * Each constant's ordinal is the RecyclerView view type. getItemViewType produces it and
     * creatdVH reads it back through values(), so both sides stay consistent as long as they use
     * the same enum.
     */
    enum class GeneratedType {
        TOP, FOOD, VIDEO, COMMENT, SERVICER,  TYPE_HEADER, TYPE_TOP, TYPE
    }

    /**
     * Set to true only when the comment-input screen is opened for a logged-in user; this adapter
     * never clears it.
     */
    var isResh = false
    var className: String = ""
    /**
     * Every assignment rebinds all rows, so SERVICER rows, which pass this id on to ViewControl,
     * pick up the new value.
     */
    var id: String = ""
        set(value) {
            field = value
            notifyDataSetChanged()

        }
    var isShowMore = false
    /**
     * Rows of the page. The COMMENT branch expects the row at index 0 to hold a
     * GeneratedDetailMode.
     */
    var list: ArrayList<GeneratedDetailTypeMode>? = null
    var stop = false

    /**
     * Secondary constructor that only stores the row list, which may be null.
     */
    constructor(list: ArrayList<GeneratedDetailTypeMode>?) : this() {
        this.list = list
    }

    /**
     * Copies the list size into the inherited count before the base class computes the total. When
     * list is null, the previous count is kept.
     */
    override fun getItemCount(): Int {
        if (list != null) {
            count = list!!.size
        }
        return super.getItemCount()
    }

     /**
      * Index of the selected category in the TYPE_TOP bar. It seeds a newly created
      * GeneratedPushAdapter and is updated on every tap there.
      */
     var choose = 0

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
    }


    var scrollTo: RecyerViewItemListener? = null

    /**
     * When true, the TYPE_TOP row shows its noData label; otherwise the label is hidden.
     */
    var isNotData = false
    @SuppressLint("MissingPermission", "SetTextI18n")
    override fun bindVH(holder: RecyclerView.ViewHolder, position: Int) {
        // Indexes list directly, so this must only run for positions below count, which are the
        // rows that getItemViewType maps to enum types.
        var type = list!![position]
        // Clears any click listener left by an earlier bind of a recycled holder. TYPE and FOOD
        // rows set one on itemView, and other types must not inherit it.
        holder.itemView.setOnClickListener(null)
        when (type.type) {
            GeneratedType.TOP -> {
                // The header fills itself once per holder: if its photo list already has an
                // adapter, the whole bind is skipped. When photos is null, no adapter is set, so
                // the header is filled again on each bind.
                if (holder.itemView.findViewById<RecyclerView>(R.id.recy_list).adapter != null) {
                    return
                }
                var generated = type.mode as GeneratedDetailMode
                // A name with no star level may use up to 20 ems. With stars shown it is held to 6
                // ems.
                if (generated.levelInt < 1) {
                    holder.itemView.findViewById<TextView>(R.id.generated_name).maxEms = 20
                } else {
                    holder.itemView.findViewById<TextView>(R.id.generated_name).maxEms = 6
                }
                holder.itemView.findViewById<TextView>(R.id.generated_name).text = generated.name
                if (generated.totalScoreDetailInfo != null && generated.totalScoreDetailInfo!!.size > 0) {
                    holder.itemView.findViewById<TextView>(R.id.generated_kw).text ="口味：" + generated.totalScoreDetailInfo!!.get(0).value
                    holder.itemView.findViewById<TextView>(R.id.generated_hj).text = "环境：" + generated.totalScoreDetailInfo!!.get(0).value
                    holder.itemView.findViewById<TextView>(R.id.generated_fw).text = "服务：" + generated.totalScoreDetailInfo!!.get(0).value
                }
                holder.itemView.findViewById<TextView>(R.id.generated_kw).visibility = View.GONE
                holder.itemView.findViewById<TextView>(R.id.generated_hj).visibility = View.GONE
                holder.itemView.findViewById<TextView>(R.id.generated_fw).visibility = View.GONE
                holder.itemView.findViewById<TextView>(R.id.generated_jg).visibility = View.GONE

                holder.itemView.findViewById<TextView>(R.id.generated_area).text = generated.areaCodePathText
                holder.itemView.findViewById<TextView>(R.id.generated_jg).text = generated.avgTicketPriceText
                var pf = holder.itemView.findViewById<SimpleRatingBar>(R.id.generated_rating)
                // A level such as 4 makes a bar of 4 stars, all filled, set as an indicator. Level
                // 0 or below hides both the bar and the generated_xj icon.
                if (generated.levelInt > 0) {
                    pf.visibility = View.VISIBLE
                    pf.numberOfStars = generated.levelInt
                    pf.rating = generated.levelInt.toFloat()
                    pf.setIndicator(true)
                    holder.itemView.findViewById<ImageView>(R.id.generated_xj).visibility = View.VISIBLE
                } else {
                    holder.itemView.findViewById<ImageView>(R.id.generated_xj).visibility = View.GONE
                    pf.visibility = View.GONE
                }
                var photos = generated.photos
                if (photos != null) {
                    holder.itemView.findViewById<FrameLayout>(R.id.photos).visibility = View.VISIBLE
                    holder.itemView.findViewById<View>(R.id.view).visibility = View.VISIBLE
                    holder.itemView.findViewById<RecyclerView>(R.id.recy_list).adapter = GeneratedImgsAdapter(photos)
                    // Creates a horizontal photo strip. The 20-unit spacing decoration is added
                    // only if none exists yet, so rebinding does not stack spacing.
                    holder.itemView.findViewById<RecyclerView>(R.id.recy_list).layoutManager = CustomLinearLayoutManager(context, CustomGrideManager.HORIZONTAL, false)
                    if (holder.itemView.findViewById<RecyclerView>(R.id.recy_list).itemDecorationCount < 1) {
                        holder.itemView.findViewById<RecyclerView>(R.id.recy_list).addItemDecoration(RecyclerSpace(20))
                    }
                    var text = context!!.resources!!.getString(R.string.watchphotos1)
                    // The string resource is a format pattern that receives the photo count; 8
                    // photos format it with 8.
                    holder.itemView.findViewById<TextView>(R.id.photos_list).text = String.format(text, photos.size)
                } else {
                    holder.itemView.findViewById<FrameLayout>(R.id.photos).visibility = View.GONE
                    holder.itemView.findViewById<View>(R.id.view).visibility = View.GONE
                }
                // Debounce for the photo viewer. After a tap, further taps are ignored until the
                // 500 ms runnable resets the flag. The flag is local to this bind.
                var isClick = false
                holder.itemView.findViewById<TextView>(R.id.photos_list).setOnClickListener {
                    if (isClick) return@setOnClickListener
                    isClick = true
                    holder.itemView.postDelayed(object : Runnable {
                        override fun run() {
                            isClick = false
                        }
                    }, 500)
                    if (photos != null && photos.size > 0) {
                        ViewControl.photoViewr(context!!, photos)
                    }
                }
                // Special services appear as a horizontal, non-scrolling list; without them the
                // whole tsfw block is hidden.
                if (generated.specialService != null) {
                    holder.itemView.findViewById<LinearLayout>(R.id.tsfw).visibility = View.VISIBLE
                    holder.itemView.findViewById<RecyclerView>(R.id.recy_list_tsfw).adapter = GeneratedSupportAdapter(generated.specialService)
                    holder.itemView.findViewById<RecyclerView>(R.id.recy_list_tsfw).layoutManager = CustomLinearLayoutManager(context!!, CustomGrideManager.HORIZONTAL, false).setScrollEnabled(false)

                } else holder.itemView.findViewById<LinearLayout>(R.id.tsfw).visibility = View.GONE

                holder.itemView.findViewById<TextView>(R.id.yysj).text = generated.openingHourText
                holder.itemView.findViewById<TextView>(R.id.generated_address).text = generated.address
                holder.itemView.findViewById<TextView>(R.id.generated_jl).text = generated.distanceText


                // Only a phone value whose string form is non-empty gets the call action from
                // ViewControl. Otherwise the icon gets a click listener that does nothing.
                if (!AbStrUtil.isEmpty(generated.phone.toString()))
                    ViewControl.playPhone(context!!, holder.itemView.findViewById<ImageView>(R.id.phonenum), generated.phone)
                else holder.itemView.findViewById<ImageView>(R.id.phonenum).setOnClickListener {  }
                holder.itemView.findViewById<LinearLayout>(R.id.mapView).setOnClickListener {
                    // The map screen gets coordinates as one "latitude,longitude" string, for
                    // example "30.5,114.3", plus name and address extras.
                    context!!.startActivity<MapActivity>("data" to (generated.latitude.toString() + "," + generated.longitude), "name" to generated.name, "address" to generated.address)
                }
                holder.itemView.findViewById<ImageView>(R.id.agritainment_imageView).setOnClickListener {
                    WechatUtil.jumpToMiniProgram2("YOUR_MINI_PROGRAM_ID", generated.pageUrl ?: "")
                }
            }
            GeneratedType.FOOD -> {
                // A non-null, non-empty list of ImgAdMode shows the food strip and its more
                // button. A null or empty list shows the generated_notdata label instead.
                if (type.mode != null && !(type.mode as ArrayList<ImgAdMode>).isEmpty()) {
                    if (holder.itemView.findViewById<RecyclerView>(R.id.generated_food_list).itemDecorationCount < 1) {
                        holder.itemView.findViewById<RecyclerView>(R.id.generated_food_list).addItemDecoration(RecyclerSpace(10))
                    }
                    var list = type.mode as ArrayList<ImgAdMode>
                    holder.itemView.findViewById<TextView>(R.id.generated_notdata).visibility = View.GONE
                    holder.itemView.findViewById<TextView>(R.id.generated_zpc).visibility = View.VISIBLE
                    holder.itemView.findViewById<ImageView>(R.id.generated_more).visibility = View.VISIBLE
                    holder.itemView.findViewById<RecyclerView>(R.id.generated_food_list).adapter = GeneratedFoodAdapter(list)
                    holder.itemView.findViewById<RecyclerView>(R.id.generated_food_list).layoutManager = CustomLinearLayoutManager(context, CustomGrideManager.HORIZONTAL, false)
                    holder.itemView.findViewById<ImageView>(R.id.generated_more).setOnClickListener {
                        val intent = Intent(context!!, GeneratedFoodListActivity::class.java)
                        // The full food list goes to GeneratedFoodListActivity as a JSON string in
                        // the "list" extra, made by GsonUtil.
                        intent.putExtra("list", GsonUtil.gson2String(list))
                        context!!.startActivity(intent)
                    }
                } else {
                    holder.itemView.findViewById<TextView>(R.id.generated_notdata).visibility = View.VISIBLE
                    holder.itemView.findViewById<TextView>(R.id.generated_zpc).visibility = View.GONE
                    holder.itemView.findViewById<ImageView>(R.id.generated_more).visibility = View.GONE
                    holder.itemView.setOnClickListener({

                    })
                }
            }
            GeneratedType.VIDEO -> {
                // A null mode returns at once, leaving the row's views as they were.
                if (type.mode == null) return
                // Videos go into a two-column grid that cannot scroll on its own.
                // HomeVideosAdapter is set to type 1, videoType 1 and shows times.
                var list = type.mode as ArrayList<Video>
                var oneadapter = HomeVideosAdapter(list)
                oneadapter.type = 1
                oneadapter.videoType = 1
                oneadapter.isShowTime = true
                holder.itemView.findViewById<RecyclerView>(R.id.video_list).adapter = oneadapter
                var manager = CustomGrideManager(context!!, 2).setScrollEnabled(false)
                if (holder.itemView.findViewById<RecyclerView>(R.id.video_list).itemDecorationCount < 1)
                    holder.itemView.findViewById<RecyclerView>(R.id.video_list).addItemDecoration(RecyclerSpace(10))
                holder.itemView.findViewById<RecyclerView>(R.id.video_list).layoutManager = manager

                // A new manager is made on every bind, so a span lookup is set only for odd
                // counts. With 5 videos, positions 0–3 take one column each and position 4 takes
                // both columns; even counts keep one column per item.
                if (oneadapter.list.size % 2 != 0) {
                    manager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                        override fun getSpanSize(position: Int): Int {
                            // 数量为奇数时，最后一个item独占一行
                            return if (position == oneadapter.list.size - 1) manager.spanCount else 1;
                        }
                    }
                }

            }
            GeneratedType.COMMENT -> {
                var commentMode = type.mode as CommentMode
                // Takes the object id, name and className for the comment screens from the header
                // row at index 0.
                var generated = list!![0].mode as GeneratedDetailMode
                var commentAdapter = CommentAdapter()
                commentAdapter.list = commentMode.commentList.items
                holder.itemView.findViewById<RecyclerView>(R.id.comment_list).adapter = commentAdapter
                holder.itemView.findViewById<RecyclerView>(R.id.comment_list).layoutManager = CustomLinearLayoutManager(context).setScrollEnabled(false)
                // commentList.count must be non-null. A count of 10 shows 3 comments; a count of 2
                // shows as many as the items list holds.
                if (commentMode.commentList.count?.toInt()!! < 3) {
                    commentAdapter.count = commentAdapter.list.size
                } else {
                    commentAdapter.count = 3
                }
                // The more-comments bar appears only when there are items; otherwise the nodata
                // label shows.
                if (commentMode.commentList.items.size > 0) {
                    holder.itemView.findViewById<RelativeLayout>(R.id.comment_more).visibility = View.VISIBLE
                    holder.itemView.findViewById<TextView>(R.id.nodata).visibility = View.GONE
                } else {
                    holder.itemView.findViewById<RelativeLayout>(R.id.comment_more).visibility = View.GONE
                    holder.itemView.findViewById<TextView>(R.id.nodata).visibility = View.VISIBLE
                }
                // The link text uses totalCount, which can differ from the count used above to cap
                // the preview.
                holder.itemView.findViewById<TextView>(R.id.comment_count).text = "查看" + commentMode.commentList.totalCount.toString() + "条评论"
                holder.itemView.findViewById<RelativeLayout>(R.id.comment_more).setOnClickListener {
                    // CommentListActivity receives the CommentMode as JSON plus the page's id,
                    // name and className, with an empty "pf".
                    context!!.startActivity<CommentListActivity>("data" to GsonUtil.gson2String(commentMode)
                            , "id" to generated.objectId
                            , "name" to generated.name, "className" to generated.className, "pf" to "")
                }
                holder.itemView.findViewById<TextView>(R.id.input_comment).setOnClickListener {
                    // A null Statices.userInfoMode means nobody is logged in, so the login screen
                    // opens instead of the comment input.
                    if (Statices.userInfoMode == null) {
                        context!!.startActivity<LoginActivity>()
                    } else {
                        isResh = true
                        context!!.startActivity<InputCommentActivity>("id" to generated.objectId, "name" to generated.name, "className" to generated.className, "pf" to "")
                    }
                }
            }
            GeneratedType.TYPE_TOP -> {
                var headerAdapter: GeneratedPushAdapter
                if (type.mode != null) {
                    // The category adapter is created only once per holder, so later binds keep
                    // the existing adapter and its selection state.
                    if (holder.itemView.findViewById<RecyclerView>(R.id.tourism_typelist).adapter == null) {
                        var types = type.mode as ArrayList<SupportItem>
                        headerAdapter = GeneratedPushAdapter(types!!)
                        // Restores the last tapped index when the bar is rebuilt in a new holder.
                        headerAdapter.choosed = choose
                        holder.itemView.findViewById<RecyclerView>(R.id.tourism_typelist).adapter = headerAdapter
                        holder.itemView.findViewById<RecyclerView>(R.id.tourism_typelist).layoutManager = CustomLinearLayoutManager(context!!, CustomGrideManager.HORIZONTAL, false).setScrollEnabled(false)
                        headerAdapter!!.setOnItemClickListener(object : RecyerViewItemListener {
                            // A tap records the index in choose and the category objectId in
                            // typeFilter. It then passes the tap to the inherited
                            // onItemClickListener, if one is set, and scrolls the bar to the
                            // tapped item.
                            override fun click(view: View, i: Int) {
                                choose = i
                                typeFilter = types[i].objectId
                                if (onItemClickListener != null) {
                                    onItemClickListener!!.click(view, i)
                                }
                                holder.itemView.findViewById<RecyclerView>(R.id.tourism_typelist).scrollToPosition(i)
                            }

                        })
                    }
                }
                if (isNotData) {
                    holder.itemView.findViewById<TextView>(R.id.noData).visibility = View.VISIBLE
                } else {
                    holder.itemView.findViewById<TextView>(R.id.noData).visibility = View.GONE
                }
            }
            GeneratedType.TYPE -> {
                var generated = type.mode as GeneratedItem
                var pf = holder.itemView.findViewById<SimpleRatingBar>(R.id.rating)
                // Unlike the header, a missing level uses INVISIBLE, so the stars keep their space
                // and the row layout does not shift.
                if (generated.levelInt > 0) {
                    pf.visibility = View.VISIBLE
                    pf.numberOfStars = generated.levelInt
                    pf.rating = generated.levelInt.toFloat()
                    pf.setIndicator(true)

                } else {
                    pf.visibility = View.INVISIBLE
                }


                var requestOptions = RequestOptions()
                // Glide center-crops the thumbnail first, then rounds its corners by 10 pixels.
                requestOptions.transforms(CenterCrop(), RoundedCorners(10))
                glide!!.load(generated.thumbnail).apply(requestOptions).into(holder.itemView.findViewById<ImageView>(R.id.icon))

                holder.itemView.findViewById<TextView>(R.id.attractions_name).text = generated.name
                // Areas are joined with three spaces, so ["A", "B", "C"] becomes "A   B   C". An
                // empty list leaves address_area unchanged.
                if (!generated.areas.isEmpty()) {
                    var size = generated.areas.size
                    var str: String = ""
                    for (i in 0..size - 1) {

                        str += if (i == 0) generated.areas.get(i) else "   " + generated.areas.get(i)
                    }
                    holder.itemView.findViewById<TextView>(R.id.address_area).text = str
                }

                holder.itemView.findViewById<TextView>(R.id.distance).text = generated.distanceText
                holder.itemView.findViewById<TextView>(R.id.priced).text = generated.avgTicketPriceText
                // Tags use a 3-column, non-scrolling grid with TagsAdapter type 5. A null or empty
                // list hides the tags view.
                var data: ArrayList<AccessType>? = generated.SpecialService
                if (data != null) {
                    if (data != null && data.size > 0) {
                        holder.itemView.findViewById<RecyclerView>(R.id.tags).visibility = View.VISIBLE
                        if (holder.itemView.findViewById<RecyclerView>(R.id.tags).itemDecorationCount < 1)
                            holder.itemView.findViewById<RecyclerView>(R.id.tags).addItemDecoration(RecyclerSpace(10))
                        var adapter = TagsAdapter(data!!)
                        adapter.type = 5
                        holder.itemView.findViewById<RecyclerView>(R.id.tags).adapter = adapter
                        holder.itemView.findViewById<RecyclerView>(R.id.tags).layoutManager = CustomGrideManager(context, 3).setScrollEnabled(false)
                    }
                }
                if (data == null || data.size == 0) {
                    holder.itemView.findViewById<RecyclerView>(R.id.tags).visibility = View.GONE
                }


                // Gives each list entry 10 dp side margins by changing the layout params of the
                // existing item view.
                val params = holder.itemView.layoutParams as RecyclerView.LayoutParams
                params.leftMargin = AbViewUtil.dp2px(context, 10f)
                params.rightMargin = AbViewUtil.dp2px(context, 10f)

                // Disables the row for 500 ms after a tap so that a double tap cannot open two
                // detail screens. The tapped item's objectId is passed as "id".
                holder.itemView.setOnClickListener {

                    holder.itemView.setEnabled(false)

                    holder.itemView.postDelayed(Runnable { holder.itemView.isEnabled = true }, 500)

                    context!!.startActivity<GeneratedDetailActivity>("id" to generated.objectId)
                }
            }
            GeneratedType.SERVICER -> {
                var generated = type.mode as ServiceMode
                // Binding is delegated to ViewControl, which receives this adapter's className and
                // id with the service model.
                ViewControl.bindPlayStarts(context!!, holder, className, id!!, generated)
            }
            else -> {
            }
        }

    }

    /**
     * Decodes the ordinal from getItemViewType back to an enum. TYPE gets the list-item layout
     * through the else branch. TYPE_HEADER is inflated here, but bindVH binds nothing for it.
     */
    override fun creatdVH(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        var type = GeneratedType.values()[viewType]
        var holder: RecyclerView.ViewHolder
        when (type) {
            GeneratedType.TOP -> holder = CustomVhoder(inflater!!.inflate(R.layout.generateddetail_top, parent, false))
            GeneratedType.FOOD -> holder = CustomVhoder(inflater!!.inflate(R.layout.generated_food_item_layout, parent, false))
            GeneratedType.VIDEO -> holder = CustomVhoder(inflater!!.inflate(R.layout.generatedvideo_item_layout, parent, false))
            GeneratedType.COMMENT -> holder = CustomVhoder(inflater!!.inflate(R.layout.generated_comment_item_layout, parent, false))
            GeneratedType.TYPE_HEADER -> holder = CustomVhoder(inflater!!.inflate(R.layout.generated_headertop_layout, parent, false))
            GeneratedType.TYPE_TOP -> holder = CustomVhoder(inflater!!.inflate(R.layout.generatedheader_item_layout, parent, false))
            GeneratedType.SERVICER -> holder =CustomVhoder( inflater!!.inflate(R.layout.commentservice_item_layout, parent, false))
            else -> holder = CustomVhoder(inflater!!.inflate(R.layout.generatedlist_item_layout, parent, false))
        }
        return holder
    }

    /**
     * Rows within count report their type's ordinal. Positions past count defer to FootAdapter. A
     * row whose type is null makes the !! throw.
     */
    override fun getItemViewType(position: Int): Int {
        if (position < count) {
            var type = list!![position].type
            return type!!.ordinal
        } else
            return super.getItemViewType(position)
    }


    /**
     * objectId of the last category tapped in the TYPE_TOP bar; empty until a tap happens.
     */
    var typeFilter = ""
}
