/*
 * Compound view that inflates one image-and-text layout and, based on type, picks which text view
 * to expose and which parts of the layout to show or hide. The constructors and every type
 * assignment rebuild the child through init, so img, text and frameLayout have to be read again
 * after type changes. For NONE no text view is picked, and text keeps its previous value, which is
 * null on first build.
 */
package com.melnoto.palmtourism.cz.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.melnoto.palmtourism.cz.R

class ImgText : FrameLayout {
    var type:TYPE = TYPE.NONE
        set(value) {
            // Each assignment reruns init, which replaces the layout child; img, text and
            // frameLayout then point into the new one.
            field = value
            init()
        }
    var img: ImageView? = null
    var text: TextView? = null
    var frameLayout:View? = null

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
      init()
    }

    enum class TYPE(){
        NONE,
        TOP,
        BOTTOM,
        TEXT,
        LEFT
    }
    private fun init() {
        // Inflated without attaching, so the old child can be removed first and exactly one copy
        // of the layout stays inside this view.
        val view = LayoutInflater.from(context).inflate(R.layout.imgtext_layout, this, false)
        removeAllViews()
        addView(view)
        img = view.findViewById(R.id.image)
        val frameLayout = view.findViewById<View>(R.id.frameLayout)
        this.frameLayout = frameLayout
        when (type) {
            // Uses the second text view inside the bottom layout, and hides the top text view and
            // the frame.
            TYPE.BOTTOM -> {
                text = view.findViewById(R.id.textview1)
                text!!.visibility = VISIBLE
                frameLayout.visibility = GONE
                view.findViewById<View>(R.id.textview).visibility = GONE
                view.findViewById<View>(R.id.layout_bottom).visibility = VISIBLE
            }
            // Uses the top text view, shows the frame and hides the bottom layout.
            TYPE.TOP -> {
                text = view.findViewById(R.id.textview)
                text!!.visibility = VISIBLE
                frameLayout.visibility = VISIBLE
                view.findViewById<View>(R.id.layout_bottom).visibility = GONE
            }
            // Recolors the plain text view and leaves the frame and the other views as the layout
            // defines them.
            TYPE.TEXT -> {
                text = view.findViewById(R.id.text)
                text!!.setTextColor(context.resources.getColor(R.color.text_color))
                text!!.visibility = VISIBLE
            }
            // Same text view as TEXT but keeps its layout color, and shows the frame with the
            // shape_orage background.
            TYPE.LEFT -> {
                text = view.findViewById(R.id.text)
                text!!.visibility = VISIBLE
                frameLayout.visibility = VISIBLE
                frameLayout.setBackgroundResource(R.drawable.shape_orage)
            }
            else -> {
                // NONE and any unlisted type only hide the frame; text is not reassigned.
                frameLayout.visibility = GONE
            }
        }
    }
}
