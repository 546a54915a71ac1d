/*
 * Draws a thin divider above every row except the first in a RecyclerView. getItemOffsets reserves
 * the space and onDraw paints a rectangle of the given colour in it, spanning the list's width
 * inside its padding.
 */
package com.melnoto.palmtourism.cz.ui.widget

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * A 1dp line of one colour between the rows of a vertical list.
 */
class CommonItemDecoration private constructor(color: Int) : RecyclerView.ItemDecoration() {
    private val paint = Paint().apply { this.color = color }

    /**
     * Thickness is the display density truncated to an int, with a minimum of 1: density 2.75
     * gives 2 pixels and 0.75 gives 1.
     */
    private fun size(view: View) = Math.max(1, view.resources.displayMetrics.density.toInt())

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Position 0 and views with no adapter position (−1) get no gap, so nothing appears above
        // the first row.
        if (parent.getChildAdapterPosition(view) > 0) outRect.top = size(view)
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            // Uses the same rule as getItemOffsets, so a line is drawn only where space was
            // reserved.
            if (parent.getChildAdapterPosition(child) <= 0) continue
            // The line's bottom edge sits just above the child's top margin, so it fills the
            // reserved offset rather than the margin.
            val bottom = child.top - (child.layoutParams as RecyclerView.LayoutParams).topMargin
            c.drawRect(parent.paddingLeft.toFloat(), (bottom - size(child)).toFloat(),
                (parent.width - parent.paddingRight).toFloat(), bottom.toFloat(), paint)
        }
    }

    companion object {
        @JvmStatic
        fun createVertical(color: Int) = CommonItemDecoration(color)
    }
}
