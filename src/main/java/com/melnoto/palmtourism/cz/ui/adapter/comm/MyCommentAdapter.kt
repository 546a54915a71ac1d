/*
 * Binds each CommentItem in `list` to a row of mycommentlist_item_layout. Each row shows the
 * commenter's avatar, name and time. It also shows a card for either the commented object (ownerM)
 * or the replied-to comment (replyM), the comment text with a collapse/expand link, and a nested
 * grid of photos. The row count comes from `list`, so callers must update `list` before notifying
 * the adapter. Tapping a row with ownerM opens the matching detail screen chosen by className.
 * Tapping any other row opens CommentDetailActivity with the whole item as Gson JSON.
 */
package com.melnoto.palmtourism.cz.ui.adapter.comm

import android.text.Html
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.obbevio.util.AbStrUtil
import com.obbevio.util.GsonUtil
import com.obbevio.util.ToastUtil
import com.obbevio.view.weight.RecyclerSpace
import com.bumptech.glide.request.RequestOptions
import com.melnoto.palmtourism.cz.R
import com.melnoto.palmtourism.cz.data.mode.CommentItem
import com.melnoto.palmtourism.cz.ui.activity.ActivityDetailActivity
import com.melnoto.palmtourism.cz.ui.activity.TouristInfoDetailActivity
import com.melnoto.palmtourism.cz.ui.activity.attractions.AttractionsDetailActivity
import com.melnoto.palmtourism.cz.ui.activity.comm.CommentDetailActivity
import com.melnoto.palmtourism.cz.ui.activity.food.FoodDetailActivity
import com.melnoto.palmtourism.cz.ui.activity.generated.GeneratedDetailActivity
import com.melnoto.palmtourism.cz.ui.activity.hotel.HotelDetailActivity
import com.melnoto.palmtourism.cz.ui.activity.leisure.LeiSureDetailActivity
import com.melnoto.palmtourism.cz.ui.activity.tourism.RouteDetailActivity
import com.melnoto.palmtourism.cz.ui.activity.video.LiveVideoDetailActivity
import com.melnoto.palmtourism.cz.ui.adapter.food.FootAdapter
import com.melnoto.palmtourism.cz.ui.viewcontrol.ViewControl
import com.melnoto.palmtourism.cz.ui.widget.CustomGrideManager
import com.wj.ktutils.AnkoInternals
import com.wj.ui.base.viewhoder.CustomVhoder
import com.wj.ui.interfaces.RecyerViewItemListener

class MyCommentAdapter : FootAdapter() {

    /**
     * One spacing decoration instance is shared by every row's picture list; the check before
     * adding it keeps a recycled inner list from getting it twice and stacking gaps.
     */
    private var recySpace= RecyclerSpace(20)
    /**
     * bindVH reads items by adapter position and getItemCount reads its size, so indexes here must
     * match the positions shown.
     */
    var list= arrayListOf<CommentItem>()
    var type=0

    /**
     * Ids are not declared stable, so RecyclerView tracks rows by position only.
     */
    init {
        this.setHasStableIds(false)
    }
    /**
     * Every visibility and text is set in both branches of each check because holders are recycled
     * and would otherwise keep the state of an earlier row.
     */
    override fun bindVH(holder: RecyclerView.ViewHolder, position: Int) {
        val mode = list[position]
        glide!!.load(mode.headIcon).apply(RequestOptions().circleCrop()).into(holder.itemView.findViewById<ImageView>(R.id.user_icon))
        holder.itemView.findViewById<TextView>(R.id.user_name).text=mode.userName
        holder.itemView.findViewById<TextView>(R.id.time).text=mode.createDateStr
        // The card is reset to visible first because the fallback branch below hides it; without
        // this reset a recycled row could stay hidden.
        holder.itemView.findViewById<RelativeLayout>(R.id.view).visibility= View.VISIBLE
        // ownerM wins over replyM: when both are present only the owner card is shown.
        if( mode.ownerM!=null)
        {
            if(mode.ownerM!!.thumbnail.isNotEmpty())
            {
                holder.itemView.findViewById<ImageView>(R.id.image).visibility = View.VISIBLE
                glide!!.load(mode.ownerM!!.thumbnail).into(holder.itemView.findViewById<ImageView>(R.id.image))
            }
            else
            {
                holder.itemView.findViewById<ImageView>(R.id.image).visibility = View.GONE
            }
            holder.itemView.findViewById<TextView>(R.id.content).text=mode.ownerM!!.name

            // The area line is only used for the owner card and is hidden for reply cards.
            holder.itemView.findViewById<TextView>(R.id.areaaddress).visibility=View.VISIBLE
            holder.itemView.findViewById<TextView>(R.id.areaaddress).text=mode.ownerM!!.area
        }else if(mode.replyM!=null)
        {
            if(mode.replyM!!.photo.isNotEmpty())
            {
                holder.itemView.findViewById<ImageView>(R.id.image).visibility = View.VISIBLE
                glide!!.load(mode.replyM!!.photo).into(holder.itemView.findViewById<ImageView>(R.id.image))
            }
            else
                holder.itemView.findViewById<ImageView>(R.id.image).visibility = View.GONE
            holder.itemView.findViewById<TextView>(R.id.content).text=mode.replyM!!.content
            holder.itemView.findViewById<TextView>(R.id.areaaddress).visibility=View.GONE
        }else
        {
            // Neither object nor reply is present, so the card is hidden; the photo branch further
            // down can make it visible again.
            holder.itemView.findViewById<RelativeLayout>(R.id.view).visibility= View.GONE
        }
        // An empty to_userName shows the plain content; otherwise the text is prefixed with the
        // reply marker and a colored name, and both name and content are HTML-encoded so
        // characters such as < display literally instead of being parsed as tags.
        if(AbStrUtil.isEmpty(mode.to_userName.toString()))
        holder.itemView.findViewById<TextView>(R.id.comment_content).text=mode.content
        else
            holder.itemView.findViewById<TextView>(R.id.comment_content).text=Html.fromHtml("回复<font color='#14B6BB'>"+TextUtils.htmlEncode(mode.to_userName.toString())+"</font>:  "+TextUtils.htmlEncode(mode.content.toString()))
        // The limit counts only the comment's own characters, not the reply prefix: 51 characters
        // collapses the text to 2 lines and shows the expand link, while 50 shows it in full with
        // the link hidden.
        if(mode.content!=null&&mode.content!!.length>50)
        {
            holder.itemView.findViewById<TextView>(R.id.comment_content).maxLines=2
            holder.itemView.findViewById<TextView>(R.id.all).text=context!!.resources.getString(R.string.alltexts)
            holder.itemView.findViewById<TextView>(R.id.all).visibility=View.VISIBLE
        }else
        {
            holder.itemView.findViewById<TextView>(R.id.comment_content).maxLines=Int.MAX_VALUE
            holder.itemView.findViewById<TextView>(R.id.all).visibility=View.GONE
        }
        // The current label decides the action: the full-text label expands to 20 lines and
        // switches to the pack-up label, and any other label collapses back to 2 lines. The
        // listener is replaced on every bind.
        holder.itemView.findViewById<TextView>(R.id.all).setOnClickListener {
            if(holder.itemView.findViewById<TextView>(R.id.all).text==context!!.resources.getString(R.string.alltexts))
            {
                holder.itemView.findViewById<TextView>(R.id.all).text=context!!.resources.getString(R.string.packup)
                holder.itemView.findViewById<TextView>(R.id.comment_content).maxLines=20
            }else
            {
                holder.itemView.findViewById<TextView>(R.id.all).text=context!!.resources.getString(R.string.alltexts)
                holder.itemView.findViewById<TextView>(R.id.comment_content).maxLines=2
            }

        }
        val photos=mode.photos
        if(photos!=null&&photos!!.size>0)
        {
            // Photos force the card visible even when the branch above hid it for lacking ownerM
            // and replyM.
            holder.itemView.findViewById<RelativeLayout>(R.id.view).visibility= View.VISIBLE
            holder.itemView.findViewById<RecyclerView>(R.id.comment_pic_list).visibility=View.VISIBLE
            // A new image adapter is built on each bind with type 4; tapping a thumbnail opens the
            // photo viewer at that index within this comment's photos.
            val adapter= ImgsAdapter(photos!!)
            adapter.type = 4
            adapter.setOnItemClickListener(object :RecyerViewItemListener
            {
                override fun click(view: View, position: Int) {
                    ViewControl.photoViewr(context!!,mode.photos,position)
                }
            })
            if (holder.itemView.findViewById<RecyclerView>(R.id.comment_pic_list).itemDecorationCount<1)
                holder.itemView.findViewById<RecyclerView>(R.id.comment_pic_list).addItemDecoration(recySpace)
            holder.itemView.findViewById<RecyclerView>(R.id.comment_pic_list).adapter = adapter
            // Exactly 4 photos use 2 columns to form a 2x2 block; any other count uses 4 columns,
            // so 5 photos give a row of 4 and then 1. Scrolling is disabled so the inner grid does
            // not scroll on its own.
            if (photos!!.size == 4) {
                holder.itemView.findViewById<RecyclerView>(R.id.comment_pic_list).layoutManager = CustomGrideManager(context, 2).setScrollEnabled(false)
            } else {
                holder.itemView.findViewById<RecyclerView>(R.id.comment_pic_list).layoutManager = CustomGrideManager(context, 4).setScrollEnabled(false)
            }
        }else{
            holder.itemView.findViewById<RecyclerView>(R.id.comment_pic_list).visibility=View.GONE
        }
        if( mode.ownerM!=null)
        {
            holder.itemView.setOnClickListener {
                // When isBind is set, a toast is shown and no screen is opened.
                if(mode.ownerM!!.isBind)
                {
                    ToastUtil.showTip(context!!,"资源被删除")
                }else
                {
                    // className picks the destination screen; a value not listed here leaves the
                    // tap with no effect.
                    when (mode?.className) {
                        "Agritourism" -> {
                            AnkoInternals.internalStartActivity(context!!, GeneratedDetailActivity::class.java, arrayOf("id" to mode.ownerM!!.objectId))

                        }
                        "Hotel" -> {
                            AnkoInternals.internalStartActivity(context!!, HotelDetailActivity::class.java, arrayOf("id" to mode.ownerM!!.objectId))
                        }
                        "Play" -> {
                            AnkoInternals.internalStartActivity(context!!, LeiSureDetailActivity::class.java, arrayOf("id" to mode.ownerM!!.objectId))

                        }

                        "News" -> {
                            AnkoInternals.internalStartActivity(context!!, TouristInfoDetailActivity::class.java, arrayOf("id" to mode.ownerM!!.objectId))
                        }

                        "ScenicLiveCamera" -> {
                            // Live cameras pass datatype 0 and the object's own id as objectId,
                            // while the Videos case passes datatype 1 with ownerObjectId instead;
                            // both take the title from mode.name.
                            AnkoInternals.internalStartActivity(context!!, LiveVideoDetailActivity::class.java, arrayOf("datatype" to 0, "id" to mode.ownerM!!.objectId, "objectId" to mode.ownerM!!.objectId, "name" to mode.name))
                        }

                        "Activity" -> {
                            AnkoInternals.internalStartActivity(context!!, ActivityDetailActivity::class.java, arrayOf("id" to mode.ownerM!!.objectId))
                        }

                        "Scenic" -> {
                            AnkoInternals.internalStartActivity(context!!, AttractionsDetailActivity::class.java, arrayOf("id" to mode.ownerM!!.objectId))
                        }
                        "Route" -> {
                            AnkoInternals.internalStartActivity(context!!, RouteDetailActivity::class.java, arrayOf("id" to mode.ownerM!!.objectId))
                        }

                        "Videos" -> {
                            AnkoInternals.internalStartActivity(context!!, LiveVideoDetailActivity::class.java, arrayOf("datatype" to 1, "id" to mode.ownerM!!.objectId, "objectId" to mode.ownerM!!.ownerObjectId, "name" to mode.name))
                        }
                        "Food" -> {
                            AnkoInternals.internalStartActivity(context!!, FoodDetailActivity::class.java, arrayOf("id" to mode.ownerM!!.objectId))
                        }
                        else->{

                        }
                    }
                }
            }

        }else
            holder.itemView.setOnClickListener {
                // The detail screen receives the item serialized to JSON. Afterwards any
                // registered item listener is told, using the position captured when this row was
                // bound.
                AnkoInternals.internalStartActivity(context!!, CommentDetailActivity::class.java, arrayOf("data" to GsonUtil.gson2String(mode)))
                if(onItemClickListener!=null)onItemClickListener!!.click(it, position)
            }
    }
    override fun creatdVH(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // attachToRoot is false because RecyclerView attaches the row itself.
        val view = inflater!!.inflate(R.layout.mycommentlist_item_layout, parent, false)
        return CustomVhoder(view)
    }

    override fun getItemCount(): Int {
        // The inherited count is refreshed from the list before delegating, so the base class
        // reports the current list size.
        count=list.size
        return super.getItemCount()
    }
}
