/*
 * A RecyclerView that builds and installs a single-layout quick adapter, sending row binding, row
 * taps and child-view taps to three listeners.
 */
package com.melnoto.module.easyrecyclerview

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

/**
 * 单布局列表：init 传入条目布局与回调，返回的适配器用 setNewData 填充
 */
class EasyRecyclerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
    RecyclerView(context, attrs, defStyle) {

    fun setManager(manager: LayoutManager): EasyRecyclerView {
        layoutManager = manager
        return this
    }

    fun <T> init(
        layoutRes: Int,
        load: EasyRecyclerLoadDataListener<T>,
        click: OnItemClickListener<T>,
        child: OnChildItemClickListener<T>
    ): BaseQuickAdapter<T, BaseViewHolder> {
        // A vertical list is used only when no manager is set, so setManager must come before init
        // to get another layout.
        if (layoutManager == null) layoutManager = LinearLayoutManager(context)
        val easyAdapter = object : BaseQuickAdapter<T, BaseViewHolder>(layoutRes) {
            override fun convert(helper: BaseViewHolder, item: T) {
                load.loadData(item, helper.layoutPosition, helper)
            }
        }
        // Both click callbacks look the item up by position at tap time, so they receive the
        // adapter's current data.
        easyAdapter.setOnItemClickListener { _, _, position -> click.itemClickListener(easyAdapter.getItem(position), position) }
        easyAdapter.setOnItemChildClickListener { _, view, position -> child.childItemClick(view, easyAdapter.getItem(position), position) }
        adapter = easyAdapter
        return easyAdapter
    }
}
