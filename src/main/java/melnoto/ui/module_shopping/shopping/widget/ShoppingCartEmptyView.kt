/*
 * LinearLayout that wraps shopping_cart_empty_view for an empty cart. The listener constructor
 * fills this layout and routes btn_go_to_goods clicks to the caller. The title constructor fills
 * this layout and replaces tv_title, but leaves the button without a handler. The attribute
 * constructors inflate nothing.
 */
package melnoto.ui.module_shopping.shopping.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.ruffian.library.widget.RTextView
import melnoto.ui.module_shopping.R

class ShoppingCartEmptyView : LinearLayout {
    constructor(context: Context?, onClickListener: View.OnClickListener) : super(context) {
        val view: View = LayoutInflater.from(context)
            .inflate(R.layout.shopping_cart_empty_view, null)
        // Inflating with a null root drops the layout's root params, so full-size params are set
        // by hand before addView.
        view.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
        )
       // The caller's listener receives this button as its view argument.
       val goTo = view.findViewById<RTextView>(R.id.btn_go_to_goods)
        goTo.setOnClickListener(onClickListener)
        addView(view)
    }

    /**
     * Here the layout's default title is replaced, and the go-to-goods button keeps no click
     * handler.
     */
    constructor(context: Context?, title: String) : super(context) {
        val view: View = LayoutInflater.from(context)
            .inflate(R.layout.shopping_cart_empty_view, null)
        view.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
        )
        val tvTitle = view.findViewById<TextView>(R.id.tv_title)
        tvTitle.text = title
        addView(view)
    }

    /**
     * Unlike the two constructors above, the attribute constructors inflate no layout, so
     * XML-created instances start with no children.
     */
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(
        context,
        attrs,
        defStyleAttr,
        defStyleRes
    )

}
