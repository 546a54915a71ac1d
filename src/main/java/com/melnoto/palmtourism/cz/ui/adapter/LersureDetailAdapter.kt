/*
 * Renders a detail screen as a RecyclerView of mixed rows, each a LersuerDetaillTypeMode tagged
 * with a LersuerDetaillType. getItemViewType turns a row's tag into the enum ordinal, and
 * onCreateViewHolder maps that ordinal back to the enum to choose a layout. onBindViewHolder then
 * casts the row's payload by tag (FoodsMode, ServiceMode, a FoodItem list or CommentMode) and
 * fills the views. The comment row reads its FoodsMode from position 0, so the list must begin
 * with a BANNER row. One lazily created RecyclerSpace is shared by the nested lists.
 */
package com.melnoto.palmtourism.cz.ui.adapter

import android.annotation.SuppressLint
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.obbevio.util.GsonUtil
import com.obbevio.util.Tools
import com.obbevio.view.weight.MyDialog
import com.obbevio.view.weight.RecyclerSpace
import com.melnoto.palmtourism.cz.R
import com.melnoto.palmtourism.cz.data.mode.CommentMode
import com.melnoto.palmtourism.cz.data.mode.FoodItem
import com.melnoto.palmtourism.cz.data.mode.FoodsMode
import com.melnoto.palmtourism.cz.data.mode.ServiceMode
import com.melnoto.palmtourism.cz.data.mode.type.LersuerDetaillTypeMode
import com.melnoto.palmtourism.cz.ui.activity.comm.CommentListActivity
import com.melnoto.palmtourism.cz.ui.activity.comm.InputCommentActivity
import com.melnoto.palmtourism.cz.ui.activity.comm.MapActivity
import com.melnoto.palmtourism.cz.ui.adapter.comm.CommentAdapter
import com.melnoto.palmtourism.cz.ui.adapter.food.FoodTickerAdapter
import com.melnoto.palmtourism.cz.ui.adapter.near.NearFoodAdapter
import com.melnoto.palmtourism.cz.ui.viewcontrol.ViewControl.bindPlayStarts
import com.melnoto.palmtourism.cz.ui.viewcontrol.ViewControl.customAlertDialog
import com.melnoto.palmtourism.cz.ui.viewcontrol.ViewControl.photoViewr
import com.melnoto.palmtourism.cz.ui.viewcontrol.ViewControl.playPhone
import com.melnoto.palmtourism.cz.ui.widget.CustomLinearLayoutManager
import com.wj.ktutils.AnkoInternals
import com.wj.ui.base.BaseAdapter
import com.wj.ui.base.viewhoder.CustomVhoder

import kotlinx.android.synthetic.main.attractionsdetail_comment.view.*
import kotlinx.android.synthetic.main.attractionsdetail_nearfood.view.*
import kotlinx.android.synthetic.main.dialog_tssm.view.*
import kotlinx.android.synthetic.main.lersuredetail_top.view.*

class LersureDetailAdapter() : BaseAdapter() {
    // Each constant's ordinal is used as the RecyclerView view type, and onCreateViewHolder
    // converts it back with values(), so both ends follow the declaration order.
    enum class LersuerDetaillType {
        BANNER, COMMENT, SERVICER, NEARFOOD
    }

    // Passed with id to bindPlayStarts when a SERVICER row is bound; both stay empty strings
    // unless a caller assigns them.
    var className = ""
    var id = ""
    // Must be set before the RecyclerView queries the adapter, because getItemCount and
    // onBindViewHolder dereference it with !!.
    var list: ArrayList<LersuerDetaillTypeMode>? = null

    constructor(list: ArrayList<LersuerDetaillTypeMode>?) : this() {
        this.list = list
    }

    override fun getItemCount(): Int {
        // Throws NullPointerException if list was never assigned.
        return list!!.size
    }

    @SuppressLint("MissingPermission")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        val mode = list!![position]
        // A row whose type is null throws here instead of being skipped.
        when (mode.type!!) {
            LersuerDetaillType.BANNER -> {
                val foods = mode.mode as FoodsMode
                // header height is half of the screen width
                val layoutParams = holder.itemView.dhdw.layoutParams
                // Uses integer math, dividing by 6 before multiplying by 3: a 1080 px width gives
                // 180 * 3 = 540, and 1083 px also gives 540.
                layoutParams.height = Tools.getScreenWH(context!!)[0]!!.div(6).times(3)
                holder.itemView.dhdw.layoutParams = layoutParams

                holder.itemView.food_name.text = foods.name
                glide!!.load(foods.thumbnail).into(holder.itemView.icon)
                holder.itemView.address.text = foods.address
                holder.itemView.distance.text = foods.instanceText
                // The description button and its hint are shown together only when describe has
                // text.
                if (TextUtils.isEmpty(foods.describe)) {
                    holder.itemView.btn_des_detail.visibility = View.GONE
                    holder.itemView.desc_more.visibility = View.GONE
                } else {
                    holder.itemView.btn_des_detail.visibility = View.VISIBLE
                    holder.itemView.desc_more.visibility = View.VISIBLE
                }
                // A fresh dialog view and MyDialog are built on every bind, so each bind's button
                // opens a dialog holding that bind's name and description.
                val dia = LayoutInflater.from(context).inflate(R.layout.dialog_tssm, null)
                val dialog: MyDialog = customAlertDialog(context!!, dia, 0f, Gravity.CENTER)
                dia.title.text = foods.name
                dia.back.setOnClickListener {
                    dialog.dismiss()
                }
                dia.content.text = foods.describe
                holder.itemView.btn_des_detail.setOnClickListener {
                    dialog.show()
                }
                dialog.dismiss()
                // Any exception from playPhone is swallowed, so a bad phone value leaves the call
                // view unbound while the rest of the row still binds.
                try {
                    playPhone(context!!, holder.itemView.payphone, foods.phone)
                }catch (e:Exception){

                }
                holder.itemView.navi_view.setOnClickListener {
                    // Passes the coordinates as one "latitude,longitude" string under "data" and
                    // the place name under "address".
                    AnkoInternals.internalStartActivity(
                        context!!, MapActivity::class.java, arrayOf(
                            "data" to "${foods.latitude},${foods.longitude}",
                            "address" to foods.name
                        )
                    )
                }
                holder.itemView.photos_list.text = context!!.resources.getString(R.string.watchphotos)
                        .format(
                                foods.photos?.size?:"0"
                        )
                holder.itemView.photos_list.setOnClickListener {
                    // Opens the photo viewer only for a non-empty list, so tapping with no photos
                    // does nothing.
                    if (foods.photos!=null&&foods.photos!!.size>0)
                    this.context!!.photoViewr(foods.photos!!)
                }
                // A recycled holder whose ticker list already has an adapter returns from
                // onBindViewHolder here, skipping the decoration and adapter setup below.
                if (holder.itemView.foodticker_list.adapter != null)
                    return

                // One RecyclerSpace(5) is created on first need and then reused by both the ticker
                // and near-food lists.
                if (this.recySpace == null)
                    this.recySpace = RecyclerSpace(5)


                // Removing before adding keeps a rebound list from stacking the same decoration
                // twice.
                holder.itemView.foodticker_list.removeItemDecoration(this.recySpace!!)
                holder.itemView.foodticker_list.addItemDecoration(this.recySpace!!)

                // The ticker adapter is created without any data from foods.
                holder.itemView.foodticker_list.adapter = FoodTickerAdapter()
                // Scrolling is turned off so the nested list does not scroll separately inside the
                // outer RecyclerView.
                holder.itemView.foodticker_list.layoutManager = CustomLinearLayoutManager(context).setScrollEnabled(false)
            }
            LersuerDetaillType.SERVICER -> {
                val mode1 = mode.mode as ServiceMode
                // The extension receives the holder, the adapter's className and id fields, and
                // the service payload.
                context!!.bindPlayStarts(holder,className, id,mode1)

            }
            LersuerDetaillType.NEARFOOD -> {
                holder.itemView.text.text = context!!.resources.getString(R.string.lersurepush)
                // Unchecked cast; this local list shadows the adapter's list field for the rest of
                // the branch.
                val list = mode.mode as ArrayList<FoodItem>
                if (this.recySpace == null)
                    this.recySpace = RecyclerSpace(5)


                holder.itemView.nearfood_list.removeItemDecoration(this.recySpace!!)
                holder.itemView.nearfood_list.addItemDecoration(this.recySpace!!)

                // A new NearFoodAdapter is attached on every bind, unlike the ticker list, which
                // is set up only once.
                holder.itemView.nearfood_list.adapter = NearFoodAdapter(list)
                holder.itemView.nearfood_list.layoutManager = CustomLinearLayoutManager(context).setScrollEnabled(false)
            }
            LersuerDetaillType.COMMENT -> {
                val listComment = mode.mode as CommentMode
                // Takes the place data from the first row, so a first row that is not a FoodsMode
                // throws ClassCastException here.
                val foods = list!![0].mode as FoodsMode
                val adapter = CommentAdapter()

                adapter.setList(listComment.commentList.items)
                holder.itemView.comment_list.adapter = adapter
                holder.itemView.comment_list.layoutManager = CustomLinearLayoutManager(context).setScrollEnabled(false)


                // Caps the preview at three: a count of 2 shows every loaded item, while a count
                // of 10 shows 3.
                if (listComment.commentList.count < 3)
                    adapter.setCount(adapter.list.size)
                else
                    adapter.setCount(3)

                holder.itemView.comment_more.setOnClickListener {
                    AnkoInternals.internalStartActivity(
                        context!!, CommentListActivity::class.java, arrayOf(
                            "data" to GsonUtil.gson2String(listComment),
                            "id" to foods.objectId,
                            "name" to foods.name,
                            "className" to foods.className
                        )
                    )
                }

                // Shows the total in parentheses, for example "(12)".
                holder.itemView.count.text = "(${listComment.commentCount})"

                holder.itemView.input_comment.setOnClickListener {

                    AnkoInternals.internalStartActivity(
                        context!!, InputCommentActivity::class.java, arrayOf(
                            "id" to foods.objectId,
                            "name" to foods.name,
                            "className" to foods.className
                        )
                    )
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        super.onCreateViewHolder(parent, viewType)
        // viewType is used as an index into values(), so a value outside the enum's ordinals
        // throws instead of reaching the final else.
        if (LersuerDetaillType.values()[viewType] == LersuerDetaillType.BANNER)
            return CustomVhoder(
                inflater!!.inflate(
                    R.layout.lersuredetail_top, parent, false
                )
            )
        else if (LersuerDetaillType.values()[viewType] == LersuerDetaillType.COMMENT)
            return CustomVhoder(
                inflater!!.inflate(R.layout.attractionsdetail_comment, parent, false)
            )
        else if (LersuerDetaillType.values()[viewType] == LersuerDetaillType.SERVICER)
            return CustomVhoder(
                inflater!!.inflate(R.layout.commentservice_item_layout, parent, false)
            )
        else if (LersuerDetaillType.values()[viewType] == LersuerDetaillType.NEARFOOD)
            return CustomVhoder(
                inflater!!.inflate(R.layout.attractionsdetail_nearfood, parent, false)
            )
        else
            return CustomVhoder(
                inflater!!.inflate(R.layout.hometop_item_layout, parent, false)
            )
    }

    // The shared spacing decoration, null until the first BANNER or NEARFOOD bind creates it.
    private var recySpace: RecyclerSpace? = null

    override fun getItemViewType(position: Int): Int {
        // Throws if list is null or the row's type is missing.
        val mode = list?.get(position)!!
        // The exhaustive when returns the ordinal of the row's own type, the value
        // onCreateViewHolder expects.
        return when (mode.type!!) {
            LersuerDetaillType.BANNER -> LersuerDetaillType.BANNER.ordinal
            LersuerDetaillType.NEARFOOD -> LersuerDetaillType.NEARFOOD.ordinal
            LersuerDetaillType.COMMENT -> LersuerDetaillType.COMMENT.ordinal
            LersuerDetaillType.SERVICER -> LersuerDetaillType.SERVICER.ordinal

        }
    }
}
