/*
 * Switches a top bar between two looks as a NestedScrollView moves. Past scrollHeight it calls
 * isShow(true), paints viewTop white and shows the back icon. Otherwise it calls isShow(false),
 * makes viewTop transparent and shows back_black. scrollHeight is read through a Ref on every
 * event, so its owner can change the threshold after creating the listener.
 */
package com.melnoto.palmtourism.cz.ui.viewcontrol

import android.view.View
import android.widget.ImageView
import androidx.core.widget.NestedScrollView
import com.melnoto.palmtourism.cz.R
import kotlin.jvm.internal.Ref

class ScrollChangeListener(
    private val scrollHeight: Ref.ObjectRef<Int>, private val isShow: (show: Boolean) -> Unit,
    private val viewTop: View, private val back: ImageView?
) : NestedScrollView.OnScrollChangeListener {

    var scrollY_ = 0
    override fun onScrollChange(
        v: NestedScrollView?,
        scrollX: Int,
        scrollY: Int,
        oldScrollX: Int,
        oldScrollY: Int
    ) {
        this.scrollY_ += scrollY

        // The check uses the absolute offset scrollY, not the running sum in scrollY_. With
        // scrollHeight 200, an offset of 201 shows the bar and 200 hides it.
        if (scrollY > scrollHeight.element) {
           this@ScrollChangeListener.isShow(true)
            viewTop
                .setBackgroundResource(android.R.color.white)
            back?.setImageResource(
                R.drawable.back
            )
        } else if (scrollY <= scrollHeight.element) {
           this@ScrollChangeListener.isShow(false)
            viewTop.setBackgroundResource(android.R.color.transparent)
            back?.setImageResource(R.drawable.back_black)
        }
    }
}
