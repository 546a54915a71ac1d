/*
 * Data-binding adapter that loads the image at the url attribute into an ImageView with Glide.
 */
package melnoto.ui.module_core.helper.binds

import android.widget.ImageView
import androidx.databinding.BindingAdapter
import com.bumptech.glide.Glide

@BindingAdapter("url")
fun bindUrl(imageView: ImageView, url: String?) {
    Glide.with(imageView.context).load(url).into(imageView)
}
