/*
 * Supplies the image picker's ImageLoader through Glide. Previews and regular displays run
 * identical code, loading path resized to the requested width and height. A null activity or
 * imageView throws at the !!.
 */
package com.melnoto.palmtourism.cz.util

import android.app.Activity
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.lzy.imagepicker.loader.ImageLoader

class GlideImageSelect : ImageLoader {
    override fun displayImagePreview(activity: Activity?, path: String?, imageView: ImageView?, width: Int, height: Int) {
        // A null path returns without touching the view, so it keeps whatever it showed before.
        if (path != null) {
            Glide.with(activity!!) //配置上下文
                    .load(path) //设置图片路径
                    .apply(RequestOptions().override(width, height))
                    .into(imageView!!)
        }
    }

    override fun displayImage(activity: Activity?, path: String?, imageView: ImageView?, width: Int, height: Int) {
        if (path != null) {
            Glide.with(activity!!) //配置上下文
                    .load(path) //设置图片路径
                    .apply(RequestOptions().override(width, height))
                    .into(imageView!!)
        }
    }

    override fun clearMemoryCache() {
    }
}
