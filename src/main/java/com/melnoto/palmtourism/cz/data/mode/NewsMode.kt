/*
 * Holds one page of NewItem entries along with its page, size and count totals.
 */
package com.melnoto.palmtourism.cz.data.mode

data class NewsMode(
    val page: Int,
    val size: Int,
    val outMax: Boolean,
    val paging: Boolean,
    val totalCount: Int,
    val pageCount: Int,
    val count: Int,
    val items: ArrayList<NewItem>
)
