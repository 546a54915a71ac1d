/*
 * GridLayoutManager whose vertical scrolling can be turned off at runtime; horizontal scrolling is
 * left to the base class.
 */
package com.melnoto.palmtourism.cz.ui.widget

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager

class CustomGrideManager(context: Context?, spanCount: Int) :
    GridLayoutManager(context, spanCount) {
    private var isScrollEnabled = true

    /**
     * Returns this so the call can be chained right after construction.
     */
    fun setScrollEnabled(flag: Boolean): CustomGrideManager {
        this.isScrollEnabled = flag
        return this
    }

    /**
     * Vertical scrolling needs both the flag and the base class's own orientation check.
     */
    override fun canScrollVertically(): Boolean {
        return isScrollEnabled && super.canScrollVertically()
    }

    companion object {
        const val HORIZONTAL = GridLayoutManager.HORIZONTAL
    }
}
