/*
 * Shows a list of QATypeMode rows in a RecyclerView: a tag-filter row (TYPE), question rows (LIST)
 * and one trailing footer (LOADMORE). getItemCount adds one slot after the list, and
 * getItemViewType maps that slot to LOADMORE. onCreateViewHolder picks a layout from the enum
 * ordinal, and onBindViewHolder fills each row. Setting isFinsh switches the footer between its
 * loading and finished states and rebinds every row. Tag selection from the FlowLayout is kept in
 * selectList, and each label click is passed to onItemClickListener with the label's position.
 */
package com.melnoto.palmtourism.cz.ui.adapter.qa

import android.annotation.SuppressLint
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.obbevio.util.AbViewUtil
import com.obbevio.util.GsonUtil
import com.bumptech.glide.request.RequestOptions
import com.melnoto.palmtourism.cz.R
import com.melnoto.palmtourism.cz.data.mode.ImgAdMode
import com.melnoto.palmtourism.cz.data.mode.qa.DefaultAnswer
import com.melnoto.palmtourism.cz.data.mode.qa.FlagMode
import com.melnoto.palmtourism.cz.data.mode.qa.MyQuestionMode
import com.melnoto.palmtourism.cz.data.mode.qa.QATypeMode
import com.melnoto.palmtourism.cz.data.mode.qa.QuestionList
import com.melnoto.palmtourism.cz.ui.activity.qa.QADetailActivity
import com.melnoto.palmtourism.cz.ui.viewcontrol.ViewControl
import com.melnoto.palmtourism.cz.ui.widget.FlowLayout
import com.wj.ktutils.AnkoInternals
import com.wj.ui.base.BaseAdapter
import com.wj.ui.base.viewhoder.CustomVhoder

class QAListAdapter(): BaseAdapter() {

    /**
     * Every assignment calls notifyDataSetChanged, so the footer shown at the last position is
     * redrawn with the new state even if the value did not change.
     */
    var isFinsh = false
        set(value) {
            field = value
            notifyDataSetChanged()
        }
    /**
     * Each element's type picks its view type by ordinal. The secondary constructor stores the
     * caller's list reference itself, so later changes to it appear after a notify.
     */
    var list = arrayListOf<QATypeMode>()

    /**
     * Reassigned from the FlowLayout's selectLabelDatas on the first bind of the tag row and on
     * every label click.
     */
    var selectList = arrayListOf<FlagMode>()

    constructor(list: ArrayList<QATypeMode>) : this() {
        this.list = list
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        // The last position is always the footer because getItemCount is list.size + 1. For
        // example, 5 rows give 6 items, and position 5 takes this branch.
        if (position >= getItemCount() - 1) {
            if (isFinsh) {
                //加载完成
                holder.itemView.findViewById<LinearLayout>(R.id.foot_loading).visibility = View.GONE
                holder.itemView.findViewById<LinearLayout>(R.id.foot_finish).visibility = View.VISIBLE
            }
            else {
                //正在加载
                holder.itemView.findViewById<LinearLayout>(R.id.foot_loading).visibility = View.VISIBLE
                holder.itemView.findViewById<LinearLayout>(R.id.foot_finish).visibility = View.GONE
            }

            // The footer is shown only when the list holds more than two rows. With 2 rows it is
            // set to GONE.
            if (list.size > 2) {
                holder.itemView.visibility = View.VISIBLE
            } else {
                holder.itemView.visibility = View.GONE
            }
        }
        else {
            val mode = list[position]
            when (mode.type) {
                QATypes.TYPE -> {
                    // The item view's selected state serves as a once-only flag: the tag row is
                    // set up on a holder's first bind, and later binds of that holder return here
                    // without touching labels or listeners.
                    if (holder.itemView.isSelected) return
                    else {
                        holder.itemView.isSelected = true
                    }
                    // TYPE rows must carry an ArrayList<FlagMode> in mode; any other value throws
                    // ClassCastException.
                    val typeList = mode.mode as ArrayList<FlagMode>
                    val layoutParams = holder.itemView.findViewById<FlowLayout>(R.id.flowLayout).layoutParams
                    // Labels and the collapsed height are applied only while iv_more is hidden.
                    if (holder.itemView.findViewById<ImageView>(R.id.iv_more).visibility == View.GONE) {
                        //是否可以展开收缩
                        holder.itemView.findViewById<FlowLayout>(R.id.flowLayout).setLabels(typeList, object : FlowLayout.LabelTextProvider<FlagMode> {
                            override fun getLabelText(label: TextView, position: Int, data: FlagMode): CharSequence {
                                // Label 0 shows the bare name, and the others append their use
                                // count, e.g. a name with useCount 12 becomes "name (12)".
                                return if (position != 0) data.name + " (" + data.useCount + ")" else data.name
                            }
                        })
                        // With more than 8 tags, the expand arrow appears and the flow layout is
                        // capped at 80dp. With 8 or fewer, the layout keeps its own height.
                        if (typeList.size > 8) {
                            holder.itemView.findViewById<ImageView>(R.id.iv_more).visibility = View.VISIBLE
                            layoutParams.height = AbViewUtil.dp2px(context, 80f)
                        } else {
                            holder.itemView.findViewById<ImageView>(R.id.iv_more).visibility = View.GONE
                        }
                        holder.itemView.findViewById<FlowLayout>(R.id.flowLayout).layoutParams = layoutParams
                    }
                    selectList = holder.itemView.findViewById<FlowLayout>(R.id.flowLayout).selectLabelDatas as ArrayList<FlagMode>
                    // Captured by the click lambda below, so each setup starts collapsed and keeps
                    // its own toggle state.
                    var isExpanded = false
                    holder.itemView.findViewById<ImageView>(R.id.iv_more).setOnClickListener {
                        // When collapsed, a click sets WRAP_CONTENT and rotates the arrow to -90°.
                        // When expanded, a click sets 80dp again and rotates it to 90°.
                        if(isExpanded){
                            layoutParams.height = AbViewUtil.dp2px(context, 80f)
                        }else{
                            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                        }
                        holder.itemView.findViewById<FlowLayout>(R.id.flowLayout).layoutParams = layoutParams
                        holder.itemView.findViewById<ImageView>(R.id.iv_more).rotation = if(isExpanded) 90f else -90f
                        isExpanded = !isExpanded
                    }

                    holder.itemView.findViewById<FlowLayout>(R.id.flowLayout).setOnLabelClickListener(object : FlowLayout.OnLabelClickListener {
                        override fun onLabelClick(label: TextView, data: Any, position: Int) {

                            // Label 0 behaves as the catch-all choice. Picking any other label
                            // deselects label 0's view, while picking label 0 clears every other
                            // selection.
                            if (position != 0) {
                                selectList = holder.itemView.findViewById<FlowLayout>(R.id.flowLayout).selectLabelDatas as ArrayList<FlagMode>

                                if (selectList.size > 0) {
                                    //已存在选择，则清除为0的标签
                                    holder.itemView.findViewById<FlowLayout>(R.id.flowLayout).getChildAt(0).isSelected = false
                                    //清除manager中全部标签的选择
                                    val flag = arrayListOf<FlagMode>()
                                    // Only entries whose objectId is null are removed from
                                    // selectList. Entries with an objectId stay.
                                    selectList.forEach {
                                        if (it.objectId == null) {
                                            flag.add(it)
                                        }
                                    }
                                    selectList.removeAll(flag)
                                }
                            }
                            else {
                                selectList = holder.itemView.findViewById<FlowLayout>(R.id.flowLayout).selectLabelDatas as ArrayList<FlagMode>
                                if (selectList.size>0) {
                                    //已存在选择，则清除
                                    //清除所有状态
                                    holder.itemView.findViewById<FlowLayout>(R.id.flowLayout).selectLabels.forEach {
                                        // Index 0 is skipped so the catch-all label's view is left
                                        // as it is while the others are deselected.
                                        if (it != 0) {
                                            holder.itemView.findViewById<FlowLayout>(R.id.flowLayout).getChildAt(it).isSelected = false
                                        }
                                    }
                                    //清除manager中全部标签的选择
                                    val flag = arrayListOf<FlagMode>()
                                    selectList.forEach {
                                        if (it.objectId == null) {
                                            flag.add(it)
                                        }
                                    }
                                    selectList.removeAll(flag)
                                }

                                // The FlowLayout's own selection state is reset, then set so only
                                // label 0 is selected.
                                holder.itemView.findViewById<FlowLayout>(R.id.flowLayout).clearAllSelect()
                                holder.itemView.findViewById<FlowLayout>(R.id.flowLayout).selects = intArrayOf(0)
                            }

                            // If nothing is left selected, label 0's view is selected again, so
                            // some label always appears chosen.
                            if (selectList.isEmpty()) {
                                holder.itemView.findViewById<FlowLayout>(R.id.flowLayout).getChildAt(0).isSelected = true
                            }

                            // Forwards the clicked label view and its index to the listener held
                            // by BaseAdapter, if one is set.
                            onItemClickListener?.click(label, position)
                        }
                    })
                }
                QATypes.LIST -> {
                    // LIST rows carry either a QuestionList, whose defaultAnswer is a single
                    // object, or a MyQuestionMode, whose defaultAnswer is indexed and read at
                    // element 0.
                    if (mode.mode is QuestionList) {
                        val data = mode.mode as QuestionList
                        holder.itemView.findViewById<TextView>(R.id.tvTitle).text = data.title
                        // The answer preview is bound only when answerCount > 0. Otherwise, the
                        // text and image are both set to GONE so a reused view does not keep a
                        // previous row's answer.
                        if (data.answerCount > 0) {
                            holder.itemView.findViewById<TextView>(R.id.tvAnswerContent).visibility = View.VISIBLE
                            //回答的文字内容
                            setSpannableData(holder.itemView.findViewById<TextView>(R.id.tvAnswerContent), data.defaultAnswer.from_userName, data.defaultAnswer.content)
                            holder.itemView.findViewById<TextView>(R.id.tvAnswerContent).visibility = View.VISIBLE
                            //答案是否包含图片
                            val photos = data.defaultAnswer.photos
                            if (photos != null && photos.isNotEmpty()) {
                                //显示答案图片
                                holder.itemView.findViewById<ImageView>(R.id.ivAnswerImg).visibility = View.VISIBLE
                                // Only the first photo is loaded as the thumbnail. Tapping it
                                // opens the photo viewer on the whole photo list starting at index
                                // 0.
                                glide!!.load(photos[0].url).apply(RequestOptions().dontAnimate().placeholder(R.color.div_space)).into(holder.itemView.findViewById<ImageView>(R.id.ivAnswerImg))
                                holder.itemView.findViewById<ImageView>(R.id.ivAnswerImg).setOnClickListener {
                                    ViewControl.photoViewr(context!!, data.defaultAnswer.photos as ArrayList<ImgAdMode>, 0)
                                }
                            }
                            else {
                                holder.itemView.findViewById<ImageView>(R.id.ivAnswerImg).visibility = View.GONE
                            }
                        }
                        else {
                            holder.itemView.findViewById<ImageView>(R.id.ivAnswerImg).visibility = View.GONE
                            holder.itemView.findViewById<TextView>(R.id.tvAnswerContent).visibility = View.GONE
                        }
                        holder.itemView.findViewById<TextView>(R.id.tvDate).text = data.createDateStr
                        //回答数量
                        holder.itemView.findViewById<TextView>(R.id.tvAnswerCount).text = String.format(context!!.getString(R.string.answer_count), data.answerCount)
                        holder.itemView.setOnClickListener {
                            // Disabling the row for 500 ms after a tap stops quick repeat taps
                            // from starting the detail screen several times.
                            holder.itemView.setEnabled(false)
                            holder.itemView.postDelayed({ holder.itemView.setEnabled(true) }, 500)
                            //进入该问题详情
                            AnkoInternals.internalStartActivity(context!!, QADetailActivity::class.java, arrayOf("id" to data.objectId))
                        }
                    }
                    else {
                        // Any LIST row whose mode is not a QuestionList is cast to MyQuestionMode,
                        // so any third model type would throw here.
                        val data = mode.mode as MyQuestionMode
                        holder.itemView.findViewById<TextView>(R.id.tvTitle).text = data.title
                        if (data.answerCount > 0) {
                            holder.itemView.findViewById<TextView>(R.id.tvAnswerContent).visibility = View.VISIBLE
                            //回答的文字内容
                            setSpannableData(holder.itemView.findViewById<TextView>(R.id.tvAnswerContent), data.defaultAnswer[0].from_userName, data.defaultAnswer[0].content)
                            holder.itemView.findViewById<TextView>(R.id.tvAnswerContent).visibility = View.VISIBLE
                            //答案是否包含图片
                            val photos = GsonUtil.Gson2ArryList(GsonUtil.gson2String(data.defaultAnswer[0].photos), Array<ImgAdMode>::class.java)
                            if (photos != null && photos.isNotEmpty()) {
                                //显示答案图片
                                holder.itemView.findViewById<ImageView>(R.id.ivAnswerImg).visibility = View.VISIBLE
                                glide!!.load(photos[0].url).apply(RequestOptions().dontAnimate().placeholder(R.color.div_space)).into(holder.itemView.findViewById<ImageView>(R.id.ivAnswerImg))
                                holder.itemView.findViewById<ImageView>(R.id.ivAnswerImg).setOnClickListener {
                                    ViewControl.photoViewr(context!!, photos, 0)
                                }
                            }
                            else {
                                holder.itemView.findViewById<ImageView>(R.id.ivAnswerImg).visibility = View.GONE
                            }
                        }
                        else {
                            holder.itemView.findViewById<ImageView>(R.id.ivAnswerImg).visibility = View.GONE
                            holder.itemView.findViewById<TextView>(R.id.tvAnswerContent).visibility = View.GONE
                        }
                        holder.itemView.findViewById<TextView>(R.id.tvDate).text = data.createDateStr
                        //回答数量
                        holder.itemView.findViewById<TextView>(R.id.tvAnswerCount).text = String.format(context!!.getString(R.string.answer_count), data.answerCount)
                        holder.itemView.setOnClickListener {
                            holder.itemView.setEnabled(false)
                            holder.itemView.postDelayed({ holder.itemView.setEnabled(true) }, 500)
                            //进入该问题详情
                            AnkoInternals.internalStartActivity(context!!, QADetailActivity::class.java, arrayOf("id" to data.objectId))
                        }
                    }
                }
                else -> {}
            }
        }
    }

    private fun setSpannableData(textView: TextView, answerUser: String, answerContent: String) {
        // The user name and content are joined with a full-width colon. The green span runs from 0
        // to just past the first such colon, e.g. "Ann" and "Yes" give "Ann：Yes" with "Ann："
        // (indices 0–3) coloured. If the name itself contains "：", the colour stops at that
        // earlier colon.
        val sData = answerUser + "：" + answerContent
        val spannableString = SpannableStringBuilder(sData)
        spannableString.setSpan(ForegroundColorSpan(context!!.resources.getColor(R.color.green)), 0, sData.indexOf("：") + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        textView.text = spannableString
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        super.onCreateViewHolder(parent, viewType)
        // viewType is the ordinal produced by getItemViewType and is mapped back through values().
        // TYPE inflates flow_layout, LOADMORE inflates the footer, and LIST falls through to
        // qa_list_item.
        return if (QATypes.values()[viewType] == QATypes.TYPE) {
            CustomVhoder(inflater!!.inflate(R.layout.flow_layout, parent, false))
        }
        else if (QATypes.values()[viewType] == QATypes.LOADMORE) {
            val view = inflater!!.inflate(R.layout.commlib_footview_layout, parent, false)
            // The footer's initial state is set at creation from isFinsh, and onBindViewHolder
            // sets it again each time the last position is bound.
            if (isFinsh) {
                //加载完成
                view.findViewById<LinearLayout>(R.id.foot_loading).visibility = View.GONE
                view.findViewById<LinearLayout>(R.id.foot_finish).visibility = View.VISIBLE
            }
            else {
                //正在加载
                view.findViewById<LinearLayout>(R.id.foot_loading).visibility = View.VISIBLE
                view.findViewById<LinearLayout>(R.id.foot_finish).visibility = View.GONE
            }
            CustomVhoder(view)
        }
        else CustomVhoder(inflater!!.inflate(R.layout.qa_list_item, parent, false))
    }

    /**
     * Positions inside the list use their element's type ordinal, and a null type throws on the !!
     * operator. The single position after the list, at index list.size, maps to LOADMORE.
     */
    override fun getItemViewType(position: Int): Int {
        var index = 0
        if (position < list.size) {
            index = list[position].type!!.ordinal
        }
        else {
            //列表之后的位置为加载更多
            index = QATypes.LOADMORE.ordinal
        }
        return index
    }

    override fun getItemCount(): Int {
        // An empty list yields zero items, so no footer is shown. Otherwise one slot is added for
        // the footer, e.g. 3 rows give 4 items.
        return if (list.size > 0) list.size + 1 else 0
    }

    /**
     * The declaration order matters, because ordinals are used as view types and are decoded with
     * values()[viewType].
     */
    enum class QATypes() {TYPE, LIST, LOADMORE}
}
