/*
 * Shows a list of comments, each with a round avatar, user name, time, text and an optional grid
 * of photos. Each row gets its own image adapter, and tapping a photo opens the photo viewer at
 * that photo. Only the first count entries of list are shown, so callers update count together
 * with list.
 */
package com.melnoto.palmtourism.cz.ui.adapter.comm

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.obbevio.view.weight.RecyclerSpace
import com.bumptech.glide.request.RequestOptions
import com.melnoto.palmtourism.cz.R
import com.melnoto.palmtourism.cz.data.mode.CommentItem
import com.melnoto.palmtourism.cz.ui.viewcontrol.ViewControl
import com.melnoto.palmtourism.cz.ui.widget.CustomGrideManager
import com.wj.ui.base.BaseAdapter
import com.wj.ui.base.viewhoder.CustomVhoder
import com.wj.ui.interfaces.RecyerViewItemListener
import java.util.ArrayList

/**
 * @Title: CommentAdapter.class
 * @Package com.melnoto.palmtourism.cz.ui.adapter.comm
 * @Description: 用于评论列表
 * **/
class CommentAdapter : BaseAdapter() {
    var list: ArrayList<CommentItem> = ArrayList<CommentItem>()
    /**
     * This is the number of rows shown. It must not exceed list.size, or list.get in
     * onBindViewHolder throws.
     */
    var count = 0

    override fun getItemCount(): Int {
        return count
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        val commentItem: CommentItem = list.get(position)
        // The avatar is cropped to a circle through the base class's glide request manager.
        glide!!.load(commentItem.headIcon).apply(RequestOptions().circleCrop())
            .into(holder.itemView.findViewById<ImageView>(R.id.user_icon))
        holder.itemView.findViewById<TextView>(R.id.user_name).text =
            commentItem.userName
        holder.itemView.findViewById<TextView>(R.id.time).text =
            commentItem.createDateStr
        holder.itemView.findViewById<TextView>(R.id.comment_content).text =
            commentItem.content

        var adapter: ImgsAdapter? = null
        if (commentItem.photos != null) {
            adapter = ImgsAdapter(commentItem.photos!!).setType_2(2)
            // A single spacing decoration is created lazily and shared by the picture grids of all
            // rows.
            if (recySpace == null) recySpace = RecyclerSpace(5)
            // Holders are recycled and bound many times, so the spacing is added only while the
            // grid has no decoration yet. Without this check the spacing would stack on every
            // bind.
            if (holder.itemView.findViewById<RecyclerView>(R.id.comment_pic_list).itemDecorationCount < 1) {
                holder.itemView.findViewById<RecyclerView>(R.id.comment_pic_list)
                    .addItemDecoration(recySpace!!)
            }
            holder.itemView.findViewById<RecyclerView>(R.id.comment_pic_list).adapter = adapter
            // This is a three-column grid with scrolling turned off, so the outer comment list
            // does the scrolling.
            holder.itemView.findViewById<RecyclerView>(R.id.comment_pic_list).layoutManager =
                CustomGrideManager(this.context, 3).setScrollEnabled(false)
        } else {
            // The adapter is cleared so that a recycled row does not keep the previous comment's
            // pictures.
            holder.itemView.findViewById<RecyclerView>(R.id.comment_pic_list).adapter = null
        }
        // The flag is local to this bind. After one tap, further taps on this row's photos are
        // ignored for 500 ms so the viewer opens only once.
        var isClick = false
        adapter?.setOnItemClickListener(object : RecyerViewItemListener {
            override fun click(v: View, position: Int) {
                if (isClick) return
                isClick = true
                holder.itemView.postDelayed(Runnable { isClick = false }, 500)
                // Here position is the tapped photo's index in the inner grid, not the comment
                // row.
                ViewControl.photoViewr(context!!, commentItem.photos, position)
            }
        })
    }

    private var recySpace: RecyclerSpace? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        super.onCreateViewHolder(parent, viewType)
        val vhoder = CustomVhoder(inflater!!.inflate(R.layout.comment_item_layout, parent, false))
        return vhoder
    }
}
