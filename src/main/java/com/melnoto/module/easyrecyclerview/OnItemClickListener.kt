/*
 * Receives a tapped row's item, possibly null, and its position.
 */
package com.melnoto.module.easyrecyclerview

/**
 * 条目点击
 */
interface OnItemClickListener<T> {
    fun itemClickListener(item: T?, position: Int)
}
