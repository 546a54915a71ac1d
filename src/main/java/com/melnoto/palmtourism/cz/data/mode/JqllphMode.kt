/*
 * Wraps one page of JqllpItem entries with paging metadata such as page, pageCount, size and
 * totalCount.
 */
package com.melnoto.palmtourism.cz.data.mode

data class JqllphMode(
    val count: Int,
    val items: List<JqllpItem>,
    val outMax: Boolean,
    val page: Int,
    val pageCount: Int,
    val paging: Boolean,
    val size: Int,
    val totalCount: Int
)
