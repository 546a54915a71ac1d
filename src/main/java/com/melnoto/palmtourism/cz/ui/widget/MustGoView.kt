/*
 * Compound view that inflates mustgo_layout and exposes its image and two text views so callers
 * can fill them in. setText writes only to the first text view and does nothing if that view was
 * not found.
 */
package com.melnoto.palmtourism.cz.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.melnoto.palmtourism.cz.R

class MustGoView : FrameLayout {
    var text: TextView? = null
    var img: ImageView? = null
    var xh: TextView? = null

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }

    /**
     * Runs once per constructor, so the layout is added a single time; xh points at the layout's
     * second text view.
     */
    private fun init() {
        val view = LayoutInflater.from(context).inflate(R.layout.mustgo_layout, this, false)
        addView(view)
        img = view.findViewById(R.id.image)
        text = view.findViewById(R.id.textview)
        xh = view.findViewById(R.id.textview1)
    }

    fun setText(str: String) {
        this.text?.text = str
    }

}
