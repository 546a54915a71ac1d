/*
 * Adapts Glide to the banner module's ImageLoader: each displayImage call loads path into the view
 * without animation, showing the div_space color until the image arrives.
 */
package com.melnoto.palmtourism.cz.util

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.melnoto.module.banner.loader.ImageLoader
import com.melnoto.palmtourism.cz.R

class GlideImageLoader : ImageLoader() {
    override fun displayImage(context: Context, path: Any, imageView: ImageView) {
        Glide.with(context).load(path).apply(RequestOptions().dontAnimate().placeholder(R.color.div_space)).into(imageView)
    }
}
