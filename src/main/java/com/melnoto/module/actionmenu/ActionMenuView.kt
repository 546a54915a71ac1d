/*
 * A RecyclerView fixed at construction to a horizontal linear layout with no over-scroll effect.
 */
package com.melnoto.module.actionmenu

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/** A horizontally scrolling row of menu cells. */
class ActionMenuView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
    RecyclerView(context, attrs, defStyle) {
    init {
        // reverseLayout false keeps the first item at the start edge.
        layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        overScrollMode = OVER_SCROLL_NEVER
    }
}
