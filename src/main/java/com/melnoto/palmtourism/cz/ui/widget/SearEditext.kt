/*
 * A search box widget that inflates search_editext_layout into this FrameLayout. It shows the
 * image1 clear icon only while the searchTitle field holds text, and reports every edit to
 * inputListener. Clicking the icon empties the field, which runs the same watcher again, so the
 * icon hides and the listener receives an empty string.
 */
package com.melnoto.palmtourism.cz.ui.widget

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import com.melnoto.palmtourism.cz.R

class SearEditext : FrameLayout {
    /**
     * Optional receiver of the full current text after each edit; while null, edits only change
     * the clear icon's visibility.
     */
    var inputListener: InputListener? = null

    constructor(context: Context?) : super(context) {
        init()
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init()
    }

    private fun init() {
        val inflater = LayoutInflater.from(context)
        // Inflated with this as parent but attachToRoot false, then added explicitly, so each init
        // call appends exactly one child.
        val view = inflater.inflate(R.layout.search_editext_layout, this, false)
        addView(view)

        view.findViewById<EditText>(R.id.searchTitle).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun afterTextChanged(p0: Editable?) {
                // The text is re-read from the field rather than taken from the Editable argument;
                // an empty field hides the icon with GONE, so it takes no space.
                if (view.findViewById<EditText>(R.id.searchTitle).text.isNotEmpty()) {
                    view.findViewById<ImageView>(R.id.image1).visibility = View.VISIBLE
                } else {
                    view.findViewById<ImageView>(R.id.image1).visibility = View.GONE
                }
                // Copied to a local so the null check and the call use the same value.
                val listener = inputListener
                if (listener != null) {
                    listener.input(view.findViewById<EditText>(R.id.searchTitle).text.toString())
                }
            }

        })
        view.findViewById<ImageView>(R.id.image1).setOnClickListener {
            view.findViewById<EditText>(R.id.searchTitle).text.clear()
        }
    }

    interface InputListener {
        fun input(string: String)
    }
}
