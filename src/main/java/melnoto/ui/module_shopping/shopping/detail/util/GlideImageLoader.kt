/*
 * Adapts the banner module's ImageLoader to Glide, loading any path Glide accepts into the
 * ImageView with animation off and a color placeholder until it loads.
 */
package melnoto.ui.module_shopping.shopping.detail.util

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.melnoto.module.banner.loader.ImageLoader
import melnoto.ui.module_shopping.R

class GlideImageLoader:ImageLoader() {
    override fun displayImage(context: Context, path: Any, imageView: ImageView) {
        Glide.with(context).load(path)
            .apply(RequestOptions().dontAnimate().placeholder(R.color.div_space))
            .into(imageView)

    }
}
