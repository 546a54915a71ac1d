/*
 * Renders the rows of a leisure place's detail screen in a RecyclerView: a header with the place's
 * info and actions, a comment preview, a service row and a list of nearby places. Each entry in
 * list carries a LersuerDetaillType tag and a payload; getItemViewType turns the tag into its
 * ordinal, onCreateViewHolder maps that ordinal back to a layout, and onBindViewHolder casts the
 * payload to the model that tag implies. The COMMENT row reads the FoodsMode of entry 0, so the
 * header entry is expected to come first. Listeners are set again on every bind, so a recycled
 * holder only keeps the handlers from its latest position.
 */
package com.melnoto.palmtourism.cz.ui.adapter.leisure

import android.annotation.SuppressLint
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.obbevio.okhttp.OhHttpParams
import com.obbevio.util.GsonUtil
import com.obbevio.view.weight.RecyclerSpace
import com.melnoto.palmtourism.cz.R
import com.melnoto.palmtourism.cz.app.MyApplication
import com.melnoto.palmtourism.cz.data.mode.CommentMode
import com.melnoto.palmtourism.cz.data.mode.FoodItem
import com.melnoto.palmtourism.cz.data.mode.FoodsMode
import com.melnoto.palmtourism.cz.data.mode.ServiceMode
import com.melnoto.palmtourism.cz.data.mode.type.LersuerDetaillTypeMode
import com.melnoto.palmtourism.cz.ui.activity.comm.CommentListActivity
import com.melnoto.palmtourism.cz.ui.activity.comm.InputCommentActivity
import com.melnoto.palmtourism.cz.ui.activity.comm.MapActivity
import com.melnoto.palmtourism.cz.ui.activity.leisure.LeiSureDetailActivity
import com.melnoto.palmtourism.cz.ui.adapter.comm.CommentAdapter
import com.melnoto.palmtourism.cz.ui.adapter.near.NearFoodAdapter
import com.melnoto.palmtourism.cz.ui.viewcontrol.ViewControl
import com.melnoto.palmtourism.cz.ui.widget.CustomLinearLayoutManager
import com.melnoto.palmtourism.cz.ui.widget.YdBtn
import com.melnoto.palmtourism.cz.util.WechatUtil
import com.wj.ktutils.AnkoInternals
import com.wj.ui.base.BaseAdapter
import com.wj.ui.base.viewhoder.CustomVhoder
import com.wj.ui.interfaces.RecyerViewItemListener

import java.util.ArrayList

class LersureDetailAdapter() : BaseAdapter() {

    /**
     * className and id are passed only to the SERVICER row's binding, so set them before that row
     * is bound.
     */
    var className: String = ""
    var id: String = ""
    /**
     * Must be assigned before the adapter is attached, because getItemCount, getItemViewType and
     * onBindViewHolder all force-unwrap it.
     */
    var list: ArrayList<LersuerDetaillTypeMode>? = null

    constructor(list: ArrayList<LersuerDetaillTypeMode>?) : this() {
        this.list = list
    }

    /**
     * Created once on the first NEARFOOD bind and then shared, so each nested list gets the same
     * decoration object.
     */
    private lateinit var recySpace: RecyclerSpace

    /**
     * The ordinal of each constant is the view type int. getItemViewType and onCreateViewHolder
     * both go through ordinals, so reordering the constants keeps them in step.
     */
    enum class LersuerDetaillType {
        BANNER, COMMENT, SERVICER, NEARFOOD
    }

    override fun getItemCount(): Int {
        return list!!.size
    }

    @SuppressLint("MissingPermission")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        // The payload is cast by tag below, so a tag paired with the wrong model type fails with a
        // ClassCastException at bind time.
        val mode = list!![position]
        when (mode.type) {
            LersuerDetaillType.BANNER -> {
                val foodsMode = mode.mode as FoodsMode
                holder.itemView.findViewById<TextView>(R.id.food_name).text = foodsMode.name

                glide!!.load(foodsMode.thumbnail)
                    .into(holder.itemView.findViewById<ImageView>(R.id.icon))

                holder.itemView.findViewById<TextView>(R.id.address).text = foodsMode.address
                holder.itemView.findViewById<TextView>(R.id.distance).text = foodsMode.distanceText
                if (TextUtils.isEmpty(foodsMode.describe)) {
                    holder.itemView.findViewById<LinearLayout>(R.id.btn_des_detail).visibility = View.GONE
                    holder.itemView.findViewById<ImageView>(R.id.desc_more).visibility = View.GONE
                } else {
                    holder.itemView.findViewById<TextView>(R.id.desc).visibility = View.VISIBLE
                    holder.itemView.findViewById<ImageView>(R.id.desc_more).visibility = View.VISIBLE
                }

                // A new dialog is built on every bind of the header, filled with the name and
                // description, and shown only when the description button is tapped.
                @SuppressLint("InflateParams") val dialogView =
                    LayoutInflater.from(context!!).inflate(R.layout.dialog_tssm, null)
                val dialog = ViewControl.customAlertDialog(context!!, dialogView, 0f, Gravity.CENTER)

                dialogView.findViewById<TextView>(R.id.title).text = foodsMode.name
                dialogView.findViewById<FrameLayout>(R.id.back).setOnClickListener {
                    dialog.dismiss()
                }

                dialogView.findViewById<TextView>(R.id.content).text = foodsMode.describe
                holder.itemView.findViewById<LinearLayout>(R.id.btn_des_detail).setOnClickListener {
                    dialog.show()
                }

                // The dialog is dismissed straight after it is built, before any tap can show it.
                dialog.dismiss()

                holder.itemView.findViewById<TextView>(R.id.desc).text = foodsMode.describe
                // Any exception thrown while wiring the phone button is swallowed, so the rest of
                // the header still binds.
                try {
                    ViewControl.playPhone(
                        context!!,
                        holder.itemView.findViewById<ImageView>(R.id.payphone),
                        foodsMode.phone
                    )
                } catch (e: Exception) {

                }

                // The map screen gets the location as one "latitude,longitude" string, for example
                // "30.25,120.16", plus the name and address.
                holder.itemView.findViewById<RelativeLayout>(R.id.dhdw).setOnClickListener {
                    AnkoInternals.internalStartActivity(
                        context!!, MapActivity::class.java, arrayOf(
                            "data" to "${foodsMode.latitude},${foodsMode.longitude}",
                            "name" to foodsMode.name,
                            "address" to foodsMode.address
                        )
                    )
                }

                //防止重复点击
                var isClick = false
                //照片集
                holder.itemView.findViewById<TextView>(R.id.photos_list).text =
                    String.format(context!!.resources.getString(R.string.watchphotos), foodsMode.photos?.size ?: "0")
                // isClick plus a 500 ms delayed reset ignore repeat taps. A second tap within half
                // a second returns early, and the photo viewer opens only when the list has at
                // least one photo.
                holder.itemView.findViewById<TextView>(R.id.photos_list).setOnClickListener {
                    if (isClick) return@setOnClickListener
                    isClick = true
                    holder.itemView.postDelayed({
                        isClick = false
                    }, 500)
                    if (foodsMode.photos != null && foodsMode.photos.size > 0) {
                        ViewControl.photoViewr(context!!, foodsMode.photos)
                    }
                }


                //点击按钮进入微信小程序
                holder.itemView.findViewById<ImageView>(R.id.rest_fun_imageView).setOnClickListener {
                    // A null pageUrl is replaced with an empty string before it is passed on.
                    WechatUtil.jumpToMiniProgram2(
                        "YOUR_MINI_PROGRAM_ID",
                        foodsMode.pageUrl ?: ""
                    )
                }

                //处理预约点位信息
                val params = OhHttpParams()
                // The reservation button gets the place's name and objectid as request parameters.
                params.put("name", foodsMode.name)
                params.put("objectid", foodsMode.objectId)

                holder.itemView.findViewById<YdBtn>(R.id.ydbtn).setData(params)


            }
            LersuerDetaillType.COMMENT -> {
                val commentMode = mode.mode as CommentMode
                // Takes the place's id, name and className from entry 0, so this row relies on the
                // header entry being first.
                val foodsMode = list!![0].mode as FoodsMode
                //评论列表
                val adapter = CommentAdapter()
                adapter.list = commentMode.commentList.items
                holder.itemView.findViewById<RecyclerView>(R.id.comment_list).adapter = adapter
                // Scrolling is switched off for the nested list, so the outer list handles all
                // scrolling.
                holder.itemView.findViewById<RecyclerView>(R.id.comment_list).layoutManager =
                    CustomLinearLayoutManager(
                        context
                    ).setScrollEnabled(
                        false
                    )
                // At most three comments are previewed. With commentList.count of 2, adapter.count
                // becomes the number of loaded items; with a count of 10, it becomes 3.
                if (commentMode.commentList.count < 3) adapter.count = adapter.list.size
                else adapter.count = 3
                // The "more" link and the empty-state text are toggled by how many items were
                // loaded, not by the total count.
                if (commentMode.commentList.items.size > 0) {
                    holder.itemView.findViewById<TextView>(R.id.comment_more).visibility = View.VISIBLE
                    holder.itemView.findViewById<TextView>(R.id.nodata).visibility = View.GONE
                } else {
                    holder.itemView.findViewById<TextView>(R.id.comment_more).visibility = View.GONE
                    holder.itemView.findViewById<TextView>(R.id.nodata).visibility = View.VISIBLE
                }

                holder.itemView.findViewById<TextView>(R.id.comment_more).setOnClickListener {
                    // The whole CommentMode is serialized with Gson and passed as "data", so the
                    // list screen can start from the comments already loaded.
                    AnkoInternals.internalStartActivity(
                        context!!, CommentListActivity::class.java, arrayOf(
                            "data" to GsonUtil.gson2String(commentMode),
                            "id" to foodsMode.objectId,
                            "name" to foodsMode.name,
                            "className" to foodsMode.className
                        )
                    )

                }

                // Shows the total in brackets, for example a commentCount of 12 gives "(12)".
                holder.itemView.findViewById<TextView>(R.id.count).text =
                    "(" + commentMode.commentCount + ")"

                holder.itemView.findViewById<TextView>(R.id.input_comment).setOnClickListener {
                    AnkoInternals.internalStartActivity(
                        context!!, InputCommentActivity::class.java, arrayOf(
                            "id" to foodsMode.objectId,
                            "name" to foodsMode.name,
                            "className" to foodsMode.className
                        )
                    )
                }
            }

            LersuerDetaillType.NEARFOOD -> {
                holder.itemView.findViewById<TextView>(R.id.text).text =
                    context!!.resources.getString(R.string.lersurepush)
                // Unchecked cast: the payload of a NEARFOOD entry is taken as a list of FoodItem.
                val list = mode.mode as ArrayList<FoodItem>
                // Removing the shared decoration before adding it keeps a recycled RecyclerView
                // from stacking the 5-unit spacing again on each bind. Removing a decoration that
                // isn't attached does nothing.
                if (!this::recySpace.isInitialized)
                    recySpace = RecyclerSpace(5)
                holder.itemView.findViewById<RecyclerView>(R.id.nearfood_list)
                    .removeItemDecoration(recySpace)
                holder.itemView.findViewById<RecyclerView>(R.id.nearfood_list)
                    .addItemDecoration(recySpace)
                val adapter = NearFoodAdapter(list)
                adapter.type = 1
                adapter.setOnItemClickListener(object : RecyerViewItemListener {
                    override fun click(view: View, position: Int) {
                        // The outer row is disabled while the new detail screen starts and
                        // re-enabled 500 ms later through the application handler.
                        holder.itemView.isEnabled = false
                        AnkoInternals.internalStartActivity(
                            context!!, LeiSureDetailActivity::class.java, arrayOf(
                                "id" to list[position].objectId
                            )
                        )

                        MyApplication.mHandler.postDelayed({
                            holder.itemView.isEnabled = true
                        }, 500)

                    }

                })
                holder.itemView.findViewById<RecyclerView>(R.id.nearfood_list).adapter = adapter
                holder.itemView.findViewById<RecyclerView>(R.id.nearfood_list).layoutManager =
                    CustomLinearLayoutManager(context).setScrollEnabled(false)
            }

            LersuerDetaillType.SERVICER -> {

                // All binding for the service row is handed to ViewControl, using this adapter's
                // className and id.
                ViewControl.bindPlayStarts(context!!, holder, className, id, mode.mode as ServiceMode)
            }

            else -> {
            }
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        super.onCreateViewHolder(parent, viewType)
        // viewType is the ordinal produced by getItemViewType. For example, 1 maps back to COMMENT
        // and inflates the comment layout.
        return when (LersuerDetaillType.values()!![viewType]) {
            LersuerDetaillType.BANNER -> {
                CustomVhoder(
                    inflater!!.inflate(
                        R.layout.lersuredetail_top,
                        parent, false
                    )!!
                )
            }

            LersuerDetaillType.COMMENT -> {
                CustomVhoder(
                    inflater!!.inflate(
                        R.layout.attractionsdetail_comment,
                        parent, false
                    )!!
                )
            }

            LersuerDetaillType.NEARFOOD -> {
                CustomVhoder(
                    inflater!!.inflate(
                        R.layout.attractionsdetail_nearfood,
                        parent, false
                    )!!
                )
            }
            LersuerDetaillType.SERVICER -> {
                CustomVhoder(
                    inflater!!.inflate(
                        R.layout.commentservice_item_layout,
                        parent, false
                    )!!
                )
            }

            else -> {
                CustomVhoder(
                    inflater!!.inflate(
                        R.layout.hometop_item_layout,
                        parent, false
                    )!!
                )
            }
        }


    }

    override fun getItemViewType(position: Int): Int {
        // Throws if an entry's type is null, since the ordinal is taken after a force-unwrap.
        return list!![position].type!!.ordinal
    }


}
