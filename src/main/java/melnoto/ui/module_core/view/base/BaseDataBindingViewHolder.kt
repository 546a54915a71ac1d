/*
 * Gives BaseViewHolder a lazily created binding for its itemView.
 */
package melnoto.ui.module_core.view.base

import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.chad.library.adapter.base.BaseViewHolder

/**
 * 列表项的数据绑定（条目布局为数据绑定布局）
 */
class BaseDataBindingViewHolder(view: View) : BaseViewHolder(view) {
    /**
     * Binds on first access; !! throws when itemView is not the root of a data binding layout.
     */
    val binding: ViewDataBinding by lazy { DataBindingUtil.bind<ViewDataBinding>(itemView)!! }
}
