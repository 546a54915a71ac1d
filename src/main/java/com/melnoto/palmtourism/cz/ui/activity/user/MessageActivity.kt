/*
 * Shows the message layout with the base activity's title bar hidden, so no title text is set.
 */
package com.melnoto.palmtourism.cz.ui.activity.user

import android.view.View
import com.melnoto.palmtourism.cz.R
import com.melnoto.palmtourism.cz.ui.base.PtBaseActivity

class MessageActivity : PtBaseActivity() {
    override fun initData() {
        title.visibility = View.GONE
    }


    override fun bindLayout(): Int = R.layout.activity_message_layout

}
