package com.melnoto.palmtourism.cz.ui.widget

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager

class CustomLinearLayoutManager @JvmOverloads constructor(
    context: Context?,
    orientation: Int = LinearLayoutManager.VERTICAL,
    reverseLayout: Boolean = false
) : LinearLayoutManager(context, orientation, reverseLayout) {
    private var isScrollEnabled = true

    fun setScrollEnabled(flag: Boolean): CustomLinearLayoutManager {
        this.isScrollEnabled = flag
        return this
    }

    /**
     * As CustomGrideManager: only vertical scrolling can be switched off.
     */
    override fun canScrollVertically(): Boolean {
        return isScrollEnabled && super.canScrollVertically()
    }

    companion object {
        // Kotlin code can't reach LinearLayoutManager's statics through this class's name.
        const val HORIZONTAL = LinearLayoutManager.HORIZONTAL
    }
}
