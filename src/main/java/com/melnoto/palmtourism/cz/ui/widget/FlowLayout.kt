/*
 * Creates a TextView label for each data item and places the labels left to right, starting a new
 * row when the next label would pass the available width. onMeasure and onLayout walk the children
 * with the same wrapping rule, so the measured height matches where the labels are placed.
 * Selection is each child's isSelected flag, which switches its background and text colour through
 * state lists. selectLabels, selectLabelDatas and selects read or write that flag, and datas maps
 * each position back to its item.
 */
package com.melnoto.palmtourism.cz.ui.widget

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.TextView

/**
 * Labels laid out in wrapping rows. A tap toggles a label's selection; the selection is the
 * labels' own isSelected state, so callers may also set it on the child views.
 */
class FlowLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ViewGroup(context, attrs) {

    /**
     * The only value. A tap always toggles one label and leaves the others alone.
     */
    enum class SelectType { MULTI }

    interface LabelTextProvider<T> {
        fun getLabelText(label: TextView, position: Int, data: T): CharSequence
    }

    interface OnLabelClickListener {
        fun onLabelClick(label: TextView, data: Any, position: Int)
    }

    var selectType = SelectType.MULTI
    private var labelClickListener: OnLabelClickListener? = null
    /**
     * Index i holds the data of child i as built by setLabels. selectLabelDatas drops positions
     * with no data entry.
     */
    private val datas = ArrayList<Any?>()
    /**
     * 8dp in pixels. It is the gap between labels and rows, the padding unit and the basis of the
     * corner radius.
     */
    private val space = (8 * resources.displayMetrics.density).toInt()

    fun setOnLabelClickListener(listener: OnLabelClickListener) {
        labelClickListener = listener
    }

    fun <T> setLabels(labels: List<T>, provider: LabelTextProvider<T>) {
        // Old labels and data are cleared together so positions stay aligned. Any earlier
        // selection is lost.
        removeAllViews()
        datas.clear()
        labels.forEachIndexed { i, data ->
            datas.add(data)
            val label = TextView(context)
            // Horizontal padding is 12dp and vertical padding 4dp.
            label.setPadding(space * 3 / 2, space / 2, space * 3 / 2, space / 2)
            label.background = labelBackground()
            // Selected labels use white text and all others dark grey. The empty state array
            // matches any state, so it must come second.
            label.setTextColor(ColorStateList(arrayOf(intArrayOf(android.R.attr.state_selected), intArrayOf()),
                intArrayOf(Color.WHITE, Color.parseColor("#333333"))))
            label.text = provider.getLabelText(label, i, data)
            label.setOnClickListener {
                label.isSelected = !label.isSelected
                // Called after the toggle, so the listener sees the new isSelected value. The data
                // is cast to Any, which fails for a null item.
                labelClickListener?.onLabelClick(label, data as Any, i)
            }
            addView(label)
        }
    }

    /** Positions of the selected labels, in order. */
    val selectLabels: List<Int>
        get() = (0 until childCount).filter { getChildAt(it).isSelected }

    /** Data of the selected labels, in order (a new list each call). */
    val selectLabelDatas: ArrayList<Any?>
        get() = ArrayList(selectLabels.filter { it < datas.size }.map { datas[it] })

    /** Selects exactly the given positions. */
    var selects: IntArray
        get() = selectLabels.toIntArray()
        set(value) = setSelects(value.toList())

    /**
     * Positions not in the list are deselected and positions past childCount are ignored. Example:
     * [0, 2] on four labels selects 0 and 2 only.
     */
    fun setSelects(positions: List<Int>) {
        for (i in 0 until childCount) getChildAt(i).isSelected = i in positions
    }

    /**
     * Deselects every label. The listener is not called.
     */
    fun clearAllSelect() = setSelects(emptyList())

    private fun labelBackground() = StateListDrawable().apply {
        // StateListDrawable uses the first state that matches, and the empty set matches
        // everything, so the selected state must be added first.
        addState(intArrayOf(android.R.attr.state_selected), round(Color.parseColor("#2BB673")))
        addState(intArrayOf(), round(Color.parseColor("#EEEEEE")))
    }

    private fun round(color: Int) = GradientDrawable().apply {
        setColor(color)
        // Corner radius is 16dp.
        cornerRadius = space * 2f
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Width available for labels inside the horizontal padding.
        val maxWidth = MeasureSpec.getSize(widthMeasureSpec) - paddingLeft - paddingRight
        var x = 0
        var y = 0
        var rowHeight = 0
        var width = 0
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            measureChild(child, widthMeasureSpec, heightMeasureSpec)
            // The x > 0 test keeps a label wider than the row on its own row instead of leaving an
            // empty row before it.
            if (x > 0 && x + child.measuredWidth > maxWidth) {
                y += rowHeight + space
                x = 0
                rowHeight = 0
            }
            x += child.measuredWidth + space
            // x - space removes the gap added after the last label. Example: labels 100 and 80
            // wide, space 16, width 300: x becomes 116 then 212, and width is 196.
            width = maxOf(width, x - space)
            rowHeight = maxOf(rowHeight, child.measuredHeight)
        }
        // resolveSize keeps the result within an exact or at-most size given by the parent.
        setMeasuredDimension(
            resolveSize(width + paddingLeft + paddingRight, widthMeasureSpec),
            resolveSize(y + rowHeight + paddingTop + paddingBottom, heightMeasureSpec)
        )
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        // Uses the same wrapping rule as onMeasure but with the final width, so placement matches
        // the measured height when the width is unchanged.
        val maxWidth = r - l - paddingLeft - paddingRight
        var x = 0
        var y = 0
        var rowHeight = 0
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (x > 0 && x + child.measuredWidth > maxWidth) {
                y += rowHeight + space
                x = 0
                rowHeight = 0
            }
            // Labels sit at the top of their row. A shorter label is not centred against a taller
            // one.
            child.layout(paddingLeft + x, paddingTop + y, paddingLeft + x + child.measuredWidth, paddingTop + y + child.measuredHeight)
            x += child.measuredWidth + space
            rowHeight = maxOf(rowHeight, child.measuredHeight)
        }
    }
}
