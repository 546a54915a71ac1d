/*
 * Exposes an id and name pair through BaseFilterBean's filter id and filter name accessors.
 */
package melnoto.ui.module_shopping.list.bean

import module.ui.dropmenu.BaseFilterBean

/**
 * 排序筛选项
 */
data class ShopRightFilterBean(val id: String, val name: String) : BaseFilterBean() {
    override fun getFilterId(): String = id

    override fun getFilterName(): String = name
}
