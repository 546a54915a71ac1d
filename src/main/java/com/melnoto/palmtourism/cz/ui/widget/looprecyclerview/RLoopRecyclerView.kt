package com.melnoto.palmtourism.cz.ui.widget.looprecyclerview

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView
import com.melnoto.palmtourism.cz.data.mode.ImgAdMode

/**
 * A list that scrolls round: a LoopAdapter repeats its datas, and the list starts in the middle.
 */
class RLoopRecyclerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    RecyclerView(context, attrs) {

    override fun setAdapter(adapter: Adapter<*>?) {
        super.setAdapter(adapter)
        if (adapter is LoopAdapter<*> && adapter.datas.isNotEmpty()) {
            val middle = Int.MAX_VALUE / 2
            scrollToPosition(middle - middle % adapter.datas.size)
        }
    }

    abstract class LoopAdapter<VH : ViewHolder> : Adapter<VH>() {
        var datas = ArrayList<ImgAdMode>()

        /** position is the index in datas. */
        abstract fun onBindLoopViewHolder(holder: VH?, position: Int)

        override fun getItemCount() = if (datas.isEmpty()) 0 else Int.MAX_VALUE

        override fun onBindViewHolder(holder: VH, position: Int) =
            onBindLoopViewHolder(holder, position % datas.size)
    }
}
