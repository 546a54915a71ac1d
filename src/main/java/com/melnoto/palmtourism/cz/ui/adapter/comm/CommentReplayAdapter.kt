/*
 * Shows the replies under a comment as coloured HTML text. A reply from another user passes the
 * tap on to onItemClickListener, while the current user's own reply asks for confirmation and then
 * deletes it on the server and from the list.
 */
package com.melnoto.palmtourism.cz.ui.adapter.comm

import android.content.DialogInterface
import android.text.Html
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.melnoto.palmtourism.cz.R
import com.melnoto.palmtourism.cz.data.mode.ReplayComment
import com.melnoto.palmtourism.cz.data.statices.Statices
import com.melnoto.palmtourism.cz.http.HttpManager
import com.wj.ui.base.BaseAdapter
import com.wj.ui.base.viewhoder.CustomVhoder
import java.util.ArrayList

/**
 * @Title: CommentReplayAdapter.class
 * @Package com.melnoto.palmtourism.cz.ui.adapter.comm
 * @Description: 用于评论回复列表
 * **/
class CommentReplayAdapter : BaseAdapter() {
    /**
     * The row count is taken straight from this list, so removing an entry shrinks the list shown.
     */
    var list = ArrayList<ReplayComment>()

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        val replayComment: ReplayComment = list.get(position)
        val iconView: ImageView = holder.itemView.findViewById(R.id.icon)
        // The icon is made visible on every bind, because recycled holders may come back with any
        // state.
        iconView.visibility = View.VISIBLE
        // When the owner id differs from the comment id, the text shows both the sender and the
        // addressed user's name. Otherwise it shows only the sender before the content.
        if (replayComment.ownerObjectId != replayComment.commentObjectId) {
            holder.itemView.findViewById<TextView>(R.id.content)
                .setText(
                    Html.fromHtml(
                        "<font color='#14B6BB'>" + replayComment.from_userName + "</font>回复<font color='#14B6BB'>" + replayComment.to_userName + ":</font>" + replayComment.content,
                    )
                )
        } else {
            holder.itemView.findViewById<TextView>(R.id.content)
                .setText(
                    Html.fromHtml
                        (
                        "<font color='#14B6BB'>" + replayComment.from_userName + ":</font>" + replayComment.content
                    )
                )
        }
        holder.itemView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // This needs Statices.userInfoMode to be set, or the !! throws on tap. The branch
                // is chosen by whether the sender is the current user.
                if (replayComment.from_userObjectId != Statices!!.userInfoMode!!.userObjectId) {
                    if (onItemClickListener != null) onItemClickListener!!.click(v, position)
                } else if (replayComment.from_userObjectId == Statices!!.userInfoMode!!.userObjectId) {
                    // The delete dialog is shown only when some item listener is set, even though
                    // the listener itself is not called here.
                    if (onItemClickListener != null) {
                        AlertDialog.Builder(context!!)
                            .setTitle("删除评论")
                            .setMessage("是否删除该条回复？")
                            .setPositiveButton("确定", DialogInterface.OnClickListener { dialog, which ->
                                HttpManager.delcomment(replayComment.objectId) {
                                    // The index is the position captured when the row was bound.
                                    // notifyDataSetChanged then rebinds every row, so the rows
                                    // after it get fresh positions for their next tap.
                                    list.removeAt(position)
                                    notifyDataSetChanged()
                                }
                            })
                            .setNegativeButton("取消",DialogInterface.OnClickListener { dialog, which -> })
                            .create()
                            .show()
                    }
                }
            }
        })
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        super.onCreateViewHolder(parent, viewType)
        // Inflates the reply row layout through the base class's inflater, which must be non-null
        // by this point.
        val vhoder = CustomVhoder(
            inflater!!.inflate(
                R.layout.replaycomment_item_layout,
                parent, false
            )
        )
        return vhoder
    }
}
