/*
 * A frame that shows one grey, centred line of text telling the user there is nothing to list; it
 * keeps no state.
 */
package com.melnoto.palmtourism.cz.ui.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.TextView

/**
 * 暂无数据 placeholder; the lists show or hide it.
 */
class NotData @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {
    init {
        // The label is wrap-sized and centred by its layout params, so it stays in the middle
        // however large the frame is made.
        addView(TextView(context).apply {
            text = "暂无数据"
            setTextColor(Color.parseColor("#999999"))
        }, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
    }
}
