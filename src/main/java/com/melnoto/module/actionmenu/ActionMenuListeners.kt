package com.melnoto.module.actionmenu

import android.view.View
import android.widget.ImageView
import android.widget.TextView

/** Fills one menu cell (icon and label) from its item. */
fun interface ActionLoadDataListener<T> {
    fun loadData(mode: T, imageView: ImageView, textView: TextView)
}

fun interface ActionClickListener {
    fun onClick(view: View, position: Int)
}
