/*
 * Called to fill one row from its item, which may be null.
 */
package com.melnoto.module.easyrecyclerview

import com.chad.library.adapter.base.BaseViewHolder

/**
 * 条目数据填充
 */
interface EasyRecyclerLoadDataListener<T> {
    fun loadData(mode: T?, position: Int, holder: BaseViewHolder)
}
