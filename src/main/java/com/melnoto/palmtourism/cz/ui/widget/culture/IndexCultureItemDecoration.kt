package com.melnoto.palmtourism.cz.ui.widget.culture

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * 首页文化 grid (2 columns of cells 45.6% of the screen wide): the rest of the width is shared out
 * as equal gaps left, between and right, and the same gap goes below each row.
 */
class IndexCultureItemDecoration(context: Context) : RecyclerView.ItemDecoration() {
    private val width = context.resources.displayMetrics.widthPixels
    private val gap = (width * (1 - 2 * 0.456) / 3).toInt()

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val column = parent.getChildAdapterPosition(view) % 2
        val half = width / 2 - (width * 0.456).toInt() - gap
        outRect.left = if (column == 0) gap else half
        outRect.right = if (column == 0) half else gap
        outRect.bottom = gap
    }
}
