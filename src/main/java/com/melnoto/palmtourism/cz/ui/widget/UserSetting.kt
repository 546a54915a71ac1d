/*
 * A settings row that inflates one layout, stores its description texts, switch and two images in
 * public fields, and then adds the row to this frame. Every constructor fills these fields, so
 * callers can configure the row through them right after construction.
 */
package com.melnoto.palmtourism.cz.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import com.melnoto.palmtourism.cz.R
import com.suke.widget.SwitchButton

/**
 * 设置，选项控件
 */
class UserSetting: FrameLayout {

    /**
     * Each of these fields stays null if the layout has no view with the matching id.
     */
    var desc: TextView? = null
    var desc_: TextView? = null
    var desc_more: TextView? = null
    var switchs: SwitchButton? = null
    var view1: ImageView? = null
    var imageView: ImageView? = null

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

    private fun init() {
        // Passing this with attachToRoot false builds the root's layout params from this frame
        // without attaching it. The lookups happen first, and addView attaches the row afterwards.
        val view = LayoutInflater.from(context).inflate(R.layout.usersetting_layout,this,false)
        desc = view.findViewById(R.id.desc)
        desc_ = view.findViewById(R.id.desc_)
        desc_more = view.findViewById(R.id.desc_more)
        switchs = view.findViewById(R.id.switchs)
        view1 = view.findViewById(R.id.view1)
        imageView = view.findViewById(R.id.image)
        addView(view)
    }

}
