/*
 * Renders each filter entry as one row of fixed pixel height, colouring its title by the entry's
 * isSelected flag; FilterDropMenu creates it from its own line height, colours and text size.
 */
package module.ui.dropmenu

import android.content.Context
import android.util.TypedValue
import android.view.ViewGroup
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class FilterAdapter<T : BaseFilterBean>(
    var lineHeight: Int,
    var textNormalColor: Int,
    var textSelectedColor: Int,
    var textSize:Int
) :
    BaseQuickAdapter<T, BaseViewHolder>(R.layout.item_easy_filter_menu) {


    override fun convert(baseViewHolder: BaseViewHolder, item: T) {
        var tv = baseViewHolder.getView<TextView>(R.id.tv_title)
        // textSize is treated as sp, the unit the TextView.textSize setter takes.
        tv.textSize = textSize.toFloat()
        baseViewHolder.itemView.isSelected = item.isSelected
        // Selecting itemView also selects its child views, so tv here reflects the item.isSelected
        // value set just above.
        if (tv.isSelected) {
            tv.setTextColor(textSelectedColor)
        } else {
            tv.setTextColor(textNormalColor)
        }
        baseViewHolder.setText(R.id.tv_title, item.getFilterName())
        // lineHeight is used as pixels; the width fills the list.
        baseViewHolder.itemView.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            lineHeight
        )
    }

    fun dp2px(context: Context, dp: Float): Int {
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, dp,
            context.resources.displayMetrics
        ).toInt()
    }

}
