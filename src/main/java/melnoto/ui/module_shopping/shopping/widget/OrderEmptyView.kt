/*
 * LinearLayout that wraps the empty_view layout for an empty order list. The title constructor
 * sizes the inflated view to fill this layout and replaces its tv_title text. The context-only
 * constructor adds the view without layout params and keeps the layout's own title. The attribute
 * constructors inflate nothing, so those instances start with no children.
 */
package melnoto.ui.module_shopping.shopping.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import melnoto.ui.module_shopping.R

class OrderEmptyView : LinearLayout {
    constructor(context: Context?) : super(context) {
        // Because of the null root, the layout's root params are dropped. addView then falls back
        // to LinearLayout's default wrap-content params.
        addView(LayoutInflater.from(context).inflate(R.layout.empty_view, null))
    }

    constructor(context: Context?, title: String) : super(context) {
        val view: View = LayoutInflater.from(context).inflate(R.layout.empty_view, null)
        // Explicit MATCH_PARENT params stand in for the root params lost by inflating with a null
        // parent.
        view.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
        )
        val tvTitle = view.findViewById<TextView>(R.id.tv_title)
        tvTitle.text = title
        addView(view)
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(
        context,
        attrs,
        defStyleAttr,
        defStyleRes
    )
}
