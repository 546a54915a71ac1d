/*
 * Wraps an inflated tag layout in a frame and shows or hides its marker view to follow the
 * selection state. setText fills the label and also makes the marker visible whatever the selected
 * state is, so a later setSelected(false) is what hides it again.
 */
package com.melnoto.palmtourism.cz.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import com.melnoto.palmtourism.cz.R

class TagSelect: FrameLayout {

    /**
     * A null Context throws at the !! before the superclass constructor runs.
     */
    constructor(context: Context?) : super(context!!){
        init()
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context!!, attrs){
        init()
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context!!, attrs, defStyleAttr){
        init()
    }

    private fun init(){
        val view = LayoutInflater.from(context).inflate(R.layout.tag_select_layout, this, false)
        addView(view)
    }

    override fun setSelected(selected: Boolean) {
        super.setSelected(selected)
        val view = findViewById<TextView>(R.id.view)
        // INVISIBLE keeps the marker's space, so the tag's size does not change between states.
        view.visibility = if (selected) View.VISIBLE else View.INVISIBLE
    }

    fun setText(string: String){
        (findViewById<TextView>(R.id.text)).text = string
        findViewById<TextView>(R.id.view).visibility = View.VISIBLE
    }

    /**
     * The value is passed to setBackgroundResource, so it must be a resource id, not a packed
     * color.
     */
    fun setColor(color: Int){
        (findViewById<TextView>(R.id.view)).setBackgroundResource(color)
    }
}
