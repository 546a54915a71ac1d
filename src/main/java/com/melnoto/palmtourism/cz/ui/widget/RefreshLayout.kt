/*
 * SwipeRefreshLayout that sets its progress spinner to the single R.color.green color in both
 * constructors, so instances built in code and from XML look the same.
 */
package com.melnoto.palmtourism.cz.ui.widget

import android.content.Context
import android.util.AttributeSet
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.melnoto.palmtourism.cz.R

class RefreshLayout : SwipeRefreshLayout {
    constructor(context: Context) : super(context) {
        setColorSchemeColors(context.resources.getColor(R.color.green))
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        setColorSchemeColors(context.resources.getColor(R.color.green))
    }
}
