/*
 * convert runs for every row shown; it sets the row's item and flushes the binding.
 */
package melnoto.ui.module_core.view.base

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import melnoto.ui.module_core.BR

/**
 * 单布局数据绑定适配器：条目绑定到 item 变量
 */
abstract class BaseDataBindingAdapter<T>(layoutResId: Int) :
    BaseQuickAdapter<T, BaseDataBindingViewHolder>(layoutResId) {

    override fun createBaseViewHolder(view: View): BaseDataBindingViewHolder = BaseDataBindingViewHolder(view)

    override fun convert(helper: BaseDataBindingViewHolder, item: T) {
        helper.binding.setVariable(BR.item, item)
        // Flushes now, so a recycled row shows the new item before it is measured rather than on
        // the next frame.
        helper.binding.executePendingBindings()
    }
}
