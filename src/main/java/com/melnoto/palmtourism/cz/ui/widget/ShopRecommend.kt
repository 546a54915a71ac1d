/*
 * Builds a recommendation card by inflating one layout into this frame and keeping references to
 * its image, text and price views. Each constructor and each assignment to type runs the same
 * setup, which first clears the frame so only one inflated copy is attached.
 */
package com.melnoto.palmtourism.cz.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import com.obbevio.util.AbViewUtil
import com.melnoto.palmtourism.cz.R

class ShopRecommend: FrameLayout {

    var img: ImageView? = null
    var text: TextView? = null
    var priced: TextView? = null
    var type: Int = 0
            set(value) {
                field = value
                // Rebuilding replaces the views, so references to img, text or priced taken before
                // this assignment point to detached views.
                init()
            }

    constructor(context: Context): super(context){
        init()
    }

    constructor(context: Context, attrs: AttributeSet?): super(context, attrs){
        init()
    }

    private fun init() {
        removeAllViews()
        val view = LayoutInflater.from(context).inflate(R.layout.shoprecommend_layout, null)
        addView(view)
        img = view.findViewById(R.id.image)
        text = view.findViewById(R.id.textview)
        priced = view.findViewById(R.id.priced)
        // Type 1 gives the compact form: a 160 by 110 dp image, a hidden price, and unbolded gray
        // text. Any other value keeps the layout's defaults.
        if (type==1) {
            img!!.layoutParams.width = AbViewUtil.dp2px(context, 160F)
            img!!.layoutParams.height = AbViewUtil.dp2px(context, 110F)
            img!!.layoutParams
            priced!!.visibility= View.GONE
            text!!.paint.isFakeBoldText = false
            text!!.setTextColor(context!!.resources.getColor(R.color.text_gray))
        }
    }
}
