/*
 * Shows FilterMode names as one text label per row and highlights a single row through the label's
 * selected state. Assigning selectedIndex rebinds only the previous and the new row, and convert
 * marks a row selected when its adapter position equals selectedIndex.
 */
package com.melnoto.palmtourism.cz.ui.activity.comm

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.melnoto.palmtourism.cz.R
import com.melnoto.palmtourism.cz.data.mode.FilterMode

class CategoryAdapter : BaseQuickAdapter<FilterMode, BaseViewHolder>(R.layout.item_online_info_category) {
    /** 已選中的索引位置 */
    var selectedIndex = 0
        set(value) {
            // Reassigning the same index redraws nothing.
            if (field == value) {
                return
            }
            val oldIndex = field
            field = value
            // 重新刷新舊的位置
            notifyItemChanged(oldIndex)
            // 刷新新的位置
            notifyItemChanged(value)
        }

    override fun convert(holder: BaseViewHolder, item: FilterMode?) {
        // 設置名稱文字
        holder.getView<TextView>(R.id.category_textView).text = item?.name
        // 設置選中狀態
        holder.getView<TextView>(R.id.category_textView).isSelected = selectedIndex == holder.adapterPosition
    }
}
