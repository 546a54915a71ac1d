/*
 * Registers each type-layout pair at construction, then binds rows the same way as the
 * single-layout adapter.
 */
package melnoto.ui.module_core.view.base

import android.view.View
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.entity.MultiItemEntity
import melnoto.ui.module_core.BR

/**
 * 多布局数据绑定适配器：types[i] 类型的条目使用 layouts[i] 布局
 */
abstract class BaseMultiDataBindingAdapter<T : MultiItemEntity>(data: MutableList<T>, types: IntArray, layouts: IntArray) :
    BaseMultiItemQuickAdapter<T, BaseDataBindingViewHolder>(data) {

    init {
        // types and layouts are parallel: types [1, 2] with layouts [A, B] sends itemType 2 to B.
        // A shorter layouts throws ArrayIndexOutOfBoundsException, and extra layouts are ignored.
        for (i in types.indices) addItemType(types[i], layouts[i])
    }

    override fun createBaseViewHolder(view: View): BaseDataBindingViewHolder = BaseDataBindingViewHolder(view)

    override fun convert(helper: BaseDataBindingViewHolder, item: T) {
        helper.binding.setVariable(BR.item, item)
        helper.binding.executePendingBindings()
    }
}
