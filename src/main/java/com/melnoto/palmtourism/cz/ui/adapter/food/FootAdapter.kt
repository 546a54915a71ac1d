/*
 * Base for lists that end in a load-more footer. Subclasses set count and supply the content rows
 * through creatdVH and bindVH, and this class adds one extra row after them. getItemViewType gives
 * positions below count the usual view type and the rest LOADMORE, which onCreateViewHolder turns
 * into the footer view. isFinsh decides whether that footer shows the loading or the finished
 * state.
 */
package com.melnoto.palmtourism.cz.ui.adapter.food

import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.melnoto.palmtourism.cz.R
import com.wj.ui.base.BaseAdapter
import com.wj.ui.base.viewhoder.CustomVhoder

import kotlinx.android.synthetic.main.commlib_footview_layout.view.*


abstract class FootAdapter : BaseAdapter() {

    var count = 0
    var isFinsh: Boolean = true
        set(value) {
            field = value
            if (itemCount > 1) notifyItemChanged(itemCount - 1)
        }
    val LOADMORE = -1

    override fun getItemCount(): Int {
        // A zero count gives no rows at all, not even the footer.
        return if (count > 0) 1 + count else 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        holder.itemView.setOnClickListener {
            // The position is captured when the row is bound, and taps on the footer are not
            // passed to the listener.
            if (onItemClickListener != null) if (position < itemCount - 1)
                onItemClickListener!!.click(holder.itemView, position)
        }
        // Content rows go to the subclass binder, and the last row only switches between its
        // loading and finished views.
        if (position < itemCount - 1) {
            bindVH(holder, position)
        } else {
            if (isFinsh) {
                holder.itemView.foot_loading.visibility = View.GONE
                holder.itemView.foot_finish.visibility = View.VISIBLE
            } else {
                holder.itemView.foot_loading.visibility = View.VISIBLE
                holder.itemView.foot_finish.visibility = View.GONE
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        super.onCreateViewHolder(parent, viewType)
        val view: View?
        val vHoder: RecyclerView.ViewHolder
        if (viewType == LOADMORE) {
            view = inflater!!.inflate(R.layout.commlib_footview_layout, parent, false)
            // The footer state is applied when the view is created as well as on each bind, so a
            // newly inflated footer already matches isFinsh.
            if (isFinsh) {
                view.foot_loading.visibility = View.GONE
                view.foot_finish.visibility = View.VISIBLE
            } else {
                view.foot_loading.visibility = View.VISIBLE
                view.foot_finish.visibility = View.GONE
            }
            vHoder = CustomVhoder(view)
        } else {
            vHoder = creatdVH(parent, viewType)
        }
        return vHoder
    }

    override fun getItemViewType(position: Int): Int {
        return if (position < count) {
            super.getItemViewType(position)
        } else {
            LOADMORE
        }
    }

    /**
     * 正文内容
     */
    abstract fun bindVH(holder: RecyclerView.ViewHolder, position: Int)

    /**
     * 正文 ViewHoder
     */
    abstract fun creatdVH(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder
}
