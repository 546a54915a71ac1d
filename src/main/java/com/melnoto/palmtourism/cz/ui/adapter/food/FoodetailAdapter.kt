/*
 * Renders a food detail screen as a vertical list of sections, each backed by one FoodsDetailMode
 * whose type picks both the layout and how its untyped mode payload is cast. getItemViewType
 * returns the enum ordinal, onCreateViewHolder maps that ordinal back to a layout, and
 * onBindViewHolder casts the payload to the matching model and fills the views. The COMMENT
 * section reads the FoodsMode at list index 0, so a BANNER entry has to come first. The id and
 * className fields have to be assigned before SERVICER rows bind, because they are forwarded as
 * they stand.
 */
package com.melnoto.palmtourism.cz.ui.adapter.food

import android.annotation.SuppressLint
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.obbevio.util.GsonUtil
import com.obbevio.util.Tools
import com.obbevio.view.weight.RecyclerSpace
import com.melnoto.palmtourism.cz.R
import com.melnoto.palmtourism.cz.data.mode.CommentMode
import com.melnoto.palmtourism.cz.data.mode.FoodItem
import com.melnoto.palmtourism.cz.data.mode.FoodsDetailMode
import com.melnoto.palmtourism.cz.data.mode.FoodsMode
import com.melnoto.palmtourism.cz.data.mode.Recommend
import com.melnoto.palmtourism.cz.data.mode.ServiceMode
import com.melnoto.palmtourism.cz.ui.activity.comm.CommentListActivity
import com.melnoto.palmtourism.cz.ui.activity.comm.InputCommentActivity
import com.melnoto.palmtourism.cz.ui.activity.comm.MapActivity
import com.melnoto.palmtourism.cz.ui.adapter.comm.CommentAdapter
import com.melnoto.palmtourism.cz.ui.adapter.near.NearFoodAdapter
import com.melnoto.palmtourism.cz.ui.viewcontrol.ViewControl
import com.melnoto.palmtourism.cz.ui.widget.CustomLinearLayoutManager
import com.melnoto.palmtourism.cz.util.WechatUtil
import com.wj.ktutils.AnkoInternals
import com.wj.ui.base.BaseAdapter
import com.wj.ui.base.viewhoder.CustomVhoder

class FoodetailAdapter() : BaseAdapter() {
    /**
     * One spacing decoration instance, 20 as its argument, is shared by the nested recommendation
     * list and the nearby-food list.
     */
    private var recySpace = RecyclerSpace(20)

    var list: ArrayList<FoodsDetailMode>? = null
    /**
     * Passed unchanged to ViewControl.bindPlayStarts for SERVICER rows; it stays empty unless the
     * owner assigns it.
     */
    var id: String = ""
    var className: String = ""

    /**
     * Secondary constructor that stores the section list directly; the no-argument form leaves it
     * null until it is assigned.
     */
    constructor(list: ArrayList<FoodsDetailMode>?) : this() {
        this.list = list
    }


    override fun getItemCount(): Int {
        // The list must be set before the adapter is attached, because a null list throws here.
        return list!!.size
    }

    override fun getItemViewType(position: Int): Int {
        // The enum ordinal is the view type, so each section needs a non-null type, and reordering
        // the enum changes which layout each section gets.
        return list!![position].type!!.ordinal
    }

    @SuppressLint("MissingPermission")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        val mode = list!![position]
        when (mode.type) {
            HoteDetaillType.BANNER -> {
                val data = mode.mode as FoodsMode
                // The banner container height is set to half of the first value returned by
                // Tools.getScreenWH; for example, 1080 gives a height of 540.
                val layotparam = holder.itemView.findViewById<RelativeLayout>(R.id.view).run {
                    val layotparam = layoutParams
                    layotparam.height = Tools.getScreenWH(this@FoodetailAdapter.context!!)[0] / 2
                    layotparam
                }
                holder.itemView.findViewById<RelativeLayout>(R.id.view).layoutParams = layotparam
                holder.itemView.findViewById<TextView>(R.id.food_name).text = data.name


                // Relies on the glide instance the base adapter provides, and throws if it is
                // null.
                glide!!.load(data.thumbnail).into(holder.itemView.findViewById<ImageView>(R.id.icon))

                holder.itemView.findViewById<TextView>(R.id.address).text = data.address
                holder.itemView.findViewById<TextView>(R.id.distance).text = data.distanceText
                holder.itemView.findViewById<TextView>(R.id.openinghour).text =
                    "营业时间       ${data.openingsHours}"
                // Any exception from wiring the phone button is swallowed, so a bad phone value
                // does not stop the rest of the banner from binding.
                try {
                    ViewControl.playPhone(
                        context!!,
                        holder.itemView.findViewById<ImageView>(R.id.payphone),
                        data.phone
                    )
                } catch (e: Exception) {
                }
                holder.itemView.findViewById<RelativeLayout>(R.id.dhdw).setOnClickListener {
                    // The map screen gets the coordinates as a single "latitude,longitude" string,
                    // with the name and address passed alongside it.
                    AnkoInternals.internalStartActivity(
                        context!!,
                        MapActivity::class.java,
                        arrayOf(
                            "data" to "${data.latitude},${data.longitude}",
                            "name" to data.name,
                            "address" to data.address
                        )
                    )
                }
                holder.itemView.findViewById<ImageView>(R.id.food_book_imageView).setOnClickListener {
                    // A null page URL is replaced with an empty string before the mini program is
                    // opened.
                    WechatUtil.jumpToMiniProgram2(
                        "gh_xxxxxxxxxxxx",
                        data.pageUrl ?: ""
                    )
                }

                // The photo label shows the photo count through the watchphotos format string.
                // With no photos, the label is hidden instead.
                if (data.photos != null && (data.photos!!.size > 0)) {
                    holder.itemView.findViewById<TextView>(R.id.photos_list).text =
                        String.format(context!!.resources.getString(R.string.watchphotos), data.photos?.size ?: "0")
                } else {
                    holder.itemView.findViewById<TextView>(R.id.photos_list).visibility = View.GONE
                }

                holder.itemView.findViewById<TextView>(R.id.photos_list)
                    .setOnClickListener(object : View.OnClickListener {
                        override fun onClick(v: View?) {
                            // The label is disabled for 500 ms after a tap, so quick repeated taps
                            // cannot open the photo viewer more than once.
                            holder.itemView.findViewById<TextView>(R.id.photos_list).isEnabled =
                                false
                            holder.itemView.postDelayed(Runnable {
                                holder.itemView.findViewById<TextView>(R.id.photos_list).isEnabled =
                                    true
                            }, 500)
                            // The click handler checks again for photos, because the listener is
                            // attached even when the label has been hidden.
                            if (data.photos != null && data.photos!!.size > 0) {
                                ViewControl.photoViewr(context!!, data.photos)
                            }

                        }
                    })

            }
            FoodetailAdapter.HoteDetaillType.FOODPUSH -> {
                // The cast to a list of Recommend is unchecked, so a payload of the wrong element
                // type fails only when an item is read.
                val list = mode.mode as ArrayList<Recommend>
                // View holders are recycled, so the decoration is added only when none is present.
                // Without this check, every rebind would stack extra spacing.
                if (holder.itemView.findViewById<RecyclerView>(R.id.foodpush_list).itemDecorationCount < 1) {
                    holder.itemView.findViewById<RecyclerView>(R.id.foodpush_list)
                        .addItemDecoration(recySpace)
                }



                holder.itemView.findViewById<RecyclerView>(R.id.foodpush_list).adapter =
                    FoodPushAdapter(list)
                // A new adapter and a horizontal layout manager with scrolling turned off are
                // created on every bind.
                holder.itemView.findViewById<RecyclerView>(R.id.foodpush_list).layoutManager =
                    CustomLinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
                        .setScrollEnabled(false)
            }
            FoodetailAdapter.HoteDetaillType.COMMENT -> {
                val listComment = mode.mode as CommentMode
                // Takes the place data from the first section, on the assumption that it is the
                // BANNER entry holding a FoodsMode.
                val data = list!![0].mode as FoodsMode
                val commentAdapter = CommentAdapter()
                commentAdapter.list = listComment.commentList.items
                holder.itemView.findViewById<RecyclerView>(R.id.comment_list).adapter =
                    commentAdapter

                holder.itemView.findViewById<RecyclerView>(R.id.comment_list).layoutManager =
                    CustomLinearLayoutManager(context).setScrollEnabled(false)

                // This caps the preview at three comments. A reported count of 2 shows all loaded
                // items, while a count of 10 shows 3.
                if (listComment.commentList.count < 3) {
                    commentAdapter.count = commentAdapter.list.size
                } else {
                    commentAdapter.count = 3
                }

                // The visibility of "more" and the empty-state text depend on the loaded items,
                // not on the reported count, and both views are set on every bind so recycled
                // holders stay consistent.
                if (listComment.commentList.items.size > 0) {
                    holder.itemView.findViewById<TextView>(R.id.comment_more).visibility =
                        View.VISIBLE
                    holder.itemView.findViewById<TextView>(R.id.nodata).visibility = View.GONE
                } else {
                    holder.itemView.findViewById<TextView>(R.id.comment_more).visibility =
                        View.GONE
                    holder.itemView.findViewById<TextView>(R.id.nodata).visibility = View.VISIBLE
                }

                holder.itemView.findViewById<TextView>(R.id.comment_more)
                    .setOnClickListener(object : View.OnClickListener {
                        override fun onClick(v: View?) {
                            // The whole CommentMode is serialised to JSON, so the full list screen
                            // can start with the comments already loaded here.
                            AnkoInternals.internalStartActivity(
                                context!!,
                                CommentListActivity::class.java,
                                arrayOf(
                                    "data" to GsonUtil.gson2String(listComment),
                                    "id" to data.objectId,
                                    "name" to data.name,
                                    "className" to data.className
                                )
                            )
                        }
                    })

                // The header shows the total comment count in parentheses; for example, 12 becomes
                // "(12)".
                holder.itemView.findViewById<TextView>(R.id.count).text =
                    "(${listComment.commentCount})"
                holder.itemView.findViewById<TextView>(R.id.input_comment)
                    .setOnClickListener(object : View.OnClickListener {
                        override fun onClick(v: View?) {
                            // The input screen gets the place identity only, with no comment data.
                            AnkoInternals.internalStartActivity(
                                context!!,
                                InputCommentActivity::class.java,
                                arrayOf(
                                    "id" to data.objectId,
                                    "name" to data.name,
                                    "className" to data.className
                                )
                            )
                        }
                    })
            }
            FoodetailAdapter.HoteDetaillType.NEARFOOD -> {
                // Every nearby-food row uses the same fixed title string.
                holder.itemView.findViewById<TextView>(R.id.text).text =
                    context!!.getString(R.string.nearfoodpush)
                val list = mode.mode as ArrayList<FoodItem>
                // This uses the same once-only decoration check as the recommendation list,
                // sharing the same RecyclerSpace instance.
                if (holder.itemView.findViewById<RecyclerView>(R.id.nearfood_list).itemDecorationCount < 1) {
                    holder.itemView.findViewById<RecyclerView>(R.id.nearfood_list)
                        .addItemDecoration(recySpace)
                }

                val foodpushAdapter = NearFoodAdapter(list)
                holder.itemView.findViewById<RecyclerView>(R.id.nearfood_list).adapter =
                    foodpushAdapter
                holder.itemView.findViewById<RecyclerView>(R.id.nearfood_list).layoutManager =
                    CustomLinearLayoutManager(context).setScrollEnabled(false)
            }
            FoodetailAdapter.HoteDetaillType.SERVICER -> {
                val data = mode.mode as ServiceMode
                // All binding for the service section is delegated to ViewControl, using this
                // adapter's className and id.
                ViewControl.bindPlayStarts(context!!, holder, className, id, data)
            }
            else -> {}
        }
    }

    /**
     * banner 顶部banner和基本信息
     * foodpush 推荐的内容
     * servicer 配套服务
     * comment 用户评价
     * nearfood 周边推荐
     */
    enum class HoteDetaillType {
        BANNER, FOODPUSH, SERVICER, COMMENT, NEARFOOD
    }


    /**
     * Each view type is turned back into an enum constant by indexing values() with the ordinal. A
     * viewType outside the enum's range would throw before any branch is chosen.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        super.onCreateViewHolder(parent, viewType)
        return if (HoteDetaillType.values()[viewType] == HoteDetaillType.BANNER) {//banner
            CustomVhoder(inflater!!.inflate(R.layout.foodetail_top, parent, false))
        } else if (HoteDetaillType.values()[viewType] == HoteDetaillType.FOODPUSH) {
            CustomVhoder(inflater!!.inflate(R.layout.foodpush_layout, parent, false))
        } else if (HoteDetaillType.values()[viewType] == HoteDetaillType.COMMENT) {
            CustomVhoder(inflater!!.inflate(R.layout.attractionsdetail_comment, parent, false))
        } else if (HoteDetaillType.values()[viewType] == HoteDetaillType.NEARFOOD) {
            CustomVhoder(inflater!!.inflate(R.layout.attractionsdetail_nearfood, parent, false))
        } else if (HoteDetaillType.values()[viewType] == HoteDetaillType.SERVICER) {
            CustomVhoder(inflater!!.inflate(R.layout.commentservice_item_layout, parent, false))
        } else {
            CustomVhoder(inflater!!.inflate(R.layout.hometop_item_layout, parent, false))
        }
    }
}
