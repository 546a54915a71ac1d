/*
 * Adapts Glide to the image picker's ImageLoader. Both the grid and preview methods load path into
 * imageView resized to width by height, while clearMemoryCache does nothing.
 */
package com.melnoto.palmtourism.cz.ui.widget

import android.app.Activity
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.lzy.imagepicker.loader.ImageLoader

class SelectGlideImageLoader : ImageLoader {
    override fun displayImage(
        activity: Activity?,
        path: String?,
        imageView: ImageView?,
        width: Int,
        height: Int
    ) {
        // Both activity and imageView are asserted non-null, so a null for either throws before
        // any load starts.
        Glide.with(activity!!)
            .load(path) // 加载图片
            .apply(RequestOptions().override(width, height))
            .into(imageView!!)

    }

    override fun clearMemoryCache() {
    }

    override fun displayImagePreview(
        activity: Activity?,
        path: String?,
        imageView: ImageView?,
        width: Int,
        height: Int
    ) {
        Glide.with(activity!!)
            .load(path) // 加载图片
            .apply(RequestOptions().override(width, height))
            .into(imageView!!)
    }
}
