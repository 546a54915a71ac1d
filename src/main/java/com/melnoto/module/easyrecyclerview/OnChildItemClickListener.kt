package com.melnoto.module.easyrecyclerview

import android.view.View

/**
 * 条目子控件点击（子控件在 loadData 中用 holder.addOnClickListener 注册）
 */
fun interface OnChildItemClickListener<T> {
    fun childItemClick(v: View?, data: T?, pos: Int)
}
