/*
 * Drives a RecyclerView that shows one question, its answers and a paging footer, all from a
 * single list of typed rows. Each row's QADetailTypes value becomes the view type through its
 * ordinal. onCreateViewHolder turns that number back into a layout, and onBindViewHolder casts the
 * row's payload to QuestionDetailMode or Answer and fills the views. The footer shows either a
 * loading or a finished state depending on isFinsh, whose setter redraws every row. Tapping a
 * shown image opens ViewControl.photoViewr at index 0 of that item's photos.
 */
package com.melnoto.palmtourism.cz.ui.adapter.qa

import android.annotation.SuppressLint
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.obbevio.view.weight.RecyclerSpace
import com.bumptech.glide.request.RequestOptions
import com.melnoto.palmtourism.cz.R
import com.melnoto.palmtourism.cz.data.mode.ImgAdMode
import com.melnoto.palmtourism.cz.data.mode.qa.Answer
import com.melnoto.palmtourism.cz.data.mode.qa.QADetailTypeMode
import com.melnoto.palmtourism.cz.data.mode.qa.QuestionDetailMode
import com.melnoto.palmtourism.cz.ui.viewcontrol.ViewControl
import com.wj.ui.base.BaseAdapter
import com.wj.ui.base.viewhoder.CustomVhoder
import kotlinx.android.synthetic.main.commlib_footview_layout.view.*
import kotlinx.android.synthetic.main.qa_detail_top.view.*
import kotlinx.android.synthetic.main.qa_list_item.view.*

class QADetailAdapter() : BaseAdapter() {

    // Row kinds, passed to RecyclerView as their ordinal, so reordering these constants changes
    // which layout each view type inflates.
    enum class QADetailTypes {
        TOP,
        LIST,
        LOADMORE
    }

    // Holds every row, including the TOP and LOADMORE rows, so its size is the item count.
    var list: ArrayList<QADetailTypeMode> = arrayListOf()
    // Setting this refreshes every row, so the footer switches between loading and finished
    // without the caller notifying the adapter.
    var isFinsh = false
        set(value) {
            field = value
            notifyDataSetChanged()
        }
    var typeFilter = ""

    // Keeps the caller's list object itself, so later changes to it show up after the adapter is
    // notified.
    constructor(list: ArrayList<QADetailTypeMode>) : this() {
        this.list = list
    }

    override fun getItemViewType(position: Int): Int {
        // Throws if a row's type is null; the ordinal here must match the values() lookup in
        // onCreateViewHolder.
        return list[position].type!!.ordinal
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        val mode = list[position]
        // LOADMORE rows are set when the view is created and again on each bind.
        when (mode.type) {
            QADetailTypes.TOP -> {
                val d = mode.mode as QuestionDetailMode
                holder.itemView.tvQTitle.text = d.title
                holder.itemView.tvQContent.text = d.content
                holder.itemView.tvQDate.text = d.createDateStr
                if (null != d.photos && !d.photos!!.isEmpty()) {
                    holder.itemView.ivQImg.visibility = View.VISIBLE
                    glide!!.load(d.photos!![0].url)
                        .apply(RequestOptions().dontAnimate().placeholder(R.color.div_space))
                        .into(holder.itemView.ivQImg)
                    holder.itemView.ivQImg.setOnClickListener { ViewControl.photoViewr(context!!, d.photos as ArrayList<ImgAdMode>,0) }
                }
                // Fills the format string with the size of AnswerList, for example 3 when the
                // question has three answers.
                holder.itemView.tvDetailAnswerCount.text =
                    String.format(context!!.getString(R.string.detail_answer_count), d.AnswerList.size)
            }
            QADetailTypes.LIST -> {
                val a = mode.mode as Answer
                // The answer row reuses the list-item layout, so the title, icon and count parts
                // meant for other lists are hidden here.
                holder.itemView.iconTitle.visibility = View.GONE
                holder.itemView.tvTitle.visibility = View.GONE
                holder.itemView.tvAnswerCount.visibility = View.GONE
                setSpannableData(holder.itemView.tvAnswerContent, a.from_userName, a.content)
                if (null != a.photos && !a.photos!!.isEmpty()) {
                    holder.itemView.ivAnswerImg.visibility = View.VISIBLE
                    glide!!.load(a.photos!![0].url)
                        .apply(RequestOptions().dontAnimate().placeholder(R.color.div_space))
                        .into(holder.itemView.ivAnswerImg)
                    holder.itemView.ivAnswerImg.setOnClickListener { ViewControl.photoViewr(context!!, a.photos as ArrayList<ImgAdMode>,0) }
                } else {
                    holder.itemView.ivAnswerImg.visibility = View.GONE
                    holder.itemView.ivAnswerImg.setOnClickListener(null)
                }
                holder.itemView.tvDate.text = a.createDateStr
            }
            QADetailTypes.LOADMORE -> {
                if (isFinsh) {
                    holder.itemView.foot_loading.visibility = View.GONE
                    holder.itemView.foot_finish.visibility = View.VISIBLE
                } else {
                    holder.itemView.foot_loading.visibility = View.VISIBLE
                    holder.itemView.foot_finish.visibility = View.GONE
                }
            }
            else -> {}
        }

    }

    // Joins the user name and the content with a full-width colon and colours the name and colon
    // green. For "abc：hi", indexOf finds the colon at 3, so the span covers indices 0 to 3.
    private fun setSpannableData(textView: TextView, answerUser: String, answerContent: String) {
        val sp = "$answerUser：$answerContent"
        val sb = SpannableStringBuilder(sp)
        val itemColor = context!!.resources.getColor(R.color.green)
        val colorSpan1 = ForegroundColorSpan(itemColor)
        // The span ends after the first full-width colon, so a colon inside the user name cuts the
        // coloured part short.
        sb.setSpan(colorSpan1, 0, sp.indexOf("：", 0, false) + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        textView.text = sb
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        super.onCreateViewHolder(parent, viewType)
        val vhoder: RecyclerView.ViewHolder
        when {
            // Maps the ordinal from getItemViewType back to its constant; any type other than TOP
            // or LOADMORE falls through to the list-item layout.
            QADetailTypes.values()[viewType] == QADetailTypes.TOP -> {
                val itemView = inflater!!.inflate(R.layout.qa_detail_top, parent, false)
                vhoder = CustomVhoder(itemView)
            }
            QADetailTypes.values()[viewType] == QADetailTypes.LOADMORE -> {
                val itemView = inflater!!.inflate(R.layout.commlib_footview_layout, parent, false)
                // Sets the footer's first state here, before any bind; onBindViewHolder sets it
                // again each time the row is bound.
                if (isFinsh) {
                    itemView.foot_loading.visibility = View.GONE
                    itemView.foot_finish.visibility = View.VISIBLE
                } else {
                    itemView.foot_loading.visibility = View.VISIBLE
                    itemView.foot_finish.visibility = View.GONE
                }
                vhoder = CustomVhoder(itemView)
            }
            else -> {
                val itemView = inflater!!.inflate(R.layout.qa_list_item, parent, false)
                vhoder = CustomVhoder(itemView)
            }

        }
        return vhoder

    }

    override fun getItemCount(): Int {
        return list.size
    }

    private var recySpace: RecyclerSpace? = null
}
