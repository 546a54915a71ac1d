/*
 * Hook that adjusts a bound view holder by its position and view type.
 */
package io.dradevo.bindingadapter

import androidx.databinding.ViewDataBinding

interface ItemDecorator {
    /**
     * 设置decorator
     */
    fun decorator(holder: BindingViewHolder<out ViewDataBinding>, position: Int, viewType: Int)

}
