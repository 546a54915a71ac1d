package com.melnoto.module.banner.loader

import android.content.Context
import android.widget.ImageView

/** Loads one banner image ([path] is an item of the list given to setImages) into a page. */
abstract class ImageLoader {
    abstract fun displayImage(context: Context, path: Any, imageView: ImageView)

    open fun createImageView(context: Context): ImageView = ImageView(context)
}
