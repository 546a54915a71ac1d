/*
 * A grey label centred in a full-size frame, for lists with nothing to show; a null context throws
 * at once.
 */
package com.melnoto.palmtourism.ui.widget.empty

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.TextView

/**
 * Empty-list view: 暂无数据 in the middle.
 */
class EmptyView(context: Context?) : FrameLayout(context!!) {
    init {
        // These params fill the parent, but a parent that adds the view with its own params
        // replaces them.
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        addView(TextView(context).apply {
            text = "暂无数据"
            setTextColor(Color.parseColor("#999999"))
        }, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
    }
}
