/*
 * Binds a list of CommentItem records into comment-feed rows, each with an avatar, text that can
 * expand and collapse, a photo grid, a like toggle, nested replies and a tap that opens a detail
 * screen. bindVH reads the item at its position in list and attaches click listeners that hold on
 * to that item. Taps on the reply entry and on single replies go through commentListener, so the
 * host can open a reply input. The inherited context, glide and inflater must be non-null by the
 * time rows are bound.
 */
package com.melnoto.palmtourism.cz.ui.adapter.comm

import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.obbevio.util.GsonUtil
import com.obbevio.view.weight.RecyclerSpace
import com.bumptech.glide.request.RequestOptions
import com.melnoto.palmtourism.cz.R
import com.melnoto.palmtourism.cz.data.mode.CommentItem
import com.melnoto.palmtourism.cz.http.HttpManager
import com.melnoto.palmtourism.cz.ui.activity.comm.CommentDetailActivity
import com.melnoto.palmtourism.cz.ui.adapter.food.FootAdapter
import com.melnoto.palmtourism.cz.ui.viewcontrol.ViewControl
import com.melnoto.palmtourism.cz.ui.widget.CustomGrideManager
import com.melnoto.palmtourism.cz.ui.widget.CustomLinearLayoutManager
import com.wj.ktutils.AnkoInternals
import com.wj.ui.base.viewhoder.CustomVhoder
import kotlinx.android.synthetic.main.commentlist_item_layout.view.*

class CommentListAdapter : FootAdapter() {
    init {
        setHasStableIds(false)
    }

    // Set by the host to receive reply requests; when it is null, those taps do nothing.
    var commentListener: CommentListener? = null
    var type = 0
    // One spacing decoration is shared by every row's photo grid and reply list.
    private var recySpace = RecyclerSpace(5)
    var list: ArrayList<CommentItem> = ArrayList()


    interface CommentListener {
        fun input(
            index: Int,
            objectId: String,
            name: String,
            userId: String,
            ownerObjectId: String,
        )
    }


    // Runs again each time a row is recycled, so every view state and listener is set again here
    // and does not carry over from the previous item.
    override fun bindVH(holder: RecyclerView.ViewHolder, position: Int) {
        val mode = list[position]
        glide!!.load(mode.headIcon).apply(RequestOptions().circleCrop())
            .into(holder.itemView.user_icon)

        holder.itemView.user_name.text = mode.userName

        holder.itemView.time.text = mode.createDateStr

        holder.itemView.comment_content.text = mode.content


        holder.itemView.zan_text.text =
            String.format(context!!.resources.getString(R.string.zancount), mode.agreeCount)
        holder.itemView.read.text =
            String.format(context!!.resources.getString(R.string.readcount), mode.readCount)


        // Text over 50 characters starts collapsed to two lines with the expand button shown; for
        // example, 51 characters shows the button and 50 hides it.
        if (mode.content != null && mode.content!!.length > 50) {
            holder.itemView.comment_content.maxLines = 2
            holder.itemView.all.text = context!!.resources.getString(R.string.alltexts)
            holder.itemView.all.visibility = View.VISIBLE
        } else {
            holder.itemView.all.visibility = View.GONE
        }
        holder.itemView.all.setOnClickListener {
            // The button's current label is the toggle state: the expand label switches to 40
            // lines and the pack-up label, and the reverse switches back to 2 lines.
            if (holder.itemView.all.text == context!!.resources.getString(R.string.alltexts)) {
                holder.itemView.all.text = context!!.resources.getString(R.string.packup)
                holder.itemView.comment_content.maxLines = 40
            } else {
                holder.itemView.all.text = context!!.resources.getString(R.string.alltexts)
                holder.itemView.comment_content.maxLines = 2
            }
        }


        // A new image adapter is built on each bind; a tap on a thumbnail opens the photo viewer
        // at that index.
        if (mode.photos != null && list[position].photos.size > 0) {
            holder.itemView.comment_pic_list.visibility = View.VISIBLE
            val imgsAdapter =
                ImgsAdapter(mode.photos)
            imgsAdapter.type = 4
            imgsAdapter.setOnItemClickListener { _, index ->
                ViewControl.photoViewr(context!!, mode.photos, index)
            }
            // The guard stops a recycled RecyclerView from stacking another copy of the shared
            // decoration each time it is bound.
            if (holder.itemView.comment_pic_list.itemDecorationCount < 1) {
                holder.itemView.comment_pic_list.addItemDecoration(recySpace)
            }
            holder.itemView.comment_pic_list.adapter = imgsAdapter
            holder.itemView.comment_pic_list.layoutManager =
                CustomGrideManager(context, 3)
                    .setScrollEnabled(false)
        } else {
            holder.itemView.comment_pic_list.visibility = View.GONE
        }


        holder.itemView.zan.isSelected = mode.isAgreeCount
        holder.itemView.zan_text.isSelected = mode.isAgreeCount
        holder.itemView.zan.setOnClickListener {
            // Local state changes only inside the request callback; for example, an unliked item
            // with agreeCount 3 becomes liked with 4. The label is formatted from the value the
            // callback passes in.
            HttpManager.agreecountadd(mode.objectId) {
                mode.isAgreeCount = !mode.isAgreeCount
                mode.agreeCount += if (mode.isAgreeCount) (1) else (-1)
                holder.itemView.zan_icon.isSelected = !holder.itemView.zan_icon.isSelected
                holder.itemView.zan_text.isSelected = !holder.itemView.zan_text.isSelected
                holder.itemView.zan_text.text =
                    String.format(context!!.resources.getString(R.string.zancount), it)
            }
        }


        holder.itemView.view.setOnClickListener {
            // For a top-level comment, the comment's objectId is passed both as the target and as
            // the owner.
            commentListener?.input(position, mode!!.objectId, mode!!.userName, mode!!.userObjectId, mode.objectId)
        }

        if (mode.replyList != null && mode.replyList
            .isNotEmpty()
        ) {
            val adapter =
                CommentReplayAdapter()
            adapter.list = mode.replyList
            if (holder.itemView.comment_replay_list.itemDecorationCount < 1) {
                holder.itemView.comment_replay_list.addItemDecoration(recySpace)
            }
            holder.itemView.comment_replay_list.adapter = adapter
            holder.itemView.comment_replay_list.layoutManager =
                CustomLinearLayoutManager(
                    context
                ).setScrollEnabled(false)
            // For a reply, the owner stays the parent comment's objectId, while the name, user and
            // target id come from the tapped reply.
            adapter.setOnItemClickListener { v, pos ->
                val datax = adapter.list[pos]
                commentListener?.input(
                    position,
                    mode!!.objectId,
                    datax.from_userName,
                    datax.from_userObjectId,
                    datax.objectId
                )
            }
            holder.itemView.hf.visibility = View.VISIBLE
        } else {
            holder.itemView.hf.visibility = View.GONE
        }

        // The row is disabled for 500 ms to ignore double taps. readCount is raised before the
        // item is serialized to JSON under "data", so the detail screen gets the raised count.
        holder.itemView.setOnClickListener {
            // Block repeated taps for a short moment
            holder.itemView.isEnabled = false
            holder.itemView.postDelayed({ holder.itemView.isEnabled = true }, 500)
            mode.readCount += 1
            AnkoInternals.internalStartActivity(
                context!!,
                CommentDetailActivity::class.java,
                arrayOf("data" to GsonUtil.gson2String(mode))
            )
            onItemClickListener?.click(it, position)
        }


    }

    override fun creatdVH(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        val view = inflater!!.inflate(R.layout.commentlist_item_layout, parent, false)
        return CustomVhoder(view)
    }

    // count is refreshed from list on every call before the result is taken from the base class.
    override fun getItemCount(): Int {
        count = list.size
        return super.getItemCount()
    }


}
